package com.netease.cloudmusic.reactnative;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.reactnative.service.MonitorLevel;
import com.netease.cloudmusic.reactnative.service.RNServiceCenter;
import com.netease.cloudmusic.reactnative.service.RNStatisticService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RN statistics: what each report hands to the app's RNStatisticService.
 */
@RunWith(RobolectricTestRunner.class)
public class RNStatisticUtilsTest {

    @Test
    public void debugAnalyseStoresBlockInfoAsBlockDataAndDebugInfoAsExtraInfo() throws Exception {
        List<JSONObject> monitored = new ArrayList<>();
        RNServiceCenter.Companion.put(RNStatisticService.class, new RNStatisticService() {
            @Override
            public void logMonitor(JSONObject jsonObject) {
                monitored.add(jsonObject);
            }

            @Override
            public void logDebugInfo(String bizName, double sampleRate, MonitorLevel level, Object... tags) {
            }

            @Override
            public void logDebugOnly(String tag, String log) {
            }
        });

        org.json.JSONObject debugInfo = new org.json.JSONObject().put("step", "render");
        org.json.JSONObject blockInfo = new org.json.JSONObject().put("blockMs", 800);

        RNStatisticUtils.Companion.logRnDebugAnalyse("home", debugInfo, "rnBlock", blockInfo, "warn", "");

        assertEquals(1, monitored.size());
        JSONObject tags = JSON.parseObject(monitored.get(0).getString("tags"));
        assertEquals(blockInfo.toString(), tags.getString("blockData"));
        assertEquals(debugInfo.toString(), tags.getString("extraInfo"));
    }
}
