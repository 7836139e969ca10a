package com.netease.httpdns.score.plugin;

import com.netease.httpdns.score.plugin.impl.ErrorNumPlugin;
import com.netease.httpdns.score.plugin.impl.PriorityPlugin;
import com.netease.httpdns.score.plugin.impl.SpeedTestPlugin;
import com.netease.httpdns.score.plugin.impl.SuccessNumPlugin;
import com.netease.httpdns.score.plugin.impl.SuccessTimePlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * The scoring rules and their weights; an IP's grade is the sum of what each active rule gives.
 */
public class PluginManager {
    public static float sSpeedTestPluginScore = 40;
    public static float sPriorityPluginScore = 60;
    public static float sSuccessNumPluginScore = 10;
    public static float sErrorNumPluginScore = 10;
    public static float sSuccessTimePluginScore = 10;

    private final List<IPlugin> plugins = new ArrayList<>();

    public PluginManager() {
        plugins.add(new SpeedTestPlugin());
        plugins.add(new PriorityPlugin());
        plugins.add(new SuccessNumPlugin());
        plugins.add(new ErrorNumPlugin());
        plugins.add(new SuccessTimePlugin());
    }

    public List<IPlugin> getPlugins() {
        return plugins;
    }
}
