/*
 * Builds tracking events and queues them through DataCollect.append, but only when the
 * "NEP_Loghub_Config" query yields a config with loghubEnable set. trackPageEnter forwards page
 * entries to SentryUploadUtil.
 */
package com.netease.epay.sdk.base.datacoll;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.qconfig.ConfigQuery;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.SentryUploadUtil;
import com.netease.epay.sdk.datac.config.DataCollectConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点上报类
 */
public class EpayDaTrackUtil {

    /**
     * 上传各种埋点方法
     *
     * @param category 业务分类
     * @param page     页面名
     * @param module   组件
     * @param postion  组件位置
     * @param eventId  事件类型
     * @param attrs    其他数据
     */
    public static void trackEvent(String category, String page, String module, String postion,
                                  String eventId, Map<String, String> attrs) {
        DataCollectConfig config = (DataCollectConfig) ConfigQuery.getInstance().queryCfg("NEP_Loghub_Config", new DataCollectConfig());
        if (config.loghubEnable) {
            final DataPointWrapperV1 wrapperV1 = new DataPointWrapperV1();
            wrapperV1.category(category).page(page).module(module).postion(postion).eventId(eventId)
                    .attrs(attrs);

            try {
                if (BaseData.eventTrackingMap != null) {
                    // Copies the realName value to an isRealName key in the shared BaseData map
                    // itself, so later events see it too. The wrapper then gets a HashMap snapshot
                    // taken after this copy.
                    if (BaseData.eventTrackingMap.containsKey("realName")) {
                        BaseData.eventTrackingMap.put("isRealName", BaseData.eventTrackingMap.get("realName"));
                    }
                    wrapperV1.eventTrackingMap(new HashMap<>(BaseData.eventTrackingMap));
                }
            } catch (Exception e) {
                // A failure here is only logged; the point is still built and appended, just
                // without the map.
                LogUtil.e("DaTrackV1", "trackEvent error: %s", e.getMessage());
            }

            DataPoint dataPoint = wrapperV1.build();
            LogUtil.d("DaTrackV1", dataPoint.toJson().toString());
            DataCollect.append(dataPoint);
        }
    }

    public static void trackPageEnter(Object object) {
        // Any Throwable is swallowed, so page tracking never fails the caller.
        try {
            SentryUploadUtil.trackPageEnter(object);
        } catch (Throwable ignored) {
        }
    }
}
