/*
 * Rewards recent successful resolutions. An IP whose last success time, in epoch milliseconds, is
 * under a day old gains the full PluginManager weight minus one 1440th of it for each elapsed
 * minute.
 */
package com.netease.httpdns.score.plugin.impl;

import android.text.TextUtils;

import com.netease.httpdns.module.IPModel;
import com.netease.httpdns.score.plugin.IPlugin;
import com.netease.httpdns.score.plugin.PluginManager;

import java.util.List;

public class SuccessTimePlugin implements IPlugin {

    @Override
    public float getWeight() {
        return PluginManager.sSuccessTimePluginScore;
    }

    @Override
    public boolean isActivated() {
        return true;
    }

    /**
     * 成功解析时间加分规则：
     * 以一天为限，新的时间加满额分数，之后每过一分钟按比例递减
     */
    @Override
    public void run(List<IPModel> ipModels) {
        float base = getWeight() / (24 * 60);
        for (IPModel ip : ipModels)
            if (!TextUtils.isEmpty(ip.finallySuccessTime)) {
                // The long division below drops partial minutes before the float conversion, so 90
                // seconds counts as 1 minute. With weight 10, a success 720 minutes ago gains 10 -
                // 720 * 10 / 1440 = 5, and at 1440 minutes or more it gains nothing.
                long finallyTime = Long.parseLong(ip.finallySuccessTime);
                long currentTime = System.currentTimeMillis();
                //换算成分钟
                float mins = (currentTime - finallyTime) / 1000 / 60;
                //一天以内的记录
                if (24 * 60 > mins)
                    ip.grade += (getWeight() - (base * mins));
            }
    }
}
