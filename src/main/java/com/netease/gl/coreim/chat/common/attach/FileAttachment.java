package com.netease.gl.coreim.chat.common.attach;

import android.text.TextUtils;
import android.util.Pair;

import com.netease.gl.coreim.chat.common.constant.FileType;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.app.AppDirs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 带文件的消息附件（图片、语音、视频）：本地路径、大小、md5、下载地址、扩展名；子类读写自己的字段（load/save）
 * 并给出文件种类（storageType），下载的文件按种类存在应用缓存目录下，以 md5（没有时以地址）命名。
 */
public abstract class FileAttachment implements MsgAttachment {

    private static final String KEY_PATH = "path";
    private static final String KEY_SIZE = "size";
    private static final String KEY_MD5 = "md5";
    private static final String KEY_URL = "url";
    private static final String KEY_EXT = "ext";
    private static final String KEY_NAME = "name";
    private static final String KEY_SCENE = "sen";

    /** 缩略图的长边不超过它（像素） */
    private static final int THUMB_MAX_EDGE = 400;

    protected String path;

    protected int size;

    protected String md5;

    protected String url;

    protected String extension;

    protected String displayName;

    protected String nosTokenSceneKey;

    public FileAttachment() {
    }

    public FileAttachment(String attach) {
        fromJson(attach);
    }

    private void fromJson(String attach) {
        if (TextUtils.isEmpty(attach)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(attach);
            path = json.optString(KEY_PATH, null);
            size = json.optInt(KEY_SIZE);
            md5 = json.optString(KEY_MD5, null);
            url = json.optString(KEY_URL, null);
            extension = json.optString(KEY_EXT, null);
            displayName = json.optString(KEY_NAME, null);
            nosTokenSceneKey = json.optString(KEY_SCENE, null);
            load(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson(boolean preview) {
        JSONObject json = new JSONObject();
        try {
            if (!preview && !TextUtils.isEmpty(path)) {
                json.put(KEY_PATH, path);
            }
            if (!TextUtils.isEmpty(md5)) {
                json.put(KEY_MD5, md5);
            }
            json.put(KEY_SIZE, size);
            json.putOpt(KEY_URL, url);
            json.putOpt(KEY_EXT, extension);
            json.putOpt(KEY_NAME, displayName);
            json.putOpt(KEY_SCENE, nosTokenSceneKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        save(json);
        return json.toString();
    }

    /**
     * 本地文件的路径：设置过且文件存在时用它，否则用下载保存的位置（已下载时）
     */
    public String getPath() {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        String saved = getPathForSave();
        return saved != null && new File(saved).exists() ? saved : null;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 下载的原文件保存的位置
     */
    public String getPathForSave() {
        return pathIn(storageType().name().toLowerCase());
    }

    /**
     * 缩略图（已下载时）的路径
     */
    public String getThumbPath() {
        String thumb = getThumbPathForSave();
        return thumb != null && new File(thumb).exists() ? thumb : null;
    }

    /**
     * 下载的缩略图保存的位置
     */
    public String getThumbPathForSave() {
        return pathIn(storageType().name().toLowerCase() + "_thumb");
    }

    private String pathIn(String folder) {
        String name = !TextUtils.isEmpty(md5) ? md5 : (url != null ? Integer.toHexString(url.hashCode()) : null);
        if (name == null || AppDirs.appCacheDir == null) {
            return null;
        }
        File dir = new File(AppDirs.appCacheDir, folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String file = TextUtils.isEmpty(extension) ? name : name + "." + extension;
        return new File(dir, file).getAbsolutePath();
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSize(long size) {
        this.size = (int) size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 原图地址
     */
    public String getOriginalUrl() {
        return url;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getNosTokenSceneKey() {
        return nosTokenSceneKey;
    }

    public void setNosTokenSceneKey(String nosTokenSceneKey) {
        this.nosTokenSceneKey = nosTokenSceneKey;
    }

    /**
     * 缩略图的宽高：长边缩到 THUMB_MAX_EDGE 以内，保持宽高比；宽高未知时取正方形
     */
    protected Pair<Integer, Integer> getThumbSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return new Pair<>(THUMB_MAX_EDGE, THUMB_MAX_EDGE);
        }
        int longer = Math.max(width, height);
        if (longer <= THUMB_MAX_EDGE) {
            return new Pair<>(width, height);
        }
        return new Pair<>(Math.max(1, width * THUMB_MAX_EDGE / longer), Math.max(1, height * THUMB_MAX_EDGE / longer));
    }

    protected abstract void load(JSONObject json);

    protected abstract void save(JSONObject json);

    protected abstract FileType storageType();
}
