/*
 * One server from the server list; it is Serializable so it can travel as an intent extra, and
 * choosing it copies its fields into AppConfig.
 */
package com.calrolix.ffb.desnnetlib.entity;

import java.io.Serializable;

public class Server implements Serializable {

    private String name;
    private String serverPrefix;
    private String api;

    public String getName() {
        return name;
    }

    public String getServerPrefix() {
        return serverPrefix;
    }

    public String getApi() {
        return api;
    }
}
