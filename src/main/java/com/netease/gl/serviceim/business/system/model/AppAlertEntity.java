/*
 * Models an in-app alert as a Room row in the appalert table that Gson can also read and write,
 * because each stored field carries both a column name and a matching JSON name. The button list
 * and the ext object are not plain column types, so the TypeConverters on those fields turn them
 * into JSON text on write and back into objects on read, giving null when parsing fails.
 * hideLeftBtn and extraData are excluded from the table. The is* checks classify an alert by
 * comparing notifyBizType against fixed values.
 */
package com.netease.gl.serviceim.business.system.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Entity(tableName = AppAlertEntity.TABLENAME)
public class AppAlertEntity implements Serializable {
    public static final String TABLENAME = "appalert";

    /**
     * id
     */
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @NonNull
    @PrimaryKey
    private String id = "";

    /**
     * uid
     */
    @SerializedName("uid")
    @ColumnInfo(name = "uid")
    @Nullable
    private String uid;

    /**
     * 通知业务类型
     */
    @SerializedName("notifyBizType")
    @ColumnInfo(name = "notifyBizType")
    @Nullable
    private String notifyBizType;

    /**
     * 内容
     */
    @SerializedName("content")
    @ColumnInfo(name = "content")
    @Nullable
    private String content;

    /**
     * 标题
     */
    @SerializedName("title")
    @ColumnInfo(name = "title")
    @Nullable
    private String title;

    /**
     * icon
     */
    @SerializedName("icon")
    @ColumnInfo(name = "icon")
    @Nullable
    private String icon;

    /**
     * contentType
     */
    @SerializedName("contentType")
    @ColumnInfo(name = "contentType")
    @Nullable
    private String contentType;

    /**
     * 按钮
     */
    @SerializedName("buttons")
    @ColumnInfo(name = "buttons")
    @Nullable
    @TypeConverters({ButtonsInfo.ButtonsInfoTypeConverters.class})
    private ArrayList<ButtonsInfo> buttons;

    /**
     * Top-level link of the alert, separate from the per-button links held in ButtonsInfo.
     */
    @SerializedName("url")
    @ColumnInfo(name = "url")
    @Nullable
    private String url;

    /**
     * 扩展信息
     */
    @SerializedName("ext")
    @ColumnInfo(name = "ext")
    @Nullable
    @TypeConverters({Ext.ExtTypeConverters.class})
    private Ext ext;

    /**
     * A primitive, so it is never null: an alert from empty() or from JSON without this key has 0.
     */
    @SerializedName("displayTime")
    @ColumnInfo(name = "displayTime")
    private int displayTime;

    /**
     * Likewise a primitive: an alert from empty() or from JSON without this key has false.
     */
    @SerializedName("stay")
    @ColumnInfo(name = "stay")
    private boolean stay;

    /**
     * 通知业务类型
     */
    public static final String COMIC_NOTIFY_TIP = "COMIC_NOTIFY_TIP";
    /**
     * Static fields are skipped by both Room and Gson, so these constants are neither columns nor
     * JSON keys.
     */
    public static final String LOCAL_SCORE_EXCELLENT_COMMENT = "LOCAL_SCORE_EXCELLENT_COMMENT";
    public static final String GAME_AD_BIZ_TYPE = "GAME_AD_BIZ_TYPE";

    /**
     * 是否隐藏左侧按钮
     */
    @Ignore
    private boolean hideLeftBtn;

    /**
     * 扩展数据，默认为null
     */
    @Ignore
    private Object extraData;


    // ------------ type converters --------------
    public static class InnerAlertTypeConverters {
        /**
         * Lets a Room column of type AppAlertEntity be stored as a single JSON string and rebuilt
         * from it. Both directions go through JsonUtil, with no error handling of their own.
         */
        @Nullable
        @TypeConverter
        public String entityToString(AppAlertEntity entity) {
            return JsonUtil.toJsonString(entity);
        }

        @Nullable
        @TypeConverter
        public AppAlertEntity stringToEntity(String json) {
            return JsonUtil.fromJson(json, AppAlertEntity.class);
        }
    }

    /**
     * One alert button, a label plus its link. It has no table of its own and is stored only
     * inside the JSON text of the buttons column.
     */
    public static class ButtonsInfo implements Serializable {

        @SerializedName("text")
        @Nullable
        private String text;

        @SerializedName("url")
        @Nullable
        private String url;

        @Nullable
        public String getText() {
            return text;
        }

        @Nullable
        public String getUrl() {
            return url;
        }

        public void setText(@Nullable String text) {
            this.text = text;
        }

        public void setUrl(@Nullable String url) {
            this.url = url;
        }

        public static class ButtonsInfoTypeConverters {

            @Nullable
            @TypeConverter
            public ArrayList<ButtonsInfo> stringToEntity(String json) {
                // Starts as null, so a parse failure, swallowed below, leaves the field null
                // rather than a partial list.
                ArrayList<ButtonsInfo> result = null;

                try {
                    // The anonymous TypeToken subclass keeps the generic List<ButtonsInfo> type at
                    // runtime. With a plain class literal, erasure would drop the element type and
                    // Gson would not build ButtonsInfo elements.
                    Type listType = new TypeToken<List<ButtonsInfo>>() {
                    }.getType();
                    // For a List target Gson creates an ArrayList by default, which is what lets
                    // the result sit in an ArrayList. For example, [{"text":"OK"}] yields one
                    // button with text OK and a null url, and null or empty input yields null.
                    result = new Gson().fromJson(json, listType);
                } catch (Exception ex) {
                }

                return result;
            }

            @Nullable
            @TypeConverter
            public String entityToString(ArrayList<ButtonsInfo> buttonsInfoEntity) {
                // Defaults to an empty string, so a failed conversion stores empty text, and
                // reading that text back through Gson gives null buttons.
                String string = "";
                try {
                    string = JsonUtil.toJsonString(buttonsInfoEntity);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return string;
            }
        }
    }

    /**
     * Extra display data for the alert, a banner and an activity text, held as one JSON object in
     * the ext column.
     */
    public static class Ext implements Serializable {

        @SerializedName("banner")
        @Nullable
        private String banner;

        @SerializedName("activityText")
        @Nullable
        private String activityText;

        @Nullable
        public String getBanner() {
            return banner;
        }

        @Nullable
        public String getActivityText() {
            return activityText;
        }

        public void setBanner(@Nullable String banner) {
            this.banner = banner;
        }

        public void setActivityText(@Nullable String activityText) {
            this.activityText = activityText;
        }

        // ------------ type converters --------------
        public static class ExtTypeConverters {

            @Nullable
            @TypeConverter
            public Ext stringToEntity(String json) {
                // Any JsonUtil failure is swallowed here, so the ext field reads as null.
                Ext result = null;

                try {
                    result = JsonUtil.fromJson(json, Ext.class);
                } catch (Exception ex) {
                }

                return result;
            }

            @Nullable
            @TypeConverter
            public String entityToString(Ext extEntity) {
                // Same empty-string fallback as the button converter, with the stack trace
                // printed.
                String string = "";
                try {
                    string = JsonUtil.toJsonString(extEntity);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return string;
            }
        }
    }

    // ------------ getter and setter --------------
    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getNotifyBizType() {
        return notifyBizType;
    }

    /**
     * Builds a fresh six-element list from Util.d on every call and tests membership with
     * List.contains, which compares by equals. A null notifyBizType matches only if one of those
     * entries is null.
     */
    public boolean isCbgNotifyBizType() {
        return Arrays.asList(
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d("")).contains(notifyBizType);
    }

    @Nullable
    public String getContent() {
        return content;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    @Nullable
    public ArrayList<ButtonsInfo> getButtons() {
        return buttons;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public Ext getExt() {
        return ext;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public boolean isStay() {
        return stay;
    }

    /**
     * @return true 为游戏广告渠道通知
     */
    public boolean isGameAdBizType() {
        // TextUtils.equals is null-safe and is true when both sides are null. A missing
        // notifyBizType therefore matches only if Util.d returns null here. The three checks below
        // follow the same pattern, each against its own value.
        return TextUtils.equals(notifyBizType, Util.d(""));
    }

    /**
     * @return true 为开播渠道通知
     */
    public boolean isLivingNotifyBizType() {
        return TextUtils.equals(notifyBizType, Util.d(""));
    }

    /**
     * @return true 为高分评论渠道通知
     */
    public boolean isScoreExcellentComment() {
        return TextUtils.equals(notifyBizType, Util.d(""));
    }

    /**
     * @return true 为漫画提示渠道通知
     */
    public boolean isComicNotifyTip() {
        return TextUtils.equals(notifyBizType, Util.d(""));
    }

    /**
     * Each call returns a new alert with every field at its default: id empty, nullable fields
     * null, displayTime 0 and stay false.
     */
    public static AppAlertEntity empty() {
        return new AppAlertEntity();
    }

    // ------------ setter --------------
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setUid(@Nullable String uid) {
        this.uid = uid;
    }

    public void setNotifyBizType(@Nullable String notifyBizType) {
        this.notifyBizType = notifyBizType;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setContentType(@Nullable String contentType) {
        this.contentType = contentType;
    }

    public void setButtons(@Nullable ArrayList<ButtonsInfo> buttons) {
        this.buttons = buttons;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setExt(@Nullable Ext ext) {
        this.ext = ext;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setStay(boolean stay) {
        this.stay = stay;
    }

    public boolean isHideLeftBtn() {
        return hideLeftBtn;
    }

    public void setHideLeftBtn(boolean hideLeftBtn) {
        this.hideLeftBtn = hideLeftBtn;
    }

    /**
     * Untyped payload that Room ignores. Whatever is stored here is not restored when the alert is
     * reloaded from the table.
     */
    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
}
