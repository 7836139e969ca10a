/*
 * Models a link card message with title, url, icon, description, an assistant flag and an ext
 * string that holds JSON. packData writes these into a Gson JsonObject and turns ext into a nested
 * object. parseData reads them back into the fields through the setters, and from runs parseData
 * on a fresh instance. The reply brief and the push text put fixed text in front of the title. The
 * push text uses the fixed text alone when the title is empty.
 */
package com.netease.gl.coreim.chat.common.attach;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.util.Map;

public class LinkAttachment extends CustomAttachment {

    private static final String KEY_TITLE = Util.d("");

    private static final String KEY_URL = Util.d("");

    private static final String KEY_ICON = Util.d("");

    private static final String KEY_DESC = Util.d("");

    private static final String KEY_ISFROMASSISTANT = Util.d("");

    private static final String KEY_EXT = Util.d("");//自定义字段


    private String title;

    private String url;

    private String icon;

    private String desc;

    private boolean isFromAssistant;

    /**
     * ext is kept as a JSON string; packData parses it into a map and embeds it as an object.
     */
    private String ext;// 自定义字段 json格式

    public LinkAttachment() {
        super(Util.d(""));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isFromAssistant() {
        return isFromAssistant;
    }

    public void setFromAssistant(boolean fromAssistant) {
        isFromAssistant = fromAssistant;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public JsonObject packData() {
        JsonObject data = new JsonObject();
        // One try covers every property. If reading ext fails, the error is logged and the object
        // still comes back with the five properties already added.
        try {
            data.addProperty(KEY_TITLE, title);
            data.addProperty(KEY_URL, url);
            data.addProperty(KEY_ICON, icon);
            data.addProperty(KEY_DESC, desc);
            data.addProperty(KEY_ISFROMASSISTANT, isFromAssistant);
            Map<String, Object> exts = JsonUtil.fromJson(ext, Map.class);
            // When the parsed map is null, the ext key is left out of the result.
            if (null != exts) {
                data.add(KEY_EXT, JsonUtil.toJsonObject(exts));
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), Util.d(""), e);
        }
        return data;
    }

    @Override
    public void parseData(JsonObject data) {
        // A null data leaves every field unchanged.
        if (data == null) {
            return;
        } else {
            String title = JsonUtil.getString(data, KEY_TITLE);
            String url = JsonUtil.getString(data, KEY_URL);
            String icon = JsonUtil.getString(data, KEY_ICON);
            String desc = JsonUtil.getString(data, KEY_DESC);
            // A missing flag reads as false.
            boolean isFromAssistant = JsonUtil.getBoolean(data, KEY_ISFROMASSISTANT, false);
            String ext = JsonUtil.getString(data, KEY_EXT);

            setTitle(title);
            setUrl(url);
            setIcon(icon);
            setDesc(desc);
            setFromAssistant(isFromAssistant);
            setExt(ext);

        }
    }

    /**
     * 从JsonObject解析出LinkAttachment，data为null时返回null
     */
    public static LinkAttachment from(JsonObject data) {
        if (data == null) {
            return null;
        } else {
            LinkAttachment linkAttachment = new LinkAttachment();
            linkAttachment.parseData(data);
            return linkAttachment;
        }
    }

    @Override
    public boolean canReply() {
        return true;
    }

    @Override
    public String getMessageReplyBrief() {
        // String concatenation turns a null title into the text null here.
        return Util.d("") + getTitle();
    }

    @Override
    public String getPushContent() {
        // A null or empty title picks the fixed text alone. Otherwise fixed text is followed by
        // the title.
        return TextUtils.isEmpty(getTitle()) ? Util.d("") : Util.d(
            "") + getTitle();
    }
}
