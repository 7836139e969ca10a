package com.netease.gl.serviceshare.share;

/** What a share panel does when the user picks the app's own contacts, chat rooms or "more" as target. */
public interface ShareToContactListener {
    default void postShareToContact(ShareItem shareItem, ShareOption shareOption) {
    }

    default void postShareToChatroom() {
    }

    default void postShareMore() {
    }
}
