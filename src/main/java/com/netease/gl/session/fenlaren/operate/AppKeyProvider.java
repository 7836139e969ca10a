package com.netease.gl.session.fenlaren.operate;

import androidx.lifecycle.LiveData;

/**
 * 提供当前会话所属游戏 appKey 的页面
 */
public interface AppKeyProvider {

    LiveData<String> getAppKeyLd();
}
