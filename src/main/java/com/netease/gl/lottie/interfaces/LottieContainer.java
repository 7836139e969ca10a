package com.netease.gl.lottie.interfaces;

import androidx.annotation.Nullable;

import com.netease.gl.lottie.view.SpecialLottieView;

/**
 * The layer of a chat screen over which the special emotion animations play.
 */
public interface LottieContainer {
    /**
     * Plays the animation for {@code scope} (the message's text) at the height of the text's view.
     *
     * @return whether an animation was added
     */
    boolean addSpecialLottieView(int textY, boolean isMine, String scope, @Nullable LottieSharkList shark);

    boolean removeSpecialLottieView(SpecialLottieView view);
}
