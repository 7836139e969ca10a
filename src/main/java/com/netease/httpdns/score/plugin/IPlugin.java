package com.netease.httpdns.score.plugin;

import com.netease.httpdns.module.IPModel;

import java.util.List;

/**
 * One scoring rule: run adds its share (up to getWeight) to each model's grade.
 */
public interface IPlugin {
    float getWeight();

    boolean isActivated();

    void run(List<IPModel> ipModels);
}
