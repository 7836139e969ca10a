package com.netease.gl.lottie.interfaces;

import android.view.View;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

/**
 * A message item that can start an emotion animation and shake with one.
 */
public interface LottieHolderView {
    IMMessage getMessage();

    boolean isSupportShark();

    View getMainView();

    View getHolderGroup();

    View getHolderContent();

    View getHolderText();
}
