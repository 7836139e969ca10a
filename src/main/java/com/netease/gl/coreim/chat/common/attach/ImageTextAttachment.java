/*
 * Holds an image-and-text card message: title, brief, image address, target url, a jump type and a
 * list of buttons. Gson fills these fields by reflection from JSON. parse does not throw: on a
 * Gson failure it prints the stack trace and returns an empty attachment whose fields are null or
 * 0. toJson writes the whole object back through JsonUtil and ignores its flag. Push content and
 * reply brief are empty and replies are off.
 */
package com.netease.gl.coreim.chat.common.attach;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.functionservice.ImageTextButton;

import java.util.List;

public class ImageTextAttachment implements MsgAttachment {
    private String title;
    private String brief;
    private String imgUrl;
    private String url;
    /***跳转类型*/
    private int jumpType;

    /**
     * The JSON key is named for Gson, so renaming the field does not change the key.
     */
    @SerializedName("buttons")
    private List<ImageTextButton> buttons;

    public ImageTextAttachment() {
    }

    public static ImageTextAttachment parse(String json) {
        ImageTextAttachment attachment;
        try {
            attachment = new Gson().fromJson(json, ImageTextAttachment.class);
        } catch (Exception e) {
            e.printStackTrace();
            // After malformed input this fallback keeps the result non-null, and every field stays
            // at its default value.
            attachment = new ImageTextAttachment();
        }
        return attachment;
    }

    @Override
    public String getPushContent() {
        return "";
    }

    @Override
    public String getMessageReplyBrief() {
        return "";
    }

    @Override
    public boolean canReply() {
        return false;
    }

    public String getBrief() {
        return brief;
    }

    public List<ImageTextButton> getButtons() {
        return buttons;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setButtons(List<ImageTextButton> buttons) {
        this.buttons = buttons;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toJson(boolean b) {
        return JsonUtil.toJsonString(this);
    }
}
