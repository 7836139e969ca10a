/*
 * Describes an image message attachment on top of the file attachment base. It adds pixel width
 * and height, checks the inherited file extension for JPG, PNG and GIF, and works out a thumbnail
 * address. getThumbUrl returns the original url for GIFs, then a stored thumbUrl if there is one,
 * and otherwise builds a cropped thumbnail address from the size that getThumbSize derives from
 * width and height, then keeps it in thumbUrl. load and save copy width and height to and from an
 * org.json object.
 */
package com.netease.gl.coreim.chat.common.attach;

import android.text.TextUtils;
import android.util.Pair;

import com.netease.gl.coreim.chat.common.constant.FileType;
import com.netease.gl.coreim.chat.common.model.NosThumbParam;
import com.netease.gl.coreim.utils.NosThumbImageUtil;
import com.netease.gl.glbase.util.JsonOrgUtils;
import com.netease.xcrash.Util;

import org.json.JSONObject;

public class ImageAttachment extends FileAttachment {
    private static final String KEY_WIDTH = "";
    private static final String KEY_HEIGHT = "";

    /**
     * Pixel dimensions stay 0 until they are set or loaded, and they decide the thumbnail size in
     * getThumbUrl.
     */
    private int width;
    private int height;
    public String thumbUrl;

    public ImageAttachment() {
        super();
    }

    public ImageAttachment(String url) {
        super(url);
    }

    @Override
    public FileType storageType() {
        return FileType.Image;
    }

    @Override
    public String getPushContent() {
        return Util.d("");
    }

    @Override
    public String getMessageReplyBrief() {
        return Util.d("");
    }

    @Override
    public boolean canReply() {
        return true;
    }

    public String getThumbUrl() {
        String urlResult;
        // A GIF always gets the original url, even when thumbUrl is already set.
        if (isGif()) { // GIF不走缩略
            // 使用原始地址
            return url;
        }
        if (!TextUtils.isEmpty(thumbUrl)) {
            return thumbUrl;
        }
        // This is reached only while thumbUrl is empty. setThumbUrl stores the built address, so
        // later calls return it from the check above even if width or height change afterwards.
        Pair<Integer, Integer> sizeResult = getThumbSize(getWidth(), getHeight());
        urlResult = NosThumbImageUtil.makeImageThumbUrl(url, NosThumbParam.ThumbType.Crop,
            sizeResult.first, sizeResult.second);
        setThumbUrl(urlResult);
        return urlResult;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public boolean isJpg() {
        // A null or empty extension counts as not JPG. Otherwise two spellings are accepted,
        // compared ignoring case.
        if (!TextUtils.isEmpty(extension)) {
            return extension.equalsIgnoreCase(Util.d("")) || extension.equalsIgnoreCase(Util.d(
                ""));
        } else {
            return false;
        }
    }

    public boolean isPng() {
        if (!TextUtils.isEmpty(extension)) {
            return extension.equalsIgnoreCase(Util.d(""));
        } else {
            return false;
        }
    }

    public boolean isGif() {
        if (!TextUtils.isEmpty(extension)) {
            return extension.equalsIgnoreCase(Util.d(""));
        } else {
            return false;
        }
    }

    public boolean isHdImage() {// 高清原图
        return false;
    }

    @Override
    public void load(JSONObject attach) {
        // Overwrites width and height with the values read from attach.
        width = JsonOrgUtils.getInt(attach, Util.d(""));
        height = JsonOrgUtils.getInt(attach, Util.d(""));
    }

    @Override
    public void save(JSONObject attach) {
        JsonOrgUtils.putInt(attach, Util.d(""), width);
        JsonOrgUtils.putInt(attach, Util.d(""), height);
    }
}
