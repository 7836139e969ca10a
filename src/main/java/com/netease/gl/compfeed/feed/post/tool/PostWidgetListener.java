package com.netease.gl.compfeed.feed.post.tool;

/**
 * The widget bar of the post page: the attachment the user picked on it.
 */
public interface PostWidgetListener {
    void onPromote();

    void onU5Map();

    void onQrCode();

    void onHearthstoneCardPack();

    void onProductRecommend();

    void onMerchandise();
}
