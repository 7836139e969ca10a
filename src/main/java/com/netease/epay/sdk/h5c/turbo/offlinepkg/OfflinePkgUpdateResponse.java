package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer to the offline-package update check: whether offline packages are on, and
 * the packages to have.
 */
public class OfflinePkgUpdateResponse implements Serializable {
    @SerializedName("enable")
    public boolean enable;
    @SerializedName("packageList")
    public List<OfflinePkgModel> packageList;

    /** Offline packages are turned off. */
    public boolean disable() {
        return !enable;
    }
}
