/*
 * Describes one HTTP DNS server as a host, port, prefer value and network type. Instances are
 * built from the server-list response, from a JSON string or from a Parcel.
 * getServerAddressesFromResponse groups the listed servers by address family, and getRequestUrl
 * formats host and port for a request. toString writes the keys that getServerFromJson reads,
 * leaving out networkType.
 */
package com.netease.httpdns.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.netease.httpdns.util.IpTypeUtil;
import com.netease.httpdns.util.S;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerAddress implements Parcelable {

    private static final String COLON = ":";
    /**
     * 服务器地址
     */
    private String url;
    /**
     * 服务器端口号
     */
    private String port;

    private String prefer;

    private String networkType;


    private static final String HOST = "host";
    private static final String PORT = "port";
    private static final String SERVER_PREFER = "prefer";
    private static final String SERVERS = "servers";

    public static final Creator<ServerAddress> CREATOR = new Creator<ServerAddress>() {
        @Override
        public ServerAddress createFromParcel(Parcel in) {
            return new ServerAddress(in);
        }

        @Override
        public ServerAddress[] newArray(int size) {
            return new ServerAddress[size];
        }
    };

    /************************构造函数******************************/

    protected ServerAddress(Parcel in) {
        // Reads the fields in the same order that writeToParcel writes them.
        url = in.readString();
        port = in.readString();
        prefer = in.readString();
        networkType = in.readString();
    }

    public ServerAddress(String url) {
        this(url, null);
    }

    public ServerAddress(String url, String port) {
        this.url = url;
        this.port = port;
    }

    public ServerAddress(String url, String port, String prefer) {
        this.url = url;
        this.port = port;
        this.prefer = prefer;
    }

    /**
     * Returns null when the response is empty, is not JSON or lacks a "servers" array. Otherwise
     * it returns a map with three keys, holding the IPv4 entries, the IPv6 entries and all
     * entries.
     */
    public static Map<IpStackType, List<ServerAddress>> getServerAddressesFromResponse(String response) {


        if (S.LOG.showLog()) {
            S.LOG.i("[ServerAddress]getServerAddressesFromResponse , /s response is : " + response);
        }

        if (TextUtils.isEmpty(response)) {
            return null;
        }
        JSONObject serverResponseJSONObject;
        try {
            serverResponseJSONObject = new JSONObject(response);
        } catch (JSONException e) {
            if (S.LOG.showLog()) {
                S.LOG.i("[ServerAddress] getServerAddressesFromResponse parse error : parse server address failed !");
            }
            return null;
        }

        // The top-level prefer value is copied onto every server in the list.
        String serverPrefer = serverResponseJSONObject.optString(SERVER_PREFER);
        JSONArray serverArray = serverResponseJSONObject.optJSONArray(SERVERS);
        if (serverArray == null) {
            return null;
        }

        int serverJsonArrayLength = serverArray.length();
        JSONObject serverJsonObj;
        ServerAddress serverAddress;
        List<ServerAddress> addressesIpv4 = new ArrayList<>();
        List<ServerAddress> addressesIpv6 = new ArrayList<>();
        List<ServerAddress> addressesAll = new ArrayList<>();
        Map<IpStackType, List<ServerAddress>> serverAddressesMap = new HashMap<>();

        for (int index = 0; index < serverJsonArrayLength; index++) {
            serverJsonObj = serverArray.optJSONObject(index);
            String host = serverJsonObj.optString(HOST);
            String port = serverJsonObj.optString(PORT);

            serverAddress = new ServerAddress(host, port, serverPrefer);
            // Each address goes into the IPv4 or IPv6 list according to IpTypeUtil, and always
            // into the combined list, so a host name that is neither appears only under
            // NETWORK_IPV4_AND_IPV6.
            if (IpTypeUtil.isIpv6(host))
                addressesIpv6.add(serverAddress);
            if (IpTypeUtil.isIpv4(host))
                addressesIpv4.add(serverAddress);
            addressesAll.add(serverAddress);
        }
        serverAddressesMap.put(IpStackType.NETWORK_IPV4,addressesIpv4);
        serverAddressesMap.put(IpStackType.NETWORK_IPV6,addressesIpv6);
        serverAddressesMap.put(IpStackType.NETWORK_IPV4_AND_IPV6,addressesAll);
        return serverAddressesMap;
    }

    public static ServerAddress getServerFromJson(String json) {
        ServerAddress serverAddress = null;
        JSONObject serverJsonObj = null;
        try {
            serverJsonObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (serverJsonObj == null) {
            return serverAddress;
        }

        String host = serverJsonObj.optString(HOST);
        String port = serverJsonObj.optString(PORT);
        String prefer = serverJsonObj.optString(SERVER_PREFER);
        // An entry without a host yields null; port and prefer may be empty strings.
        if (!TextUtils.isEmpty(host)) {
            serverAddress = new ServerAddress(host, port, prefer);
        }
        return serverAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(port);
        dest.writeString(prefer);
        dest.writeString(networkType);
    }

    public String getNetworkType() {
        return networkType;
    }

    /**
     * 获取服务器端口号
     */
    public String getPort() {
        return port;
    }

    public String getPrefer() {
        return prefer;
    }

    /**
     * 根据服务器地址及端口号，获得请求服务器的资源地址
     */
    public String getRequestUrl(boolean isIpv6) {

        // Returns null when no host is set.
        if (TextUtils.isEmpty(getUrl())) {
            return null;
        }
        // A host h becomes "h:443", or "[h]:443" when isIpv6. The stored port is overwritten with
        // "443" before use, so getPort returns "443" after any such call.
        String url;
        if(isIpv6){
            // IPv6 literals are bracketed so that the colon before the port cannot be read as part
            // of the address.
            url = "[" + getUrl() + "]";
        }else{
            url = getUrl();
        }
        //设置全局的端口号为443
        port = "443";
        url += (COLON + port);

        return url;
    }



    /**
     * 获取服务器地址
     */
    public String getUrl() {
        return url;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public ServerAddress setPrefer(String prefer) {
        this.prefer = prefer;
        return this;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Produces the flat JSON that getServerFromJson parses back.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(PORT, port);
            jsonObject.put(HOST, url);
            jsonObject.put(SERVER_PREFER, prefer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
