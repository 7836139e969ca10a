/*
 * Carries a list of retention entries, each with a way code, content, title and coupon
 * description, and turns them into display text and a JSON array string. getWayContent maps the
 * way code to a button label, getCouponDesc adds a currency prefix for display, and toString
 * writes the four raw fields of every entry.
 */
package com.netease.epay.sdk.base_card.model;

import android.text.TextUtils;

import com.netease.epay.sdk.base.util.LogicUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryRetentionInfos {

    public ArrayList<RetentionInfo> retentionInfos;

    public class RetentionInfo {
        public static final String QUERY_CARD = "QUERY_CARD";
        public static final String ADD_CARD = "ADD_CARD";
        public static final String USE_COUPON = "USE_COUPON";
        public String way;
        public String content;
        public String couponDesc;
        public String title;

        /**
         * Each of the three way constants maps to its own action label; an unknown or null way
         * gives an empty string rather than null, because the constant is the receiver of equals.
         */
        public String getWayContent() {
            if (ADD_CARD.equals(way)) {
                return "去添加";
            } else if (USE_COUPON.equals(way)) {
                return "去使用";
            } else if (QUERY_CARD.equals(way)) {
                return "去查询";
            } else {
                return "";
            }
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns null, not an empty string, when couponDesc is null or empty; for example "5"
         * becomes "¥ 5".
         */
        public String getCouponDesc() {
            if (TextUtils.isEmpty(couponDesc)) {
                return null;
            } else {
                return "¥ " + couponDesc;
            }
        }
    }

    @Override
    public String toString() {
        JSONArray array = new JSONArray();
        // A null list gives "[]", because the null check sits in the loop condition; the raw
        // couponDesc is written, not the prefixed form.
        for (int i = 0; retentionInfos != null && i < retentionInfos.size(); i++) {
            JSONObject object = new JSONObject();
            LogicUtil.jsonPut(object, "title", retentionInfos.get(i).title);
            LogicUtil.jsonPut(object, "content", retentionInfos.get(i).content);
            LogicUtil.jsonPut(object, "way", retentionInfos.get(i).way);
            LogicUtil.jsonPut(object, "couponDesc", retentionInfos.get(i).couponDesc);
            array.put(object);
        }
        return array.toString();
    }

}
