/*
 * Holds one user's online status and offline-time text, typically loaded as a list through
 * LIST_TYPE_TOKEN, and derives an hour count from that text. Both getOfflineTimeHour and
 * isOfflineTimeWithIn24h split offlineTimeDesc, parse the first piece as an integer and divide it
 * by 60 when the text contains a marker substring. They differ in that the first also checks
 * status first, keeps fractions and caps values above 24 at 25, while the second ignores status
 * and truncates.
 */
package com.netease.gl.serviceuser.proto.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class ActiveInfoEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * String values expected in the status field.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Status {
        public static final String ON_LINE = "ONLINE";
        public static final String OFF_LINE = "OFFLINE";
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Switch {
        public static final String ON = "";
        public static final String OFF = "OFF";
    }

    private String uid;
    private String status;
    private String offlineTimeDesc;
    private long lastActiveTime;

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public String getOfflineTimeDesc() {
        return offlineTimeDesc;
    }

    public float getOfflineTimeHour() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124206, new Class[0], Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }
        // -1 is returned when the user is not online and the description is missing, empty or does
        // not start with an integer.
        float result = -1.0f;
        // status must be set before this is called, because equals is invoked on it.
        if (status.equals(Util.d(""))) {
            result = 0;
        } else if (!TextUtils.isEmpty(offlineTimeDesc)) {
            String[] split = offlineTimeDesc.split(Util.d(""));
            if (split.length >= 1) {
                try {
                    // Only the first piece has to be an integer; a parse failure is caught and
                    // leaves result at -1.
                    int time = Integer.parseInt(split[0]);
                    result = time;
                    if (offlineTimeDesc.contains(Util.d(""))) {
                        // Float division keeps fractions: 90 with the marker gives 1.5.
                        result = time / 60f;
                    }
                    // anything beyond a day is reported as 25
                    if (result > 24) {
                        result = 25;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public String getStatus() {
        return status;
    }

    public static final TypeToken<List<ActiveInfoEntity>> LIST_TYPE_TOKEN = new TypeToken<List<ActiveInfoEntity>>() {
    };
    public String getUid() {
        return uid;
    }

    /**
     * Integer division truncates, so 1490 with the marker gives 24 and returns true, whereas
     * getOfflineTimeHour gives 24.83, above 24, and reports 25; 1500 gives 25 and returns false.
     */
    public boolean isOfflineTimeWithIn24h(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124205, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // An empty description splits into one empty piece, which fails to parse and also ends in
        // false.
        if (offlineTimeDesc == null){
            return false;
        }
        String[] split = offlineTimeDesc.split(Util.d(""));
        if (split.length >= 1) {
            try {
                int time = Integer.parseInt(split[0]);
                if (offlineTimeDesc.contains(Util.d(""))){
                    time = time / 60;
                }
                if (time <= 24){
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public void setOfflineTimeDesc(String offlineTimeDesc) {
        this.offlineTimeDesc = offlineTimeDesc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
