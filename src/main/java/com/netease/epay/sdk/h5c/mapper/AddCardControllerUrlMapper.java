/*
 * Turns add-card requests into the calling parameters for the H5C add-card page, always under the
 * scene key "card.add". convert derives a business type from the numeric type and bankId. It packs
 * card fields with a card_ prefix into a new object and attaches that to the caller's params as
 * callingParam, together with h5cScene. getH5cUrl looks only at the raw type to decide whether any
 * page URL is returned.
 */
package com.netease.epay.sdk.h5c.mapper;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.h5c.ControllerUrlMapping;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardControllerUrlMapper extends ControllerUrlMapping {
    @Keep
    public AddCardControllerUrlMapper(String urlMapKey) {
        super(urlMapKey);
    }

    /**
     * Type defaults to 3 when absent, and any non-empty bankId forces 12 whatever the type. For
     * example, {"type":9} gives BIZ_TYPE_CHARGE, {"type":9,"bankId":"b1"} gives
     * BIZ_TYPE_SIGN_LIMIT, and a type with no case, such as 1, leaves the result null.
     */
    private String getBizType(JSONObject params) {
        int type = params.optInt("type", 3);
        if (!TextUtils.isEmpty(params.optString("bankId")))
            type = 12;

        String bizType = null;
        switch (type) {
            case 3://sdk支付加卡
                bizType = "BIZ_TYPE_ADD_CARD";
                break;
            case 4://协议升级
                bizType = "BIZ_TYPE_UPGRADE";
                break;
            case 5://身份证认证
                bizType = "BIZ_TYPE_IDENTIFY";
                break;
            case 6://支付密码设置
                bizType = "BIZ_TYPE_PWD_SET";
                break;
            case 7://忘记密码进入，加卡，支付密码重置
                bizType = "BIZ_TYPE_PWD_FORGET";
                break;
            case 8://resign and reset
                bizType = "BIZ_TYPE_RE_SIGN";
                break;
            case 9://充值快速加卡
                bizType = "BIZ_TYPE_CHARGE";
                break;
            case 10://提现跳银行卡管理
                bizType = "BIZ_TYPE_WITHDRAW";
                break;
            case 11://添加关联银行卡
                bizType = "BIZ_TYPE_REALNAME";
                break;
            case 12:
                bizType = "BIZ_TYPE_SIGN_LIMIT";
                break;
            case 13://音乐包实名
                bizType = "BIZ_TYPE_MUSIC_REALNAME";
                break;
        }
        return bizType;
    }

    @NonNull
    @Override
    public JSONObject convert(JSONObject params) {
        //打包公共字段
        JSONObject data = new JSONObject();
        LogicUtil.jsonPut(data, "card_dataEventInfo", BaseData.dataEventInfo);
        /**
         * H5C加卡场景
         * TYPE值对应的含义
         * 3 sdk支付加卡
         * 4 协议升级
         * 5 身份证认证
         * 6 支付密码设置
         * 7 忘记密码进入，加卡，支付密码重置
         * 8 resign and reset
         * 9 充值快速加卡
         * 10 提现跳银行卡管理
         * 11 添加更多银行卡
         * 12 限额
         * 13 音乐包实名
         * BizTypes: 'BIZ_TYPE_SIGN_LIMIT' 限额
         *           'BIZ_TYPE_MUSIC_REALNAME' 音乐包实名
         **/
        LogicUtil.jsonPut(data, "card_bizType", getBizType(params));
        // A missing UUID or dwspDecode comes through as an empty string, since optString falls
        // back to "".
        LogicUtil.jsonPut(data, "card_uuid", params.optString("UUID"));
        if (params.has("reSignCard")) {
            // The stored value is cast to Card, so it must be a Card instance rather than JSON.
            // cardToJson turns it into an object, or null when Gson output cannot be reparsed.
            LogicUtil.jsonPut(data, "card_reSignCard", cardToJson((Card) params.opt("reSignCard")));
        }
        LogicUtil.jsonPut(data, "card_dwsp", params.optString("dwspDecode"));
        // needSetShortPwd defaults to true and isSmsVerified, below, to false when the keys are
        // absent.
        LogicUtil.jsonPut(data, "card_needSetShortPwd", params.optBoolean("needSetShortPwd", true));
        // Written whenever the key exists, even with an empty value, whereas getBizType only
        // switches to 12 for a non-empty bankId.
        if (params.has("bankId"))
            LogicUtil.jsonPut(data, "card_bankId", params.optString("bankId"));
        LogicUtil.jsonPut(data, "card_isSmsVerified", params.optBoolean("isSmsVerified", false));
        if (params.has("bankStyleId")) {
            LogicUtil.jsonPut(data, "card_bankStyleId", params.optString("bankStyleId"));
        }

        LogicUtil.jsonPut(data, "h5cScene", getUrlMappingKey());
        // The caller's own params object is modified and returned, gaining callingParam and a
        // top-level h5cScene.
        LogicUtil.jsonPut(params, "callingParam", data);//router-mapping：camelCase，h5C:smallCase
        LogicUtil.jsonPut(params, "h5cScene", getUrlMappingKey());//router-mapping：camelCase，h5C:smallCase


        return params;
    }

    @Nullable
    @Override
    public String getH5cUrl(@NonNull JSONObject params) {
        // type 为 5、6、7、13 时不使用 h5c 页面
        int type = params.optInt("type", 3);
        // Checks the raw type, so bankId does not matter here. {"type":5,"bankId":"b1"} still gets
        // no URL even though its business type becomes BIZ_TYPE_SIGN_LIMIT, while an absent type
        // counts as 3 and goes to the base lookup.
        if (type == 6 || type == 7 || type == 13 || type == 5)
            return null;
        return super.getH5cUrl(params);
    }

    @Override
    public String getUrlMappingKey() {
        // Fixed key, independent of the key passed to the constructor.
        return "card.add";
    }

    /** The card as the page reads it: its fields under their names; null for no card. */
    private static JSONObject cardToJson(Card card) {
        if (card == null) {
            return null;
        }
        try {
            return new JSONObject(SdkGson.getGson().toJson(card));
        } catch (JSONException e) {
            return null;
        }
    }
}
