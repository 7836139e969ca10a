/*
 * Wraps one recommended card in a feed as a Gson-mapped record: a card-type string, a generic
 * payload obj and ad metadata, exposed to the feed list through IFeed. getType maps cardType to a
 * view type, and key derives an identity string from obj according to that type. isContentSame and
 * isIdSame compare both, so two cards count as one item when view type and key match. replace
 * refreshes only the payload of a card of the same type. Every method but the constructor first
 * offers the call to Robust's PatchProxy and returns the patched result when one is supported.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_BANNER;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_CC_LIVE;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_CC_LIVE_NEW;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_CHAT_GROUP_LIST;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_CIRCLE_GROUP;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_DEBATE;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_GLOG;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_MEDIA;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_PIC_TEXT;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_RELATION_USER_LIST;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_SQUARE;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_TOPIC_LIST;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_TOPIC_TEXT_ROLL;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_TOP_FEED_VIDEO_LIST;
import static com.netease.gl.servicefeed.feed.db.entity.ad.AdType.CARD_USER_LIST;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.gl.serviceconfig.config.FeedPicTextInfo;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.group.AdHotGroup;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class AdCard<T> implements IFeed {
    /**
     * These are JSON key names; the first three match the SerializedName of fields below.
     */
    public static final String RESOURCE_SIMPLE = "resourceSimple";
    public static final String OBJ = "obj";
    public static final String CARD_TYPE = "cardType";
    public static final String INDEX_MAP = "indexMap";

    /**
     * Static hook handed to every PatchProxy.proxy call in this class, including the call inside
     * getAdGroupKey's lambda.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson reads this field from either "adResource" or "buriedPoint" and writes it under
     * "adResource".
     */
    @SerializedName(value = "adResource", alternate = {"buriedPoint"})
    public AdData adResource;

    @SerializedName(RESOURCE_SIMPLE)
    public AdDataSimple adResourceSimple;


    /**
     * Gson can fill T only when given the full generic type, which is why payload classes expose a
     * TypeToken<AdCard<...>>. key and replace inspect this field with instanceof.
     */
    @SerializedName(OBJ)
    public T obj;

    @SerializedName(CARD_TYPE)
    public String cardType;

    @SerializedName("position")
    public int position;

    @SerializedName("image")
    public String image;

    @SerializedName("reason")
    public String reason;

    /**
     * The constructor leaves adResourceSimple null.
     */
    public AdCard(T obj, String cardType, AdData adResource, int position, String image, String reason) {
        this.obj = obj;
        this.cardType = cardType;
        this.adResource = adResource;
        this.position = position;
        this.image = image;
        this.reason = reason;
    }


    /**
     * Builds the circle-group key by appending each group's groupInfo.group.id in list order and
     * hashing the result with MD5Util.getMD5Str. The same groups in a different order give a
     * different key. Each element, its groupInfo and its group must be non-null, or the chained
     * dereference throws.
     */
    private String getAdGroupKey(List<AdHotGroup> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 104045,
                new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The lambda runs its own patch check for each element; when a patch is supported, the
        // append for that element is skipped.
        ListUtils.foreach(list, t -> {
            if (PatchProxy.proxy(new Object[]{stringBuilder, t}, null, changeQuickRedirect, true, 104048,
                    new Class[]{StringBuilder.class, AdHotGroup.class}, void.class).isSupported) {
                return;
            }
            stringBuilder.append(t.groupInfo.group.id);
        });
        return MD5Util.getMD5Str(stringBuilder.toString());
    }

    /**
     * Concatenates topic card ids in iteration order and skips null or empty ids, so ids "7", ""
     * and "9" give "79". Null or empty data gives "".
     */
    public String getRecommendTopicDataKey(AdTopicData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 104044,
                new Class[]{AdTopicData.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        if (data == null || data.isEmpty()) {
            return sb.toString();
        }
        for (AdTopicData.TopicCard t : data) {
            if(!TextUtils.isEmpty(t.id)){
                sb.append(t.id);
            }
        }
        return sb.toString();
    }

    /**
     * Uses the same scheme as the topic key but over user uids: uids "u1" and "u2" give "u1u2",
     * and null or empty data gives "".
     */
    public String getRecommendUseListDataKey(AdUseListData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 104043,
                new Class[]{AdUseListData.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        if (data == null || data.isEmpty()) {
            return sb.toString();
        }
        for (UserInfoPojoProto t : data) {
            if(!TextUtils.isEmpty(t.getUid())){
                sb.append(t.getUid());
            }
        }
        return sb.toString();
    }


    @Override
    public int getType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104039,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A switch on a String throws NullPointerException when cardType is null, so cardType must
        // be set before the card is typed or compared.
        switch (cardType) {
            case CARD_GLOG:
                return 19618;

            case CARD_CC_LIVE:
                return 19610;

            case CARD_CC_LIVE_NEW:
                return 19619;


            case CARD_SQUARE:
                return 19612;

            case CARD_USER_LIST:
                return 19614;

            case CARD_RELATION_USER_LIST:
                return 19801;

            case CARD_PIC_TEXT:
                return 19805;

            case CARD_DEBATE:
                return 19611;


            case CARD_CIRCLE_GROUP:
                return 19804;

            case CARD_MEDIA:
                return 19617;

            case CARD_TOPIC_LIST:
                return 19613;

            case CARD_BANNER:
                return 19616;

            case CARD_TOP_FEED_VIDEO_LIST:
                return 19802;


            case CARD_CHAT_GROUP_LIST:
                return 19615;

            case CARD_TOPIC_TEXT_ROLL:
                return 19803;


        }
        // Any cardType without a case, such as CARD_FEED or CARD_FEED_LIST, reaches -1.
        return -1;
    }

    @Override
    public int getViewType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104040,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // View type and type are the same value, so the view-type test in isContentSame is a
        // getType comparison.
        return getType();
    }

    @Override
    public boolean isContentSame(IFeed iFeed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iFeed}, this, changeQuickRedirect, false, 104046,
                new Class[]{IFeed.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.equals treats two null keys as equal. Every glog card holding AdGlogData keys
        // to "", so any two such glog cards compare as the same content.
        return iFeed != null && iFeed instanceof AdCard
                && getViewType() == iFeed.getViewType()
                && TextUtils.equals(key(), ((AdCard) iFeed).key());
    }

    @Override
    public boolean isIdSame(IFeed iFeed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iFeed}, this, changeQuickRedirect, false, 104047,
                new Class[]{IFeed.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // isIdSame returns exactly what isContentSame returns, so no pair of cards is ever
        // id-equal but content-different.
        return isContentSame(iFeed);
    }

    /**
     * Derives the identity string that isContentSame compares, chosen by cardType and by obj's
     * class. A key can be null when the matched id field is null.
     */
    public String key() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104042,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // when obj is not of the card's expected type, the following cases are tried in turn
        switch (cardType) {
            // Example: a CARD_SQUARE card whose obj is an AdDebateData fails this test and falls
            // through past CARD_CC_LIVE. It then matches at CARD_DEBATE and returns the debate id.
            case CARD_SQUARE:
                if (obj instanceof AdSquareData) {
                    AdSquareData data = (AdSquareData) obj;
                    return data.id;
                }

            case CARD_CC_LIVE:
                if (obj instanceof AdCcLiveData) {
                    AdCcLiveData data = (AdCcLiveData) obj;
                    return data.getUid();
                }

            case CARD_DEBATE:
                if (obj instanceof AdDebateData) {
                    AdDebateData data = (AdDebateData) obj;
                    return data.id;
                }

            case CARD_TOPIC_LIST:
                if (obj instanceof AdTopicData) {
                    return getRecommendTopicDataKey((AdTopicData) obj);
                }

            case CARD_USER_LIST:
                if (obj instanceof AdUseListData) {
                    return getRecommendUseListDataKey((AdUseListData) obj);
                }

            case CARD_CHAT_GROUP_LIST:
                if (obj instanceof AdGroupRecommendData) {
                    return ((AdGroupRecommendData) obj).getKey();
                }

            case CARD_BANNER:
                if (obj instanceof AdBannerData) {
                    return ((AdBannerData) obj).id;
                }

            case CARD_MEDIA:
                if (obj instanceof AdData) {
                    return ((AdData) obj).id;
                }

            case CARD_GLOG:
                if (obj instanceof AdGlogData) {
                    return "";
                }

            case CARD_CC_LIVE_NEW:
                if (obj instanceof AdCcLiveNewData) {
                    AdCcLiveNewData data = (AdCcLiveNewData) obj;

                    // A new-style live card without ccLiveInfo keys to "", so any two such cards
                    // compare equal.
                    if (data.ccLiveInfo == null) {
                        return "";
                    }
                    // Concatenates the room id, the string from Util.d and the channel id, in that
                    // order.
                    return data.ccLiveInfo.getRoomId() + Util.d("") + data.ccLiveInfo.getChannelId();
                }

            case CARD_RELATION_USER_LIST:
                if (obj instanceof AdRelationUserListData) {
                    return ((AdRelationUserListData) obj).getKey();
                }

            case CARD_TOP_FEED_VIDEO_LIST:
                if (obj instanceof AdTopVideosData) {
                    return ((AdTopVideosData) obj).key();
                }

            case CARD_CIRCLE_GROUP:
                // Only the list class is checked here. The elements are cast unchecked to
                // AdHotGroup, so a list holding another element type fails inside getAdGroupKey
                // with ClassCastException.
                if (obj instanceof ArrayList) {
                    return getAdGroupKey((List<AdHotGroup>) obj);
                }

            case CARD_PIC_TEXT:
                if (obj instanceof FeedPicTextInfo) {
                    FeedPicTextInfo data = (FeedPicTextInfo) obj;
                    return data.getKey();
                }
                // This break ends the chain of checks, so the final return covers both an obj that
                // matched no later test and a cardType with no case.
                break;
        }

        return "";
    }

    @Override
    public void replace(IFeed iFeed) {
        if (PatchProxy.proxy(new Object[]{iFeed}, this, changeQuickRedirect, false, 104041,
                new Class[]{IFeed.class}, void.class).isSupported) {
            return;
        }
        // Only the payload is refreshed; adResource, position, image and reason keep this card's
        // values. A non-AdCard argument, or one with a different type, changes nothing.
        if (iFeed instanceof AdCard) {
            if (iFeed.getType() != getType()) {
                return;
            }
            obj = (T) ((AdCard) iFeed).obj;
        }
    }
}
