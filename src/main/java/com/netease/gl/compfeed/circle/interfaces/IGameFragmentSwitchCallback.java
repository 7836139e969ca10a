package com.netease.gl.compfeed.circle.interfaces;

import com.netease.gl.serviceconfig.config.AppConfigEntity;

/**
 * 在圈子列表 (分类, 字母, 搜索) 里选中了一个圈子.
 */
public interface IGameFragmentSwitchCallback {

    void onGameDetailFragmentOpen(AppConfigEntity entity);
}
