/*
 * The stored login user, parsed by Gson from preferences; its name becomes part of the stop list
 * request path.
 */
package com.calrolix.ffb.desnnetlib.entity;

public class User {

    private String name;
    private String serviceName;
    private String loginType;

    public String getName() {
        return name;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getLoginType() {
        return loginType;
    }
}
