/*
 * One stop as parsed by Gson.
 */
package com.example.ZhongxingLib.entity;

/**
 * 停留记录: where, from when and how long.
 */
public class StopInfo {
    public String Addr;
    public String StartTime;
    public String Duration;

    @Override
    public String toString() {
        // Gives a list row two lines: with Addr A, StartTime S and Duration D the text is "A\nS,
        // D".
        return Addr + "\n" + StartTime + ", " + Duration;
    }
}
