/*
 * Holds one area of the server list as read from JSON: its name and its servers, plus a selected
 * flag that the area list reads to highlight the row.
 */
package com.calrolix.ffb.desnnetlib.entity;

import java.util.List;

/**
 * An area and its servers; selected marks the area shown in the server list.
 */
public class AListOfServer {

    private String area;
    private List<Server> servers;
    private boolean selected;

    public String getArea() {
        return area;
    }

    public List<Server> getServers() {
        return servers;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
