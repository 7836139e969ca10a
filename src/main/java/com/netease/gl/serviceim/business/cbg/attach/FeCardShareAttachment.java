/*
 * Holds the data for a shareable card message: a link, an image, a title, a title label, a
 * description, a label list, two bar texts and a source URL. packData turns these fields into a
 * JSON object for sending, and parseData fills them back from received JSON. from builds an
 * instance from JSON. getBriefContent joins the text fields into the summary used for reply
 * previews and push text. Each overriding or summary method first asks Robust's PatchProxy and
 * returns the patched result instead of running its body when isSupported is set.
 */
package com.netease.gl.serviceim.business.cbg.attach;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class FeCardShareAttachment extends CustomAttachment {

    public static final String KEY_LINK = "link";
    public static final String KEY_IMAGE_URL = "imgUrl";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TITLE_LABEL = "titleLabel";
    public static final String KEY_DESC = "desc";
    public static final String KEY_LABELS = "labels";
    public static final String KEY_LEFT_BAR = "leftBar";
    public static final String KEY_RIGHT_BAR = "rightBar";
    public static final String KEY_FROM_URL = "fromUrl";

    public static ChangeQuickRedirect changeQuickRedirect;

    private String link;
    private String imgUrl;
    private String title;
    private String titleLabel;
    private String desc;
    /**
     * Stored by reference: the constructor, setLabels and getLabels share the caller's list, while
     * parseData replaces it with a new list on every call.
     */
    private List<String> labels;
    private String leftBar;
    private String rightBar;
    private String fromUrl;

    public FeCardShareAttachment() {
        super(Util.d(""));
    }

    /**
     * Stores each argument as given, with no null or empty checks; empty values are filtered only
     * later, in packData and getBriefContent.
     */
    public FeCardShareAttachment(String link, String imgUrl, String title,
                                 String titleLabel, String desc, List<String> labels, String leftBar, String rightBar,
                                 String fromUrl) {
        super(Util.d(""));
        this.link = link;
        this.imgUrl = imgUrl;
        this.title = title;
        this.titleLabel = titleLabel;
        this.desc = desc;
        this.labels = labels;
        this.leftBar = leftBar;
        this.rightBar = rightBar;

        this.fromUrl = fromUrl;
    }

    @Override
    public boolean canReply() {
        return true;
    }

    @Override
    public String getMessageReplyBrief() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113091, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Puts a fixed prefix before getBriefContent, so reply previews and push text
        // (getPushContent) carry the same summary.
        return Util.d("") + getBriefContent();
    }

    @Override
    public String getPushContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113092, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Util.d("") + getBriefContent();
    }

    /**
     * Appends title, titleLabel and desc, each followed by a separator when it is non-empty, then
     * the non-empty labels. link, imgUrl, the bars and fromUrl never appear, and if everything is
     * null or empty the result is an empty string.
     */
    public String getBriefContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113096, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append(title);
            sb.append(Util.d(""));
        }
        if (!TextUtils.isEmpty(titleLabel)) {
            sb.append(titleLabel);
            sb.append(Util.d(""));
        }
        if (!TextUtils.isEmpty(desc)) {
            sb.append(desc);
            sb.append(Util.d(""));
        }
        if (CollectionUtil.isNoEmpty(labels)) {
            for (int i = 0; i < labels.size(); i++) {
                String label = labels.get(i);
                if (!TextUtils.isEmpty(label)) {
                    sb.append(label);
                    // The last-index check counts all labels, not just the non-empty ones. So [a,
                    // "", c] gives a, separator, c, while [a, b, ""] gives a, separator, b,
                    // separator, because b is not at the last index.
                    if (i < labels.size() - 1) {
                        sb.append(Util.d(""));
                    }
                }
            }
        }
        return sb.toString();
    }

    @Override
    public JsonObject packData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113094, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        // A property is added only for a non-empty field, so null and empty strings are left out
        // of the object entirely.
        JsonObject data = new JsonObject();

        if (!TextUtils.isEmpty(link)) {
            data.addProperty(Util.d(""), link);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            data.addProperty(Util.d(""), imgUrl);
        }
        if (!TextUtils.isEmpty(title)) {
            data.addProperty(Util.d(""), title);
        }
        if (!TextUtils.isEmpty(titleLabel)) {
            data.addProperty(Util.d(""), titleLabel);
        }
        if (!TextUtils.isEmpty(desc)) {
            data.addProperty(Util.d(""), desc);
        }
        // The array is added whenever CollectionUtil reports the list non-empty; empty labels are
        // dropped from it, so an all-empty list still writes an empty array.
        if (CollectionUtil.isNoEmpty(labels)) {
            JsonArray array = new JsonArray();
            for (String label : labels) {
                if (!TextUtils.isEmpty(label)) {
                    array.add(label);
                }
            }
            data.add(Util.d(""), array);
        }
        if (!TextUtils.isEmpty(leftBar)) {
            data.addProperty(Util.d(""), leftBar);
        }
        if (!TextUtils.isEmpty(rightBar)) {
            data.addProperty(Util.d(""), rightBar);
        }
        if (!TextUtils.isEmpty(fromUrl)) {
            data.addProperty(Util.d(""), fromUrl);
        }

        return data;
    }

    @Override
    public void parseData(JsonObject data) {
        // Fetched once and reused for the has, get and getAsJsonArray checks below.
        String labelsKey = Util.d("");
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 113093, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // An exception stops the remaining assignments and is only printed. Fields assigned before
        // the failure keep their new values, and the later ones keep their old values.
        try {
            link = JsonUtil.getString(data, Util.d(""));
            imgUrl = JsonUtil.getString(data, Util.d(""));
            title = JsonUtil.getString(data, Util.d(""));
            titleLabel = JsonUtil.getString(data, Util.d(""));
            desc = JsonUtil.getString(data, Util.d(""));

            // A fresh list on every call, so labels from an earlier parse never carry over; it
            // stays empty when the key is missing or not an array.
            labels = new ArrayList<>();
            if (data.has(labelsKey) && data.get(labelsKey) != null && data.get(labelsKey).isJsonArray()) {
                JsonArray array = data.get(labelsKey).getAsJsonArray();
                if (array != null && array.size() > 0) {
                    for (JsonElement j : array) {
                        // Empty strings are skipped. An element that getAsString cannot convert,
                        // such as a nested object, throws into the catch, which leaves leftBar,
                        // rightBar and fromUrl unchanged.
                        if (j != null && !TextUtils.isEmpty(j.getAsString())) {
                            labels.add(j.getAsString());
                        }
                    }
                }
            }

            leftBar = JsonUtil.getString(data, Util.d(""));
            rightBar = JsonUtil.getString(data, Util.d(""));
            fromUrl = JsonUtil.getString(data, Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for null input rather than an empty attachment. Because parseData swallows its
     * errors, a non-null result may still have fields left unset.
     */
    public static FeCardShareAttachment from(JsonObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 113095, new Class[]{JsonObject.class}, FeCardShareAttachment.class);
        if (result.isSupported) {
            return (FeCardShareAttachment) result.result;
        }
        if (data == null) {
            return null;
        }
        FeCardShareAttachment attachment = new FeCardShareAttachment();
        attachment.parseData(data);
        return attachment;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleLabel(String titleLabel) {
        this.titleLabel = titleLabel;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setLeftBar(String leftBar) {
        this.leftBar = leftBar;
    }

    public void setRightBar(String rightBar) {
        this.rightBar = rightBar;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleLabel() {
        return titleLabel;
    }

    /**
     * Returns the stored list itself, so a caller's edits change what packData and getBriefContent
     * later produce.
     */
    public List<String> getLabels() {
        return labels;
    }

    public String getLeftBar() {
        return leftBar;
    }

    public String getRightBar() {
        return rightBar;
    }

    public String getDesc() {
        return desc;
    }

    public String getFromUrl() {
        return fromUrl;
    }
}
