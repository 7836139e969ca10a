/*
 * Mutable description of how one tab should change, either by showing an image from a URL or by
 * showing a red dot with a count. The short constructors choose one mode by fixing the other
 * fields through the five-argument constructor. The image one sets showImage true, turns the red
 * dot off and sets the count to 0. The red-dot ones leave the image off with a null URL and take
 * the count from the caller, or 0. Setters can change any field afterward, so both modes may end
 * up on at once.
 */
package com.netease.gl.ui.event.tab;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class HomeTabUpdateEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String tabId;
    private boolean showImage = false;
    private String imageUrl;
    private boolean showRedDot = false;
    private int redDotCount = 0;

    public HomeTabUpdateEvent(String tabId, String imageUrl) {
        this(tabId, true, imageUrl, false, 0);
    }
    public HomeTabUpdateEvent(String tabId, boolean isShowRedDot) {
        this(tabId, false, null, isShowRedDot, 0);
    }

    public HomeTabUpdateEvent(String tabId, boolean isShowRedDot, int redDotCount) {
        this(tabId, false, null, isShowRedDot, redDotCount);
    }

    public HomeTabUpdateEvent(String tabId, boolean showImage, String imageUrl, boolean showRedDot, int redDotCount) {
        this.tabId = tabId;
        this.showImage = showImage;
        this.imageUrl = imageUrl;
        this.showRedDot = showRedDot;
        this.redDotCount = redDotCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRedDotCount() {
        return redDotCount;
    }

    public String getTabId() {
        return tabId;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRedDotCount(int redDotCount) {
        this.redDotCount = redDotCount;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    @Override
    public String toString() {
        // A patch registered through PatchProxy can supply the whole string instead; only when it
        // does not is the string built below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134110, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Joins labels from Util.d with each field value, quoting tabId and imageUrl and ending
        // with a closing brace; null fields print as "null".
        return Util.d("") + tabId + '\'' + Util.d("") + showImage + Util.d("") + imageUrl + '\'' + Util.d("") + showRedDot + Util.d("") + redDotCount + '}';
    }
}
