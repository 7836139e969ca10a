/*
 * Holds resolved addresses for one domain, fills them from a JSON reply and caches them by host
 * name. parse updates an existing AddrData or creates one, setting an expiry on the
 * System.nanoTime clock, the domain and the IP list. Cache keeps these objects in a
 * ConcurrentHashMap so several threads can read and write it.
 */
package com.netease.gl.servicenet.http.dns;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.Sdks;
import com.netease.xcrash.Util;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddrData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CopyOnWriteArraySet<InetAddress> availableIps;
    public String domain;
    /**
     * Absolute deadline in System.nanoTime units, comparable only with other nanoTime readings in
     * the same process.
     */
    public long expire;
    public String[] ips;
    public String[] localDnsIps;

    public static class Cache {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Map<String, AddrData> cache = new ConcurrentHashMap();

        public void clear() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117258, new Class[0], Void.TYPE).isSupported) {
                this.cache.clear();
            }
        }

        /**
         * Returns null for a null or empty host name and for hosts never stored.
         */
        public AddrData get(String hostName) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hostName}, this, changeQuickRedirect, false, 117257, new Class[]{String.class}, AddrData.class);
            return proxy.isSupported ? (AddrData) proxy.result : TextUtils.isEmpty(hostName) ? null : this.cache.get(hostName);
        }

        /**
         * Empty host names and null data are dropped silently; a second put for the same host
         * replaces the first.
         */
        public void put(String hostName, AddrData addrData) {
            if (!PatchProxy.proxy(new Object[]{hostName, addrData}, this, changeQuickRedirect, false, 117256, new Class[]{String.class, AddrData.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(hostName) && addrData != null) {
                this.cache.put(hostName, addrData);
            }
        }
    }

    /**
     * Returns the object passed in, or a new one only when the text is non-empty and parses; empty
     * text with a null argument gives null. Keys missing from the JSON leave their fields as they
     * were.
     */
    public static AddrData parse(AddrData addrData, String jsonString) {
        String ipsKey = Util.d("");
        String domainKey = Util.d("");
        String expireKey = Util.d("");
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{addrData, jsonString}, null, changeQuickRedirect, true, 117254, new Class[]{AddrData.class, String.class}, AddrData.class);
        if (proxy.isSupported) {
            return (AddrData) proxy.result;
        }
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                if (addrData == null) {
                    addrData = new AddrData();
                }
                // A lifetime of 600 gives (long) 450.0, so expire is now plus 450,000,000,000 ns;
                // a lifetime of 1 truncates to 0.
                if (json.has(expireKey)) {
                    // Expire early, after three quarters of the given lifetime in seconds
                    addrData.expire = System.nanoTime() + TimeUnit.SECONDS.toNanos((long) (json.getInt(expireKey) * 0.75d));
                }
                if (json.has(domainKey)) {
                    addrData.domain = json.getString(domainKey);
                }
                if (json.has(ipsKey)) {
                    JSONArray ipArray = json.getJSONArray(ipsKey);
                    // An empty array keeps any earlier ips rather than clearing them.
                    if (ipArray.length() > 0) {
                        // Test builds put a fixed extra entry at index 0 ahead of the server's
                        // addresses, so three returned IPs make an array of four.
                        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                            addrData.ips = new String[ipArray.length() + 1];
                            addrData.ips[0] = Util.d("");
                            for (int i = 0; i < ipArray.length(); i++) {
                                String[] ips = addrData.ips;
                                int i2 = i + 1;
                                ips[i2] = ipArray.getString(i);
                            }
                        } else {
                            addrData.ips = new String[ipArray.length()];
                            for (int i = 0; i < ipArray.length(); i++) {
                                addrData.ips[i] = ipArray.getString(i);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Fields set before the failure stay set, so the caller may get a partly updated
                // object.
                e.printStackTrace();
            }
        }
        return addrData;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117255, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : Util.d("") + this.expire + Util.d("") + this.domain + '\'' + Util.d("") + Arrays.toString(this.ips) + Util.d("") + Arrays.toString(this.localDnsIps) + Util.d("") + this.availableIps + '}';
    }
}
