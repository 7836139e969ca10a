/*
 * Holds beauty-render settings in one lazily created instance shared through getInstance(): a set
 * of integer beauty types, the stopReviewRender flag and a filter type. The beauty types are
 * stored as the keys of a HashMap whose values are all empty strings. The accessors here use no
 * locking, so callers must order reads and writes across threads themselves.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class AiBeautyControl {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static AiBeautyControl INSTANCE;

    private boolean stopReviewRender = false;

    private int filterType = 0;

    /**
     * If the Robust PatchProxy reports the call as supported, the patch's result is returned;
     * otherwise double-checked locking creates the instance on first use.
     */
    public static AiBeautyControl getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 122097, new Class[0], AiBeautyControl.class);
        if (proxy.isSupported) {
            return (AiBeautyControl) proxy.result;
        }
        if (INSTANCE == null) {
            synchronized (AiBeautyControl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AiBeautyControl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Only the keys carry meaning, so adding the same type twice leaves one entry.
     */
    private HashMap<Integer, String> beautyTypeMap = new HashMap<>();

    public void addBeautyType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 122098, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        beautyTypeMap.put(type, "");
    }

    public void clearBeautyType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        beautyTypeMap.clear();
    }

    /**
     * Returns the live map, so changes made through it alter the shared state.
     */
    public HashMap<Integer, String> getBeautyTypeMap() {
        return beautyTypeMap;
    }

    public boolean isStopReviewRender() {
        return stopReviewRender;
    }

    public void setStopReviewRender(boolean stopReviewRender) {
        this.stopReviewRender = stopReviewRender;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }
}
