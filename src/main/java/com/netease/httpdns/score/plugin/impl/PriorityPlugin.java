/*
 * Raises each IP's grade by its priority scaled against the highest priority in the list, so the
 * top priority earns the full weight from PluginManager. With weight 10, highest 4 and priority 2,
 * the IP gains 5. Models are changed in place.
 */
package com.netease.httpdns.score.plugin.impl;

import android.text.TextUtils;

import com.netease.httpdns.module.IPModel;
import com.netease.httpdns.score.plugin.IPlugin;
import com.netease.httpdns.score.plugin.PluginManager;

import java.util.List;

public class PriorityPlugin implements IPlugin {

    @Override
    public float getWeight() {
        return PluginManager.sPriorityPluginScore;
    }

    @Override
    public boolean isActivated() {
        return true;
    }

    @Override
    public void run(List<IPModel> ipModels) {
        float maxPriority = 0;
        for (IPModel ip : ipModels)
            if (!TextUtils.isEmpty(ip.priority))
                maxPriority = Math.max(maxPriority, Float.parseFloat(ip.priority));

        // Empty or all-zero priorities leave grades unchanged and keep the division safe.
        if (maxPriority != 0) {
            float priorBase = getWeight() / maxPriority;
            for (IPModel ip : ipModels) {
                if (TextUtils.isEmpty(ip.priority)) continue;
                ip.grade += (Float.parseFloat(ip.priority) * priorBase);
            }
        }
    }
}
