/*
 * Pairs a fixed, possibly null coordinate with an address that can be replaced. The getters never
 * return null: they substitute YXGCoordinate.INVALID or a new empty YXGAddress. Callers therefore
 * use isValid and hasAddress to learn whether real data is present.
 */
package com.netease.gl.geo.model;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 位置模型
 *
 */
public final class YXGLocation implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One shared instance, so calling setAddress on it changes the address for every holder of
     * EMPTY.
     */
    public static final YXGLocation EMPTY = new YXGLocation();

    /**
     * 坐标信息
     */
    private final YXGCoordinate coordinate;

    /**
     * 地址信息
     */
    private YXGAddress address;

    public YXGLocation() {
        this.coordinate = null;
    }

    public YXGLocation(YXGCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    /**
     * Has no coordinate but does carry the error address, so isValid() is false, hasAddress() is
     * true and getAddress().isError() is true.
     */
    public static YXGLocation ERROR_LOCATION() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 72987, new Class[0], YXGLocation.class);
        if (result.isSupported) {
            return (YXGLocation) result.result;
        }
        YXGLocation location = new YXGLocation();
        location.setAddress(YXGAddress.ERROR_ADDRESS());
        return location;
    }

    public final boolean isValid() {
        return coordinate != null;
    }

    public final boolean hasAddress() {
        return address != null;
    }

    @NonNull
    public final YXGCoordinate getCoordinate() {
        return coordinate == null ? YXGCoordinate.INVALID : coordinate;
    }

    @NonNull
    public final YXGAddress getAddress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72986, new Class[0], YXGAddress.class);
        if (result.isSupported) {
            return (YXGAddress) result.result;
        }
        YXGAddress yXGAddress = this.address;
        // When no address is set, each call builds a new empty object, so edits made to the
        // returned value are not kept on this location.
        return yXGAddress == null ? new YXGAddress() : yXGAddress;
    }

    public final void setAddress(YXGAddress address) {
        this.address = address;
    }


}
