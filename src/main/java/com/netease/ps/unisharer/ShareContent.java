/*
 * Holds what to share: text fields, an image and a thumbnail, a web URL and a content type drawn
 * from ContentType. Its setters return this so calls can be chained. ShareContentInternal adds an
 * Intent field.
 */
package com.netease.ps.unisharer;

import android.content.Intent;
import android.graphics.Bitmap;

public class ShareContent
{
    public Bitmap image;
    public Bitmap thumb;
    public String altText;
    public String desc;
    public String title;
    public String webUrl;
    /**
     * Has no setter and defaults to 0, which is PLAIN, so it must be assigned directly for WEB or
     * IMAGE.
     */
    public int contentType;

    public ShareContent(String alt) {
        altText = alt;
    }

    public ShareContent setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public ShareContent setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public ShareContent setThumb(Bitmap thumb) {
        this.thumb = thumb;
        return this;
    }

    public ShareContent setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareContent setWebUrl(String url) {
        this.webUrl = url;
        return this;
    }

    public static final class ContentType
    {
        public static final int PLAIN = 0;
        public static final int WEB = 1;
        public static final int IMAGE = 4;
    }

    public static final class ShareContentInternal extends ShareContent
    {
        public Intent intent;

        public ShareContentInternal(String alt)
        {
            super(alt);
        }
    }
}
