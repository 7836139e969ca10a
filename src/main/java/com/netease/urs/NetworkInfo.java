package com.netease.urs;

/**
 * The device's current network: its local IP address (empty when it has none).
 */
public class NetworkInfo {
    private final String address;

    public NetworkInfo(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
