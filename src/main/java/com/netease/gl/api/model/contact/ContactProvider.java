package com.netease.gl.api.model.contact;

import java.util.List;

/**
 * The user's friends, as the chat screens show them.
 */
public interface ContactProvider {

    List<String> getUserInfoOfMyFriends();

    int getMyFriendsCount();

    /**
     * The name the user gave this friend, or null.
     */
    String getAlias(String account);

    boolean isMyFriend(String account);
}
