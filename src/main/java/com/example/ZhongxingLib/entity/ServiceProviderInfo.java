/*
 * Gson fills these fields by matching the JSON keys exactly, capitals included.
 */
package com.example.ZhongxingLib.entity;

/**
 * 服务商信息
 */
public class ServiceProviderInfo {
    public String Contact;
    public String Tel;
    public String Addr;
    public String Deptname;
}
