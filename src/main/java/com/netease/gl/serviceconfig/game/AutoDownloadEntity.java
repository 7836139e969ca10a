package com.netease.gl.serviceconfig.game;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * A game the user booked for automatic download: its circle, whether the switch is "ON" or "OFF", the
 * state the booking list shows, and the extra text handed to the downloader.
 */
public class AutoDownloadEntity implements Serializable {
    public static final TypeToken<List<AutoDownloadEntity>> LIST_TYPE_TOKEN = new TypeToken<List<AutoDownloadEntity>>() {
    };

    private String squareId;
    private String status;
    private String state;
    private String extra;

    public String getSquareId() {
        return squareId;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
