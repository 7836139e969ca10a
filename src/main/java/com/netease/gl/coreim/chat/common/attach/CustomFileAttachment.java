/*
 * Base for file-backed attachments that also carry subclass data. parseData fills the inherited
 * path, md5, displayName, url, extension and size fields, and subclasses extend it, while packData
 * gives the subclass data. toJson merges that data with the file fields and wraps the result under
 * the attachType tag through CustomAttachment.packData. load and save bridge the org.json objects
 * they receive to the Gson objects that parseData and packData work with. The cut helpers behave
 * like those in CustomAttachment.
 */
package com.netease.gl.coreim.chat.common.attach;

import com.google.gson.JsonParser;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.Iterator;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.CallSuper;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public abstract class CustomFileAttachment extends FileAttachment {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected String attachType;    // 子类决定类型

    public CustomFileAttachment(String attachType) {
        this.attachType = attachType;
    }

    /**
     * 获取子类型
     *
     * @return 子类型
     */
    public String getAttachType() {
        return attachType;
    }

    /**
     * 解析数据，读取 {@link FileAttachment} 的文件信息
     *
     * @param data 子类对应的数据
     */
    @CallSuper
    public void parseData(JsonObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 71746, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Subclasses that override parseData must call super, as CallSuper marks, so the file
        // fields get filled; null data leaves the fields as they were.
        if (data == null) {
            return;
        }
        path = JsonUtil.getString(data, Util.d(""));
        md5 = JsonUtil.getString(data, Util.d(""));
        displayName = JsonUtil.getString(data, Util.d(""));
        url = JsonUtil.getString(data, Util.d(""));
        extension = JsonUtil.getString(data, Util.d(""));
        // A missing size falls back to 0.
        size = JsonUtil.getInt(data, Util.d(""), 0);
    }

    /**
     * 封装数据
     *
     * @return 子类对应的数据
     */
    public abstract JsonObject packData();

    /** The file message's stored form read back: the same data {@link #parseData} reads. */
    @Override
    protected void load(JSONObject json) {
        // The org.json object is turned into text and parsed again as a Gson object, so one
        // parseData serves both the stored form and the received form.
        parseData(JsonParser.parseString(json.toString()).getAsJsonObject());
    }

    /** The file message's stored form: the data {@link #packData} gives, beside the file fields. */
    @Override
    protected void save(JSONObject json) {
        JsonObject data = packData();
        // With no subclass data, nothing is added to json.
        if (data == null) {
            return;
        }
        try {
            JSONObject packed = new JSONObject(data.toString());
            Iterator<String> keys = packed.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each top-level key of the packed data is copied onto json, replacing any value
                // already stored under the same key.
                json.put(key, packed.get(key));
            }
        } catch (JSONException e) {
            // If a JSONException occurs, the keys copied before the failure stay in json.
            e.printStackTrace();
        }
    }

    @Override
    public final String toJson(boolean send) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(send ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71747, new Class[]{Boolean.TYPE}, String.class);
        if (result.isSupported)
            return (String) result.result;
        JsonObject json = packData();
        try {
            // A subclass that returns null still gets its file fields written, into a fresh
            // object.
            if (json == null)
                json = new JsonObject();
            // The local path is included only in the non-send form, so it stays out of what is
            // sent. md5, displayName and extension are added only when non-empty, while size is
            // always written, 0 included.
            if (!send && !TextUtils.isEmpty(path))
                json.addProperty(Util.d(""), path);
            if (!TextUtils.isEmpty(md5))
                json.addProperty(Util.d(""), md5);
            if (!TextUtils.isEmpty(displayName))
                json.addProperty(Util.d(""), displayName);
            json.addProperty(Util.d(""), size);
            if (!TextUtils.isEmpty(extension))
                json.addProperty(Util.d(""), extension);
        } catch (Exception e) {
            // On failure, the fields added so far are kept, and the object is still wrapped and
            // returned.
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        return CustomAttachment.packData(attachType, json);
    }

    public static CharSequence cutCharSequence(CharSequence content, int length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Integer(length)}, null, changeQuickRedirect, true, 71748, new Class[]{CharSequence.class, Integer.TYPE}, CharSequence.class);
        if (result.isSupported)
            return (CharSequence) result.result;
        return (content != null && content.length() > length) ? content.subSequence(0, length) : content;
    }

    public static String cutString(String content, int length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Integer(length)}, null, changeQuickRedirect, true, 71749, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported)
            return (String) result.result;
        return (content != null && content.length() > length) ? content.substring(0, length) : content;
    }
}
