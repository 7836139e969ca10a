/*
 * Holds one voice recording: its local path, its duration in milliseconds, a remote URL, text and
 * other string fields, with helpers that turn the duration into seconds.
 */
package com.netease.gl.serviceim.business.game.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RecordBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String path;
    public long duration;
    public String url;
    public String text;
    public String eKey;
    public String extra;
    public String voiceId;
    /**
     * Rounds up to whole seconds: 1500 ms gives (1500 + 999) / 1000 = 2, 1000 ms gives 1 and 0
     * gives 0.
     */
    public int getDurationSec() {
        return (int) ((duration + 1000L-1) / 1000);
    }

    /**
     * Unrounded seconds as a float, for example 1500 ms gives 1.5.
     */
    public float getDurationSecF() {
        return duration*1.f / 1000;
    }

    /**
     * Starts path as an empty string rather than null; the other fields keep Java defaults.
     */
    public RecordBean(){
        path ="";
    }

    public RecordBean( String path, long duration) {
        this.path = path;
        this.duration = duration;
    }
}
