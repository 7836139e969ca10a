package com.netease.epay.sdk.h5c.ui;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * How an H5C page opens: its native title bar (shown or not, back and close buttons, title), the
 * HTML it shows instead of a URL, the data it starts with, the page callback waiting for its
 * result, and the H5C controller it belongs to.
 */
public class H5cPageConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The page draws its own title bar. */
    public static final H5cPageConfig NO_TITLE = new H5cPageConfig(false);
    /** The native title bar with a back button; the page's title. */
    public static final H5cPageConfig DEFAULT_TITLE = new H5cPageConfig(true);

    public boolean titleVisible;
    public boolean showBack = true;
    public boolean showClose;
    public String title;
    public String html;
    public String pageInitDta;
    public String jsCallbackId;
    private String h5cControllerId;

    public H5cPageConfig(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    public boolean hasHtml() {
        return !TextUtils.isEmpty(html);
    }

    public String getH5cControllerId() {
        return h5cControllerId;
    }

    public void setH5cControllerId(String h5cControllerId) {
        this.h5cControllerId = h5cControllerId;
    }
}
