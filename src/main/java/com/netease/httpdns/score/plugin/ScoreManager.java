package com.netease.httpdns.score.plugin;

import com.netease.httpdns.module.IPModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Grades the IPs with the active rules and orders them best first (equal grades keep their order).
 */
public class ScoreManager {
    private final PluginManager pluginManager = new PluginManager();

    public String[] serverIpScore(List<IPModel> ipModels) {
        if (ipModels == null) {
            return new String[0];
        }
        for (IPModel model : ipModels) {
            model.grade = 0;
        }
        for (IPlugin plugin : pluginManager.getPlugins()) {
            if (plugin.isActivated()) {
                plugin.run(ipModels);
            }
        }
        List<IPModel> sorted = new ArrayList<>(ipModels);
        Collections.sort(sorted, new Comparator<IPModel>() {
            @Override
            public int compare(IPModel lhs, IPModel rhs) {
                return Float.compare(rhs.grade, lhs.grade);
            }
        });
        String[] ips = new String[sorted.size()];
        for (int i = 0; i < ips.length; i++) {
            ips[i] = sorted.get(i).ip;
        }
        return ips;
    }
}
