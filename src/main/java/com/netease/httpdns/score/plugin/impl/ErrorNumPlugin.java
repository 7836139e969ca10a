/*
 * Lowers each IP's grade in proportion to its error count. The IP with the most errors loses the
 * full weight from PluginManager, and an IP with no recorded count is untouched. A first pass
 * finds the largest count, and a second pass applies the penalty to the passed models in place.
 */
package com.netease.httpdns.score.plugin.impl;

import android.text.TextUtils;

import com.netease.httpdns.module.IPModel;
import com.netease.httpdns.score.plugin.IPlugin;
import com.netease.httpdns.score.plugin.PluginManager;

import java.util.List;

public class ErrorNumPlugin implements IPlugin {
    @Override
    public float getWeight() {
        return PluginManager.sErrorNumPluginScore;
    }

    @Override
    public boolean isActivated() {
        return true;
    }

    @Override
    public void run(List<IPModel> ipModels) {
        float maxErrorNum = 0;
        for (IPModel ip : ipModels) {
            if (!TextUtils.isEmpty(ip.errNum))
                maxErrorNum = Math.max(maxErrorNum, Float.parseFloat(ip.errNum));
        }
        // If every count is empty or zero, nothing is subtracted, which also avoids dividing by
        // zero.
        if (maxErrorNum != 0) {
            float base = getWeight() / maxErrorNum;
            for (IPModel ip : ipModels) {
                if (TextUtils.isEmpty(ip.errNum)) continue;
                float errorNum = Float.parseFloat(ip.errNum);
                // Subtracts errorNum * weight / maxErrorNum. With weight 10, max 5 and errNum 5,
                // base is 2, so this subtracts 10.
                ip.grade -= errorNum * base;
            }
        }
    }
}
