/*
 * Names the IP stack of the current network, each with an integer code and a description. parse
 * maps a code back to its constant, and any code that matches none of them, such as 48, gives
 * NETWORK_UNKNOWN.
 */
package com.netease.httpdns.module;

public enum IpStackType {

    /**
     * IPV4单栈网络环境
     */
    NETWORK_IPV4(16,"IPV4单栈环境"),

    /**
     * IPV6单栈网络环境
     */
    NETWORK_IPV6(32,"IPV6单栈环境"),

    /**
     * IPV4、IPV6双栈网络环境
     */
    NETWORK_IPV4_AND_IPV6(64,"IPV4、IPV6双栈环境"),

    /**
     * 未知网络环境
     */
    NETWORK_UNKNOWN(80,"未知网络");

    private int code;

    private String desc;

    IpStackType(int code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public static IpStackType parse(int code){
        IpStackType[] stackTypes = IpStackType.values();
        for (IpStackType s : stackTypes){
            if (code == s.code){
                return s;
            }
        }
        return NETWORK_UNKNOWN;
    }

    public int getCode(){
        return code;
    }

    public String getDesc(){
        return desc;
    }

}
