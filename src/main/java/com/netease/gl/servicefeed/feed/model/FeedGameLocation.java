/*
 * Describes the in-game place a feed post is tied to: game code and name, a scene and child scene,
 * an icon and a hot value. An instance can be filled from a JSONObject plus an explicit game code
 * and name, from a JSON string through build, from a parcel, or through createPostGameLocation and
 * the setters. toJson, the parcel and Serializable give the reverse paths. getDisplayName merges
 * scene and child scene into one label. The non-trivial methods first let PatchProxy return a
 * patched result for their method id.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 图文 游戏 贴子 地图信息
 */
public class FeedGameLocation implements Serializable, Parcelable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String gameCode;
    private String scene; // 场景
    private String childScene;
    private String gameName;
    private String icon;
    private String hot; // 热点

    /**
     * Game code and name come from the arguments and the other four fields from the JSON, so
     * gameName is never read from the object. Each Util.d key is looked up only when present, and
     * missing keys leave their field null.
     */
    public FeedGameLocation(JSONObject jsonObject, String gameCode, String gameName) {
        String key1 = Util.d("");
        String key2 = Util.d("");
        String key3 = Util.d("");
        String key4 = Util.d("");
        try {
            // The arguments are assigned before the null check, so a null jsonObject still gives
            // an object with gameCode and gameName set and the rest null.
            this.gameCode = gameCode;
            this.gameName = gameName;
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.has(key4)) {
                this.scene = jsonObject.getString(key4);
            }
            if (jsonObject.has(key3)) {
                this.childScene = jsonObject.getString(key3);
            }
            if (jsonObject.has(key2)) {
                this.icon = jsonObject.getString(key2);

            }
            if (jsonObject.has(key1)) {
                this.hot = jsonObject.getString(key1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read order must mirror writeToParcel: gameCode, scene, childScene, gameName, icon, hot.
     */
    public FeedGameLocation(Parcel in) {
        gameCode = in.readString();
        scene = in.readString();
        childScene = in.readString();
        gameName = in.readString();
        icon = in.readString();
        hot = in.readString();
    }

    /**
     * Leaves gameCode and gameName null; callers that need them must use the setters.
     */
    public FeedGameLocation(String scene, String childScene, String icon, String hot) {
        this.scene = scene;
        this.childScene = childScene;
        this.icon = icon;
        this.hot = hot;
    }

    public FeedGameLocation() {
    }

    /**
     * Builds the location for a new post from its four arguments, with icon and hot left null.
     */
    public static FeedGameLocation createPostGameLocation(String gameCode, String gameName, String scene, String childScene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, gameName, scene, childScene}, null, changeQuickRedirect, true, 104566, new Class[]{String.class, String.class, String.class, String.class}, FeedGameLocation.class);
        if (result.isSupported) {
            return (FeedGameLocation) result.result;
        }
        FeedGameLocation feedGameLocation = new FeedGameLocation();
        feedGameLocation.setGameCode(gameCode);
        feedGameLocation.setGameName(gameName);
        feedGameLocation.setScene(scene);
        feedGameLocation.setChildScene(childScene);
        return feedGameLocation;
    }

    public static FeedGameLocation build(String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 104571, new Class[]{String.class}, FeedGameLocation.class);
        if (result.isSupported) {
            return (FeedGameLocation) result.result;
        }
        // The result is null for null or empty data and for any parse failure, which is printed
        // rather than thrown, so callers must check for null.
        FeedGameLocation feedGameLocation = null;
        try {
            feedGameLocation = TextUtils.isEmpty(data) ? null : JsonUtil.fromJson(data, FeedGameLocation.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return feedGameLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104569, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // gameName is written after childScene rather than next to gameCode, and the Parcel
        // constructor depends on that exact order.
        dest.writeString(gameCode);
        dest.writeString(scene);
        dest.writeString(childScene);
        dest.writeString(gameName);
        dest.writeString(icon);
        dest.writeString(hot);
    }

    /**
     * Rebuilds instances from a parcel through the typed helpers, which end in the Parcel
     * constructor, unless a patch result is supported.
     */
    public static final Creator<FeedGameLocation> CREATOR = new Creator() {
        public ChangeQuickRedirect changeQuickRedirect;

        public FeedGameLocation createFromParcelTyped(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 104572, new Class[]{Parcel.class}, FeedGameLocation.class);
            return result.isSupported ? (FeedGameLocation) result.result : new FeedGameLocation(in);
        }

        public FeedGameLocation[] newArrayTyped(int size) {
            return new FeedGameLocation[size];
        }

        public Object createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 104574, new Class[]{Parcel.class}, Object.class);
            return result.isSupported ? result.result : createFromParcelTyped(in);
        }

        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 104573, new Class[]{Integer.TYPE}, Object[].class);
            return result.isSupported ? (Object[]) result.result : newArrayTyped(size);
        }
    };

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public JsonObject toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104568, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        // The JsonObject reflects the current fields, including any that are null.
        return JsonUtil.toJsonObject(this);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104570, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // All fields are immutable Strings, so the field-by-field copy from super.clone does not
        // change when the original is later modified.
        return super.clone();
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getDisplayName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104567, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Without a child scene the scene alone is returned, and it may itself be null or empty.
        if (TextUtils.isEmpty(childScene)) {
            return scene;
        }
        // A null scene is replaced in the field itself, so after this call getScene returns an
        // empty string instead of null.
        if (scene == null) {
            scene = "";
        }
        // The Util.d string serves as a format pattern that takes scene first and childScene
        // second.
        return String.format(Util.d(""), scene, childScene);
    }

    public String getChildScene() {
        return childScene;
    }

    public void setChildScene(String childScene) {
        this.childScene = childScene;
    }
}
