/*
 * Holds a button read by Gson: its label, how a click is handled, the click payload and optional
 * tracking data; getHubbleData merges the button's own tracking record with defaults from the
 * caller.
 */
package com.netease.epay.sdk.h5c.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class ButtonModel implements Serializable {

    /**
     * 按钮文案
     */
    @SerializedName("text")
    public String text;

    /**
     * 按钮点击后的操作方式
     */
    @SerializedName("operateWay")
    public String operateWay;

    /**
     * 点击后具体操作的内容
     */
    @SerializedName("operateContent")
    public String operateContent;

    /**
     * hubble埋点数据
     */
    @SerializedName("hubble")
    public HubbleDataModel hubble;

    public ButtonModel() {
    }

    public boolean hasHubbleData() {
        return hubble != null;
    }

    /**
     * Fills only an empty category, page or extras of the button's own record from hubbleData,
     * changing that record in place, so later calls see the merged values. For example, a button
     * with page "a" and no category, given defaults category "c" and page "p", returns category
     * "c" and page "a". A null hubbleData leaves the record as it is.
     */
    public HubbleDataModel getHubbleData(HubbleDataModel hubbleData) {
        HubbleDataModel resultHubble;
        // 按钮自带hubble字段时优先使用，其空缺项由hubbleData补齐；没有则返回空的埋点数据
        if (!hasHubbleData()) {
            resultHubble = new HubbleDataModel();
        } else {

            if (hubbleData != null) {
                if (TextUtils.isEmpty(hubble.category)) {
                    hubble.category = hubbleData.category;
                }
                if (TextUtils.isEmpty(hubble.page)) {
                    hubble.page = hubbleData.page;
                }
                Map<String, Object> extras = hubble.extras;
                if (extras == null || extras.isEmpty()) {
                    hubble.extras = hubbleData.extras;
                }
            }
            resultHubble = hubble;
        }
        return resultHubble;
    }
}
