/*
 * Request to apply for a reward bag for a game role. packParams sends the app key, game id, bag
 * id, role id and server after the base parameters. unpackResults reads an optional reward list
 * and an optional CD key from the response. Static predicates sort server result codes;
 * isApplyingFail groups four codes, and one of them is also matched by isTooFrequently.
 */
package com.netease.gl.servicegamecenter.proto;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicegamecenter.bean.RewardInfo;
import com.netease.gl.servicenet.proto.GLWelfareProto;
import com.netease.xcrash.Util;

import java.util.List;

public class ApplyRewardV2Proto extends GLWelfareProto {
    /**
     * 未找到限制专享角色
     */
    public static final int CODE_ROLE_ABSENT = 844;
    /**
     * 申请失败
     */
    public static final int CODE_APPLY_FAIL = 863;
    /**
     * 服务器更新中
     */
    public static final int CODE_SERVER_UPDATE = 20002;
    /**
     * 频率太快
     */
    public static final int CODE_TO_FREQUENTLY = 846;
    /**
     * 等级不足
     */
    public static final int CODE_LEVEL_NOT_REACH = 847;
    /**
     * 账号风险弹窗提示
     */
    public static final int CODE_RISK_ACCOUNT_ALERT = 20016;
    /**
     * 已达到可申请角色的上限
     */
    public static final int CODE_ROLE_COUNT_LIMIT = 20014;

    private String appKey;
    private String gameId;
    private String rewardBagId;
    private String roleId;
    private String server;

    /**
     * Starts as the empty string and is replaced only when the response contains its key.
     */
    private String cdKey = "";
    /**
     * Stays null until a response carries the reward array.
     */
    @Nullable
    private List<RewardInfo> rewardInfoList;

    public ApplyRewardV2Proto(String appKey, String gameId, String rewardBagId, String roleId, String server) {
        this.appKey = appKey;
        this.gameId = gameId;
        this.rewardBagId = rewardBagId;
        this.roleId = roleId;
        this.server = server;
    }

    /**
     * For requests with no game id; gameId stays null and is still passed to addProperty in
     * packParams.
     */
    public ApplyRewardV2Proto(String appKey, String rewardBagId, String roleId, String server) {
        this(appKey, null, rewardBagId, roleId, server);
    }

    @Nullable
    public String getRewardCdKey() {
        return cdKey;
    }

    @Nullable
    public List<RewardInfo> getRewardInfoList() {
        return rewardInfoList;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject input) {
        // The base class parameters are added first, then these five.
        super.packParams(input);
        input.addProperty(Util.d(""), appKey);
        input.addProperty(Util.d(""), gameId);
        input.addProperty(Util.d(""), rewardBagId);
        input.addProperty(Util.d(""), roleId);
        input.addProperty(Util.d(""), server);
    }

    @Override
    public void unpackResults(JsonObject jso) {
        super.unpackResults(jso);
        // A null response leaves both fields at their defaults.
        if (jso != null) {
            String key1 = Util.d("");
            if (jso.has(key1)) {
                // The array is parsed into RewardInfo objects through the list type token from its
                // companion.
                rewardInfoList = JsonUtil.fromJson(jso.getAsJsonArray(key1), RewardInfo.Companion.getLIST_TYPE_TOKEN());
            }
            String key = Util.d("");
            if (jso.has(key)) {
                cdKey = JsonUtil.getString(jso, key);
            }
        }
    }

    public static boolean isTooFrequently(int code) {
        return code == CODE_TO_FREQUENTLY;
    }

    public static boolean isLevelNotReach(int code) {
        return code == CODE_LEVEL_NOT_REACH;
    }

    public static boolean isRiskAccountAlert(int code) {
        return code == CODE_RISK_ACCOUNT_ALERT;
    }

    /**
     * With code 846, both this method and isTooFrequently return true. With 847, 20016 or 20014,
     * this returns false and the matching single-code check returns true.
     */
    public static boolean isApplyingFail(int code) {
        return code == CODE_ROLE_ABSENT || code == CODE_APPLY_FAIL || code == CODE_SERVER_UPDATE || code == CODE_TO_FREQUENTLY;
    }

    public static boolean isRoleCountLimit(int code) {
        return code == CODE_ROLE_COUNT_LIMIT;
    }
}
