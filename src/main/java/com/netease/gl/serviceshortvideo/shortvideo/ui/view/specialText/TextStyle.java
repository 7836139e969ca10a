/*
 * Describes one text style as public fields. These cover a background image with a stretch range,
 * text color, stroke and font settings, content insets, positioned image attachments, a minimum
 * width and height, and a display name. Each nested part implements Check, and the isXValid
 * methods combine a null test with that part's isValid. The top-level isValid requires only a
 * usable background and text. Static helpers scale a pixel value by the screen size over 1080 or
 * 1920, and getBackgroundUrlPath prefixes the background url with resourcePath.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TextStyle {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Background background;
    public Text text;
    public ContentInset contentInset;
    public List<Attachments> attachments = new ArrayList<>();
    public String thumbUrl;
    public float minWidth;
    public float minHeight;
    public String displayName;

    private int numberOfLines;
    private String resourcePath;

    public static class Attachments implements Check {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public float width;
        public float height;
        public Position position;

        @Override
        public boolean isValid() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122059, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Needs a non-empty url, positive width and height, and a non-null position whose x
            // and y lie in [0, 1].
            return !TextUtils.isEmpty(url) && width > 0f && height > 0 && position != null && position.isValid();
        }
    }

    public static class Offset {
        public float xOffset;
        public float yOffset;
    }

    public static class StretchRange implements Check {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float xStart;
        public float xEnd;
        public float yStart;
        public float yEnd;

        @Override
        public boolean isValid() {
            // Only the ordering is checked: equal start and end count as valid, and negative
            // values pass.
            return xEnd >= xStart && yEnd >= yStart;
        }
    }

    public static class Background implements Check {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public StretchRange stretchRange;

        @Override
        public boolean isValid() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122060, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Needs a non-empty url and a non-null stretch range whose ends are not before its
            // starts.
            if (!TextUtils.isEmpty(url) && stretchRange != null && stretchRange.isValid()) {
                return true;
            }
            return false;
        }
    }

    public static class Position implements Check {
        public static ChangeQuickRedirect changeQuickRedirect;

        public float x;
        public float y;
        public Offset offset;

        @Override
        public boolean isValid() {
            // x and y must be fractions in [0, 1], ends included; offset is not examined.
            return x >= 0 && x <= 1 && y >= 0 && y <= 1;
        }
    }

    public static class ContentInset implements Check {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float top;
        public float left;
        public float bottom;
        public float right;

        @Override
        public boolean isValid() {
            // Every inset must be zero or greater; all zeros count as valid.
            return top >= 0 && left >= 0 && bottom >= 0 && right >= 0;
        }
    }

    public static class Text implements Check {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String textColor;
        public String strokeColor;
        public float strokeWidth;
        public float fontSize;
        public float lineHeight;
        public String fontName;
        public String fontFileName;
        public String fontUrl;

        @Override
        public boolean isValid() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122061, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Only fontSize and textColor are required; stroke, line height and font fields may be
            // left unset.
            return fontSize > 0 && !TextUtils.isEmpty(textColor);
        }
    }

    public interface Check {
        boolean isValid();
    }

    public static float getHorizontalScalePxSize(float originPx) {
        if (originPx != 0) {
            // Scales by screenWidth / 1080; with screenWidth 720, an input of 540 gives 360. An
            // input of 0 returns 0 unchanged.
            return ScreenUtil.screenWidth * (originPx / 1080);
        } else {
            return originPx;
        }
    }

    public static float getVerticalScalePxSize(float originPx) {
        if (originPx != 0) {
            // Scales by screenHeight / 1920; with screenHeight 1280, an input of 960 gives 640.
            return ScreenUtil.screenHeight * (originPx / 1920);
        } else {
            return originPx;
        }
    }

    public int getNumberOfLines() {
        return numberOfLines;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public boolean isBackgroundValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122054, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return background != null && background.isValid();
    }

    public boolean isContentInsetValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122055, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return contentInset != null && contentInset.isValid();
    }

    public boolean isTextValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122056, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return text != null && text.isValid();
    }

    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122057, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Content insets and attachments do not take part; callers check insets with
        // isContentInsetValid.
        return isBackgroundValid() && isTextValid();
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public String getBackgroundUrlPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122058, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With no background or an empty url, an empty string is returned rather than a bare
        // resourcePath.
        if (background == null || TextUtils.isEmpty(background.url)) {
            return "";
        } else {
            if (resourcePath == null) {
                // A null path is stored back as empty, so Java string concatenation does not
                // insert the text "null".
                resourcePath = "";
            }
            // resourcePath is joined to the url with no separator added; "res/" and "bg.png" give
            // "res/bg.png".
            return resourcePath + background.url;
        }
    }
}
