package com.netease.gl.service.runtime.bigscenes;

import android.content.Context;

/**
 * 大场景（直播、语音聊天室、云游戏、视频编辑）之间的切换：进入一个场景前先退出正在进行的另一个。
 */
public interface BigScenesManagerSdk {

    /**
     * @param context           context
     * @param needHandleScenes  目标场景（BigScenesLogHelperSdk.SCENES_*）
     * @param checkScenesResult 结果回调
     */
    void checkBigScenes(Context context, String needHandleScenes, CheckScenesResult checkScenesResult);

    interface CheckScenesResult {

        /**
         * 可以进入目标场景
         *
         * @param hasDisposedOtherScenes 是否先退出了另一个场景
         */
        void hasDisposeOtherScenesAndContinue(boolean hasDisposedOtherScenes);

        /** 用户选择留在当前场景 */
        void hasCancel();
    }
}
