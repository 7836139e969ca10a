/*
 * Requests the credentials needed to start a session for one game. The constructor takes the
 * GameInfoEntity, and packParams sends its app key and package name. unpackResults reads the
 * token, key id, channel, priority, app id, remaining time and user token into fields and into a
 * GetZennoRioStartInfoResult. isTimeNotEnEnough and isCountNotEnEnough read the base result's code
 * to tell the two refusal cases apart. buyVerificationCodeBefore is a flag held for callers that
 * this class never sends.
 */
package com.netease.gl.servicegamecenter.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetZennoRioStartInfoProto extends GLApiProto {

    private GameInfoEntity gameInfoEntity;          //游戏信息
    private boolean buyVerificationCodeBefore;

    public GetZennoRioStartInfoProto(GameInfoEntity gameInfoEntity) {
        this.gameInfoEntity = gameInfoEntity;
        buyVerificationCodeBefore = false;
    }

    private String cToken;   //凭证
    private String accessKeyId;
    private String appChannel;   //端类型
    private String channelId;
    private long priority;    //优先级
    private long appId;       //游戏id
    private long remainTime;  //剩余时长
    private String userToken;

    private GetZennoRioStartInfoResult zennoRioStartInfoResult;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // The first key carries getAppKey() and the second carries getPackageName(); each is added
        // only when non-empty, and a null entity adds neither.
        if (gameInfoEntity != null) {
            String packageName = gameInfoEntity.getAppKey();
            if (!TextUtils.isEmpty(packageName)) {
                params.addProperty(Util.d(""), (packageName));
            }

            String gameName = gameInfoEntity.getPackageName();
            if (!TextUtils.isEmpty(gameName)) {
                params.addProperty(Util.d(""), gameName);
            }
        }


    }

    @Override
    public void unpackResults(JsonObject record) {
        super.unpackResults(record);

        String remainTimeKey = Util.d("");
        String cTokenKey = Util.d("");
        String akiKey = Util.d("");
        String appChannelKey = Util.d("");
        String channelIdKey = Util.d("");
        String priorityKey = Util.d("");
        String appIdKey = Util.d("");
        String userTokenKey = Util.d("");

        // Each field is updated only when its key is present, so a missing key keeps the value
        // from an earlier call or the default (null or 0). A JSON null or a wrong type under a
        // present key throws from the getAs call, since nothing here catches it.
        if (record != null) {
            if (record.has(remainTimeKey)) {
                remainTime = record.get(remainTimeKey).getAsLong();
            }
            if (record.has(cTokenKey)) {
                cToken = record.get(cTokenKey).getAsString();
            }
            if (record.has(akiKey)) {
                accessKeyId = record.get(akiKey).getAsString();
            }
            if (record.has(appChannelKey)) {
                appChannel = record.get(appChannelKey).getAsString();
            }
            if (record.has(channelIdKey)) {
                channelId = record.get(channelIdKey).getAsString();
            }
            if (record.has(priorityKey)) {
                priority = record.get(priorityKey).getAsLong();
            }
            if (record.has(appIdKey)) {
                appId = record.get(appIdKey).getAsLong();
            }
            if (record.has(userTokenKey)) {
                userToken = record.get(userTokenKey).getAsString();
            }
            // The result object is rebuilt from the fields on every non-null response, so it also
            // carries values left over from earlier responses for keys this one lacks. With a null
            // record it is not rebuilt and keeps its old value.
            zennoRioStartInfoResult = new GetZennoRioStartInfoResult();
            zennoRioStartInfoResult.setAccessKeyId(accessKeyId);
            zennoRioStartInfoResult.setAppChannel(appChannel);
            zennoRioStartInfoResult.setAppId(appId);
            zennoRioStartInfoResult.setChannelId(channelId);
            zennoRioStartInfoResult.setPriority(priority);
            zennoRioStartInfoResult.setCToken(cToken);
            zennoRioStartInfoResult.setRemainTime(remainTime);
            zennoRioStartInfoResult.setUserToken(userToken);

        }


    }

    public void setBuyVerificationCodeBefore(boolean buyVerificationCodeBefore) {
        this.buyVerificationCodeBefore = buyVerificationCodeBefore;
    }

    public boolean isBuyVerificationCodeBefore() {
        return buyVerificationCodeBefore;
    }

    public String getcToken() {
        return cToken;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getPriority() {
        return priority;
    }

    public long getAppId() {
        return appId;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public GetZennoRioStartInfoResult getZennoRioStartInfoResult() {
        return zennoRioStartInfoResult;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Compares the base result's code with COUNT_NOT_ENOUGH. getResult() is dereferenced, so call
     * this only after a response has been handled.
     */
    public boolean isCountNotEnEnough() {
        boolean result = false;
        if (getResult().getCode() == COUNT_NOT_ENOUGH) {     //次数不足
            result = true;
        }
        return result;
    }

    public boolean isTimeNotEnEnough() {
        boolean result = false;
        if (getResult().getCode() == TIME_NOT_ENOUGH) {    //时间不足
            result = true;
        }
        return result;
    }


    /**
     * Response codes for the not-enough-time and not-enough-count refusals, matched against
     * getResult().getCode() by the two checks above.
     */
    private static final long TIME_NOT_ENOUGH = 41001L;
    private static final long COUNT_NOT_ENOUGH = 41002L;
}
