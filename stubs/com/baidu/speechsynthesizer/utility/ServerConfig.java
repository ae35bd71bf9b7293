package com.baidu.speechsynthesizer.utility;

/**
 * Stand-in for the speech SDK's server address. The cloud service can't be had: the address is
 * this machine's.
 */
public class ServerConfig {

    public static String URL = "http://127.0.0.1/text2audio";
}
