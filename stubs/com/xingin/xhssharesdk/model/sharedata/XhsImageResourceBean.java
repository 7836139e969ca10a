// Stand-in for the RedBook (Xiaohongshu) share SDK, which no registry serves: one image of a note, by its url or path.
package com.xingin.xhssharesdk.model.sharedata;

public class XhsImageResourceBean {
    private final String url;

    private XhsImageResourceBean(String url) {
        this.url = url;
    }

    public static XhsImageResourceBean fromUrl(String url) {
        return new XhsImageResourceBean(url);
    }

    public String getUrl() {
        return url;
    }
}
