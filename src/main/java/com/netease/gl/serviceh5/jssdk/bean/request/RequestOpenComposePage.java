/*
 * Gson maps a nested JSON request onto this class and its inner holder classes, one for each
 * sub-object in the JSON. Most fields are plain data carried to the caller. useFront is the single
 * computed value, derived from the capture string after the usual Robust patch check through
 * PatchProxy.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class RequestOpenComposePage {

    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Anonymous subclass so Gson receives the full type Request<RequestOpenComposePage> at runtime
     * and builds the nested classes below from it.
     */
    public static final TypeToken<Request<RequestOpenComposePage>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestOpenComposePage>>() {
    };

    /**
     * Static nested so Gson can create it without an enclosing instance; it is filled from the
     * gameRole object.
     */
    public static class GameRole {
        @SerializedName("gameCode")
        public String gameCode;

        @SerializedName("server")
        public String server;

        @SerializedName("roleId")
        public String roleId;
    }

    /**
     * Filled from the linkCard object; every field is a string and stays null when its key is
     * absent.
     */
    public static class LinkCard {
        @SerializedName("title")
        public String title;

        @SerializedName("icon")
        public String icon;

        @SerializedName("link")
        public String link;
    }

    /**
     * Filled from the video object; numeric fields missing from the JSON stay 0 rather than null.
     */
    public static class VideoInfo {
        @SerializedName("url")
        public String url;

        @SerializedName("cover")
        public String cover;

        @SerializedName("duration")
        public long duration;

        @SerializedName("width")
        public int width;

        @SerializedName("height")
        public int height;

        @SerializedName("size")
        public long size;

        @SerializedName("mimeType")
        public String mimeType;

        @SerializedName("mediaId")
        public String mediaId;

        @SerializedName("ccVideoInfoUrl")
        public String ccVideoInfoUrl;

        @SerializedName("text")
        public String text;
    }

    /**
     * 自定义信息
     */
    public static class Ext {
        /**
         * 封面
         */
        @SerializedName("cover")
        public String cover;

        /**
         * 视频地址
         */
        @SerializedName("url")
        public String url;

        /**
         * 视频时长
         */
        @SerializedName("duration")
        public long duration;

        /**
         * 是否更新服务端 url
         */
        @SerializedName("urlChange")
        public boolean urlChange;

        /**
         * 视频宽
         */
        @SerializedName("width")
        public int width;

        /**
         * 视频高
         */
        @SerializedName("height")
        public int height;

        /**
         * 分享码
         */
        @SerializedName("externalId")
        public String externalId;

        /**
         * 视频唯一标识
         */
        @SerializedName("mediaId")
        public String mediaId;

        /**
         * 资源类型
         */
        @SerializedName("type")
        public String type;

        @SerializedName("mapId")
        public String mapId;

        @SerializedName("mapName")
        public String mapName;

        /**
         * 截图过期的时间戳
         */
        @SerializedName("expired")
        public long expired;
    }

    public static class TabInfo {
        public String name;
        public ArrayList<String> stickerBagId;
    }

    /**
     * Also matched by field name; includes becomes a list of TabInfo, and an absent key leaves it
     * null.
     */
    public static class Template {
        public String active;
        public List<TabInfo> includes;
    }

    /**
     * Filled from the creationInfo object; a missing offsitePlatformTypes leaves the list null,
     * not empty.
     */
    public static class CreationInfo {
        /**
         * 分享展示的标题
         */
        @SerializedName("title")
        public String title;

        /**
         * 分享展示的副标题
         */
        @SerializedName("subtitle")
        public String subtitle;

        /**
         * 预留字段
         */
        @SerializedName("type")
        public String type;

        /**
         * 预留字段
         */
        @SerializedName("kv")
        public String kv;

        /**
         * 跳转的内部网页定制id
         */
        @SerializedName("id")
        public String id;

        /**
         * 有投放的平台
         */
        @SerializedName("offsitePlatformTypes")
        public List<String> offsitePlatformTypes;

        /**
         * 用户是否已参与
         */
        @SerializedName("isJoin")
        public boolean isJoin;

        /**
         * 参与的总用户数
         */
        @SerializedName("joinUserCount")
        public long joinUserCount;

        /**
         * 参与活动的统计结束时间
         */
        @SerializedName("statisticsEndTime")
        public long statisticsEndTime;
    }

    @SerializedName("refer")
    public String refer;

    /**
     * 正文
     */
    @SerializedName("text")
    public String text;

    /**
     * 视频信息
     */
    @SerializedName("video")
    public VideoInfo video;

    /**
     * 附带链接
     */
    @SerializedName("linkCard")
    public LinkCard linkCard;

    /**
     * 本地媒体路径
     */
    @SerializedName("localId")
    public String[] localIds;

    /**
     * 是否禁止压缩(仅针图片有效)
     */
    @SerializedName("mediaLock")
    public boolean mediaLock = false;

    /**
     * 游戏角色
     */
    @SerializedName("gameRole")
    public GameRole gameRole;

    @SerializedName("creationInfo")
    public CreationInfo creationInfo;

    /**
     * 自定义信息
     */
    @SerializedName("ext")
    public Ext ext;

    @SerializedName("actId")
    public String actId;

    /**
     * 盒子对应的congifId
     */
    @SerializedName("squareId")
    public String squareId;

    @SerializedName("mediaSource")
    public String mediaSource;

    @SerializedName("capture")
    public String capture;

    /**
     * Declared as Object, so Gson builds it from whatever JSON shape arrives, such as maps, lists,
     * strings, numbers or booleans, and callers must check the runtime type.
     */
    @SerializedName("thirdInfo")
    public Object thirdInfo;

    @SerializedName("template")
    public Template template;

    /**
     * 话题
     */
    @SerializedName("tagList")
    public List<String> tagList;

    @SerializedName("statement")
    public String statement;

    @SerializedName("type")
    public String type;

    /**
     * Returns true for any capture that differs from the string returned by Util.d, so only that
     * one value turns the result false.
     */
    public boolean useFront() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111827,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.equals(capture, Util.d(""));
    }
}
