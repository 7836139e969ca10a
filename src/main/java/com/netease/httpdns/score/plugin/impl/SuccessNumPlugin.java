/*
 * Raises each IP's grade by its success count scaled against the largest count in the list, so the
 * most successful IP gains the full PluginManager weight. With weight 10, largest 8 and count 2,
 * the gain is 2.5.
 */
package com.netease.httpdns.score.plugin.impl;

import android.text.TextUtils;

import com.netease.httpdns.module.IPModel;
import com.netease.httpdns.score.plugin.IPlugin;
import com.netease.httpdns.score.plugin.PluginManager;

import java.util.List;

public class SuccessNumPlugin implements IPlugin {
    @Override
    public float getWeight() {
        return PluginManager.sSuccessNumPluginScore;
    }

    @Override
    public boolean isActivated() {
        return true;
    }

    @Override
    public void run(List<IPModel> ipModels) {
        float maxSuccess = 0f;
        for (IPModel ip : ipModels)
            if (!TextUtils.isEmpty(ip.successNum))
                maxSuccess = Math.max(maxSuccess, Float.parseFloat(ip.successNum));

        // With no non-zero count there is nothing to scale by, so grades stay unchanged.
        if (maxSuccess != 0) {
            float base = getWeight() / maxSuccess;
            for (IPModel ip : ipModels) {
                if (TextUtils.isEmpty(ip.successNum)) continue;
                ip.grade += (Float.parseFloat(ip.successNum) * base);
            }
        }
    }
}
