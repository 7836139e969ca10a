package com.netease.gl.router.adapter.link;

import androidx.fragment.app.Fragment;

/**
 * A link that a page opens: its url, the value that an adapter reads out of it, and the fragment
 * it was opened from, if any.
 */
public class LinkParams {

    private String url;

    private String value;

    public Fragment fragment;

    public LinkParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
