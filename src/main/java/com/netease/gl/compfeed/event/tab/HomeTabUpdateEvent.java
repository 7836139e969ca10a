/*
 * Carries one update for a home tab: which tab, whether it shows an image and from what URL, and
 * whether it shows a red dot with a count and a type. Every convenience constructor chains into
 * the six-argument constructor, filling unused fields with false, null or zero. Setters leave
 * every field mutable after construction.
 */
package com.netease.gl.compfeed.event.tab;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.sdk.base.event.tab.HomeTabId;
import com.netease.xcrash.Util;

/**
 * 首页tab栏状态变化事件。
 */
public class HomeTabUpdateEvent {
    /**
     * PatchProxy reads this in toString; when the returned result is supported, that method
     * returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Constrained by the HomeTabId annotation, the same as the constructor and setter parameters.
     */
    @HomeTabId
    private String tabId;

    // 是否显示Image
    private boolean showImage;

    private String imageUrl;

    // 是否显示小红点
    private boolean showRedDot;

    // redDotCount 红点个数
    private int redDotCount;

    // redDotType 红点类型
    private int redDotType;

    /**
     * Image-only event: showImage is set to true, and the red dot is off with a count and type of
     * 0.
     */
    public HomeTabUpdateEvent(@HomeTabId String tabId, String imageUrl) {
        this(tabId, true, imageUrl, false, 0);
    }

    /**
     * Red dot toggle with no image; the count and type both stay 0.
     */
    public HomeTabUpdateEvent(@HomeTabId String tabId, boolean showRedDot) {
        this(tabId, false, null, showRedDot, 0);
    }

    public HomeTabUpdateEvent(@HomeTabId String tabId, boolean showRedDot, int redDotCount) {
        this(tabId, false, null, showRedDot, redDotCount);
    }

    /**
     * Leaves redDotType at 0.
     */
    public HomeTabUpdateEvent(@HomeTabId String tabId, boolean showImage, String imageUrl, boolean showRedDot, int redDotCount) {
        this(tabId, showImage, imageUrl, showRedDot, redDotCount, 0);
    }

    /**
     * The constructor every other constructor reaches; it copies arguments as given, without
     * checks.
     */
    public HomeTabUpdateEvent(@HomeTabId String tabId, boolean showImage, String imageUrl, boolean showRedDot, int redDotCount, int redDotType) {
        this.tabId = tabId;
        this.showImage = showImage;
        this.imageUrl = imageUrl;
        this.showRedDot = showRedDot;
        this.redDotCount = redDotCount;
        this.redDotType = redDotType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRedDotCount() {
        return redDotCount;
    }

    public int getRedDotType() {
        return redDotType;
    }

    public @HomeTabId
    String getTabId() {
        return tabId;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    /**
     * From here on, setters change the event in place, so any code holding this same instance sees
     * the new values.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRedDotCount(int redDotCount) {
        this.redDotCount = redDotCount;
    }

    public void setRedDotType(int redDotType) {
        this.redDotType = redDotType;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public void setTabId(@HomeTabId String tabId) {
        this.tabId = tabId;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33318, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Field labels come from Util.d calls; the quote after tabId and imageUrl and the final
        // brace close each value.
        final StringBuilder sb = new StringBuilder(Util.d(""));
        sb.append(tabId).append('\'');
        sb.append(Util.d("")).append(showImage);
        sb.append(Util.d("")).append(imageUrl).append('\'');
        sb.append(Util.d("")).append(showRedDot);
        sb.append(Util.d("")).append(redDotCount);
        sb.append(Util.d("")).append(redDotType);
        sb.append('}');
        return sb.toString();
    }
}
