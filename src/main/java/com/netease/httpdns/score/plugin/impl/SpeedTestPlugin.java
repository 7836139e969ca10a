/*
 * Rewards lower round-trip times: each IP with an rtt gains the weight minus its share of the
 * slowest rtt, so the slowest IP gains nothing. With weight 10, slowest 200 and rtt 50, the IP
 * gains 10 - 50 * 0.05 = 7.5.
 */
package com.netease.httpdns.score.plugin.impl;

import android.text.TextUtils;

import com.netease.httpdns.module.IPModel;
import com.netease.httpdns.score.plugin.IPlugin;
import com.netease.httpdns.score.plugin.PluginManager;

import java.util.List;

public class SpeedTestPlugin implements IPlugin {

    @Override
    public float getWeight() {
        return PluginManager.sSpeedTestPluginScore;
    }

    @Override
    public boolean isActivated() {
        return true;
    }

    @Override
    public void run(List<IPModel> ipModels) {
        // 找到最大延时
        float maxRtt = 0;
        for (IPModel ip : ipModels) {
            if (!TextUtils.isEmpty(ip.rtt))
                maxRtt = Math.max(maxRtt, Float.parseFloat(ip.rtt));
        }

        // 计算分数时：
        // 已知延时与最大延时的比例映射为满额分数(getWeight())的比例，
        // 可用 等比 的思路计算。
        if (maxRtt != 0) {
            float speedBase = getWeight() / maxRtt;
            for (IPModel ip : ipModels) {
                // IPs without an rtt get no points at all rather than the full weight.
                if (TextUtils.isEmpty(ip.rtt)) continue;
                float rtt = Float.parseFloat(ip.rtt);
                ip.grade += (getWeight() - rtt * speedBase);
            }
        }
    }
}
