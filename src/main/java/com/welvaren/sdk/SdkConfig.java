package com.welvaren.sdk;

/**
 * Settings the game sets before it shows the login.
 */
public class SdkConfig {
    /** The account server, ending in a slash. */
    public static String baseUrl = "http://127.0.0.1:8080/";
    /** "4399", or "NetFun" for the compact social login. */
    public static String channel = "4399";
}
