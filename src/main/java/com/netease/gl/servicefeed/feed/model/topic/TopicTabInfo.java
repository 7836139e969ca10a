/*
 * Describes one tab of the forum page and fills in its list type and sort options. Tab entries
 * come from a TopicEntity or from JSON. filter keeps the entries whose type passes isValidTab, and
 * CREATOR(Context, TopicTabInfo) then sets listType, the parallel orderTypes/orderTypeNames arrays
 * and the current orderType on the same object; for some types it reads a saved order index from
 * the feed config. The static factories build fixed tabs directly, and the predicates at the end
 * read listType and orderType back. Each proxied method first calls PatchProxy and returns its
 * result when isSupported is set, otherwise it runs its own body.
 */
package com.netease.gl.servicefeed.feed.model.topic;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.anno.TopicListOrderType;
import com.netease.gl.servicefeed.feed.model.anno.TopicListType;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 论坛tab页数据
 */
public class TopicTabInfo implements Parcelable {
    private static final String HANDPICKED_NAME = "";
    private static final String PIAZZA_NAME = "";
    private static final String MEDIA_NAME = "";
    private static final String MEDIA_HOT_NAME = "";
    private static final String ACTIVITY_NAME = "";
    private static final String CIRCLE_HOME_NAME = "";
    private static final String SQUARE_GROUP_NAME = "";

    public static final String PIAZZA_TAB = "PIAZZA_TAB";

    public static final String HANDPICKED_TAB = "HANDPICKED_TAB";

    public static final String MEDIA_TAB = "MEDIA_TAB";

    public static final String VIDEO_HOT_TAB = "VIDEO_HOT_TAB";
    private static final String ORDER_HOT = "";

    public static final String SP_KEY_TOPIC_HOT_ORDER_TYPE = "sp_key_topic_hot_order_type";

    public static final String BANNER_TAB = "BANNER_TAB";

    public static final String COLUMN_TAB = "COLUMN_TAB";

    public static final String FEEDS_TAB = "FEEDS_TAB";

    public static final String WIKI_TAB = "GAME_GUIDE_TAB";

    public static final String ACTIVITY_TAB = "ACTIVITY_TAB";

    private static final String ORDER_NEW_TIME_NAME = "";

    public static final String SP_KEY_TOPIC_PIAZZA_ORDER_TYPE = "sp_key_topic_piazza_order_type";

    public static final String SP_KEY_TOPIC_MEDIA_ORDER_TYPE = "sp_key_topic_media_order_type";

    public static final String SP_KEY_CIRCLE_HOMEPAGE_ORDER_TYPE = "sp_key_circle_homepage_order_type";

    public static final String SP_KEY_SQUARE_GROUP_ORDER_TYPE = "sp_key_square_group_order_type";

    private static final String ORDER_HOT_ALL = "";

    private static final String ORDER_HOT_THIS_WEEK = "";

    private static final String ORDER_RECOMMEND = "";
    private static final String ORDER_REPLY = "";
    private static final String ORDER_COMMENT = "";

    /**
     * Shared by every PatchProxy.proxy call in this class; a method's own body is skipped only
     * when the returned result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parcel factory: createFromParcel hands off to the private Parcel constructor, so the read
     * order is kept in one place that must match writeToParcel.
     */
    public static final Parcelable.Creator<TopicTabInfo> CREATOR
            = new Parcelable.Creator<TopicTabInfo>() {
        @Override
        public TopicTabInfo createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 105203, new Class[]{Parcel.class}, TopicTabInfo.class);
            if (result.isSupported) {
                return (TopicTabInfo) result.result;
            }
            return new TopicTabInfo(parcel);
        }

        @Override
        public TopicTabInfo[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 105204, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (TopicTabInfo[]) result.result;
            }
            return new TopicTabInfo[size];
        }
    };

    /**
     * Server tab kind; isValidTab and CREATOR compare it against fixed values to accept the tab
     * and choose its listType.
     */
    @SerializedName("type")
    public String type;
    @SerializedName("url")
    public String url;
    @SerializedName("columnId")
    public String columnId;
    @SerializedName("gameGuideId")
    public String gameGuideId;
    @SerializedName("feedIds")
    public List<String> feedIds;

    @SerializedName("filterByQuality")
    public boolean filterByQuality;
    /**
     * Set by CREATOR or a factory rather than under an explicit JSON name; the predicates test it
     * (1 handpicked, 2 piazza, 3 media, 4 video hot).
     */
    @TopicListType
    public int listType;
    @SerializedName("alias")
    public String listTypeName;

    /**
     * Parallel to orderTypes: index i pairs a display name with an order code, and
     * getTopicOrderName depends on that pairing.
     */
    public String[] orderTypeNames;
    /**
     * Holds an order code, not an index, and is expected to be one of orderTypes, e.g. 3 or 1 when
     * orderTypes is {3, 1}.
     */
    @TopicListOrderType
    public int orderType;
    public int[] orderTypes;
    /**
     * Feed config key under which CREATOR reads and resets the saved index of the chosen order.
     */
    public String spKey;
    @SerializedName("banner")
    public String banner;

    /**
     * Private, so instances come only from the factories, the Parcel constructor or JSON parsing.
     */
    private TopicTabInfo() {
    }

    /**
     * Builds the circle home tab (listType 8); mode and filterByQuality choose the offered orders,
     * and the first of them becomes the default.
     */
    public static TopicTabInfo CIRCLE_HOME_TAB(int mode, boolean filterByQuality) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(mode), new Byte(filterByQuality ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 105201, new Class[]{Integer.TYPE, Boolean.TYPE}, TopicTabInfo.class);
        if (result.isSupported) {
            return (TopicTabInfo) result.result;
        }

        TopicTabInfo tabInfo = new TopicTabInfo();
        tabInfo.listType = 8;
        tabInfo.listTypeName = Util.d("");

        String orderHot = Util.d("");
        String orderNewTime = Util.d("");
        String orderNewPost = Util.d("");
        String orderRecommend = Util.d("");
        // Mode 2 is tested before the recommend constant; e.g. mode 2 with filterByQuality true
        // gives orderTypes {4, 3, 1}, so orderType starts at 4, and without it {3, 1}, starting at
        // 3.
        if (mode == 2) {
            if (filterByQuality) {
                tabInfo.orderTypes = new int[]{4, 3, 1};
                tabInfo.orderTypeNames = new String[]{orderRecommend, orderNewPost, orderNewTime};
            } else {
                tabInfo.orderTypes = new int[]{3, 1};
                tabInfo.orderTypeNames = new String[]{orderNewPost, orderNewTime};
            }
        } else if (mode == AppConfigEntity.Ext.HOME_FEED_MODE_RECOMMEND) {
            if (filterByQuality) {
                tabInfo.orderTypes = new int[]{0, 4};
                tabInfo.orderTypeNames = new String[]{orderHot, orderRecommend};
            } else {
                tabInfo.orderTypes = new int[]{0};
                tabInfo.orderTypeNames = new String[]{orderHot};
            }
        } else {
            if (filterByQuality) {
                tabInfo.orderTypes = new int[]{0, 4,
                        3, 1};
                tabInfo.orderTypeNames = new String[]{orderHot, orderRecommend,
                        orderNewPost, orderNewTime};
            } else {
                tabInfo.orderTypes = new int[]{0,
                        3, 1};
                tabInfo.orderTypeNames = new String[]{orderHot,
                        orderNewPost, orderNewTime};
            }
        }
        tabInfo.spKey = Util.d("");
        // Every branch above leaves at least one element, so index 0 exists and the default is the
        // first offered order.
        tabInfo.orderType = tabInfo.orderTypes[0];

        return tabInfo;
    }

    @NonNull
    public static List<TopicTabInfo> CREATOR(Context context, TopicEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, entity}, null, changeQuickRedirect, true, 105195, new Class[]{Context.class, TopicEntity.class}, List.class);
        if (result.isSupported) {
            return (List<TopicTabInfo>) result.result;
        }

        if (entity == null) {
            return Collections.emptyList();
        }
        return filter(context, entity.tabInfoList);
    }

    /**
     * Fixed tab with listType 2 and orders new-post (3) then new-time (1); it defaults to 3
     * without reading the saved order, unlike the listType 2 branch of CREATOR.
     */
    public static TopicTabInfo PIAZZA_TAB() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 105199, new Class[0], TopicTabInfo.class);
        if (result.isSupported) {
            return (TopicTabInfo) result.result;
        }
        TopicTabInfo tabInfo = new TopicTabInfo();
        tabInfo.listType = 2;
        tabInfo.listTypeName = Util.d("");

        tabInfo.orderTypes = new int[]{3, 1};
        String orderNewPost = Util.d("");
        String orderNewTime = Util.d("");
        tabInfo.orderTypeNames = new String[]{orderNewPost, orderNewTime};
        tabInfo.spKey = Util.d("");
        tabInfo.orderType = 3;
        return tabInfo;
    }

    /**
     * Same two orders as PIAZZA_TAB but listType 9; the default orderType 3 makes
     * isNewCommentOrder true.
     */
    public static TopicTabInfo SQUARE_GROUP_TAB() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 105200, new Class[0], TopicTabInfo.class);
        if (result.isSupported) {
            return (TopicTabInfo) result.result;
        }
        TopicTabInfo tabInfo = new TopicTabInfo();
        tabInfo.listType = 9;
        tabInfo.listTypeName = Util.d("");

        tabInfo.orderTypes = new int[]{3, 1};
        String orderNewPost = Util.d("");
        String orderNewTime = Util.d("");
        tabInfo.orderTypeNames = new String[]{orderNewPost, orderNewTime};
        tabInfo.spKey = Util.d("");
        tabInfo.orderType = 3;

        return tabInfo;
    }

    /**
     * Always returns a new list: null or empty input gives an empty one. Each entry failing
     * isValidTab, null entries included, is dropped, and each kept entry is filled in place by
     * CREATOR, so the input objects are changed and shared with the result.
     */
    public static List<TopicTabInfo> filter(Context context, List<TopicTabInfo> tabInfos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tabInfos}, null, changeQuickRedirect, true, 105196, new Class[]{Context.class, List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<TopicTabInfo>) proxyResult.result;
        }

        List<TopicTabInfo> result = new ArrayList<>();
        if (CollectionUtil.isNoEmpty(tabInfos)) {
            for (TopicTabInfo tabInfo : tabInfos) {
                if (isValidTab(tabInfo)) {
                    result.add(CREATOR(context, tabInfo));
                }
            }
        }
        return result;
    }

    /**
     * 判断tab类型是否为支持的类型
     */
    private static boolean isValidTab(TopicTabInfo tabInfo) {
        // Accepts a tab only when its type equals one of nine Util.d values; a null tab returns
        // false, and a null or unmatched type also ends in false because equals is called on the
        // Util.d value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabInfo}, null, changeQuickRedirect, true, 105197, new Class[]{TopicTabInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (tabInfo == null) {
            return false;
        } else if (Util.d("").equals(tabInfo.type)) {
            return true;
        } else if (Util.d("").equals(tabInfo.type)) {
            return true;
        } else if (Util.d("").equals(tabInfo.type)) {
            return true;
        } else if (Util.d("").equals(tabInfo.type)) {
            return true;
        } else if (Util.d("").equals(tabInfo.type)) {
            return true;
        } else if (Util.d("").equals(tabInfo.type)) {
            return true;
        } else if (Util.d("").equals(tabInfo.type)) {
            return true;
        } else if (Util.d("").equals(tabInfo.type)) {
            return true;
        } else {
            return Util.d("").equals(tabInfo.type);
        }
    }

    /**
     * Tabs rejected by isValidTab come back untouched. Otherwise the matched type sets listType,
     * the orders and orderType on the same object, which is returned. Types without orders get
     * empty arrays and orderType 0, so hasOrderTypes reports false for them.
     */
    public static TopicTabInfo CREATOR(Context context, TopicTabInfo tabInfo) {  //其实没有创建，是取值
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, tabInfo}, null, changeQuickRedirect, true, 105198, new Class[]{Context.class, TopicTabInfo.class}, TopicTabInfo.class);
        if (result.isSupported) {
            return (TopicTabInfo) result.result;
        }
        if (!isValidTab(tabInfo)) {
            return tabInfo;
        }

        String type = tabInfo.type;
        String orderNewTime = Util.d("");
        String orderNewPost = Util.d("");
        if (Util.d("").equals(type)) {
            tabInfo.listType = 1;
            tabInfo.orderTypes = new int[]{};
            tabInfo.orderTypeNames = new String[]{};
            tabInfo.orderType = 0;
        } else if (Util.d("").equals(type)) {
            tabInfo.listType = 2;
            tabInfo.orderTypes = new int[]{3, 1};
            tabInfo.orderTypeNames = new String[]{orderNewPost, orderNewTime};
            tabInfo.spKey = Util.d("");
            // The saved value is an index into orderTypes, not an order code; a null read counts
            // as index 0.
            Integer orderType = Sdks.getServiceCacheSdk().getFeedConfig().getIntBlock(tabInfo.spKey, 0);
            int dValue = orderType != null ? orderType : 0;
            // Indices above 1 would overrun the two-element array, so they are reset in storage
            // and replaced by 0; e.g. saved 5 gives orderType 3, saved 1 gives orderType 1.
            if (dValue > 1) {
                Sdks.getServiceCacheSdk().getFeedConfig().putBlock(tabInfo.spKey, 0);
                dValue = 0;
            }
            tabInfo.orderType = tabInfo.orderTypes[dValue];
        } else if (Util.d("").equals(type)) {
            tabInfo.listType = 3;
            tabInfo.orderTypes = new int[]{3, 1};
            tabInfo.orderTypeNames = new String[]{orderNewPost, orderNewTime};
            tabInfo.spKey = Util.d("");
            Integer orderType = Sdks.getServiceCacheSdk().getFeedConfig().getIntBlock(tabInfo.spKey, 0);
            int dValue = orderType != null ? orderType : 0;
            if (dValue > 1) {
                Sdks.getServiceCacheSdk().getFeedConfig().putBlock(tabInfo.spKey, 0);
                dValue = 0;
            }
            tabInfo.orderType = tabInfo.orderTypes[dValue];
        } else if (Util.d("").equals(type)) {
            tabInfo.listType = 4;
            // Video-hot orders use codes 21 and 22; saved index 0 gives 21, which isAllOrder
            // reports as true.
            tabInfo.orderTypes = new int[]{21, 22};
            tabInfo.orderTypeNames = new String[]{Util.d(""), Util.d("")};
            tabInfo.spKey = Util.d("");
            Integer orderType = Sdks.getServiceCacheSdk().getFeedConfig().getIntBlock(tabInfo.spKey, 0);
            int dValue = orderType != null ? orderType : 0;
            if (dValue > 1) {
                Sdks.getServiceCacheSdk().getFeedConfig().putBlock(tabInfo.spKey, 0);
                dValue = 0;
            }
            tabInfo.orderType = tabInfo.orderTypes[dValue];
        } else if (Util.d("").equals(type)) {
            tabInfo.listType = 7;
            tabInfo.orderTypes = new int[]{};
            tabInfo.orderTypeNames = new String[]{};
            tabInfo.orderType = 0;
        } else if (Util.d("").equals(type)) {
            tabInfo.listType = 11;
            tabInfo.orderTypes = new int[]{};
            tabInfo.orderTypeNames = new String[]{};
            tabInfo.orderType = 0;
        } else if (Util.d("").equals(type)) {
            tabInfo.listType = 5;
            tabInfo.orderTypes = new int[]{};
            tabInfo.orderTypeNames = new String[]{};
            tabInfo.orderType = 0;
        } else if (Util.d("").equals(type)) {
            tabInfo.listType = 10;
            tabInfo.orderTypes = new int[]{};
            tabInfo.orderTypeNames = new String[]{};
            tabInfo.orderType = 0;
        } else if (Util.d("").equals(type)) {
            tabInfo.listType = 6;
            tabInfo.orderTypes = new int[]{};
            tabInfo.orderTypeNames = new String[]{};
            tabInfo.orderType = 0;
        }
        return tabInfo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later value.
     */
    private TopicTabInfo(Parcel in) {
        listType = in.readInt();
        orderType = in.readInt();
        listTypeName = in.readString();
        spKey = in.readString();
        orderTypes = in.createIntArray();
        orderTypeNames = in.createStringArray();
        type = in.readString();
        url = in.readString();
        columnId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 105194, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Write order must match the Parcel constructor: two ints, two strings, the two arrays,
        // then type, url and columnId.
        dest.writeInt(listType);
        dest.writeInt(orderType);
        dest.writeString(listTypeName);
        dest.writeString(spKey);
        dest.writeIntArray(orderTypes);
        dest.writeStringArray(orderTypeNames);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(columnId);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * parse json to TopicTabInfo
     *
     * @return {@link TopicTabInfo}
     */
    public static TopicTabInfo parse(String json) {
        // Null or empty json returns null; otherwise JsonUtil builds the object from the JSON
        // alone, without CREATOR, so listType and the order fields keep whatever the JSON
        // supplied.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 105202, new Class[]{String.class}, TopicTabInfo.class);
        if (result.isSupported) {
            return (TopicTabInfo) result.result;
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return (TopicTabInfo) JsonUtil.fromJson(json, new TypeToken<TopicTabInfo>() {
        }.getType());
    }

    /**
     * 是否有有效的排序方式
     */
    public boolean hasOrderTypes() {
        // True only when at least one order name exists; tabs that CREATOR gave empty arrays
        // return false.
        return orderTypeNames.length > 0;
    }

    public String getTopicOrderName() {
        // Returns the name at the index where orderTypes holds orderType; e.g. orderTypes {3, 1},
        // names {a, b} and orderType 1 give b. It returns "" if no code matches, or if a name
        // index passes the end of orderTypes before a match.
        for (int i = 0; i < orderTypeNames.length; i++) {
            if (i >= orderTypes.length) {
                return "";
            }
            if (orderType == orderTypes[i]) {
                return orderTypeNames[i];
            }
        }
        return "";
    }

    public boolean isMediaTab() {
        return listType == 3;
    }

    /**
     * listType 4 is set only by the CREATOR branch whose orders are {21, 22}.
     */
    public boolean isVideoHotTab() {
        return listType == 4;
    }

    public boolean isAllOrder() {
        // 21 is the first video-hot order code, chosen when the saved index is 0.
        return orderType == 21;
    }

    public boolean isPiazzaTab() {
        return listType == 2;
    }

    public boolean isNewTimeOrder() {
        // Code 1 is the last entry in every order list in this class that offers it.
        return orderType == 1;
    }

    public boolean isNewCommentOrder() {
        // Code 3 is the default order of PIAZZA_TAB and SQUARE_GROUP_TAB.
        return orderType == 3;
    }

    public boolean isHandpickedTab() {
        // listType 1 tabs get empty order arrays from CREATOR.
        return listType == 1;
    }
}
