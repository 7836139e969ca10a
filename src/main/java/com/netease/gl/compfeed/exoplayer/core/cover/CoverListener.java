package com.netease.gl.compfeed.exoplayer.core.cover;

/**
 * cover listener for componentplayer
 *
 */
public interface CoverListener {


    /**
     * control player uis.
     */
    default void onControlVisible(boolean controlShow) {

    }


    /**
     * onFullScreen
     *
     * @return true can fullscreen
     */
    default boolean onFullScreen(boolean isFullScreen) {
        // Defaults to false, so fullscreen is refused unless overridden.
        return false;
    }


    /**
     * back behavior.
     * @return true do not use back.
     */
    default boolean onBack() {
        // Defaults to false, so back is not consumed unless overridden.
        return false;
    }


    /**
     * onCoverClick
     */
    default void onCoverClick() {

    }


    /**
     * onControlPlayClick
     * @param playWanted is player playing
     */
    default void onControlPlayClick(boolean playWanted) {

    }

}
