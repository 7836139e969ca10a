/*
 * Builds event-tracking parameter maps for recharge, payment and ad-placement actions and sends
 * each through the event tracker of Sdks.serviceLogSdk. Each public method fills a fresh
 * IEventTracker.MapBuilder with string values, then calls trackEvent once with a fixed event name.
 * The recharge and pay events share the type mapping in getRechargeType and the PAY_* codes. The
 * ad events come in pairs that identify the page either by one page id or by a page key plus
 * parameter, and both serialize the AdData to JSON.
 */
package com.netease.mkey.log;

import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.util.webapi.RechargeHandler;

public class RechargeLogHelper {
    /**
     * Maps a numeric order type to a PAY_* code: 1 gives PAY_ECARD, 2 gives PAY_UNION and 4 gives
     * PAY_ALIPAY. Any other value yields an empty string, which is still put into the parameter
     * map rather than omitted.
     */
    private static String getRechargeType(int type) {
        if (type == 1) {
            return PAY_ECARD;
        }
        if (type == 2) {
            return PAY_UNION;
        }
        if (type == 4) {
            return PAY_ALIPAY;
        }

        return "";
    }


    /**
     * Sends clk_ecard_pay for an order. A null order sends nothing, and any Throwable thrown while
     * building or tracking the event is swallowed, so the caller never sees an error from this
     * method.
     */
    public static void logClickPay(RechargeHandler.RechargeOrderInfo orderInfoInfo, String payType) {
        if (orderInfoInfo == null) {
            return;
        }
        try {
            IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
            params.put("recharge_urs", orderInfoInfo.urs);
            params.put("recharge_type", getRechargeType(orderInfoInfo.type));
            params.put("recharge_amount", String.valueOf(orderInfoInfo.amount));
            // recharge_money is amount divided by 10 with integer division, so an amount of 95 is
            // logged as 9 while recharge_amount keeps 95.
            params.put("recharge_money", String.valueOf(orderInfoInfo.amount / 10));
            params.put("order_num", orderInfoInfo.billId);
            // in_source is 1 for a QR-code order and 2 otherwise.
            params.put("in_source", orderInfoInfo.isQrCode ? "1" : "2");
            params.put("pay_type", payType);
            Sdks.serviceLogSdk.eventTracker().trackEvent("clk_ecard_pay", params.build());
        }catch (Throwable ignored) {
        }
    }

    /**
     * Carries the same recharge fields as logClickPay, but as separate arguments, with amountText
     * logged verbatim. There is no null check or try block here, so an exception from the builder
     * or tracker reaches the caller.
     */
    public static void logClickRecharge(String urs, int type, String amountText, int rechargeAmount, String orderNumber) {
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.put("recharge_urs", urs);
        params.put("recharge_type", getRechargeType(type));
        params.put("recharge_amount", amountText);
        // Integer division again, so a rechargeAmount of 100 logs recharge_money 10 and 109 also
        // logs 10.
        params.put("recharge_money", String.valueOf(rechargeAmount / 10));
        params.put("order_num", orderNumber);
        Sdks.serviceLogSdk.eventTracker().trackEvent("clk_ecard_recharge", params.build());
    }

    /**
     * Codes written as recharge_type by getRechargeType. The WEIXIN and both CBG wallet codes are
     * public for callers and are never produced by that mapping.
     */
    public static final String PAY_ECARD = "1";
    public static final String PAY_UNION = "2";
    public static final String PAY_ALIPAY = "3";
    public static final String PAY_WEIXIN = "4";
    public static final String PAY_CBG_WALLET_SINGLE = "5";
    public static final String PAY_CBG_WALLET_COMBINE = "6";


    /**
     * Event names shared by the overloads below.
     */
    public static final String CLK_AD_PLACE = "clk_ad_place";
    public static final String CONSUME_AD_PLACE = "consume_ad_place";
    public static final String EXPOSURE_AD_PLACE = "exposure_ad_place";

    /**
     * The click, consume and exposure pairs differ only in how the page is identified: a single
     * page_id, or page_key together with page_param. ad_info is the whole AdData serialized by
     * JsonUtil.
     */
    public static void logClkAdPlace(String pageId, AdData data) {
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.put("page_id", pageId);
        params.put("ad_info", JsonUtil.toJsonString(data));
        Sdks.serviceLogSdk.eventTracker().trackEvent(CLK_AD_PLACE, params.build());
    }
    public static void logClkAdPlace(String pageKey, String pageParam, AdData data) {
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.put("page_key", pageKey);
        params.put("page_param", pageParam);
        params.put("ad_info", JsonUtil.toJsonString(data));
        Sdks.serviceLogSdk.eventTracker().trackEvent(CLK_AD_PLACE, params.build());
    }

    public static void logConsumeAdPlace(String pageId, AdData data, long time) {
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.put("page_id", pageId);
        params.put("ad_info", JsonUtil.toJsonString(data));
        // consume_time is the caller's long value converted to decimal text, with no unit
        // conversion.
        params.put("consume_time", String.valueOf(time));
        Sdks.serviceLogSdk.eventTracker().trackEvent(CONSUME_AD_PLACE, params.build());
    }
    public static void logConsumeAdPlace(String pageKey, String pageParam, AdData data, long time) {
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.put("page_key", pageKey);
        params.put("page_param", pageParam);
        params.put("ad_info", JsonUtil.toJsonString(data));
        params.put("consume_time", String.valueOf(time));
        Sdks.serviceLogSdk.eventTracker().trackEvent(CONSUME_AD_PLACE, params.build());
    }

    public static void logExpAdPlace(String pageId, AdData data) {
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.put("page_id", pageId);
        params.put("ad_info", JsonUtil.toJsonString(data));
        Sdks.serviceLogSdk.eventTracker().trackEvent(EXPOSURE_AD_PLACE, params.build());
    }
    public static void logExpAdPlace(String pageKey, String pageParam, AdData data) {
        IEventTracker.MapBuilder params = new IEventTracker.MapBuilder();
        params.put("page_key", pageKey);
        params.put("page_param", pageParam);
        params.put("ad_info", JsonUtil.toJsonString(data));
        Sdks.serviceLogSdk.eventTracker().trackEvent(EXPOSURE_AD_PLACE, params.build());
    }


}
