/*
 * Static, app-wide settings that presenters read when they build request URLs; choosing a server
 * writes serverName, serverPrefix and api, which stay null until then.
 */
package com.calrolix.saigechelian.common;

/**
 * 全局配置: the chosen server and where the server list, logos and backgrounds live.
 */
public class AppConfig {

    /** This app has a server list to choose from. */
    public static boolean multiServer = true;

    public static String resourceBaseUrl = "http://www.vendor.example/App/";

    public static String serverName;
    public static String serverPrefix;
    /**
     * Used as a prefix: requests append "register", "provider.json" or "stops/NAME.json", so it
     * ends with a slash.
     */
    public static String api;

    public static String loginType = "";
}
