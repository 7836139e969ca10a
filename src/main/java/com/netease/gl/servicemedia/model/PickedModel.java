/*
 * Wraps a picked YixinImage, passing MIME type and path straight through to it, and pairs it with
 * a URL that is assigned separately.
 */
package com.netease.gl.servicemedia.model;

import android.text.TextUtils;

import com.netease.gl.geo.model.YixinImage;

/**
 * Selected model.
 */
public class PickedModel {
    private final YixinImage selected;
    /**
     * Stays null until setUrl is called, so isUrlEmpty is true for a fresh instance.
     */
    private String url;

    public PickedModel(YixinImage selected) {
        this.selected = selected;
    }

    public String getMimeType() {
        return selected.getMimeType();
    }

    public String getPath() {
        return selected.getPath();
    }

    public String getUrl() {
        return url;
    }

    public boolean isUrlEmpty() {
        return TextUtils.isEmpty(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
