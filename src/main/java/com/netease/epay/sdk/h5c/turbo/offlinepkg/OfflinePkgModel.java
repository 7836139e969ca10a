/*
 * Gson model of one package entry from the update-check response. It holds id, name, version, full
 * and patch download urls with their md5s, an html url and an enable switch. toMap flattens it
 * into string pairs under the JSON key names. originUrl and originMd5 have no serialized name and
 * are left out of the map.
 */
package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OfflinePkgModel implements Serializable {
    @SerializedName("packageId")
    public String id;
    @SerializedName("packageName")
    public String name;
    @SerializedName("version")
    public int version;
    @SerializedName("url")
    public String url;
    @SerializedName("md5")
    public String md5;
    @SerializedName("patchUrl")
    public String patchUrl;
    @SerializedName("patchMd5")
    public String patchMd5;
    @SerializedName("enableSwitch")
    public String switchStatus;
    @Keep
    public String originUrl;
    @Keep
    public String originMd5;
    @SerializedName("htmlUrl")
    public String htmlUrl;

    /**
     * A null bean gives an empty map. version becomes a decimal string (3 gives "3"), and null
     * fields are stored as null values.
     */
    public static Map<String, String> toMap(OfflinePkgModel bean) {
        Map<String, String> map;
        if (bean == null) {
            map = new HashMap<>();
        } else {
            map = new HashMap<>(16);
            map.put("packageId", bean.id);
            map.put("packageName", bean.name);
            map.put("version", String.valueOf(bean.version));
            map.put("url", bean.url);
            map.put("md5", bean.md5);
            map.put("patchUrl", bean.patchUrl);
            map.put("patchMd5", bean.patchMd5);
            map.put("enableSwitch", bean.switchStatus);
            map.put("htmlUrl", bean.htmlUrl);
        }
        return map;
    }

    public boolean usable() {
        // True only for "Y" or "y"; null or any other value means disabled.
        return "Y".equalsIgnoreCase(switchStatus);
    }
}
