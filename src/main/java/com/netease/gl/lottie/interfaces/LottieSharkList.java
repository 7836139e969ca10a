package com.netease.gl.lottie.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list whose items shake while an animation plays over it.
 */
public interface LottieSharkList {
    RecyclerView getShareList();
}
