/*
 * Holds one ad record that Gson builds from server JSON, and carries it between Android components
 * as a Parcelable. Lists arrive in one of two ways. fromJsonArr splits the array with org.json and
 * maps each element with Gson; parseList maps the whole array at once through LIST_TYPE_TOKEN. The
 * free-form ext string is parsed into extMap on first use, and infoTag, template, getGame and
 * getExceptVersion share that map, each returning an empty string on a miss or error. Many methods
 * first ask PatchProxy whether a Robust patch replaces them, and if so they return the patch's
 * result instead of running their own body.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.xcrash.Util;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
public class AdData implements Parcelable {
    /**
     * Read by each PatchProxy check below; when it holds a patch for that method, the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An anonymous subclass keeps the full generic type, an AdCard of AdData items, so Gson can
     * see it; a plain Class object would erase it.
     */
    public static final TypeToken<AdCard<AdData>> AD_MEDIA_DATA_TYPE_TOKEN = new TypeToken<AdCard<AdData>>() {};
    /**
     * The list form that parseList hands to Gson.
     */
    public static final TypeToken<List<AdData>> LIST_TYPE_TOKEN = new TypeToken<List<AdData>>() {};
    private static final String TAG = "AdData";
    /**
     * Display durations in milliseconds: 2000, 5000 and 60000.
     */
    public static final int DURATION_SHOT = 2 * 1000;
    public static final int DURATION_LONG = 5 * 1000;
    public static final int DURATION_VIDEO = 60 * 1000;

    @SerializedName("id")
    public String id;
    @SerializedName("themeId")
    public String themeId;
    @SerializedName("resourcesId")
    public String resourcesId;
    @SerializedName("image")
    public String image;
    @SerializedName("widthImage")
    public String widthImage;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("link")
    public String link;
    @SerializedName("content")
    private String content;
    @SerializedName("position")
    public int position;
    @SerializedName("idx")
    public int idx;
    @SerializedName("adPlace")
    public String adPlace;
    @SerializedName("uid")
    public String uid;
    @SerializedName("ext")
    private String ext;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("adCardType")
    public String adCardType;
    @SerializedName("tips")
    private String tips;
    /**
     * Gson reads and writes this field through ExperimentStringAdapter instead of its default
     * string handling, so its JSON form may differ from a plain string.
     */
    @JsonAdapter(ExperimentStringAdapter.class)
    @SerializedName("experiment")
    private String experiment;
    @SerializedName("adResourceType")
    private String adResourceType;
    @SerializedName("bottomDesc")
    private String bottomDesc;
    // 右上角计时描述
    @SerializedName("cornerMarker")
    private String cornerMarker;
    // 当视频广告时使用
    @SerializedName("videoUrl")
    public String videoUrl;
    // 时长
    @SerializedName("duration")
    private int duration = 5 * 1000;
    // 当纯色背景广告时使用
    @SerializedName("bgColor")
    private String bgColor;
    // 当图片背景广告时使用
    @SerializedName("bgImage")
    private String bgImage;
    @SerializedName("adLinkType")
    public String adLinkType;
    @SerializedName("reason")
    public String reason;
    /**
     * A nested ad of the same type; it is parceled recursively and may be null.
     */
    @SerializedName("landingPage")
    public AdData landingPage;
    @SerializedName("media")
    public Media media;
    @SerializedName("buttonName")
    private String buttonName;
    /**
     * The JSON key is "cps", while the field and its accessors use the isCps name.
     */
    @SerializedName("cps")
    private boolean isCps;
    // 小广场
    @SerializedName("miniSquareId")
    private String miniSquareId;
    @SerializedName("gameDesc")
    private String gameDesc;
    @SerializedName("connectedSquareId")
    private String connectedSquareId;
    @SerializedName("showThumbnailInSquare")
    private boolean showThumbnailInSquare;
    @SerializedName("thumbnailInSquare")
    private String thumbnailInSquare;
    /**
     * Parceled with its own class loader in the Parcel constructor, so its type must itself be
     * Parcelable.
     */
    @SerializedName("triggerActionInfo")
    private AdTriggerActionInfo triggerActionInfo;
    @SerializedName("belongAppKey")
    private String belongAppKey;
    // 广告样式
    @SerializedName("adStyle")
    public String adStyle;

    @SerializedName("strategyName")
    public String strategyName;
    @SerializedName("strategyType")
    public String strategyType;

    @SerializedName("tagId")
    public String tagId;
    @SerializedName("redDotType")
    private String redDotType;
    //头像上方的红点角标
    @SerializedName("abnormalRedDotImage")
    private String abnormalRedDotImage;
    //banner透出图片
    @SerializedName("bannerImage")
    private String bannerImage;
    //banner批量变色色值
    @SerializedName("bannerTintColor")
    private String bannerTintColor;
    //推广视频链接
    @SerializedName("promoVideoUrl")
    private String promoVideoUrl;

    @SerializedName("linkTypeTagDesc")
    private String linkTypeTagDesc;

    /**
     * transient keeps this field out of Gson's default serialization, and it is not parceled
     * either, so it lives only in this instance.
     */
    public transient String logRawInfo;
    public transient String btnType;//广告落地页区分展示跳转还是下载按钮

    /** The games (square ids) a welcome-page ad is shown for; none means every game. */
    @SerializedName("posIds")
    private List<String> posIds;

    /** The app keys a welcome-page ad is shown for, when the app is opened from that app. */
    @SerializedName("appKeys")
    private List<String> appKeys;

    @SerializedName("appKey")
    private String appKey;

    /**
     * Runtime-only state: Gson skips it as transient and it is not parceled, so a copy rebuilt
     * from JSON or a Parcel starts as false.
     */
    private transient boolean clicked;

    private transient boolean isFromWelcome;
    /**
     * Cache flag for getBgColorInt; once it is true, the stored color is returned without parsing
     * bgColor again.
     */
    private transient boolean isBgColorSet;
    /**
     * The cached result of getBgColorInt, -1 when bgColor could not be used.
     */
    private transient int bgColorInt;

    public void setAppearLocation(List<String> appearLocation) {
        this.appearLocation = appearLocation;
    }

    @SerializedName("appearLocation")  //出现地点
    private List<String> appearLocation;

    @SerializedName("gameSquare")
    private List<String> gameSquare;

    @SerializedName("interestSquare")
    private List<String> interestSquare;

    /**
     * A raw Map. It is filled either directly from a JSON "extMap" key or lazily from ext by
     * initExtMap, whichever comes first.
     */
    @SerializedName("extMap")
    private Map extMap;

    /**
     * Returns an empty LinkedList for null or empty input; it never returns null.
     */
    public static List<AdData> fromJsonArr(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, 104052, new Class[]{String.class}, List.class)) {
            return (List<AdData>) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, 104052, new Class[]{String.class}, List.class);
        }
        // Created before the try, so whatever was added before a failure is still returned.
        List<AdData> list = new LinkedList<>();
        try {
            if (TextUtils.isEmpty(json)) {
                return list;
            }
            // Malformed JSON throws JSONException here, which the catch below swallows, leaving
            // the list empty.
            JSONArray array = new JSONArray(json);
            // An element that is not an object throws and ends the loop, but the items already
            // added stay. For example, [{…},5,{…}] yields one item.
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObj = array.getJSONObject(i);
                list.add(fromJsonObj(jsonObj));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Serializes the org.json object back to text and lets Gson map it.
     */
    private static AdData fromJsonObj(JSONObject json){
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, 104053, new Class[]{JSONObject.class}, AdData.class)) {
            return (AdData) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, 104053, new Class[]{JSONObject.class}, AdData.class);
        }
        // A blank instance is preset, so if the conversion throws, the caller still gets a
        // non-null object with default fields.
        AdData data = new AdData();
        try {
            data = JsonUtil.fromJson(json.toString(), AdData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Parses ext into extMap at most once per instance.
     */
    private void initExtMap(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104054, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104054, new Class[0], Void.TYPE);
            return;
        }
        // Keeps the first parse (or a map Gson already set from JSON); a later setExt does not
        // refresh the map.
        if (extMap != null)
            return;
        // If this leaves extMap null, the next caller tries the parse again.
        extMap = JsonUtil.fromJson(ext, Map.class);
    }

    private Object tag;
    private String is_short;

    public boolean isCps() {
        return isCps;
    }

    public AdData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. An insertion or removal must be
     * mirrored there, or every later field is read from the wrong slot. Fields that are not
     * written there, such as posIds, appKeys, appKey, appearLocation, gameSquare, interestSquare,
     * extMap, tag, is_short, finalScore and linkTypeTagDesc, come back at their defaults.
     */
    public AdData(Parcel in) {
        id = in.readString();
        themeId = in.readString();
        resourcesId = in.readString();
        image = in.readString();
        widthImage = in.readString();
        thumbnail = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        createTime = in.readLong();
        link = in.readString();
        content = in.readString();
        position = in.readInt();
        idx = in.readInt();
        adPlace = in.readString();
        uid = in.readString();
        ext = in.readString();
        title = in.readString();
        subtitle = in.readString();
        adCardType = in.readString();
        tips = in.readString();
        adResourceType = in.readString();
        bottomDesc = in.readString();
        cornerMarker = in.readString();
        videoUrl = in.readString();
        duration = in.readInt();
        bgColor = in.readString();
        bgImage = in.readString();
        adLinkType = in.readString();
        reason = in.readString();
        // Returns null when writeToParcel wrote a null landingPage.
        landingPage = in.readParcelable(AdData.class.getClassLoader());
        media = in.readParcelable(Media.class.getClassLoader());
        buttonName = in.readString();
        // isCps travels as an int of 1 or 0, and showThumbnailInSquare as a byte; the read types
        // must match the write types.
        isCps = in.readInt() == 1;
        miniSquareId = in.readString();
        gameDesc = in.readString();
        connectedSquareId = in.readString();
        showThumbnailInSquare = in.readByte() == 1;
        thumbnailInSquare = in.readString();
        triggerActionInfo = in.readParcelable(AdTriggerActionInfo.class.getClassLoader());
        belongAppKey = in.readString();
        adStyle = in.readString();
        strategyName = in.readString();
        strategyType = in.readString();
        tagId = in.readString();
        redDotType = in.readString();
        abnormalRedDotImage = in.readString();
        bannerImage = in.readString();
        bannerTintColor = in.readString();
        promoVideoUrl = in.readString();
        // experiment is written last, so it is read last.
        experiment = in.readString();
    }

    public int getFinalScore() {
        return finalScore;
    }

    public void setFinalScore(int finalScore) {
        this.finalScore = finalScore;
    }

    /**
     * The JSON key is "final_score". It stays 0 when the key is absent.
     */
    @SerializedName("final_score")
    private int finalScore = 0;


    public boolean isFromWelcome(){
        return isFromWelcome;
    }
    public void setFromWelcome(boolean isFromWelcome){
        this.isFromWelcome = isFromWelcome;
    }


    /**
     * Returns the title field, or "" when it is null, without a patch check.
     */
    public String getTitleNotNull(){
        String title = this.title;
        return title == null ? "" : title;
    }
    /**
     * Gives the same result as getTitleNotNull but reads the title through getTitle and first
     * allows a Robust patch to replace it.
     */
    public String getTitleNotnull(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104059, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104059, new Class[0], String.class);
        }
        return getTitle() == null ? "" : getTitle();
    }
    public String getIsShort(){
        return is_short;
    }
    public Object getTag() { return tag; }
    public String getMiniSquareId() {
        return miniSquareId;
    }

    public String getBelongAppKey() {
        return belongAppKey;
    }

    public List<String> getAppearLocation() {
        return appearLocation;
    }

    /**
     * The write order here is the contract for AdData(Parcel); both must change together. A null
     * landingPage, media or triggerActionInfo is written as a null marker.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[]{parcel, i}, this, changeQuickRedirect, false, 104049, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, i}, this, changeQuickRedirect, false, 104049, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        parcel.writeString(id);
        parcel.writeString(themeId);
        parcel.writeString(resourcesId);
        parcel.writeString(image);
        parcel.writeString(widthImage);
        parcel.writeString(thumbnail);
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        parcel.writeLong(createTime);
        parcel.writeString(link);
        parcel.writeString(content);
        parcel.writeInt(position);
        parcel.writeInt(idx);
        parcel.writeString(adPlace);
        parcel.writeString(uid);
        parcel.writeString(ext);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(adCardType);
        parcel.writeString(tips);
        parcel.writeString(adResourceType);
        parcel.writeString(bottomDesc);
        parcel.writeString(cornerMarker);
        parcel.writeString(videoUrl);
        parcel.writeInt(duration);
        parcel.writeString(bgColor);
        parcel.writeString(bgImage);
        parcel.writeString(adLinkType);
        parcel.writeString(reason);
        parcel.writeParcelable(landingPage, i);
        parcel.writeParcelable(media, i);
        parcel.writeString(buttonName);
        // Written as an int, so the reader must use readInt and compare it with 1.
        parcel.writeInt(isCps ? 1 : 0);
        parcel.writeString(miniSquareId);
        parcel.writeString(gameDesc);
        parcel.writeString(connectedSquareId);
        // Written as a single byte, so the reader must use readByte.
        parcel.writeByte((byte) (showThumbnailInSquare ? 1 : 0));
        parcel.writeString(thumbnailInSquare);
        parcel.writeParcelable(triggerActionInfo, i);
        parcel.writeString(belongAppKey);
        parcel.writeString(adStyle);
        parcel.writeString(strategyName);
        parcel.writeString(strategyType);
        parcel.writeString(tagId);
        parcel.writeString(redDotType);
        parcel.writeString(abnormalRedDotImage);
        parcel.writeString(bannerImage);
        parcel.writeString(bannerTintColor);
        parcel.writeString(promoVideoUrl);
        parcel.writeString(experiment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by readParcelable, including for the nested landingPage.
     */
    public static final Creator<AdData> CREATOR = new Creator<AdData>() {
        @Override
        public AdData createFromParcel(Parcel in) {
            return new AdData(in);
        }

        @Override
        public AdData[] newArray(int size) {
            return new AdData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getAdLinkType() {
        return adLinkType;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getLink() {
        return link;
    }


    public String getConnectedSquareId() {
        return connectedSquareId;
    }

    public String getThumbnailInSquare() {
        return thumbnailInSquare;
    }


    public String getButtonName() {
        return buttonName;
    }


    public boolean isShowThumbnailInSquare() {
        return showThumbnailInSquare;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public List<String> getInterestSquare() {
        return interestSquare;
    }

    public List<String> getGameSquare() {
        return gameSquare;
    }

    public int getIdx() {
        return idx;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExt() {
        return ext;
    }

    /**
     * The lookup key is computed before the patch check. A missing map, a missing key, a value
     * that is not a String (its cast throws ClassCastException) or a failed parse all end in "".
     */
    public String infoTag() {
        String INFO = Util.d("");
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104058, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104058, new Class[0], String.class);
        }
        try {
            initExtMap();
            if (extMap != null && extMap.containsKey(INFO))
                return (String) extMap.get(INFO);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Follows the same lookup pattern as infoTag, with its own key from Util.d and "" for any miss
     * or error.
     */
    public String template() {
        String INFO = Util.d("");
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104057, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104057, new Class[0], String.class);
        }
        try {
            initExtMap();
            if (extMap != null && extMap.containsKey(INFO))
                return (String) extMap.get(INFO);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same ext-map lookup as infoTag; any exception is swallowed and "" is returned.
     */
    public String getGame() {
        String INFO = Util.d("");
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104056, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104056, new Class[0], String.class);
        }
        try {
            initExtMap();
            if (extMap != null && extMap.containsKey(INFO))
                return (String) extMap.get(INFO);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same ext-map lookup as infoTag, returning "" when the map, the key or a String value is
     * missing.
     */
    public String getExceptVersion() {
        String INFO = Util.d("");
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104055, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104055, new Class[0], String.class);
        }
        try {
            initExtMap();
            if (extMap != null && extMap.containsKey(INFO))
                return (String) extMap.get(INFO);
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 104050, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 104050, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (obj instanceof AdData && TextUtils.equals(id, ((AdData) obj).id)) {
            return true;
        }
        return false;
    }

    public String getContent() {
        return content;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTips() {
        return tips;
    }

    public String getBottomDesc() {
        return bottomDesc;
    }

    public String getLinkTypeTagDesc() {
        return linkTypeTagDesc;
    }

    public void setLinkTypeTagDesc(String linkTypeTagDesc) {
        this.linkTypeTagDesc = linkTypeTagDesc;
    }

    public String getCornerMarker() {
        return cornerMarker;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAdResourceType() {
        return adResourceType;
    }

    public int getDuration() {
        return duration;
    }

    public String getWidthImage() {
        return widthImage;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getExperiment() {
        return experiment;
    }

    public String getBgColor() {
        return bgColor;
    }

    /**
     * Parses bgColor once and caches the result, including the -1 fallback. Later calls return the
     * cached value even if bgColor has changed.
     */
    @ColorInt
    public int getBgColorInt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 104051, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 104051, new Class[0], Integer.TYPE)).intValue();
        }
        if (isBgColorSet) {
            return bgColorInt;
        }
        // -1 is 0xFFFFFFFF, which is Color.WHITE, so an unusable bgColor yields opaque white.
        int color = -1;
        // Only strings of 6 or 8 characters are parsed. "FF8800" and "80FF8800" go on; "#FF8800"
        // (7 characters) skips parsing and gives -1.
        if (!TextUtils.isEmpty(bgColor) && (bgColor.length() == 6 || bgColor.length() == 8)) {
            try {
                // A prefix from Util.d is prepended before Color.parseColor. A string with a bad
                // character throws, is logged, and leaves color at -1.
                color = Color.parseColor(Util.d("") + bgColor);
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d(""), e);
            }
        }
        // Set even after a failure, so a bad value is not parsed again on every call.
        isBgColorSet = true;
        bgColorInt = color;
        return color;
    }

    public String getBgImage() {
        return bgImage;
    }

    public AdTriggerActionInfo getTriggerActionInfo() {
        return triggerActionInfo;
    }

    public void setIsShort(String is_short){
        this.is_short = is_short;
    }
    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setWidthImage(String widthImage) {
        this.widthImage = widthImage;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setExperiment(String experiment) {
        this.experiment = experiment;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setAdResourceType(String adResourceType) {
        this.adResourceType = adResourceType;
    }

    public void setGameSquare(List<String> gameSquare) {
        this.gameSquare = gameSquare;
    }

    public void setInterestSquare(List<String> interestSquare) {
        this.interestSquare = interestSquare;
    }

    public void setBottomDesc(String bottomDesc) {
        this.bottomDesc = bottomDesc;
    }

    public void setCornerMarker(String cornerMarker) {
        this.cornerMarker = cornerMarker;
    }

    /**
     * Values under 1000 become 0: 999 is stored as 0, while 1000 stays 1000.
     */
    public void setDuration(int duration) {
        this.duration = duration < 1000  ? 0 : duration;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setAdLinkType(String adLinkType) {
        this.adLinkType = adLinkType;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setCps(boolean isCps) {
        this.isCps = isCps;
    }

    public void setMiniSquareId(String miniSquareId) {
        this.miniSquareId = miniSquareId;
    }

    public void setConnectedSquareId(String connectedSquareId) {
        this.connectedSquareId = connectedSquareId;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public void setShowThumbnailInSquare(boolean showThumbnailInSquare) {
        this.showThumbnailInSquare = showThumbnailInSquare;
    }

    public void setThumbnailInSquare(String thumbnailInSquare) {
        this.thumbnailInSquare = thumbnailInSquare;
    }

    public void setTriggerActionInfo(AdTriggerActionInfo triggerActionInfo) {
        this.triggerActionInfo = triggerActionInfo;
    }

    public void setBelongAppKey(String belongAppKey) {
        this.belongAppKey = belongAppKey;
    }

    public String getRedDotType() {
        return redDotType;
    }

    public void setRedDotType(String redDotType) {
        this.redDotType = redDotType;
    }

    public String getAbnormalRedDotImage() {
        return abnormalRedDotImage;
    }

    public void setAbnormalRedDotImage(String abnormalRedDotImage) {
        this.abnormalRedDotImage = abnormalRedDotImage;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerTintColor() {
        return bannerTintColor;
    }

    public void setBannerTintColor(String bannerTintColor) {
        this.bannerTintColor = bannerTintColor;
    }

    public String getPromoVideoUrl() {
        return promoVideoUrl;
    }

    public void setPromoVideoUrl(String promoVideoUrl) {
        this.promoVideoUrl = promoVideoUrl;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** The welcome-page ads saved as JSON; an empty list for none or bad JSON. */
    public static List<AdData> parseList(String json) {
        List<AdData> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Any Gson failure is caught, leaving list null so the fallback below applies.
                list = JsonUtil.fromJson(json, LIST_TYPE_TOKEN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns a fresh empty LinkedList for null input, empty input or failed parsing.
        return list != null ? list : new LinkedList<>();
    }

    public List<String> getPosIds() {
        return posIds;
    }

    public List<String> getAppKeys() {
        return appKeys;
    }

    public String getAppKey() {
        return appKey;
    }

    /** The id the welcome page keeps its exposure records under. */
    public String getSystemId() {
        return id;
    }

    /** The ad's video, if it has one (a welcome-page ad shown again has it cleared). */
    public String getVideoPath() {
        return videoUrl;
    }

    /** How long the ad shows, in ms: the welcome page counts down {@link #getDuration()}. */
    public void setShowDuration(int showDuration) {
        // Unlike setDuration, this stores the value without clamping, so 500 stays 500.
        this.duration = showDuration;
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Transient, so the flag is lost when the ad is serialized or parceled.
     */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
