package com.netease.gl.service.sdk.dialogqueue;

import androidx.lifecycle.LifecycleOwner;

import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog;

import kotlin.jvm.functions.Function0;

/**
 * 弹窗队列服务：按 DialogQueuePriority 依次展示各页面（LifecycleOwner）的弹窗。
 */
public interface ServiceDialogQueueSdk {

    boolean isShowing();

    void offer(DialogQueuePriority priority, Function0<IDialog> builder, LifecycleOwner owner);

    void setContainerDelay(LifecycleOwner lifecycleOwner, long delay);

    void showNext();
}
