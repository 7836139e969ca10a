/*
 * Holds the parameters of one video-stream page log event as public fields, each mapped by a Gson
 * @SerializedName annotation to its JSON key, on top of the page name handed to the Param parent.
 * Callers build it through one of two constructors and then chain the with... methods, each of
 * which stores its argument unchanged, null included, and returns the same instance; the set...
 * methods do the same without returning it. The larger constructor also fills fullScreen from the
 * current screen orientation. The int-taking setters turn numbers into strings before storing
 * them, so every field except videoParam and hideDuration holds text.
 */
package com.netease.gl.compfeed.exoplayer.videostream;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.xcrash.Util;

public class VideoStreamLogPageParam extends Param {
    /**
     * Static hook read by the PatchProxy.proxy calls in setNumber and setStrategyData; when a
     * call's result reports isSupported, that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("info")
    public String info;
    @SerializedName("from_pos")
    public String fromPos;
    @SerializedName("community_id")
    public String squareId;
    @SerializedName("community_name")
    public String communityName;
    @SerializedName("moment_id")
    public String id;
    @SerializedName("moment_type")
    public String type;
    @SerializedName("node_id")
    public String nodeId;
    @SerializedName("as_id")
    public String asId;
    @SerializedName("task_id")
    public String taskId;
    @SerializedName("task_community_id")
    public String taskSquareId;
    @SerializedName("task_community_name")
    public String taskCommunityName;
    @SerializedName("task_text")
    public String taskText;
    @SerializedName("min_card")
    public String minCard;
    /**
     * The only field of a nested type, so Gson writes it as a nested JSON object under video_param
     * rather than as a string.
     */
    @SerializedName("video_param")
    public VideoParamLog videoParam;
    @SerializedName("entrance")
    public String entrance;

    @SerializedName("entrance_feed_id")
    public String entranceFeedId;

    @SerializedName("ulink")
    public String ulink;

    @SerializedName("ad_banner")
    public String adBanner;

    @SerializedName("entrance_page_key")
    public String entrancePageKey;
    @SerializedName("vip_level")
    public String vipLevel;
    @SerializedName("keywords")
    public String keywords;

    @SerializedName("tab_name")
    public String tabName;

    @SerializedName("special_column_id")
    public String specialColumnId;
    @SerializedName("special_column_name")
    public String specialColumnName;

    @SerializedName("act_id")
    public String actId;

    @SerializedName("is_flatbread")
    public String isFlatbread;

    @SerializedName("scene_state")
    public String sceneState;

    @SerializedName("is_auto_full_screen")
    public String isAutoFullScreen;

    @SerializedName("full_screen")
    public String fullScreen;

    @SerializedName("number")
    public String number;

    @SerializedName("strategy_id")
    public String strategyId;

    @SerializedName("strategy_weight")
    public String strategyWeight;

    /**
     * Primitive long, so it reads 0 rather than null when never set and Gson always writes it as a
     * number.
     */
    @SerializedName("hide_duration")
    public long hideDuration;

    @SerializedName("req_id")
    public String reqId;

    @SerializedName("result_no")
    public String resultNo;

    @SerializedName("behavior_type")
    public String behaviorType;

    /**
     * Fluent setter that shares the field's name; it overwrites isFlatbread with the argument and
     * returns this for chaining.
     */
    public VideoStreamLogPageParam isFlatbread(String isFlatbread) {
        this.isFlatbread = isFlatbread;
        return this;
    }

    public VideoStreamLogPageParam(String pageName) {
        super(pageName);
        // Chained assignment: specialColumnId, specialColumnName, strategyId and strategyWeight
        // all receive the same Util.d result, which setColumnData and setStrategyData later
        // replace.
        specialColumnId = specialColumnName = strategyId = strategyWeight = Util.d("");
    }

    /**
     * Fills ten identifying fields in one call, in the same order as the parameters; fields not
     * listed keep their defaults until a with... or set... call assigns them.
     */
    public VideoStreamLogPageParam(String pageName, String id, String type, String entranceFeedId, String entrancePageKey, String behaviorType, String entrance, String reqId, String resultNo, String info) {
        super(pageName);
        specialColumnId = specialColumnName = strategyId = strategyWeight = Util.d("");
        this.id = id;
        this.type = type;
        this.entranceFeedId = entranceFeedId;
        this.entrancePageKey = entrancePageKey;
        this.behaviorType = behaviorType;
        this.entrance = entrance;
        this.reqId = reqId;
        this.resultNo = resultNo;
        this.info = info;

        // Orientation lookup may fail; fullScreen then stays unset
        try {
            // Picks between two values by whether the application context reports portrait
            // orientation; withFullScreen can overwrite the result afterwards.
            this.fullScreen = ActivityUtils.isPortrait(AppProfile.getContext()) ? Util.d("") : Util.d("");
        } catch (Exception e) {
        }
    }

    /**
     * Returns one of two values chosen by isComment, without reading or changing any instance.
     */
    public static String behaviorType(boolean isComment) {
        return isComment ? Util.d("") : Util.d("");
    }

    /**
     * Each with... method stores its argument as given and returns this, so calls chain, e.g. new
     * VideoStreamLogPageParam(page).withId(id).withType(type); a later call on the same field
     * replaces the earlier value.
     */
    public VideoStreamLogPageParam withUlink(String ulink) {
        this.ulink = ulink;
        return this;
    }

    public VideoStreamLogPageParam withReqId(String reqId) {
        this.reqId = reqId;
        return this;
    }

    public VideoStreamLogPageParam withInfo(String refer) {
        this.info = refer;
        return this;
    }

    public VideoStreamLogPageParam withResultNo(String resultNo) {
        this.resultNo = resultNo;
        return this;
    }

    public VideoStreamLogPageParam withAdBanner(String adBanner) {
        this.adBanner = adBanner;
        return this;
    }

    public VideoStreamLogPageParam withBehaviorType(String behaviorType) {
        this.behaviorType = behaviorType;
        return this;
    }


    /**
     * Stores the string as given, unlike setNumber, which formats an int.
     */
    public VideoStreamLogPageParam withNumber(String number) {
        this.number = number;
        return this;
    }

    public VideoStreamLogPageParam withEntrancePageKey(String entrancePageKey) {
        this.entrancePageKey = entrancePageKey;
        return this;
    }
    /**
     * Takes a long, matching the numeric hide_duration field; 0 is indistinguishable from never
     * set.
     */
    public VideoStreamLogPageParam withHideDuration(long hideDuration){
        this.hideDuration=hideDuration;
        return this;
    }

    public VideoStreamLogPageParam withEntrance(String entrance) {
        this.entrance = entrance;
        return this;
    }

    public VideoStreamLogPageParam withEntranceFeedId(String entranceFeedId) {
        this.entranceFeedId = entranceFeedId;
        return this;
    }
    public VideoStreamLogPageParam withCommunityName(String communityName) {
        this.communityName = communityName;
        return this;
    }

    public VideoStreamLogPageParam withFromPos(String fromPos) {
        this.fromPos = fromPos;
        return this;
    }

    public VideoStreamLogPageParam withId(String id) {
        this.id = id;
        return this;
    }

    public VideoStreamLogPageParam withType(String type) {
        this.type = type;
        return this;
    }

    public VideoStreamLogPageParam withNodeId(String nodeId) {
        this.nodeId = nodeId;
        return this;
    }

    public VideoStreamLogPageParam withAsId(String asId) {
        this.asId = asId;
        return this;
    }

    public VideoStreamLogPageParam withTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public VideoStreamLogPageParam withSquareId(String squareId) {
        this.squareId = squareId;
        return this;
    }

    public VideoStreamLogPageParam withTaskSquareId(String taskSquareId) {
        this.taskSquareId = taskSquareId;
        return this;
    }

    public VideoStreamLogPageParam withTaskText(String taskText) {
        this.taskText = taskText;
        return this;
    }

    public VideoStreamLogPageParam withTaskCommunityName(String taskCommunityName) {
        this.taskCommunityName = taskCommunityName;
        return this;
    }

    public VideoStreamLogPageParam withMinCard(String minCard) {
        this.minCard = minCard;
        return this;
    }

    /**
     * Overwrites whatever the ten-argument constructor derived from the orientation.
     */
    public VideoStreamLogPageParam withFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /**
     * Writes isAutoFullScreen, so the value is serialized under the is_auto_full_screen key.
     */
    public VideoStreamLogPageParam withAutoGoStream(String autoGoStream) {
        this.isAutoFullScreen = autoGoStream;
        return this;
    }

    public VideoStreamLogPageParam withKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public VideoStreamLogPageParam withTabName(String tabName) {
        this.tabName = tabName;
        return this;
    }

    public VideoStreamLogPageParam withSpecialColumnId(String specialColumnId) {
        this.specialColumnId = specialColumnId;
        return this;
    }
    public VideoStreamLogPageParam withSpecialColumnName(String specialColumnName) {
        this.specialColumnName = specialColumnName;
        return this;
    }

    public VideoStreamLogPageParam withVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public VideoStreamLogPageParam withActId(String actId) {
        this.actId = actId;
        return this;
    }

    public VideoStreamLogPageParam withSceneState(String sceneState) {
        this.sceneState = sceneState;
        return this;
    }

    /**
     * Same effect as withKeywords, but returns nothing, so it cannot be chained.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Sets both column fields together, replacing the shared default the constructors gave each.
     */
    public void setColumnData(String specialColumnId,String specialColumnName){
        this.specialColumnId=specialColumnId;
        this.specialColumnName=specialColumnName;
    }

    /**
     * Unless the PatchProxy result reports isSupported, stores the int as decimal text, e.g. 12
     * becomes "12" and -3 becomes "-3".
     */
    public void setNumber(int number) {
        if (!PatchProxy.proxy(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 36676, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.number = Integer.toString(number);
        }
    }

    /**
     * Unless PatchProxy reports isSupported, sets strategyId as given and strategyWeight as the
     * decimal text of the weight, e.g. ("s1", 40) gives strategyId "s1" and strategyWeight "40";
     * both fields are set or skipped together.
     */
    public void setStrategyData(String lastStrategyId, int lastStrategyWeight) {
        if (!PatchProxy.proxy(new Object[]{lastStrategyId, new Integer(lastStrategyWeight)}, this, changeQuickRedirect, false, 36675, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.strategyId = lastStrategyId;
            this.strategyWeight = String.valueOf(lastStrategyWeight);
        }
    }


}
