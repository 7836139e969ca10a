/*
 * Gives empty bodies to the seven ActionClickListener callbacks it overrides, so a subclass
 * overrides only the clicks it cares about and the others do nothing.
 */
package com.netease.gl.service.base.gamecenter.interfaces;

import androidx.annotation.NonNull;

/**
 * 操作按钮点击事件的空实现，按需覆写
 */
public class ActionClickListenerWrapper implements ActionClickListener {
    @Override
    public void onClickDownload() {

    }

    @Override
    public void onClickPause() {

    }

    @Override
    public void onClickResume() {

    }

    @Override
    public void onClickLaunch() {

    }

    @Override
    public void onClickSandboxLaunch() {

    }

    @Override
    public void onClickInstall() {

    }

    @Override
    public void onClickAction(@NonNull String action) {

    }
}
