package com.netease.gl.compfeed.game.game.fragment;

/**
 * The top tab bar style that an H5 tab page asks for (GameH5ContainerFragment); the game tab keeps
 * one per tab (GameFragmentTabAdapter) and colours the tab bar with it while that tab shows.
 */
public class GameTabConfigExt {

    private String iconColor;
    private String textColor;
    private String highlightTextColor;
    private boolean statusBarLight;

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getHighlightTextColor() {
        return highlightTextColor;
    }

    public void setHighlightTextColor(String highlightTextColor) {
        this.highlightTextColor = highlightTextColor;
    }

    public boolean isStatusBarLight() {
        return statusBarLight;
    }

    public void setStatusBarLight(boolean statusBarLight) {
        this.statusBarLight = statusBarLight;
    }
}
