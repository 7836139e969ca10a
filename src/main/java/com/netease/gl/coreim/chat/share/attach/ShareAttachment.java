/*
 * Holds a share message whose data travels with an image file: type, title, description, extension
 * JSON text, width, height and optional app info, on top of the file data inherited from
 * CustomFileAttachment. parseData fills these fields from a JsonObject, and packData writes them
 * back out. toJsonObject adds the local file path to the packed data, and toShareSimpleAttachment
 * copies the fields into a file-less ShareSimpleAttachment. getPushContent builds the push text
 * from the share type, and reply briefs reuse that text. Most methods other than the plain
 * accessors first ask PatchProxy whether a patch takes over the call.
 */
package com.netease.gl.coreim.chat.share.attach;

import com.netease.gl.coreim.chat.common.constant.FileType;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.CustomFileAttachment;
import com.netease.gl.coreim.chat.share.interfaces.IShareExt;
import com.netease.gl.coreim.chat.share.model.ShareAppInfo;
import com.netease.gl.coreim.chat.share.model.ShareExtHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.xcrash.Util;

/**
 * 分享消息附件。
 */

public class ShareAttachment extends CustomFileAttachment implements IShareAttachment {
    /**
     * Hot-patch handle passed to every PatchProxy.proxy call in this class; when the returned
     * result reports isSupported, the method returns the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses the push text in getPushContent and is passed to ShareExtHelper when ext is parsed;
     * parseData sets -1 when the key is absent.
     */
    private int type; // 分享类型
    private String title; // 分享附件标题
    private String desc; // 分享内容描述
    /**
     * Kept as raw JSON text: packData embeds it as a parsed JSON element, and getShareExt and
     * setShareExt convert it to and from an IShareExt.
     */
    private String ext; // 自定义扩展数据
    private int width; // 宽度
    private int height; // 高度
    private ShareAppInfo shareAppInfo;

    public ShareAttachment() {
        super(Util.d(""));
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /** The attachment's file is the share's image. */
    @Override
    public FileType storageType() {
        return FileType.Image;
    }

    @Override
    public String getImageUrl() {
        // The image URL has no field of its own; it is the inherited url, which parseData and
        // packData also read and write.
        return url;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        // A patch that handles the call replaces the whole setter, so the url is then left
        // unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 72015, new Class[]{String.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        setUrl(imageUrl);
    }

    @Override
    public String getExt() {
        return ext;
    }

    @Override
    public void setExt(String ext) {
        this.ext = ext;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public ShareAppInfo getShareAppInfo() {
        return shareAppInfo;
    }

    @Override
    public void setShareAppInfo(ShareAppInfo shareAppInfo) {
        this.shareAppInfo = shareAppInfo;
    }

    @Override
    public IShareExt getShareExt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72013, new Class[0], IShareExt.class);
        if (result.isSupported) {
            return (IShareExt) result.result;
        }
        // Parses ext again on each call without caching, so a later setExt or setShareExt shows up
        // at once; the type decides how the text is read.
        return ShareExtHelper.parseShareExt(getType(), getExt());
    }

    @Override
    public void setShareExt(IShareExt shareExt) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareExt}, this, changeQuickRedirect, false, 72014, new Class[]{IShareExt.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        if (shareExt != null) {
            // Stores the extension in serialized form; a null extension clears ext, which makes
            // packData leave the extension key out.
            ext = shareExt.convert();
        } else {
            ext = null;
        }
    }

    /**
     * Returns null for null input; otherwise it returns a new attachment filled by parseData.
     */
    public static ShareAttachment from(JsonObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 72020, new Class[]{JsonObject.class}, ShareAttachment.class);
        if (result.isSupported) {
            return (ShareAttachment) result.result;
        }
        if (data == null) {
            return null;
        }
        ShareAttachment attachment = new ShareAttachment();
        attachment.parseData(data);
        return attachment;
    }
    @Override
    public void parseData(JsonObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 72016, new Class[]{JsonObject.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // The superclass data is parsed first, so the inherited path is already set when the
        // local-path fallback below checks getPath(), and the share's own url key then overwrites
        // url.
        super.parseData(data);
        // Absent keys fall back to -1 for type and to 0 for width and height.
        type = JsonUtil.getInt(data, Util.d(""), -1);
        title = JsonUtil.getString(data, Util.d(""));
        desc = JsonUtil.getString(data, Util.d(""));
        url = JsonUtil.getString(data, Util.d(""));
        ext = JsonUtil.getString(data, Util.d(""));
        width = JsonUtil.getInt(data, Util.d(""), 0);
        height = JsonUtil.getInt(data, Util.d(""), 0);

        //本地文件路径备份
        String originPath = JsonUtil.getString(data, Util.d(""));
        // The backed-up path is used only when the inherited data gave no path and that file still
        // exists on the device; otherwise it is ignored.
        if(TextUtils.isEmpty(getPath()) && FileUtil.isFileExists(originPath)) {
            setPath(originPath);
        }

        JsonElement shareAppInfoJsonObject = data.get(Util.d(""));
        // App info is built only from a nested JSON object with a non-empty appId; otherwise
        // shareAppInfo keeps its current value, which is null on an attachment made by from().
        if (shareAppInfoJsonObject != null && shareAppInfoJsonObject.isJsonObject()) {
            JsonObject jsonObject = shareAppInfoJsonObject.getAsJsonObject();
            String appId = JsonUtil.getString(jsonObject, Util.d(""));
            String appKey = JsonUtil.getString(jsonObject, Util.d(""));
            String name = JsonUtil.getString(jsonObject, Util.d(""));
            String icon = JsonUtil.getString(jsonObject, Util.d(""));
            if (!TextUtils.isEmpty(appId)) {
                shareAppInfo = new ShareAppInfo(appId, appKey, name, icon);
            }
        }
    }

    @Override
    public JsonObject packData() {
        String logMessage = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72017, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        // Only the share fields and url go into this object; super.packData is not called, so
        // other inherited file fields are not written here.
        JsonObject fileJsonObject = new JsonObject();

        try {
            fileJsonObject.addProperty(Util.d(""), type);
            fileJsonObject.addProperty(Util.d(""), title);

            fileJsonObject.addProperty(Util.d(""), desc);
            fileJsonObject.addProperty(Util.d(""), url);

            // An empty ext is left out. If ext cannot be parsed, the error is logged and only the
            // extension key is skipped, so the other fields are still written.
            if (!TextUtils.isEmpty(ext)) {
                JsonElement extElement = null;
                try {
                    extElement = new JsonParser().parse(ext);
                } catch (Exception e) {
                    Log.e(getClass().getSimpleName(), logMessage, e);
                }
                if (extElement != null) {
                    fileJsonObject.add(Util.d(""), extElement);
                }
            }
            fileJsonObject.addProperty(Util.d(""),width );
            fileJsonObject.addProperty(Util.d(""),height );

            // App info goes in as a nested object with four fields; with no app info the key is
            // omitted.
            if (shareAppInfo != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(Util.d(""), shareAppInfo.appId);
                jsonObject.addProperty(Util.d(""), shareAppInfo.appKey);
                jsonObject.addProperty(Util.d(""), shareAppInfo.name);
                jsonObject.addProperty(Util.d(""), shareAppInfo.icon);
                fileJsonObject.add(Util.d(""), jsonObject);
            }

        } catch (Exception e) {
            // Any other failure is logged, and the object is returned holding whatever was added
            // before the exception.
            Log.e(getClass().getSimpleName(), logMessage, e);
        }
        return fileJsonObject;

    }

    public JsonObject toJsonObject() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72019, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        // Adds the local path on top of packData; a null path is stored as JSON null by Gson's
        // addProperty.
        JsonObject jsonObject = packData();
        try {
            jsonObject.addProperty(Util.d(""), path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Copies every share field. The target's setImageUrl discards its argument, so the image URL
     * and file data do not carry over, while the copy shares the same ShareAppInfo object.
     */
    public ShareSimpleAttachment toShareSimpleAttachment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72018, new Class[0], ShareSimpleAttachment.class);
        if (result.isSupported) {
            return (ShareSimpleAttachment) result.result;
        }
        ShareSimpleAttachment shareSimpleAttachment = new ShareSimpleAttachment();
        shareSimpleAttachment.setType(getType());
        shareSimpleAttachment.setTitle(getTitle());
        shareSimpleAttachment.setDesc(getDesc());
        shareSimpleAttachment.setImageUrl(getImageUrl());
        shareSimpleAttachment.setExt(getExt());
        shareSimpleAttachment.setWidth(getWidth());
        shareSimpleAttachment.setHeight(getHeight());
        shareSimpleAttachment.setShareAppInfo(getShareAppInfo());
        return shareSimpleAttachment;
    }

    @Override
    public String getPushContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72021, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String pushContent;
        // Types 1 to 4 map to fixed texts. Any other type, including the -1 read from data without
        // a type, wraps an app name between two fixed strings, taking the app info's name when
        // present and a fixed default name otherwise.
        switch (getType()) {
            case 1:
                pushContent = Util.d("");
                break;
            case 2:
                pushContent = Util.d("");
                break;
            case 3:
                pushContent = Util.d("");
                break;
            case 4:
                pushContent = Util.d("");
                break;
            default:
                String shareName = Util.d("");
                if (getShareAppInfo() != null) {
                    shareName = getShareAppInfo().name;
                }
                pushContent = Util.d("") + shareName + Util.d("");
                break;
        }

        return pushContent;
    }

    /** A share can be replied to, as a group share can. */
    @Override
    public boolean canReply() {
        return true;
    }

    /** A reply quotes a share by the same words its push names it with. */
    @Override
    public String getMessageReplyBrief() {
        return getPushContent();
    }

}
