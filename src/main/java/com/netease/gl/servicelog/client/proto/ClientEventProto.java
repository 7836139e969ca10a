/*
 * Describes one client event report and turns it into request parameters. Callers build it with an
 * event type, fill optional fields through setters, and then packParams writes the base parameters
 * followed by the event's own fields. Apart from the event type, two nested objects carry data,
 * each attached only when it holds at least one member. One event type gets grouped blocks that
 * pair id lists with consumed times; every other type gets a flat object of whichever fields are
 * set. A null event type adds nothing beyond the base parameters.
 */
package com.netease.gl.servicelog.client.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicelog.client.entity.TaskTimeTakeInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Objects;

public class ClientEventProto extends GLApiProto {

    /**
     * Patch hook; when PatchProxy.proxy reports a supported result, packParams returns without
     * building anything.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String READ_ARTICLE = "READ_ARTICLE";
    public static final String READ_TIME_TAKE_SUM = "READ_TIME_TAKE_SUM";
    public static final String DOWNLOAD_GAME = "DOWNLOAD_GAME";
    public static final String START_GAME = "START_GAME";
    public static final String PLAY_VIDEO = "PLAY_VIDEO";
    public static final String SHARE_FEED = "SHARE_FEED";
    public static final String READ_FEED = "READ_FEED";
    public static final String FIND_TAB = "FIND_TAB";
    public static final String ENTER_SQUARE = "ENTER_SQUARE";
    public static final String MKEY_SCAN = "MKEY_SCAN";
    public static final String MPAY_SCAN = "MPAY_SCAN";
    public static final String OPEN_SANDBOX = "OPEN_SANDBOX";
    public static final String UNINSTALL = "UNINSTALL";
    public static final String EXPOSURE_U5_MAP = "EXPOSURE_U5_MAP";
    public static final String SANDBOX_DESKTOP = "DESKTOP";
    public static final String SANDBOX_NATIVE = "NATIVE";

    private static final String EVENT_TYPE = "eventType";

    /**
     * Source-retained marker with no listed values, so it documents the constructor argument but
     * the compiler checks nothing and no value is rejected at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

    private String eventType;
    private String feedId;
    private String appKey;
    private String squareId;
    private String selectedSquare;
    private String shareChannel;
    /**
     * Null means the field is left out of the request; false is still sent.
     */
    private Boolean loginSuccess = null;
    private List<String> taskId;
    private List<String> drinkId;
    private List<String> sleepId;
    private List<String> flatBreadId;
    /**
     * Zero means "not set": each time is sent only when greater than zero.
     */
    private int consumeTime = 0;
    private int consumeSleepTime = 0;
    private int consumeDrinkTime = 0;
    private int consumeFlatBreadTime = 0;
    private String mapId;
    private String roleId;
    private String server;
    private String location;
    private String commonFeedsId;
    private String sandboxExt;
    private List<TaskTimeTakeInfo> taskTimeTakeInfos;

    /**
     * eventType may be null, in which case packParams adds only the base parameters.
     */
    public ClientEventProto(@EventType String eventType) {
        this.eventType = eventType;
    }

    public ClientEventProto(@EventType String eventType, String feedId) {
        this.eventType = eventType;
        this.feedId = feedId;
    }

    public String getEventType() {
        return this.eventType;
    }

    @Override
    public String api() {
        // The API identifier comes from Util.d; packParams supplies the parameters sent with it.
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject requestParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestParams}, this, changeQuickRedirect, false, 115015, new Class[]{JsonObject.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // Base parameters go in first; a later addProperty with the same key would replace them,
        // since Gson overwrites existing members.
        super.packParams(requestParams);
        if (null != eventType) {
            requestParams.addProperty(Util.d(""), this.eventType);
            JsonObject extraObj = new JsonObject();
            if (!TextUtils.isEmpty(shareChannel)) {
                extraObj.addProperty(Util.d(""), shareChannel);
            }
            // feedId goes into the extra object for every event type except the one named by
            // Util.d here.
            if (!TextUtils.isEmpty(feedId) && !Objects.equals(eventType, Util.d(""))) {
                extraObj.addProperty(Util.d(""), feedId);
            }
            // An empty extra object is not attached at all.
            if (extraObj.size() > 0) {
                requestParams.add(Util.d(""), extraObj);
            }
            JsonObject jsonObject = new JsonObject();
            // Chooses the layout: this one event type gets grouped blocks, and all others fall
            // through to the flat field list below.
            if (TextUtils.equals(this.eventType, Util.d(""))) {
                // Each TaskTimeTakeInfo is converted with JsonUtil.toJsonObject and collected in
                // an array, alongside feedId when present.
                if (taskTimeTakeInfos != null && !taskTimeTakeInfos.isEmpty()) {
                    JsonObject object = new JsonObject();
                    JsonArray array = new JsonArray();
                    for (TaskTimeTakeInfo taskTimeTakeInfo : taskTimeTakeInfos) {
                        array.add(JsonUtil.toJsonObject(taskTimeTakeInfo));
                    }
                    object.add(Util.d(""), array);
                    if (!TextUtils.isEmpty(feedId)) {
                        object.addProperty(Util.d(""), feedId);
                    }
                    jsonObject.add(Util.d(""), object);
                }
                // A group needs both a non-empty id list and a positive time; for example, sleepId
                // ["a"] with consumeSleepTime 0 drops the whole sleep block here, while the flat
                // layout would still send the list.
                if (sleepId != null && sleepId.size() > 0 && consumeSleepTime > 0) {
                    JsonObject object = new JsonObject();
                    object.addProperty(Util.d(""), consumeSleepTime);
                    JsonArray array = new JsonArray();
                    // The loop variable shadows the field only inside the body; the list being
                    // iterated is the field.
                    for (String sleepId : sleepId) {
                        array.add(sleepId);
                    }
                    object.add(Util.d(""), array);
                    // The sleep and drink blocks carry commonFeedsId, while the flat-bread block
                    // carries feedId.
                    if (!TextUtils.isEmpty(commonFeedsId)) {
                        object.addProperty(Util.d(""), commonFeedsId);
                    }
                    jsonObject.add(Util.d(""), object);
                }
                if (drinkId != null && drinkId.size() > 0 && consumeDrinkTime > 0) {
                    JsonObject object = new JsonObject();
                    object.addProperty(Util.d(""), consumeDrinkTime);
                    JsonArray array = new JsonArray();
                    for (String drinkId : drinkId) {
                        array.add(drinkId);
                    }
                    object.add(Util.d(""), array);
                    if (!TextUtils.isEmpty(commonFeedsId)) {
                        object.addProperty(Util.d(""), commonFeedsId);
                    }
                    jsonObject.add(Util.d(""), object);
                }
                // flatBreadId and consumeFlatBreadTime are read only in this grouped layout;
                // taskId and consumeTime are read only in the flat one.
                if (flatBreadId != null && flatBreadId.size() > 0 && consumeFlatBreadTime > 0) {
                    JsonObject object = new JsonObject();
                    object.addProperty(Util.d(""), consumeFlatBreadTime);
                    JsonArray array = new JsonArray();
                    for (String flatBreadId : flatBreadId) {
                        array.add(flatBreadId);
                    }
                    object.add(Util.d(""), array);
                    if (!TextUtils.isEmpty(feedId)) {
                        object.addProperty(Util.d(""), feedId);
                    }
                    jsonObject.add(Util.d(""), object);
                }
            } else {
                // Each field is added only when non-empty, non-null or positive, so unset fields
                // never appear as blanks.
                if (!TextUtils.isEmpty(feedId)) {
                    jsonObject.addProperty(Util.d(""), feedId);
                }
                if (!TextUtils.isEmpty(appKey)) {
                    jsonObject.addProperty(Util.d(""), appKey);
                }
                if (!TextUtils.isEmpty(squareId)) {
                    jsonObject.addProperty(Util.d(""), squareId);
                }
                if (!TextUtils.isEmpty(selectedSquare)) {
                    jsonObject.addProperty(Util.d(""), selectedSquare);
                }
                if (loginSuccess != null) {
                    jsonObject.addProperty(Util.d(""), loginSuccess);
                }
                if (taskId != null && taskId.size() > 0) {
                    JsonArray array = new JsonArray();
                    for (String taskId : taskId) {
                        array.add(taskId);
                    }
                    jsonObject.add(Util.d(""), array);
                }
                // In this layout the drink and sleep lists are sent without their times.
                if (drinkId != null && drinkId.size() > 0) {
                    JsonArray array = new JsonArray();
                    for (String drinkId : drinkId) {
                        array.add(drinkId);
                    }
                    jsonObject.add(Util.d(""), array);
                }
                if (sleepId != null && sleepId.size() > 0) {
                    JsonArray array = new JsonArray();
                    for (String sleepId : sleepId) {
                        array.add(sleepId);
                    }
                    jsonObject.add(Util.d(""), array);
                }
                if (consumeTime > 0) {
                    jsonObject.addProperty(Util.d(""), consumeTime);
                }
                if (!TextUtils.isEmpty(mapId)) {
                    jsonObject.addProperty(Util.d(""), mapId);
                }
                if (!TextUtils.isEmpty(roleId)) {
                    jsonObject.addProperty(Util.d(""), roleId);
                }
                if (!TextUtils.isEmpty(server)) {
                    jsonObject.addProperty(Util.d(""), server);
                }
                if (!TextUtils.isEmpty(location)) {
                    jsonObject.addProperty(Util.d(""), location);
                }
                if (!TextUtils.isEmpty(commonFeedsId)) {
                    jsonObject.addProperty(Util.d(""), commonFeedsId);
                }
                if (!TextUtils.isEmpty(sandboxExt)) {
                    jsonObject.addProperty(Util.d(""), sandboxExt);
                }
            }
            // Attached only when at least one field was added.
            if (jsonObject.size() > 0) {
                requestParams.add(Util.d(""), jsonObject);
            }
        }
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setSelectedSquare(String selectedSquare) {
        this.selectedSquare = selectedSquare;
    }

    public void setLoginSuccess(Boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    /**
     * Stores the list reference; changes made to the list before packParams runs are reflected in
     * the request.
     */
    public void setTaskId(List<String> taskId) {
        this.taskId = taskId;
    }

    public void setDrinkId(List<String> drinkId) {
        this.drinkId = drinkId;
    }

    public void setSleepId(List<String> sleepId) {
        this.sleepId = sleepId;
    }

    /**
     * Acts as the gate for the sleep block in the grouped layout and is not sent in the flat one.
     */
    public void setConsumeSleepTime(int consumeSleepTime) {
        this.consumeSleepTime = consumeSleepTime;
    }

    /**
     * Acts as the gate for the drink block in the grouped layout and is not sent in the flat one.
     */
    public void setConsumeDrinkTime(int consumeDrinkTime) {
        this.consumeDrinkTime = consumeDrinkTime;
    }

    public void setFlatBreadId(List<String> flatBreadId) {
        this.flatBreadId = flatBreadId;
    }

    /**
     * Sent only in the flat layout and only when greater than zero.
     */
    public void setConsumeTime(int consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Read in both layouts: as a flat field, or inside the sleep and drink blocks.
     */
    public void setCommonFeedsId(String commonFeedsId) {
        this.commonFeedsId = commonFeedsId;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public void setSandboxExt(String sandboxExt) {
        this.sandboxExt = sandboxExt;
    }

    /**
     * Read only in the grouped layout; a null or empty list leaves that block out.
     */
    public void setTaskTimeTakeInfos(List<TaskTimeTakeInfo> taskTimeTakeInfos) {
        this.taskTimeTakeInfos = taskTimeTakeInfos;
    }

    /**
     * Must be greater than zero, with flatBreadId non-empty, for the flat-bread block to appear.
     */
    public void setConsumeFlatBreadTime(int consumeFlatBreadTime) {
        this.consumeFlatBreadTime = consumeFlatBreadTime;
    }
}
