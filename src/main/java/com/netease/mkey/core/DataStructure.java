/*
 * Holds the app's plain data types and the checks that turn parsed server JSON into usable
 * objects. Most JSON-backed types implement JsonCheckable: getCompat either returns the same
 * object after filling defaults, compiling regex lists or deriving fields, or returns null to
 * reject it. Parents call getCompat on each child and drop rejected children through
 * checkJsonCheckableList, so a whole tree is checked from its root. Configuration gathers several
 * web-API whitelists whose check methods only work after getCompat has compiled their patterns.
 * The remaining types are analytics event objects, exceptions that carry a code, Parcelable and
 * Serializable carriers passed between screens, and time helpers that turn "HH:MM" strings into
 * seconds and alarm entries into dated intervals.
 */
package com.netease.mkey.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.IBioDetectInitResult;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.util.ColorUtil;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.serviceshortvideo.ai.model.FaceDetectActionParamV2;
import com.netease.gl.serviceshortvideo.ai.model.RgbItem;
import com.netease.mkey.Const;
import com.netease.mkey.R;
import com.netease.ps.widget.Utils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.stream.Collectors;

/**
 * Only a container: every type below is nested here, and the outer class itself holds no fields,
 * only the shared static checkJsonCheckableList helper.
 */
public class DataStructure {

    /**
     * Mutable one-slot holder, letting code that can only keep a final reference still replace the
     * value inside it; value stays null until set, either by the one-argument constructor or by
     * assignment.
     */
    public static final class TypeWrapper<T> {
        public T value = null;

        public TypeWrapper() {}
        public TypeWrapper(T val) { value = val; }
    }

    /**
     * Serializable bundle of device id, master account and token; the fixed serialVersionUID keeps
     * instances written earlier readable as long as the field set stays compatible.
     */
    public static final class LoginCredential implements Serializable {
        private static final long serialVersionUID = -2028920869986002136L;
        public String devId;
        public String masterUrs;
        public String token;
        public LoginCredential(String devId, String masterUrs, String token) {
            this.devId = devId;
            this.masterUrs = masterUrs;
            this.token = token;
        }
    }

    public static final class Product implements Serializable {
        private static final long serialVersionUID = 3671089594137958839L;
        /**
         * Plain int constants for Product.type rather than an enum; the field below starts at PC
         * when nothing else is assigned.
         */
        public static final class Type {
            public static final int PC = 1;
            public static final int MOBILE = 2;
        }
        public String id;
        public String cname;
        public String iconUrl;
        public int type = Type.PC;
    }

    public static final class MsgTag {
        public String tag;
        public String name;
        public String iconUrl;
        public MsgTag(String tag, String name, String iconUrl) {
            this.tag = tag;
            this.name = name;
            this.iconUrl = iconUrl;
        }

        /**
         * Compares all three fields with equals called on this object's values, so this object's
         * tag, name and iconUrl must be non-null or the call throws NullPointerException; a null
         * field on the other object just compares unequal.
         */
        @Override
        public boolean equals(Object other) {
            if (!(other instanceof MsgTag)) {
                return false;
            }
            MsgTag tag = (MsgTag) other;
            return this.tag.equals(tag.tag) && this.name.equals(tag.name) &&
                    this.iconUrl.equals(tag.iconUrl);
        }
    }

    /** 消息中心消息 */
    public static class Msg implements Serializable {
        private static final long serialVersionUID = 6962589062058532483L;
        public long id;
        public long time;
        public String title;
        public String intro;
        public String url;
        public long contentType;
        public String content;
        public String target;
        public long type;
        public long state;
        public String tag;
        public int warningType;
        public String userKey;
        public String iconUrl;
        public boolean shareability;

        /**
         * Joins intro and url with a colon and a space, e.g. intro "Sale" and url "u" give "Sale:
         * u"; a null intro is written as the text "null".
         */
        public String makeShareText() {
            return intro + ": " + url;
        }
    }

    /**
     * Analytics event objects: each pairs an event key with an optional parameter map, and a
     * caller reads both only through the FlurryEvent interface, so a new event type only needs
     * these two methods.
     */
    public static final class FlurryEvents {
        /**
         * getParams may return null, meaning the event carries no parameters; SimpleEvent always
         * does so and several others do when their optional value is missing, so callers must
         * handle null.
         */
        public interface FlurryEvent {
            public String getEventKey();
            public HashMap<String, String> getParams();
        }

        /**
         * Event with only a caller-chosen key and never any parameters.
         */
        public static class SimpleEvent implements FlurryEvent {
            private String mEventKey;
            public SimpleEvent(String eventKey) {
                mEventKey = eventKey;
            }

            @Override
            public String getEventKey() {
                return mEventKey;
            }

            @Override
            public HashMap<String, String> getParams() {
                return null;
            }
        }

        /**
         * Caller-chosen key plus a map that always holds both "pid" and "name", even when either
         * value is null.
         */
        public static class WallpaperEvent implements FlurryEvent {
            private String mKey;
            private String mProductId;
            private String mName;

            public WallpaperEvent(String key, String productId, String name) {
                mKey = key;
                mProductId = productId;
                mName = name;
            }

            @Override
            public String getEventKey() {
                return mKey;
            }

            @Override
            public HashMap<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("pid", mProductId);
                params.put("name", mName);
                return params;
            }
        }

        public static class ProductRelevantEvent implements FlurryEvent {
            private String mEventKey;
            private String mProductId;
            public ProductRelevantEvent(String eventKey, String productId) {
                mEventKey = eventKey;
                mProductId = productId;
            }

            @Override
            public String getEventKey() {
                return mEventKey;
            }

            @Override
            public HashMap<String, String> getParams() {
                // The map is created only when a product id exists; with a null id the event
                // reports no parameters at all rather than an empty map.
                HashMap<String, String> params = null;
                if (mProductId != null) {
                    params = new HashMap<>();
                    params.put("pid", mProductId);
                }
                return params;
            }
        }

        /**
         * Fixed event key; the action decides whether parameters exist, and when it is set "pid"
         * is put too, holding null if no product id was given.
         */
        public static class GameLockEvent implements FlurryEvent {
            private String mProductId;
            private String mAction;
            public GameLockEvent(String productId, String action) {
                mProductId = productId;
                mAction = action;
            }

            @Override
            public String getEventKey() {
                return "Event_GameLockAction";
            }

            @Override
            public HashMap<String, String> getParams() {
                HashMap<String, String> params = null;
                if (mAction != null) {
                    params = new HashMap<>();
                    params.put("pid", mProductId);
                    params.put("action", mAction);
                }
                return params;
            }
        }

        /**
         * Fixed key for opening a message; the "tag" parameter is sent only when the tag is
         * non-null, otherwise getParams returns null.
         */
        public static class ReadMessageEvent implements FlurryEvent {
            private String mTag;

            public ReadMessageEvent(String tag) {
                mTag = tag;
            }

            @Override
            public String getEventKey() {
                return "Event_MessageDetail";
            }

            @Override
            public HashMap<String, String> getParams() {
                HashMap<String, String> params = null;
                if (mTag != null) {
                    params = new HashMap<>();
                    params.put("tag", mTag);
                }
                return params;
            }
        }

        public static class ThemeEvent implements FlurryEvent {
            private String mKey;
            private String mId;

            /**
             * Writes "" back into skin.gameId when it is null, so the passed Skin object itself is
             * changed; the id is formatted as game id, bar, numeric id, e.g. "g1" and 7 give
             * "g1|7", and a null skin.id is printed as "null".
             */
            public ThemeEvent(String key, Skin skin) {
                if (skin.gameId == null) skin.gameId = "";
                mKey = key;
                mId = String.format("%s|%d", skin.gameId, skin.id);
            }

            @Override
            public String getEventKey() {
                return mKey;
            }

            @Override
            public HashMap<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("themeId", mId);
                return params;
            }
        }

        /**
         * Fixed key plus one "result" parameter holding the SDK result text as given; the next
         * three result events follow the same shape with their own keys.
         */
        public static class AlipaySdkResultEvent implements FlurryEvent {
            private String mResult;
            public AlipaySdkResultEvent(String result) {
                mResult = result;
            }

            @Override
            public String getEventKey() {
                return "Event_TopUp_byAliPay_Done";
            }

            @Override
            public HashMap<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("result", mResult);
                return params;
            }
        }

        public static class UppayResultEvent implements FlurryEvent {
            private String mResult;
            public UppayResultEvent(String result) {
                mResult = result;
            }

            @Override
            public String getEventKey() {
                return "Event_TopUp_byUPPay_Done";
            }

            @Override
            public HashMap<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("result", mResult);
                return params;
            }
        }

        public static class WxpayResultEvent implements FlurryEvent {
            private String mResult;
            /**
             * The int result is turned into its decimal text once, at construction, e.g. -2
             * becomes "-2", so getParams only copies a string.
             */
            public WxpayResultEvent(int result) {
                mResult = String.valueOf(result);
            }

            @Override
            public String getEventKey() {
                return "Event_TopUp_byWechat_Done";
            }

            @Override
            public HashMap<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("result", mResult);
                return params;
            }
        }

        public static class EpaySdkResultEvent implements FlurryEvent {
            private String mResult;
            public EpaySdkResultEvent(String result) {
                mResult = result;
            }

            @Override
            public String getEventKey() {
                return "Event_TopUp_byEPay_Done";
            }

            @Override
            public HashMap<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("result", mResult);
                return params;
            }
        }

        /**
         * Reuses the parent's stored result and its getParams unchanged; only the event key
         * differs.
         */
        public static class CbgQrcodePayEvent extends EpaySdkResultEvent {
            public CbgQrcodePayEvent(String result) {
                super(result);
            }

            @Override
            public String getEventKey() {
                return "Event_CGBOrder_byEPay_Done";
            }
        }

        public static class WidgetLogEvent implements FlurryEvent {
            private int mCount;

            public WidgetLogEvent(int count) {
                mCount = count;
            }

            @Override
            public String getEventKey() {
                return "widget";
            }

            @Override
            public HashMap<String, String> getParams() {
                // The count is sent as a decimal string, e.g. 5 becomes "5".
                HashMap map = new HashMap();
                map.put("count", "" + mCount);
                return map;
            }
        }

        public static class LockPatternLogEvent implements FlurryEvent {
            private boolean mOn;

            public LockPatternLogEvent(boolean on) {
                mOn = on;
            }

            @Override
            public String getEventKey() {
                return "lockpattern";
            }

            @Override
            public HashMap<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // The flag is sent as "1" for on and "0" for off, since parameter values must be
                // strings.
                params.put("on", mOn ? "1" : "0");
                return params;
            }
        }

        public static class QrcodeScanEvent implements FlurryEvent {
            private boolean success;
            public QrcodeScanEvent(boolean success) {
                this.success = success;
            }

            @Override
            public String getEventKey() {
                return "Event_QRCode_Scan";
            }

            @Override
            public HashMap<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                // Success is encoded as "1" or "0" in the same way as the lock-pattern event.
                params.put("success", success ? "1" : "0");
                return params;
            }
        }

        public static class GameAssistFeatureEvent implements FlurryEvent {
            private String mProductId;
            private String mFeatureId;

            public GameAssistFeatureEvent(String productId, String featureId) {
                mProductId = productId;
                mFeatureId = featureId;
            }

            @Override
            public String getEventKey() {
                return "Event_ServiceFeature";
            }

            @Override
            public HashMap<String, String> getParams() {
                // Both parameters are always put, so a null product or feature id reaches the map
                // as a null value.
                HashMap<String, String> params = new HashMap<>();
                params.put("pid", mProductId);
                params.put("feature_id", mFeatureId);
                return params;
            }
        }

        public static class ShareEvent implements FlurryEvent {
            /**
             * Allowed values for the source parameter, naming the screen the share started from.
             */
            public static final class Source {
                public static final String MSG_VIEWER = "msg_viewer";
                public static final String MSG_FROM_NOTIFICATION = "msg_notified";
                public static final String MSG_FROM_ECARD_BANNER = "ecard_banner";
                public static final String MSG_FROM_STARTUP_AD = "startup_ad";
            }

            private String mSource;
            private String mComponentName;
            private String mId;

            public ShareEvent(String source, String componentName, String id) {
                mSource = source;
                mComponentName = componentName;
                mId = id;
            }

            @Override
            public String getEventKey() {
                return "share";
            }

            @Override
            public HashMap<String, String> getParams() {
                // All three parameters are always present; any of them may hold null if the
                // constructor got null.
                HashMap<String, String> params = new HashMap<>();
                params.put("source", mSource);
                params.put("cmp", mComponentName);
                params.put("id", mId);
                return params;
            }
        }

        /**
         * Page-view event whose parameter map starts empty and grows through put; getParams hands
         * out the live map, so a put after reading it still shows up in it.
         */
        public static class PageViewEvent implements FlurryEvent {
            private String mPageName;
            private HashMap<String, String> mParams;

            public PageViewEvent(String pageName) {
                mPageName = pageName;
                mParams = new HashMap<>();
            }

            public PageViewEvent(Activity activity) {
                // Derives the key from the activity's class name: the greedy ".*\\." strips
                // everything up to the last dot and a trailing "Activity" is then removed, e.g.
                // "a.b.MainActivity" gives "MainActivity", then "Main", so the key is "pv_Main".
                mPageName = "pv_" + activity.getClass().getName().replaceAll(".*\\.", "").replaceAll("Activity$", "");
                mParams = new HashMap<>();
            }

            @Override
            public String getEventKey() {
                return mPageName;
            }

            @Override
            public HashMap<String, String> getParams() {
                return mParams;
            }

            public void put(String key, String value) {
                mParams.put(key, value);
            }
        }
    }

    public static class MkeyException extends Exception {
        private static final long serialVersionUID = -2799536627177186607L;
        private int mCode;
        private String mErrorMsg;
        public MkeyException(int code, String msg) {
            // The text is kept both as the exception message and in mErrorMsg, so getMessage and
            // getErrorMsg return the same string.
            super(msg);
            mCode = code;
            mErrorMsg = msg;
        }
        /**
         * Without an explicit code the exception gets 65536, distinct from any code the caller
         * passes in the two-argument form.
         */
        public MkeyException(String msg) {
            this(65536, msg);
        }
        public int getCode() {
            return mCode;
        }
        public String getErrorMsg() {
            return mErrorMsg;
        }
    }

    public static class ExceptionWithCode extends Exception {
        private static final long serialVersionUID = 1582424124036550185L;
        public int code;
        public String err_msg;
        public ExceptionWithCode(int code, String err_msg) {
            // The message embeds both values, e.g. code 3 and "bad" give "Error Code: 3, Message:
            // bad", while code and err_msg stay readable on their own.
            super(String.format("Error Code: %d, Message: %s", code, err_msg));
            this.code = code;
            this.err_msg = err_msg;
        }
    }

    /**
     * Name and value are private with getters only, so a pair cannot change once built.
     */
    public static class NameValuePair {
        private String name;
        private String value;
        public NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }
        public String getName() {
            return name;
        }
        public String getValue() {
            return value;
        }

    }

    public static class NameValueListBuilder {
        private ArrayList<NameValuePair> mPairs;
        public NameValueListBuilder() {
            mPairs = new ArrayList<>();
        }
        /**
         * Pairs whose value is null are silently skipped, so optional request fields can be
         * chained without checks; the builder is returned for chaining.
         */
        public NameValueListBuilder add(String name, String value) {
            if (value != null) {
                mPairs.add(new BasicNameValuePair(name, value));
            }
            return this;
        }
        /**
         * Keeps the pair even when value is null, for fields whose presence matters with no value.
         */
        public NameValueListBuilder addAllowNull(String name, String value) {
            mPairs.add(new BasicNameValuePair(name, value));
            return this;
        }
        /**
         * Returns the builder's own list, not a copy, so further add calls on the same builder
         * also change a list already returned.
         */
        public ArrayList<NameValuePair> build() {
            return mPairs;
        }
    }

    /**
     * Same data as NameValuePair; the builder always creates this subtype.
     */
    public static class BasicNameValuePair extends NameValuePair {
        public BasicNameValuePair(String name, String value) {
            super(name, value);
        }
    }

    public static class MyInfo implements Serializable {
        private static final long serialVersionUID = -8739486318255113470L;
        public ArrayList<BoundUrsInfo> ursInfos;
        public ArrayList<Product> products;
        public String blurredMobileNumber;
        public long createTime;
        public boolean checkBindMobile;
        /**
         * Collects each entry's urs in list order; ursInfos must be non-null here, since, unlike
         * findUrs, this method does not test it.
         */
        public ArrayList<String> getUrsStrings() {
            ArrayList<String> ret = new ArrayList<>();
            for (BoundUrsInfo info : ursInfos)
                ret.add(info.urs);
            return ret;
        }
        /**
         * Returns the first entry whose urs equals the argument, or null when the list is null or
         * nothing matches; each entry's urs must be non-null because equals is called on it.
         */
        public BoundUrsInfo findUrs(String urs) {
            if (ursInfos != null)
                for (BoundUrsInfo info : ursInfos)
                    if (info.urs.equals(urs))
                        return info;
            return null;
        }
        /**
         * Prefers the entry whose signature equals primaryUrsName and otherwise falls back to the
         * first entry, e.g. for [A, B, C] with B matching it returns B, with none matching it
         * returns A, and for an empty list null.
         */
        public BoundUrsInfo pickPrimary(String primaryUrsName) {
            BoundUrsInfo holder = null;
            for (BoundUrsInfo info : ursInfos) {
                if (info.getSignature().equals(primaryUrsName)) return info;
                else if (holder == null) holder = info;
            }
            return holder;
        }
    }

    public static final class MobileGame {
        public static class GameInfo implements Parcelable {
            public String qrcode_channel_name;
            public String id;
            public String name;

            public static final Parcelable.Creator<GameInfo> CREATOR = new Creator<GameInfo>() {
                @Override
                public GameInfo createFromParcel(Parcel parcel) {
                    return new GameInfo(parcel);
                }

                @Override
                public GameInfo[] newArray(int i) {
                    return new GameInfo[i];
                }
            };

            public GameInfo() {
            }

            /**
             * Fields are read in exactly the order writeToParcel writes them; changing one side
             * without the other shifts every later value.
             */
            protected GameInfo(Parcel in) {
                qrcode_channel_name = in.readString();
                id = in.readString();
                name = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(qrcode_channel_name);
                parcel.writeString(id);
                parcel.writeString(name);
            }
        }

        public static class QrCodeInfo implements Parcelable {
            public String action;
            public GameInfo game;
            public String uuid;

            public static final Parcelable.Creator<QrCodeInfo> CREATOR = new Creator<QrCodeInfo>() {
                @Override
                public QrCodeInfo createFromParcel(Parcel parcel) {
                    return new QrCodeInfo(parcel);
                }

                @Override
                public QrCodeInfo[] newArray(int i) {
                    return new QrCodeInfo[i];
                }
            };

            public QrCodeInfo() {
            }

            protected QrCodeInfo(Parcel in) {
                action = in.readString();
                // The nested game is read with GameInfo's class loader, matching writeParcelable
                // below; a null game written there is read back as null.
                game = in.readParcelable(GameInfo.class.getClassLoader());
                uuid = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(action);
                parcel.writeParcelable(game, i);
                parcel.writeString(uuid);
            }
        }
    }

    public static class RechargeUrsInfo implements Parcelable {
        public String urs;
        public String ursId;
        public String ursAccount;
        public String token;
        public boolean isMobile;
        public int phoneLoginType;

        public static final Parcelable.Creator<RechargeUrsInfo> CREATOR = new Creator<RechargeUrsInfo>() {
            @Override
            public RechargeUrsInfo createFromParcel(Parcel parcel) {
                return new RechargeUrsInfo(parcel);
            }

            @Override
            public RechargeUrsInfo[] newArray(int i) {
                return new RechargeUrsInfo[i];
            }
        };

        /**
         * The constructor takes token before ursAccount, which differs from the field order above,
         * so callers must pass arguments in this parameter order.
         */
        public RechargeUrsInfo(String urs, String ursId, String token,String ursAccount, boolean isMobile, int phoneLoginType) {
            this.urs = urs;
            this.ursId = ursId;
            this.token = token;
            this.ursAccount = ursAccount;
            this.isMobile = isMobile;
            this.phoneLoginType = phoneLoginType;
        }

        /**
         * Reads in the same order writeToParcel writes: urs, ursId, token, ursAccount, then the
         * two ints.
         */
        public RechargeUrsInfo(Parcel in) {
            urs = in.readString();
            ursId = in.readString();
            token = in.readString();
            ursAccount = in.readString();
            // The boolean travels as an int, 1 for true and 0 for false, and any value other than
            // 1 reads back as false.
            isMobile = in.readInt() == 1;
            phoneLoginType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(urs);
            parcel.writeString(ursId);
            parcel.writeString(token);
            parcel.writeString(ursAccount);
            parcel.writeInt(isMobile ? 1 : 0);
            parcel.writeInt(phoneLoginType);
        }
    }

    public static class GameAssistFeature implements Serializable {
        private static final long serialVersionUID = 3156660202021416959L;
        public String id;
        public String name;
        public String iconUrl;
        public String title;
        public boolean showToolBar;
        public int type;

        public GameAssistFeature(String id, String name, String iconUrl, String title, boolean showToolBar, int type) {
            this.id = id;
            this.name = name;
            this.iconUrl = iconUrl;
            this.title = title;
            this.showToolBar = showToolBar;
            this.type = type;
        }
    }

    public static final class EventAlarm {
        public long id;
        public String source;
        public String product;
        public String eventId;
        public String eventType;
        public long notificationTime;
        public long startTime;
        public long endTime;
        public String msg;
        public String extras;

        public EventAlarm(long id, String source, String product, String eventId, String eventType, long notificationTime, long startTime, long endTime, String msg, String extras) {
            this.id = id;
            this.source = source;
            this.product = product;
            this.eventId = eventId;
            this.eventType = eventType;
            this.notificationTime = notificationTime;
            this.startTime = startTime;
            this.endTime = endTime;
            this.msg = msg;
            this.extras = extras;
        }

        @Override
        public String toString() {
            // Locale.US keeps the numbers in ASCII digits whatever the device locale is, so the
            // text stays stable in logs.
            return String.format(Locale.US, "EventAlarm(%d, %s, %s, %s, %s, %d, %d, %d, %s, %s)", id, source, product, eventId, eventType, notificationTime, startTime, endTime, msg, extras);
        }
    }

    /**
     * Start and end are seconds since midnight as produced by parseTimeStr; getInst does not
     * require start to be before end, so a slot like 22:00 to 06:00 is kept with start greater
     * than end.
     */
    public static final class TimeSlot {
        public long startTime;
        public long endTime;

        public TimeSlot(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        /**
         * Accepts exactly "H:M" with non-negative hours and minutes 0 to 59 and returns seconds,
         * e.g. "08:30" gives (8*60+30)*60 = 30600; hours have no upper bound, so "25:00" gives
         * 90000. A missing colon, an extra segment like "8:30:00", "8:60", a negative part or
         * non-digits all return -1.
         */
        private static final long parseTimeStr(String ts) {
            String[] segs = ts.split(":");
            if (segs.length == 2)
                try {
                    long hrs = Long.parseLong(segs[0]);
                    long mins = Long.parseLong(segs[1]);
                    if (hrs >= 0 && mins >= 0 && mins <= 59) {
                        return (hrs * 60 + mins) * 60;
                    }
                } catch (NumberFormatException e) {}
            return -1;
        }

        /**
         * Returns null when either string fails to parse, so callers must expect null instead of a
         * slot holding -1.
         */
        public static TimeSlot getInst(String pt, String qt) {
            long p = parseTimeStr(pt);
            long q = parseTimeStr(qt);
            if (p < 0 || q < 0) return null;
            else return new TimeSlot(p, q);
        }
    }

    public static class AlarmEvent implements JsonCheckable<AlarmEvent> {
        public static class TimeSpan implements JsonCheckable<TimeSpan> {
            @Expose
            @SerializedName("date")
            public String date;

            @Expose
            @SerializedName("from_time")
            public String from;

            public long fromSecs;

            @Expose
            @SerializedName("to_time")
            public String to;

            public long toSecs;

            /**
             * Rejects missing or empty strings, unparsable times, and spans where from is not
             * strictly earlier than to, e.g. "10:00" to "10:00" or "23:00" to "01:00", so a span
             * never crosses midnight. On success fromSecs and toSecs are set as a side effect,
             * which flatten relies on.
             */
            @Override
            public TimeSpan getCompat() {
                if (from == null || to == null || date == null
                    || date.equals("") || from.equals("") || to.equals(""))
                    return null;
                fromSecs = TimeSlot.parseTimeStr(from);
                toSecs = TimeSlot.parseTimeStr(to);
                if (fromSecs == -1 || toSecs == -1 || fromSecs >= toSecs)
                    return null;
                return this;
            }
        }

        @Expose
        @SerializedName("id")
        public Long groupId;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("description")
        public String desc;

        @Expose
        @SerializedName("occur_type")
        public Long occurType;

        @Expose
        @SerializedName("occurences")
        public ArrayList<TimeSpan> occurrences;

        /**
         * An event needs an id, a non-empty name, occur_type exactly 1 and at least one
         * occurrence; occurrences are then filtered, so an event can pass with an empty list if
         * every span was invalid.
         */
        @Override
        public AlarmEvent getCompat() {
            if (groupId == null) return null;
            if (name == null || name.equals("")) return null;
            if (occurType == null || occurType != 1) return null;
            if (occurrences == null || occurrences.size() == 0) return null;
            occurrences = checkJsonCheckableList(occurrences);
            return this;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "AlarmEvent(%s, %s)", groupId, name);
        }
    }

    public static class EventAlarmConfig implements JsonCheckable<EventAlarmConfig> {
        @Expose
        @SerializedName("recent_events")
        public ArrayList<AlarmEvent> events;

        /**
         * Expands each event occurrence into an AlarmEventlet with absolute epoch-millisecond
         * bounds. It expects getCompat to have run on this config, so that events, each event's
         * occurrences and every span's seconds are set.
         */
        public ArrayList<AlarmEventlet> flatten(String product) {
            ArrayList<AlarmEventlet> ls = new ArrayList<>();
            // The formatter is created per call, so no formatter state is shared between calls,
            // and is pinned to UTC+8 so a date string maps to the same instant on every device.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            for (AlarmEvent event : events) {
                for (AlarmEvent.TimeSpan ts : event.occurrences) {
                    long days;
                    Date date;
                    try {
                        // A date that fails to parse is logged and only that occurrence is
                        // skipped; the other occurrences and events are still added.
                        date = df.parse(ts.date);
                        days = date.getTime();
                    } catch (ParseException e) {
                        Logging.logStackTrace(e);
                        continue;
                    }
                    // Midnight of the date in millis plus the span seconds times 1000, e.g.
                    // midnight D and from_time "10:00" give D + 36000 * 1000.
                    AlarmEventlet eventlet = new AlarmEventlet(product,
                        days + ts.fromSecs * 1000,
                        days + ts.toSecs * 1000,
                        event);
                    ls.add(eventlet);
                }
            }
            // Sorted by start time, and by event name when starts are equal, so the order is
            // stable for the same input.
            Collections.sort(ls, new Comparator<AlarmEventlet>() {
                @Override
                public int compare(AlarmEventlet x, AlarmEventlet y) {
                    int d = Long.compare(x.fromTime, y.fromTime);
                    if (d == 0) {
                        d = x.event.name.compareTo(y.event.name);
                    }
                    return d;
                }
            });
            return ls;
        }

        /**
         * Never rejects: a missing event list becomes empty, and only invalid events are dropped.
         */
        public EventAlarmConfig getCompat() {
            if (events == null)
                events = new ArrayList<>();
            events = checkJsonCheckableList(events);
            return this;
        }
    }

    public static class NpnsPayload implements JsonCheckable<NpnsPayload> {
        public static class Extra implements JsonCheckable<Extra> {
            @Expose
            @SerializedName("NotificationType")
            public Integer notificationType;

            @Expose
            @SerializedName("urs")
            public String urs;

            /**
             * Only notificationType values 0, 2, 5 and 999 are accepted; any other value or a
             * missing one rejects the extra.
             */
            @Override
            public Extra getCompat() {
                if (notificationType == null) return null;
                if (notificationType != 0 
                    && notificationType != 2 
                    && notificationType != 999
                    && notificationType != 5)
                    return null;
                return this;
            }
        }

        /**
         * Always accepted; absent flags keep the Java default false.
         */
        public static class NotifyType implements JsonCheckable<NotifyType> {
            @Expose
            @SerializedName("LED")
            public boolean led;

            @Expose
            @SerializedName("sound")
            public boolean sound;

            @Expose
            @SerializedName("vibrate")
            public boolean vibrate;

            @Override
            public NotifyType getCompat() {
                return this;
            }
        }

        public static class Body implements JsonCheckable<Body> {
            @Expose
            @SerializedName("title")
            public String title;

            @Expose
            @SerializedName("content")
            public String content;

            @Expose
            @SerializedName("notifyType")
            public NotifyType notifyType;

            @Expose
            @SerializedName("extra")
            public Extra extra;

            /**
             * Content and notifyType are required. An invalid extra is set to null but does not
             * reject the body, so readers must handle body.extra being null.
             */
            @Override
            public Body getCompat() {
                if (content == null) return null;
                if (notifyType != null)
                    notifyType = notifyType.getCompat();
                if (notifyType == null) return null;
                if (extra != null)
                    extra = extra.getCompat();
                return this;
            }
        }

        @Expose
        @SerializedName("type")
        public int type;

        @Expose
        @SerializedName("body")
        public Body body;

        /**
         * Only payload types 0 and 1 are accepted, and then only with a valid body; any other type
         * returns null without looking at the body.
         */
        @Override
        public NpnsPayload getCompat() {
            if (type == 0 || type == 1) {
                if (body != null)
                    body = body.getCompat();
                if (body == null) return null;
                return this;
            }
            return null;
        }
    }

    public static class GameActivityAlarmExtra implements JsonCheckable<GameActivityAlarmExtra> {
        @Expose
        @SerializedName("pid")
        public String productId;

        @Expose
        @SerializedName("title")
        public String title;

        public GameActivityAlarmExtra(String pid, String title) {
            this.productId = pid;
            this.title = title;
        }

        /**
         * Both product id and title must be present.
         */
        public GameActivityAlarmExtra getCompat() {
            if (productId == null || title == null) return null;
            return this;
        }
    }

    public static final class AlarmEventlet {
        public long fromTime;
        public long toTime;
        public AlarmEvent event;
        public String product;

        public AlarmEventlet(String product, long fromTime, long toTime, AlarmEvent event) {
            this.product = product;
            this.fromTime = fromTime;
            this.toTime = toTime;
            this.event = event;
        }

        /**
         * Joins four parts with tabs: a fixed prefix, the product, the event group id and the
         * start time formatted as year-month-day-hour-minute-second, so two eventlets of one event
         * and product differ only by start time.
         */
        public String getEventAlarmId() {
            ArrayList<String> strs = new ArrayList<>();
            strs.add("game_activity");
            strs.add(product);
            strs.add("" + event.groupId);
            strs.add(Utils.strftime("%Y%m%d%H%M%S", fromTime));
            return com.netease.gl.mkey.util.Utils.join(strs, "\t");
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "AlarmEventlet(%s, %d, %d, %s, )", product, fromTime, toTime, event.toString());
        }
    }

    public static class MyGiftList implements JsonCheckable<MyGiftList> {
        public static class Item implements JsonCheckable<Item> {
            @Expose
            @SerializedName("id")
            public int id;

            @Expose
            @SerializedName("title")
            public String title;

            @Expose
            @SerializedName("game")
            public String game;

            @Expose
            @SerializedName("abstract")
            public String abs;

            @Expose
            @SerializedName("description")
            public String description;

            @Expose
            @SerializedName("from_time")
            public long fromTime;

            @Expose
            @SerializedName("to_time")
            public long toTime;

            @Expose
            @SerializedName("total")
            public int total;

            @Expose
            @SerializedName("used")
            public int used;

            @Expose
            @SerializedName("cdk")
            public String cdk;

            /**
             * Every text field must be present; numeric fields such as total and used are not
             * checked and keep 0 when absent.
             */
            @Override
            public Item getCompat() {
                if (title == null || game == null || abs == null || description == null || cdk == null)
                    return null;
                return this;
            }
        }

        @Expose
        @SerializedName("list") 
        public ArrayList<Item> list;

        /**
         * A missing list rejects the whole result, but a list whose items all fail becomes an
         * empty list and is accepted.
         */
        public MyGiftList getCompat() {
            if (list != null) {
                list = checkJsonCheckableList(list);
            }
            if (list == null) return null;
            return this;
        }
    }

    public static class BalanceNotifyResult implements JsonCheckable<BalanceNotifyResult> {
        public static class Threshold implements JsonCheckable<Threshold> {
            @Expose
            @SerializedName("general")
            public int common;

            @Expose
            @SerializedName("exchange")
            public int consignment;

            @Expose
            @SerializedName("specific")
            public Map<String, Integer> proMap;

            /**
             * Negative thresholds reject the object; a missing per-product map becomes an empty
             * map so lookups never meet null.
             */
            @Override
            public Threshold getCompat() {
                if (common < 0 || consignment < 0) return null;
                if (proMap == null)
                    proMap = new HashMap<>();
                return this;
            }
        }

        @Expose
        @SerializedName("threshold")
        public Threshold threshold;

        /**
         * The result is rejected when the threshold object is missing or fails its own check.
         */
        @Override
        public BalanceNotifyResult getCompat() {
            if (threshold != null)
                threshold = threshold.getCompat();
            if (threshold == null) return null;
            return this;
        }
    }

    public static class BalanceQueryResult implements JsonCheckable<BalanceQueryResult> {
        public static class ExclusiveItem implements JsonCheckable<ExclusiveItem> {
            @Expose
            @SerializedName("name")
            public String name;

            @Expose
            @SerializedName("points_pro")
            public Integer points;

            /**
             * Both the name and the points must be present.
             */
            @Override
            public ExclusiveItem getCompat() {
                if (name == null || points == null) return null;
                return this;
            }
        }

        @Expose
        @SerializedName("points")
        public Integer commonPoints;

        @Expose
        @SerializedName("points_dy")
        public Integer consignmentPoints;

        @Expose
        @SerializedName("points_pro_list")
        public ArrayList<ExclusiveItem> exPointList;

        /**
         * All three balances must be present; invalid exclusive items are dropped, and the list is
         * non-null after filtering because its input was non-null.
         */
        @Override
        public BalanceQueryResult getCompat() {
            if (commonPoints == null || consignmentPoints == null || exPointList == null) return null;
            exPointList = checkJsonCheckableList(exPointList);
            if (exPointList == null) return null;
            return this;
        }
    }

    /**
     * Declares no annotation elements, only two int constants, FALSE and TURE, used as plain
     * values.
     */
    public @interface CoexistStatus {
        int FALSE = 0;
        int TURE = 1;
    }

    public static class UrsRemark implements Parcelable {
        public String alias;
        public String contact;
        public String detail;

        public static final Creator<UrsRemark> CREATOR = new Creator<UrsRemark>() {
            @Override
            public UrsRemark createFromParcel(Parcel in) {
                return new UrsRemark(in);
            }

            @Override
            public UrsRemark[] newArray(int size) {
                return new UrsRemark[size];
            }
        };

        /**
         * Null inputs become "" and long ones are cut to their first characters, 30 for alias and
         * contact and 500 for detail, counted as Java chars, e.g. a 45-char alias keeps its first
         * 30. This keeps every field non-null, which isEmpty depends on.
         */
        public UrsRemark(String _alias, String _contact, String _detail) {
            if (_alias == null) _alias = "";
            else if (_alias.length() > 30) _alias = _alias.substring(0, 30);
            if (_contact == null) _contact = "";
            else if (_contact.length() > 30) _contact = _contact.substring(0, 30);
            if (_detail == null) _detail = "";
            else if (_detail.length() > 500) _detail = _detail.substring(0, 500);
            alias = _alias;
            contact = _contact;
            detail = _detail;
        }

        /**
         * Restores the values writeToParcel wrote, which came from the normalising constructor, so
         * the same limits hold here.
         */
        protected UrsRemark(Parcel in) {
            alias = in.readString();
            contact = in.readString();
            detail = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(alias);
            dest.writeString(contact);
            dest.writeString(detail);
        }

        public boolean isEmpty() {
            return alias.isEmpty() && contact.isEmpty() && detail.isEmpty();
        }
    }

    public static class BioDetectInitResult implements JsonCheckable<BioDetectInitResult>, IBioDetectInitResult {
        @Expose
        @SerializedName("bio_token")
        public String bioToken;

        @Expose
        @SerializedName("info")
        public String info;

        @Expose
        @SerializedName("action_info")
        public JsonObject actionInfo;

        public boolean hasMask;
        public FaceDetectActionParamV2 actionParamV2;
        public List<RgbItem> rgbItemList;

        /**
         * bio_token and action_info are required; an empty or missing info becomes "". The
         * optional parts of action_info are then decoded into typed fields.
         */
        public BioDetectInitResult getCompat() {
            if (bioToken == null || actionInfo == null) {
                return null;
            }

            if (TextUtils.isEmpty(info)) {
                info = "";
            }

            if (actionInfo != null) {
                try {
                    JsonElement actionValue = actionInfo.get("action_value");
                    if (actionValue != null) {
                        // The action_value element is turned back into JSON text with toString and
                        // handed to the builder, which parses it itself.
                        actionParamV2 = FaceDetectActionParamV2.Companion.build(actionValue.toString());
                    }

                    if (actionInfo.has("rgb_value")) {
                        // rgb_value is only read when present, so rgbItemList stays null without
                        // it.
                        rgbItemList = JsonUtil.fromJson(actionInfo.getAsJsonArray("rgb_value"), RgbItem.LIST_TYPE_TOKEN);
                    }

                    if (actionInfo.has("mask")) {
                        hasMask = actionInfo.get("mask").getAsBoolean();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            return this;
        }

        @Nullable
        @Override
        public String getBioToken() {
            return bioToken;
        }

        @Nullable
        @Override
        public String getInfo() {
            return info;
        }

        @Nullable
        @Override
        public JsonObject getActionInfo() {
            return actionInfo;
        }

        @Override
        public boolean hasMask() {
            return hasMask;
        }

        @Nullable
        @Override
        public Object getActionParamV2() {
            return actionParamV2;
        }

        /**
         * Builds a new list on each call, widening each RgbItem to Object as the interface
         * demands; null when no rgb items were decoded.
         */
        @Nullable
        @Override
        public List<Object> getRgbItemList() {
            if (rgbItemList == null) {
                return null;
            }
            return rgbItemList.stream().map(item -> (Object) item).collect(Collectors.toList());
        }
    }

    public static final class ActivityResultHolder {
        public int reqCode;
        public int resultCode;
        public Intent data;

        public ActivityResultHolder(int reqCode, int resultCode, Intent data) {
            this.reqCode = reqCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * getCompat returns this object, possibly after fixing fields in place, when it is usable, or
     * null to reject it; parents always replace their reference with the returned value.
     */
    public interface JsonCheckable<T> {
        public T getCompat();
    }

    /**
     * A null source gives null; otherwise a new list in the original order holding only items
     * whose getCompat returned non-null, skipping null entries, e.g. [a, null, bad, c] gives [a,
     * c]. Items may be changed in place by their own getCompat.
     */
    public static <T extends JsonCheckable<T>> ArrayList<T> checkJsonCheckableList(ArrayList<T> source) {
        ArrayList<T> out = source == null ? null : new ArrayList<>();
        if (out != null) {
            for (T in : source) {
                if (in == null) continue;
                T t = in.getCompat();
                if (t != null)
                    out.add(t);
            }
        }
        return out;
    }

    public static class Configuration implements JsonCheckable<Configuration> {
        /**
         * Whitelist of regexes for web callers. The JSON brings the raw strings, and getCompat
         * compiles them into callerUrlPatternWhitelist, which check needs.
         */
        public static class BaseWebApiConfig implements JsonCheckable<BaseWebApiConfig> {
            @Expose
            @SerializedName("url_whitelists")
            public ArrayList<String> callerUrlWhitelist;

            // Compiled patterns
            public ArrayList<Pattern> callerUrlPatternWhitelist;

            /**
             * Requires getCompat to have run, since the compiled list is null until then.
             * Matcher.matches needs the whole URL to match, e.g. pattern "abc.*" accepts "abcdef"
             * but not "xabc"; an empty list accepts nothing.
             */
            public boolean check(String url) {
                for (Pattern re : callerUrlPatternWhitelist) {
                    Matcher m = re.matcher(url);
                    if (m.matches()) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Null and uncompilable entries are dropped from both lists, and the raw list is
             * replaced so both lists keep the same length and order.
             */
            @Override
            public BaseWebApiConfig getCompat() {
                if (callerUrlWhitelist == null)
                    callerUrlWhitelist = new ArrayList<>();
                ArrayList<String> oriList = new ArrayList<>();
                callerUrlPatternWhitelist = new ArrayList<>();
                for (String original : callerUrlWhitelist) {
                    if (original == null) continue;
                    Pattern p;
                    try {
                        p = Pattern.compile(original, 0);
                    } catch (PatternSyntaxException e){
                        Logging.logStackTrace(e);
                        continue;
                    }
                    oriList.add(original);
                    callerUrlPatternWhitelist.add(p);
                }
                callerUrlWhitelist = oriList;
                return this;
            }
        }

        public static class EventAlarmApiConfig extends BaseWebApiConfig {
            @Override
            public EventAlarmApiConfig getCompat() {
                // The cast always succeeds because super.getCompat returns this, whose runtime
                // type is this subclass.
                return (EventAlarmApiConfig) super.getCompat();
            }

            /**
             * A default built with no whitelist entries, so check rejects every URL.
             */
            public final static EventAlarmApiConfig getDefault() {
                EventAlarmApiConfig config = new EventAlarmApiConfig();
                return config.getCompat();
            }
        }

        /**
         * Same behaviour as EventAlarmApiConfig for its own whitelist entry.
         */
        public static class ImageUploadApiConfig extends BaseWebApiConfig {
            @Override
            public ImageUploadApiConfig getCompat() {
                return (ImageUploadApiConfig) super.getCompat();
            }

            public final static ImageUploadApiConfig getDefault() {
                ImageUploadApiConfig config = new ImageUploadApiConfig();
                return config.getCompat();
            }
        }

        public static class WebApiPackageConfig implements JsonCheckable<WebApiPackageConfig> {
            public static class ConfigItem implements JsonCheckable<ConfigItem> {
                @Expose
                @SerializedName("sites")
                public ArrayList<String> sitePatterns;

                @Expose
                @SerializedName("pkgs")
                public ArrayList<String> pkgPatterns;

                // Compiled patterns
                public ArrayList<Pattern> pkgPatternsCompiled;
                public ArrayList<Pattern> sitePatternsCompiled;
                
                /**
                 * Compiles site and package patterns, skipping null and invalid ones; the item is
                 * never rejected, so one with no valid patterns stays in the list but can never
                 * match.
                 */
                @Override
                public ConfigItem getCompat() {
                    if (sitePatterns == null)
                        sitePatterns = new ArrayList<>();
                    if (pkgPatterns == null)
                        pkgPatterns = new ArrayList<>();

                    sitePatternsCompiled = new ArrayList<>();
                    ArrayList<String> sitePatternsNew = new ArrayList<>();
                    for (String s : sitePatterns) {
                        if (s == null) continue;
                        Pattern p = null;
                        try {
                            p = Pattern.compile(s, 0);
                        } catch (PatternSyntaxException e){
                            Logging.logStackTrace(e);
                            continue;
                        }
                        sitePatternsNew.add(s);
                        sitePatternsCompiled.add(p);
                    }

                    ArrayList<String> pkgPatternsNew = new ArrayList<>();
                    pkgPatternsCompiled = new ArrayList<>();
                    for (String pkg : pkgPatterns) {
                        if (pkg == null) continue;
                        Pattern p;
                        try {
                            p = Pattern.compile(pkg, 0);
                        } catch (PatternSyntaxException e){
                            Logging.logStackTrace(e);
                            continue;
                        }
                        pkgPatternsNew.add(pkg);
                        pkgPatternsCompiled.add(p);
                    }

                    return this;
                }
            }

            @Expose
            @SerializedName("whitelist")
            public ArrayList<ConfigItem> callerConfig;

            /**
             * A caller passes when some item has a site pattern that fully matches site and a
             * package pattern that fully matches pkg; items are tried in order, and a site match
             * alone is not enough. Requires getCompat first.
             */
            public boolean check(String site, String pkg) {
                for (ConfigItem item : callerConfig) {
                    boolean good = false;
                    for (Pattern pattern : item.sitePatternsCompiled) {
                        Matcher m = pattern.matcher(site);
                        if (m.matches()) {
                            good = true;
                            break;
                        }
                    }
                    if (!good) continue;
                    for (Pattern pattern : item.pkgPatternsCompiled) {
                        Matcher m = pattern.matcher(pkg);
                        if (m.matches()) return true;
                    }
                }
                return false;
            }

            /**
             * Never rejects; a missing whitelist becomes empty, which isEmpty then reports.
             */
            @Override
            public WebApiPackageConfig getCompat() {
                if (callerConfig == null)
                    callerConfig = new ArrayList<>();
                callerConfig = checkJsonCheckableList(callerConfig);
                return this;
            }

            public boolean isEmpty() {
                return callerConfig == null || callerConfig.size() == 0;
            }

            /**
             * Default with an empty whitelist, so check always returns false.
             */
            public final static WebApiPackageConfig getDefault() {
                WebApiPackageConfig config = new WebApiPackageConfig();
                config = config.getCompat();
                return config;
            }
        }

        public static class WebApiExternalConfig implements JsonCheckable<WebApiExternalConfig> {
            public static class ConfigItem implements JsonCheckable<ConfigItem> {
                @Expose
                @SerializedName("sites")
                public ArrayList<String> sitePatterns;

                @Expose
                @SerializedName("apis")
                public ArrayList<String> apiPatterns;

                @Expose
                @SerializedName("pkg")
                public String pkg;

                @Expose
                @SerializedName("cls")
                public String cls;

                // Compiled patterns
                public ArrayList<Pattern> apiPatternsCompiled;
                public ArrayList<Pattern> sitePatternsCompiled;
                
                /**
                 * Unlike the package config, an item is rejected when no site pattern or no API
                 * pattern compiles, so every kept item can match something.
                 */
                @Override
                public ConfigItem getCompat() {
                    if (sitePatterns == null)
                        sitePatterns = new ArrayList<>();
                    if (apiPatterns == null)
                        apiPatterns = new ArrayList<>();

                    sitePatternsCompiled = new ArrayList<>();
                    ArrayList<String> sitePatternsNew = new ArrayList<>();
                    for (String s : sitePatterns) {
                        if (s == null) continue;
                        Pattern p = null;
                        try {
                            p = Pattern.compile(s, 0);
                        } catch (PatternSyntaxException e){
                            Logging.logStackTrace(e);
                            continue;
                        }
                        sitePatternsNew.add(s);
                        sitePatternsCompiled.add(p);
                    }
                    if (sitePatternsCompiled.size() == 0) return null;

                    ArrayList<String> apiPatternsNew = new ArrayList<>();
                    apiPatternsCompiled = new ArrayList<>();
                    for (String s : apiPatterns) {
                        if (s == null) continue;
                        Pattern p;
                        try {
                            p = Pattern.compile(s, 0);
                        } catch (PatternSyntaxException e){
                            Logging.logStackTrace(e);
                            continue;
                        }
                        apiPatternsNew.add(s);
                        apiPatternsCompiled.add(p);
                    }
                    if (apiPatternsCompiled.size() == 0) return null;

                    // pkg and cls are kept only as a pair: if either is missing or empty both
                    // become null, so callers test one of them.
                    if (pkg == null || pkg.equals("") || cls == null || cls.equals(""))
                        pkg = cls = null;
                    return this;
                }
            }

            @Expose
            @SerializedName("whitelist")
            public ArrayList<ConfigItem> callerConfig;

            /**
             * Returns the first item whose site and API patterns both fully match, not just true,
             * so the caller can read its pkg and cls; null or empty arguments return null before
             * any matching.
             */
            public ConfigItem check(String site, String api) {
                if (site == null || site.equals("")) return null;
                if (api == null || api.equals("")) return null;
                for (ConfigItem item : callerConfig) {
                    boolean good = false;
                    for (Pattern pattern : item.sitePatternsCompiled) {
                        Matcher m = pattern.matcher(site);
                        if (m.matches()) {
                            good = true;
                            break;
                        }
                    }
                    if (!good) continue;
                    for (Pattern pattern : item.apiPatternsCompiled) {
                        Matcher m = pattern.matcher(api);
                        if (m.matches()) return item;
                    }
                }
                return null;
            }

            @Override
            public WebApiExternalConfig getCompat() {
                if (callerConfig == null)
                    callerConfig = new ArrayList<>();
                callerConfig = checkJsonCheckableList(callerConfig);
                return this;
            }

            public boolean isEmpty() {
                return callerConfig == null || callerConfig.size() == 0;
            }

            public final static WebApiExternalConfig getDefault() {
                WebApiExternalConfig config = new WebApiExternalConfig();
                return config.getCompat();
            }
        }

        public static class WebApiDownloadConfig implements JsonCheckable<WebApiDownloadConfig> {
            public static class ConfigItem implements JsonCheckable<ConfigItem> {
                @Expose
                @SerializedName("sites")
                public ArrayList<String> sitePatterns;

                @Expose
                @SerializedName("urls")
                public ArrayList<String> urlPatterns;

                @Expose
                @SerializedName("iframe")
                public Boolean iframeSupport;

                // Compiled patterns
                public ArrayList<Pattern> urlPatternsCompiled;
                public ArrayList<Pattern> sitePatternsCompiled;
                
                /**
                 * Compiles site and URL patterns, skipping null and invalid ones, and defaults the
                 * iframe flag to false so check can unbox it.
                 */
                @Override
                public ConfigItem getCompat() {
                    if (sitePatterns == null)
                        sitePatterns = new ArrayList<>();
                    if (urlPatterns == null)
                        urlPatterns = new ArrayList<>();

                    sitePatternsCompiled = new ArrayList<>();
                    ArrayList<String> sitePatternsNew = new ArrayList<>();
                    for (String s : sitePatterns) {
                        if (s == null) continue;
                        Pattern p = null;
                        try {
                            p = Pattern.compile(s, 0);
                        } catch (PatternSyntaxException e){
                            Logging.logStackTrace(e);
                            continue;
                        }
                        if (p == null) continue;
                        sitePatternsNew.add(s);
                        sitePatternsCompiled.add(p);
                    }

                    ArrayList<String> urlPatternsNew = new ArrayList<>();
                    urlPatternsCompiled = new ArrayList<>();
                    for (String s : urlPatterns) {
                        if (s == null) continue;
                        Pattern p;
                        try {
                            p = Pattern.compile(s, 0);
                        } catch (PatternSyntaxException e){
                            Logging.logStackTrace(e);
                            continue;
                        }
                        urlPatternsNew.add(s);
                        urlPatternsCompiled.add(p);
                    }

                    if (iframeSupport == null)
                        iframeSupport = Boolean.FALSE;
                    return this;
                }
            }

            @Expose
            @SerializedName("whitelist")
            public ArrayList<ConfigItem> callerConfig;

            /**
             * Null site or url is refused. In iframe requests, items without iframe support are
             * skipped; otherwise a site match and then a URL match in the same item are needed.
             */
            public boolean check(String site, String url, boolean isIframe) {
                if (site == null || url == null) return false;
                for (ConfigItem item : callerConfig) {
                    if (isIframe && !item.iframeSupport.booleanValue()) continue;
                    boolean good = false;
                    for (Pattern pattern : item.sitePatternsCompiled) {
                        Matcher m = pattern.matcher(site);
                        if (m.matches()) {
                            good = true;
                            break;
                        }
                    }
                    if (!good) continue;
                    for (Pattern pattern : item.urlPatternsCompiled) {
                        Matcher m = pattern.matcher(url);
                        if (m.matches()) return true;
                    }
                }
                return false;
            }

            @Override
            public WebApiDownloadConfig getCompat() {
                if (callerConfig == null)
                    callerConfig = new ArrayList<>();
                callerConfig = checkJsonCheckableList(callerConfig);
                return this;
            }

            public boolean isEmpty() {
                return callerConfig == null || callerConfig.size() == 0;
            }

            public final static WebApiDownloadConfig getDefault() {
                WebApiDownloadConfig config = new WebApiDownloadConfig();
                return config.getCompat();
            }
        }

        public static class QueryConf implements JsonCheckable<QueryConf> {
            @Expose
            @SerializedName("interval")
            public long intervalSecs;

            @Expose
            @SerializedName("quiet")
            public ArrayList<ArrayList<String>> quietStrs;

            public ArrayList<TimeSlot> quiet;
            public long intervalMillis;

            @Override
            public QueryConf getCompat() {
                // Intervals of 60 seconds or less, including a missing one that stays 0, reject
                // the conf; 61 passes and gives intervalMillis 61000.
                if (intervalSecs <= 60) return null;
                intervalMillis = intervalSecs * 1000;
                quiet = new ArrayList<>();
                if (quietStrs != null) {
                    for (ArrayList<String> s : quietStrs) {
                        if (s.size() != 2) continue;
                        // Pairs whose size is not 2 are skipped; getInst returns null for a pair
                        // that fails to parse, and that null is still added, so readers of quiet
                        // can meet null entries.
                        quiet.add(TimeSlot.getInst(s.get(0), s.get(1)));
                    }
                }
                return this;
            }
        }

        public static class QueryConfigs implements JsonCheckable<QueryConfigs> {
            @Expose
            @SerializedName("msg")
            public QueryConf msg;

            @Expose
            @SerializedName("update")
            public QueryConf update;

            @Expose
            @SerializedName("config")
            public QueryConf config;

            /**
             * Each of the three confs is checked alone; one failing becomes null without rejecting
             * the others or this object.
             */
            public QueryConfigs getCompat() {
                if (msg != null) msg = msg.getCompat();
                if (update != null) update = update.getCompat();
                if (config != null) config = config.getCompat();
                return this;
            }
        }

        public static class GmNewFeature implements JsonCheckable<GmNewFeature> {
            @Expose
            @SerializedName("feature_id")
            public String featureId;

            @Expose
            @SerializedName("game_ids")
            public ArrayList<String> gameIds;

            @Expose
            @SerializedName("version")
            public int version;

            @Expose
            @SerializedName("enable")
            public boolean enable;

            @Expose
            @SerializedName("is_native")
            public boolean isNative;

            /**
             * Needs a feature id and at least one game id with no nulls, e.g. ["a", null] rejects
             * it; version must be non-negative, and a native feature must be listed in
             * Const.GameAssistantNativeFeatures.
             */
            @Override
            public GmNewFeature getCompat() {
                if (featureId == null) return null;
                if (gameIds == null || gameIds.size() == 0) return null;
                if (version < 0) return null;
                if (isNative && !Const.GameAssistantNativeFeatures.contains(featureId)) return null;
                for (String s : gameIds)
                    if (s == null) return null;
                return this;
            }
        }

        public static class OtpConfig implements JsonCheckable<OtpConfig> {
            @Expose
            @SerializedName("refresh_limit")
            public int refreshLimit;

            @Override
            public OtpConfig getCompat() {
                // A negative refresh limit rejects the config; a missing one stays 0 and passes.
                if (refreshLimit < 0) return null;
                return this;
            }
        }

        public static class EcardConfig implements JsonCheckable<EcardConfig> {
            @Expose
            @SerializedName("pro_enable")
            public int proEnabled;

            /**
             * Always accepted; pro_enable keeps 0 when absent.
             */
            @Override
            public EcardConfig getCompat() {
                return this;
            }
        }

        public static class WarningMsgApiConfig implements JsonCheckable<WarningMsgApiConfig> {
            @Expose
            @SerializedName("url_whitelist")
            public ArrayList<String> urlPatterns;

            @Expose
            @SerializedName("banner_text")
            public String bannerText;

            // Compiled patterns
            public ArrayList<Pattern> urlPatternsCompiled;

            /**
             * Same full-string matching as BaseWebApiConfig.check, on the list compiled by
             * getCompat, which must run first.
             */
            public boolean check(String url) {
                for (Pattern re : urlPatternsCompiled) {
                    Matcher m = re.matcher(url);
                    if (m.matches()) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public WarningMsgApiConfig getCompat() {
                if (urlPatterns == null)
                    urlPatterns = new ArrayList<>();
                // A missing banner text falls back to a string resource, so the app context from
                // AppProfile must be ready when this runs.
                if (bannerText == null)
                    bannerText = AppProfile.getContext().getString(R.string.compmkey_data_structure_your_account_has_been_abnormally_logged_in_recently__please_check_it_immediately_);
                urlPatternsCompiled = new ArrayList<>();
                for (String original : urlPatterns) {
                    if (original == null) continue;
                    Pattern p;
                    try {
                        p = Pattern.compile(original, 0);
                    } catch (PatternSyntaxException e){
                        Logging.logStackTrace(e);
                        continue;
                    }
                    // Only compiled patterns are kept; unlike BaseWebApiConfig, the raw list keeps
                    // invalid entries, so the two lists can differ in length.
                    urlPatternsCompiled.add(p);
                }
                return this;
            }

            public final static WarningMsgApiConfig getDefault() {
                WarningMsgApiConfig config = new WarningMsgApiConfig();
                return config.getCompat();
            }
        }

        public static class AccountAppealConfig implements JsonCheckable<AccountAppealConfig> {
            @Expose
            @SerializedName("url")
            public String url;

            @Expose
            @SerializedName("title")
            public String title;

            @Override
            public AccountAppealConfig getCompat() {
                if (url == null || title == null)
                    return null;
                return this;
            }

            /**
             * Built with both fields set directly, without getCompat, so it always holds a URL and
             * a title read from resources.
             */
            public final static AccountAppealConfig getDefault() {
                AccountAppealConfig config = new AccountAppealConfig();
                config.url = "https://appeal.example/m_index.html?from=ekey";
                config.title = AppProfile.getContext().getString(R.string.compmkey_data_structure_account_complaint);
                return config;
            }
        }

        public static class GameEventConf implements JsonCheckable<GameEventConf> {
            @Expose
            @SerializedName("url_prefix")
            public String urlPrefix;

            /**
             * Rejects a prefix that parses to a URI lacking a scheme, host or path, e.g. "abc" has
             * no scheme and is refused.
             */
            @Override
            public GameEventConf getCompat() {
                if (urlPrefix == null)
                    return null;

                Uri uri = Uri.parse(urlPrefix);
                if (uri.getScheme() == null) return null;
                if (uri.getHost() == null) return null;
                if (uri.getPath() == null) return null;

                return this;
            }
        }

        public static class LoginApiConfig implements JsonCheckable<LoginApiConfig> {
            public static class Item implements JsonCheckable<Item> {
                @Expose
                @SerializedName("pid")
                public String productId;

                @Expose
                @SerializedName("name")
                public String name;

                @Expose
                @SerializedName("apk_sign")
                public String apkSign;

                /**
                 * Product id, name and signing hash must all be present.
                 */
                @Override
                public Item getCompat() {
                    if (productId == null || name == null || apkSign == null) return null;
                    return this;
                }
            }

            @Expose
            @SerializedName("whitelist")
            public ArrayList<Item> whiteListItem;

            /**
             * A missing whitelist rejects the config; invalid items are dropped, leaving a
             * possibly empty list.
             */
            @Override
            public LoginApiConfig getCompat() {
                if (whiteListItem != null) {
                    whiteListItem = checkJsonCheckableList(whiteListItem);
                }
                if (whiteListItem == null) return null;
                return this;
            }

            /**
             * True only when one item matches both the product id and the signature; a matching id
             * with a different signature does not count.
             */
            public boolean checkApkSign(String productId, String apkSign) {
                if (whiteListItem != null) {
                    for (Item item : whiteListItem) {
                        if (item.productId.equals(productId) && item.apkSign.equals(apkSign)) {
                            return true;
                        }
                    }
                }
                return false;
            }

            /**
             * Returns the name of the first item with that product id, or null.
             */
            public String getProductName(String productId) {
                if (whiteListItem != null) {
                    for (Item item : whiteListItem) {
                        if (item.productId.equals(productId)) {
                            return item.name;
                        }
                    }
                }

                return null;
            }
        }

        @Expose
        @SerializedName("query")
        public QueryConfigs query;

        @Expose
        @SerializedName("game_event")
        public GameEventConf gameEvent;

        @Expose
        @SerializedName("alarm_api")
        public EventAlarmApiConfig webApiAlarm;

        @Expose
        @SerializedName("upload_image_api")
        public ImageUploadApiConfig webApiImageUpload;

        @Expose
        @SerializedName("app_api")
        public WebApiPackageConfig webApiApps;

        @Expose
        @SerializedName("download_api")
        public WebApiDownloadConfig webApiDownloads;

        @Expose
        @SerializedName("external_api")
        public WebApiExternalConfig webApiExternals;

        @Expose
        @SerializedName("new_features")
        public ArrayList<GmNewFeature> gmNewFeatures;

        @Expose
        @SerializedName("warning_msg_api")
        public WarningMsgApiConfig warningMsgApi;

        @Expose
        @SerializedName("auth")
        public OtpConfig otpConfig;

        @Expose
        @SerializedName("ecard")
        public EcardConfig ecardConfig;

        @Expose
        @SerializedName("account_appeal")
        public AccountAppealConfig accountAppealConfig;

        /**
         * Each sub-config is checked on its own, and one that fails becomes null rather than
         * rejecting the whole configuration; this method never returns null, so callers must test
         * each field.
         */
        @Override
        public Configuration getCompat() {
            if (query != null) query = query.getCompat();
            if (gameEvent != null) gameEvent = gameEvent.getCompat();
            if (webApiAlarm != null) webApiAlarm = webApiAlarm.getCompat();
            if (gmNewFeatures != null) gmNewFeatures = checkJsonCheckableList(gmNewFeatures);
            if (webApiImageUpload != null) webApiImageUpload = webApiImageUpload.getCompat();
            if (webApiApps != null) webApiApps = webApiApps.getCompat();
            if (webApiDownloads != null) webApiDownloads = webApiDownloads.getCompat();
            if (webApiExternals != null) webApiExternals = webApiExternals.getCompat();
            if (warningMsgApi != null) warningMsgApi = warningMsgApi.getCompat();
            if (ecardConfig != null) ecardConfig = ecardConfig.getCompat();
            if (accountAppealConfig != null) accountAppealConfig = accountAppealConfig.getCompat();
            if (otpConfig != null) otpConfig = otpConfig.getCompat();
            return this;
        }
    }

    public static class ProPointConfig implements JsonCheckable<ProPointConfig> {
        public static class Item implements JsonCheckable<Item> {
            @Expose
            @SerializedName("pid")
            public String productId;

            @Expose
            @SerializedName("name")
            public String name;

            @Expose
            @SerializedName("activity_name")
            public String activityName;

            @Expose
            @SerializedName("activity_url")
            public String activityUrl;

            @Override
            public Item getCompat() {
                if (productId == null || name == null) return null;
                return this;
            }
        }

        @Expose
        @SerializedName("list")
        public ArrayList<Item> list;

        /**
         * A missing list rejects the config; a list with only invalid items becomes empty and
         * passes.
         */
        public ProPointConfig getCompat() {
            if (list != null) {
                list = checkJsonCheckableList(list);
            }
            if (list == null) return null;
            return this;
        }
    }

    public static class Skin implements JsonCheckable<Skin>, Serializable {
        /**
         * Built when the class is first loaded, reading a string from the app context, so
         * AppProfile must have a context by then. It uses local drawables and no URLs, so its own
         * getCompat returns null.
         */
        public static final Skin DEFAULT = new Skin(0, "mkey", AppProfile.getContext().getString(R.string.compmkey_data_structure_default_skin), "0M", R.drawable.skin_default_bg, R.drawable.skin_default_preview);

        @Expose
        @SerializedName("id")
        public Long id;

        @Expose
        @SerializedName("game_id")
        public String gameId;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("size")
        public String size;

        @Expose
        @SerializedName("bg_url")
        public String bgUrl;

        @Expose
        @SerializedName("preview_url")
        public String previewUrl;

        @Expose
        @SerializedName("primary_color")
        public String primaryColorStr;

        @Expose
        @SerializedName("primary_dark_color")
        public String primaryDarkColorStr;

        @Expose
        @SerializedName("actionbar_color")
        public String actionBarColorStr;

        @Expose
        @SerializedName("progressbar_color")
        public String progressBarColorStr;

        @Expose
        @SerializedName("progressbar_background_color")
        public String progressBarBackgroundColorStr;

        @Expose
        @SerializedName("statusbar_color")
        public String statusBarColorStr;

        @Expose
        @SerializedName("tab_indicator_color")
        public String tabIndicatorColorStr;

        @Expose
        @SerializedName("qrcode_image_color")
        public String qrcodeImageColorStr;

        @Expose
        @SerializedName("server_time_color")
        public String serverTimeColorStr;

        @Expose
        @SerializedName("otp_color")
        public String otpColorStr;

        @Expose
        @SerializedName("otp_background_color")
        public String otpBackgroundColorStr;

        @Expose
        @SerializedName("otp_hint_color")
        public String otpHintColorStr;

        @Expose
        @SerializedName("qrcode_hint_color")
        public String qrcodeHintColorStr;

        public int primaryColor;
        public int primaryDarkColor;
        public int actionBarColor;
        public int progressBarColor;
        public int progressBarBackgroundColor;
        public int statusBarColor;
        public int tabIndicatorColor;
        public int qrcodeImageColor;
        public int serverTimeColor;
        public int otpColor;
        public int otpBackgroundColor;
        public int otpHintColor;
        public int qrcodeHintColor;

        public int bgResId;
        public int previewResId;

        public Skin(long id, String gameId, String name, String size, int bgResId, int previewResId) {
            this(id, gameId, name, size, bgResId, previewResId, null, null);
        }

        /**
         * setDefaultValues runs first so every colour has a value even for skins never passed
         * through build.
         */
        public Skin(long id, String gameId, String name, String size, int bgResId, int previewResId, String bgUrl, String previewUrl) {
            setDefaultValues();
            this.id = id;
            this.gameId = gameId;
            this.name = name;
            this.size = size;
            this.bgResId = bgResId;
            this.previewResId = previewResId;
            this.bgUrl = bgUrl;
            this.previewUrl = previewUrl;
        }

        /**
         * Compares by unboxing each skin's Long id, so a skin with a null id throws; returns null
         * when no id matches.
         */
        public static Skin getFromList(ArrayList<Skin> list, long id) {
            for (Skin skin : list) {
                if (skin.id == id) return skin;
            }
            return null;
        }

        /**
         * Same search, but falls back to DEFAULT so callers always get a skin.
         */
        public static Skin getFromListSafe(ArrayList<Skin> list, long id) {
            Skin skin = getFromList(list, id);
            if (skin == null) skin = DEFAULT;
            return skin;
        }

        /**
         * Returns DEFAULT instead of this when required fields are missing. Otherwise colours are
         * reset to defaults and then overridden by each present string.
         */
        public Skin build() {
            if (getCompat() == null)
                return DEFAULT;
            setDefaultValues();
            try {
                if (primaryColorStr != null) {
                    // The primary colour also seeds action bar, progress bar and status bar
                    // colours, and the dark colour is derived at 0.8 brightness; because these
                    // assignments come first, the specific strings below override them.
                    primaryColor = actionBarColor = progressBarColor = statusBarColor = StringColorExtKt.parseToColor(primaryColorStr);
                    primaryDarkColor = ColorUtil.adjustColorBrightness(primaryColor, 0.8f);
                }
                if (primaryDarkColorStr != null) {
                    primaryDarkColor = StringColorExtKt.parseToColor(primaryDarkColorStr);
                }
                if (actionBarColorStr != null) {
                    actionBarColor = StringColorExtKt.parseToColor(actionBarColorStr);
                }
                if (statusBarColorStr != null) {
                    statusBarColor = StringColorExtKt.parseToColor(statusBarColorStr);
                }
                if (tabIndicatorColorStr != null) {
                    tabIndicatorColor = StringColorExtKt.parseToColor(tabIndicatorColorStr);
                }
                if (qrcodeImageColorStr != null) {
                    qrcodeImageColor = StringColorExtKt.parseToColor(qrcodeImageColorStr);
                }
                if (otpColorStr != null) {
                    otpColor = StringColorExtKt.parseToColor(otpColorStr);
                }
                if (otpBackgroundColorStr != null) {
                    otpBackgroundColor = StringColorExtKt.parseToColor(otpBackgroundColorStr);
                }
                if (otpHintColorStr != null) {
                    otpHintColor = StringColorExtKt.parseToColor(otpHintColorStr);
                }
                if (qrcodeHintColorStr != null) {
                    qrcodeHintColor = StringColorExtKt.parseToColor(qrcodeHintColorStr);
                }
                if (serverTimeColorStr != null) {
                    serverTimeColor = StringColorExtKt.parseToColor(serverTimeColorStr);
                }
                if (progressBarColorStr != null) {
                    progressBarColor = StringColorExtKt.parseToColor(progressBarColorStr);
                }
                if (progressBarBackgroundColorStr != null) {
                    progressBarBackgroundColor = StringColorExtKt.parseToColor(progressBarBackgroundColorStr);
                }
            } catch (java.lang.IllegalArgumentException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * id, game id, name, size and both image URLs are required; colour strings are optional.
         */
        public Skin getCompat() {
            if (id == null || gameId == null || name == null || size == null || bgUrl == null || previewUrl == null)
                return null;
            return this;
        }

        public Skin setDefaultValues() {
            // Fixed default colours; primary, dark and action bar share one value, and the three
            // hint and time colours share another.
            primaryColor = primaryDarkColor = actionBarColor = 0xff1e2146;
            progressBarColor = 0xffb42a28;
            progressBarBackgroundColor = 0xffd9d9d9;
            tabIndicatorColor = 0xffffffff;
            statusBarColor = 0xff1e2146;
            qrcodeImageColor = 0xff333333;

            otpColor = 0xffffffff;
            otpBackgroundColor = 0xff333333;
            otpHintColor = qrcodeHintColor = serverTimeColor = 0xff999999;
            return this;
        }
    }

    public static class SkinConfig implements JsonCheckable<SkinConfig> {
        @Expose
        @SerializedName("skins")
        public ArrayList<Skin> skins;

        /**
         * Missing skins or a list where every skin fails reject the config, so an accepted config
         * has at least one skin.
         */
        @Override
        public SkinConfig getCompat() {
            if (skins == null) return null;
            skins = checkJsonCheckableList(skins);
            if (skins.size() == 0) return null;
            return this;
        }

        /**
         * Adds a skin only if no skin with an equal id exists, using Objects.equals so null ids
         * compare without throwing; new skins go to the front of the list.
         */
        public void add(Skin skin) {
            if (skins == null) {
                skins = new ArrayList<>();
                skins.add(skin);
            } else {
                boolean exist = false;
                for (Skin _skin : skins) {
                    if (java.util.Objects.equals(_skin.id, skin.id)) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    skins.add(0, skin);
                }
            }
        }

        /**
         * Removes the first skin with that id and stops at once, since removing from the list
         * while the loop goes on would throw ConcurrentModificationException.
         */
        public void remove(long id) {
            if (skins != null)
                for (Skin skin : skins) {
                    if (skin.id == id) {
                        skins.remove(skin);
                        break;
                    }
                }
        }

        /**
         * True when any skin's id equals the given one, unboxing each id as in getFromList.
         */
        public boolean exist(long id) {
            if (skins != null)
                for (Skin skin : skins) {
                    if (skin.id == id)
                        return true;
                }
            return false;
        }
    }

    public static class SplashConfig {
        @Expose
        @SerializedName("update_interval")
        public Long updateInterval;

        @Expose
        @SerializedName("show_interval")
        public Long showInterval;

        @Expose
        @SerializedName("advertisement")
        public ArrayList<SplashAdConfig> ads;

        /**
         * Accepts only URLs whose scheme is exactly "http" or "https"; null or scheme-less input
         * gives false.
         */
        private boolean checkHttpUrl(String url) {
            if (url == null) return false;
            Uri uri = Uri.parse(url);
            if (uri == null) return false;
            String scheme = uri.getScheme();
            if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) return false;
            return true;
        }

        /**
         * Any single bad ad rejects the whole config instead of being dropped, unlike the
         * JsonCheckable lists. Both intervals must be present, since unboxing a missing one
         * throws; the update interval is capped at 3600*24*30 = 2592000 seconds.
         */
        public SplashConfig validate() {
            if (showInterval <= 0 || updateInterval <= 0 || updateInterval > 3600 * 24 * 30) {
                return null;
            } else if (ads == null) {
                ads = new ArrayList<>();
            } else {
                for (SplashAdConfig item : ads) {
                    // Each ad needs an id, an http or https image URL and a duration between 0 and
                    // 7 inclusive; 7.5 rejects the config.
                    if (item.adId == null || item.duration == null || item.imageUrl == null
                            || item.duration < 0.0f || item.duration > 7.0f
                            || !checkHttpUrl(item.imageUrl))
                        return null;
                    // A missing action becomes NONE; game-center ads get "" for a missing game id;
                    // web-view ads need an http or https URL, a non-empty title and a share flag.
                    // Other actions, such as ECARD, pass with no further checks.
                    if (item.action == null) {
                        item.action = SplashAdConfig.AD_ACTION.NONE;
                    } else if (item.action.equals(SplashAdConfig.AD_ACTION.GAME_CENTER)) {
                        if (item.actionTargetGameId == null) {
                            item.actionTargetGameId = "";
                        }
                    } else if (item.action.equals(SplashAdConfig.AD_ACTION.WEBVIEW)) {
                        if (!checkHttpUrl(item.webViewUrl)
                                || item.webViewTitle == null || item.webViewTitle.equals("")
                                || item.sharable == null)
                            return null;
                    }
                    // Weight must be present and positive; canSkip defaults to true.
                    if (item.weight == null || item.weight <= 0)
                        return null;
                    if (item.canSkip == null)
                        item.canSkip = Boolean.TRUE;
                }
            }
            return this;
        }
    }

    public static class SplashAdConfig {
        public static final class AD_ACTION {
            public static final String ECARD = "ecard";
            public static final String GAME_CENTER = "gamecenter";
            public static final String WEBVIEW = "webview";
            public static final String NONE = "none";
        }

        @Expose
        @SerializedName("id")
        public String adId;

        @Expose
        @SerializedName("from_time")
        public Long fromTime;

        @Expose
        @SerializedName("to_time")
        public Long toTime;

        @Expose
        @SerializedName("duration")
        public Double duration;

        @Expose
        @SerializedName("can_skip")
        public Boolean canSkip;

        @Expose
        @SerializedName("target")
        public String action;

        @Expose
        @SerializedName("target_game_id")
        public String actionTargetGameId;

        @Expose
        @SerializedName("view_title")
        public String webViewTitle;

        @Expose
        @SerializedName("target_url")
        public String webViewUrl;

        @Expose
        @SerializedName("share")
        public String sharable;

        @Expose
        @SerializedName("description")
        public String desc;

        @Expose
        @SerializedName("icon_url")
        public String iconUrl;

        @Expose
        @SerializedName("image")
        public String imageUrl;

        @Expose
        @SerializedName("weight")
        public Integer weight;

        /**
         * The key is the hex MD5 of the image URL, so ads sharing one image URL share one cache
         * entry.
         */
        public String getCacheKey() {
            return com.netease.gl.mkey.util.Utils.hexlify(com.netease.gl.mkey.util.Utils.md5(imageUrl));
        }

        /**
         * Only the exact string "1" counts as sharable; null or any other value is false.
         */
        public boolean isSharable() {
            return sharable == null ? false : sharable.equals("1");
        }
    }

    public static class NosTokenResult implements JsonCheckable<NosTokenResult> {
        @Expose
        @SerializedName("bucket")
        public String bucket;

        @Expose
        @SerializedName("nos_key")
        public String nosKey;

        @Expose
        @SerializedName("expire_time")
        public int expireTime;

        @Expose
        @SerializedName("token")
        public String token;

        @Override
        public NosTokenResult getCompat() {
            // Bucket, key and token must be present; expire_time is not checked and stays 0 when
            // absent.
            if (bucket == null || nosKey == null || token == null) return null;
            return this;
        }
    }

    public static class EcardBannerConfig implements JsonCheckable<EcardBannerConfig> {
        public static class BannerItem implements JsonCheckable<BannerItem> {
            @Expose
            @SerializedName("id")
            public int id;

            @Expose
            @SerializedName("from_time")
            public long fromTime;

            @Expose
            @SerializedName("to_time")
            public long toTime;

            @Expose
            @SerializedName("image")
            public String imageUrl;

            @Expose
            @SerializedName("target")
            public String target;

            @Expose
            @SerializedName("target_game_id")
            public String targetGameId;

            @Expose
            @SerializedName("target_url")
            public String targetUrl;

            @Expose
            @SerializedName("view_title")
            public String viewTitle;

            @Expose
            @SerializedName("share")
            public String sharable;

            @Expose
            @SerializedName("description")
            public String desc;

            @Expose
            @SerializedName("icon_url")
            public String iconUrl;

            @Expose
            @SerializedName("weight")
            public Integer weight;

            /**
             * Image, target and weight are required; "gamecenter" needs a game id and "webview"
             * needs URL, title and share flag, while other targets pass as they are.
             */
            @Override
            public BannerItem getCompat() {
                if (imageUrl == null || target == null || weight == null) return null;
                if (target.equals("gamecenter")) {
                    if (targetGameId == null) return null;
                } else if (target.equals("webview")) {
                    if (targetUrl == null || viewTitle == null || sharable == null) return null;
                }
                return this;
            }

            /**
             * False for any target but "webview"; for web views getCompat guarantees sharable is
             * non-null, so equals cannot throw.
             */
            public boolean isSharable() {
                if (!target.equals("webview")) return false;
                return sharable.equals("1");
            }
        }

        @Expose
        @SerializedName("advertisement")
        public ArrayList<BannerItem> items;

        /**
         * Rejected when the list is missing or ends up empty after filtering.
         */
        @Override
        public EcardBannerConfig getCompat() {
            if (items != null)
                items = checkJsonCheckableList(items);
            if (items == null || items.size() == 0)
                return null;
            return this;
        }
    }

    public static class NotificationBarConfig implements JsonCheckable<NotificationBarConfig> {
        public static class BarItem implements JsonCheckable<BarItem> {
            @Expose
            @SerializedName("id")
            public int id;

            @Expose
            @SerializedName("from_time")
            public long fromTime;

            @Expose
            @SerializedName("to_time")
            public long toTime;

            @Expose
            @SerializedName("system_title")
            public String title;

            @Expose
            @SerializedName("target")
            public String target;

            @Expose
            @SerializedName("target_game_id")
            public String targetGameId;

            @Expose
            @SerializedName("target_url")
            public String targetUrl;

            @Expose
            @SerializedName("view_title")
            public String viewTitle;

            @Expose
            @SerializedName("share")
            public String sharable;

            @Expose
            @SerializedName("description")
            public String desc;

            @Expose
            @SerializedName("icon_url")
            public String iconUrl;

            @Expose
            @SerializedName("weight")
            public Integer weight;

            /**
             * Same target rules as the banner items, with the system title in place of the image.
             */
            @Override
            public BarItem getCompat() {
                if (title == null || target == null || weight == null) return null;
                if (target.equals("gamecenter")) {
                    if (targetGameId == null) return null;
                } else if (target.equals("webview")) {
                    if (targetUrl == null || viewTitle == null || sharable == null) return null;
                }
                return this;
            }

            /**
             * Hex MD5 of the item's JSON dump, so the key changes whenever any serialized field
             * changes.
             */
            public String getKey() {
                return com.netease.gl.mkey.util.Utils.hexlify(com.netease.gl.mkey.util.Utils.md5(com.netease.gl.mkey.util.Utils.jsonDumps(this)));
            }

            public boolean isSharable() {
                if (!target.equals("webview")) return false;
                return sharable.equals("1");
            }
        }

        @Expose
        @SerializedName("advertisement")
        public ArrayList<BarItem> items;

        @Override
        public NotificationBarConfig getCompat() {
            if (items != null)
                items = checkJsonCheckableList(items);
            if (items == null || items.size() == 0)
                return null;
            return this;
        }
    }

    public static class EcardTradeList implements JsonCheckable<EcardTradeList> {
        public static class Item implements JsonCheckable<Item> {
            @Expose
            @SerializedName("status")
            public Integer status;

            @Expose
            @SerializedName("status_desc")
            public String statusDesc;

            @Expose
            @SerializedName("price")
            public String price;

            @Expose
            @SerializedName("amount")
            public String amount;

            @Expose
            @SerializedName("reason")
            public String reason;

            @Expose
            @SerializedName("trade_time")
            public String tradeTime;

            @Expose
            @SerializedName("trade_date")
            public String tradeDate;

            @Expose
            @SerializedName("bill_id")
            public String billId;

            @Expose
            @SerializedName("platform")
            public String platform;

            @Expose
            @SerializedName("pointUrs")
            public String pointUrs;

            /**
             * All listed fields are required; a missing platform becomes "" and pointUrs stays
             * optional.
             */
            @Override
            public Item getCompat() {
                if (status == null || statusDesc == null || price == null || amount == null || reason == null
                        || tradeTime == null || tradeDate == null || billId == null)
                    return null;
                if (platform == null)
                    platform = "";
                return this;
            }
        }

        @Expose
        @SerializedName("history_list")
        public ArrayList<Item> list;

        @Override
        public EcardTradeList getCompat() {
            // A missing list rejects the result; invalid items are dropped and an empty list is
            // accepted.
            if (list != null)
                list = checkJsonCheckableList(list);
            if (list == null) return null;
            return this;
        }
    }

    public static class EpayOrderSignResult implements JsonCheckable<EpayOrderSignResult> {
        @Expose
        @SerializedName("orderId")
        public String orderId;

        @Expose
        @SerializedName("appPlatformId")
        public String appPlatformId;

        @Expose
        @SerializedName("appPlatformSign")
        public String appPlatformSign;

        @Expose
        @SerializedName("appPlatformTime")
        public String appPlatformTime;

        @Expose
        @SerializedName("appPlatformSignExpireTime")
        public String appPlatformSignExpireTime;

        @Override
        public EpayOrderSignResult getCompat() {
            // Every field of the signing result must be present.
            if (orderId == null || appPlatformId == null || appPlatformSign == null || appPlatformTime == null
                    || appPlatformSignExpireTime == null)
                return null;
            return this;
        }
    }

    public static class EpaySdkWalletResult implements JsonCheckable<EpaySdkWalletResult> {
        @Expose
        @SerializedName("appPlatformId")
        public String appPlatformId;

        @Expose
        @SerializedName("appPlatformSign")
        public String appPlatformSign;

        @Expose
        @SerializedName("appPlatformTime")
        public String appPlatformTime;

        @Expose
        @SerializedName("appPlatformSignExpireTime")
        public String appPlatformSignExpireTime;

        @Override
        public EpaySdkWalletResult getCompat() {
            // Same rule as the order result, without the order id.
            if (appPlatformId == null || appPlatformSign == null || appPlatformTime == null
                    || appPlatformSignExpireTime == null)
                return null;
            return this;
        }
    }

    public static class SafetyCheckResult implements JsonCheckable<SafetyCheckResult> {
        public static class Item implements JsonCheckable<Item> {
            @Expose
            @SerializedName("name")
            public String name;

            @Expose
            @SerializedName("flag")
            public int flag;

            @Expose
            @SerializedName("description")
            public String description;

            @Expose
            @SerializedName("handler")
            public int handler;

            @Override
            public Item getCompat() {
                // Only the description is required; flag and handler keep 0 when absent.
                if (description == null) return null;
                return this;
            }
        }

        @Expose
        @SerializedName("account_type")
        public int accountType;

        @Expose
        @SerializedName("total_mark")
        public int totalMark;

        @Expose
        @SerializedName("list")
        public ArrayList<Item> itemList;

        @Override
        public SafetyCheckResult getCompat() {
            // The mark must be 0 to 100 and the account type 1 or 2.
            if (totalMark < 0 || totalMark > 100) return null;
            if (accountType != 1 && accountType != 2) return null;
            if (itemList != null)
                itemList = checkJsonCheckableList(itemList);
            // The item list may be missing only with a full mark, e.g. 100 with no list passes and
            // 90 with no list is rejected; a list emptied by filtering still passes.
            if (totalMark != 100 && itemList == null) return null;
            return this;
        }
    }

    public static class SafetyPageConfig implements JsonCheckable<SafetyPageConfig> {
        public static class SafetyItem implements JsonCheckable<SafetyItem> {
            public static final class Id {
                public static final String INFO = "info";
                public static final String BALANCE = "balance";
                public static final String WALLET = "wallet";
                public static final String SAFETY_EXAMINE = "safety";
                public static final String CHANGE_PASSWORD = "changepassword";
                public static final String LOCK_URS = "lockurs";
                public static final String ECARD_PROTECT = "ecardprotect";
            }

            public static final class Type {
                public static final int ALL = 0;
                public static final int OTP_ENABLED = 1;
                public static final int OTPLESS = 2;
            }

            @Expose
            @SerializedName("name")
            public String name;

            @Expose
            @SerializedName("title")
            public String title;

            @Expose
            @SerializedName("image_url")
            public String iconUrl;

            @Expose
            @SerializedName("related")
            public Integer related;

            @Expose
            @SerializedName("abstract")
            public String subtitle;

            /**
             * All fields are required, the name must be one of the seven Id strings and related
             * one of the three Type values, so unknown entries are dropped by the page's list
             * check.
             */
            @Override
            public SafetyItem getCompat() {
                if (name == null || title == null || subtitle == null || iconUrl == null ||
                        related == null)
                    return null;
                if (!(name.equals(Id.INFO) || name.equals(Id.BALANCE) || name.equals(Id.WALLET) ||
                        name.equals(Id.SAFETY_EXAMINE) || name.equals(Id.CHANGE_PASSWORD) ||
                        name.equals(Id.LOCK_URS) || name.equals(Id.ECARD_PROTECT)))
                    return null;
                if (related != Type.ALL && related != Type.OTP_ENABLED && related != Type.OTPLESS)
                    return null;
                return this;
            }
        }

        @Expose
        @SerializedName("version")
        public String version;

        @Expose
        @SerializedName("account")
        public ArrayList<SafetyItem> items;

        @Override
        public SafetyPageConfig getCompat() {
            if (items != null)
                items = checkJsonCheckableList(items);
            if (items == null || items.size() == 0)
                return null;
            return this;
        }

        /**
         * Expects items to be non-null, which getCompat guarantees; returns the first item with
         * that name, or null.
         */
        public SafetyItem getItemByName(String name) {
            for (SafetyItem item : items)
                if (item.name.equals(name))
                    return item;
            return null;
        }
    }

    public static class UpdatePrivacyConfig {
        @Expose
        @SerializedName("android")
        public String android;

        @Expose
        @SerializedName("btn_content_cancel")
        public String btn_content_cancel;

        @Expose
        @SerializedName("btn_content_confirm")
        public String btn_content_confirm;

        @Expose
        @SerializedName("content")
        public String content;

        @Expose
        @SerializedName("end_time")
        public long end_time;

        @Expose
        @SerializedName("start_time")
        public long start_time;

        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("update_time")
        public long update_time;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("url_content")
        public String url_content;

        /**
         * Enabled only when the android field is exactly "1"; a null field gives false without
         * throwing.
         */
        public boolean isEnabled() {
            return "1".equals(android);
        }
    }

    public static class WallpaperConfig implements JsonCheckable<WallpaperConfig> {
        public static class Entry implements JsonCheckable<Entry> {
            @Expose
            @SerializedName("game")
            public String game;

            @Expose
            @SerializedName("wallpapers")
            public ArrayList<Item> items;

            /**
             * An entry needs a game and at least one valid wallpaper; filtering can empty the
             * list, and then the entry is rejected too.
             */
            @Override
            public Entry getCompat() {
                if (game == null || items == null) return null;
                items = checkJsonCheckableList(items);
                if (items == null || items.size() == 0) return null;
                return this;
            }
        }

        public static class Item implements JsonCheckable<Item> {
            @Expose
            @SerializedName("name")
            public String name;

            @Expose
            @SerializedName("thumb_url")
            public String thumbUrl;

            @Expose
            @SerializedName("url")
            public String url;

            /**
             * Name, thumbnail URL and full URL are all required.
             */
            @Override
            public Item getCompat() {
                if (name == null || thumbUrl == null || url == null) return null;
                return this;
            }
        }

        @Expose
        @SerializedName("data")
        public ArrayList<Entry> data;

        @Expose
        @SerializedName("version")
        public int version;

        /**
         * Needs data to be non-null, as getCompat guarantees; a null game returns null at once,
         * otherwise the first entry for that game is returned.
         */
        public Entry forGame(String game) {
            if (game != null)
                for (Entry entry : data)
                    if (entry.game.equals(game))
                        return entry;
            return null;
        }

        @Override
        public WallpaperConfig getCompat() {
            // Missing data, or data where every entry fails, rejects the config.
            if (data == null) return null;
            data = checkJsonCheckableList(data);
            if (data == null || data.size() == 0) return null;
            return this;
        }
    }

    public abstract static class WebApiHandler {
        protected boolean checkCallbackName(String name) {
            // The name must look like a plain identifier, e.g. "cb_1" passes while "1cb" and "a.b"
            // fail, so only a single bare function name is accepted.
            return name != null && name.matches("[a-zA-Z_][a-zA-Z0-9_]*");
        }

        /**
         * Returns null instead of throwing for null, non-numeric or out-of-range text, e.g. "12"
         * gives 12 and "1.5" or "99999999999" give null.
         */
        protected Integer forceInteger(String str) {
            if (str == null) return null;
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /**
         * Implementations return whether they processed the URI for the given web view.
         */
        public abstract boolean handle(WebView webView, Uri uri);
    }

    /**
     * Serializable bundle describing what a web view page offers for sharing; shareEventSource
     * takes a ShareEvent.Source value.
     */
    public static class WebViewShareContent implements Serializable {
        private static final long serialVersionUID = 6903387245585905658L;
        public String desc;
        public String iconUrl;
        public boolean sharable;
        public String shareEventSource;
        public String title;
        public String url;
    }

}
