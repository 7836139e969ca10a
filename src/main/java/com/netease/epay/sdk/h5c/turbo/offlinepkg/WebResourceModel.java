package com.netease.epay.sdk.h5c.turbo.offlinepkg;

/**
 * One file of an offline package's manifest: the address it stands for, its path on disk, its
 * MIME type and the signature it is checked against.
 */
public class WebResourceModel {
    public String url;
    public String path;
    public String mimeType;
    public String sign;

    public WebResourceModel(String url, String path, String mimeType, String sign) {
        this.url = url;
        this.path = path;
        this.mimeType = mimeType;
        this.sign = sign;
    }
}
