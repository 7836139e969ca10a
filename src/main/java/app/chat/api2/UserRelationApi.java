/*
 * Declares friend and blacklist operations. Listing, and lookup by a Set of accounts, return raw
 * Lists directly. Syncing and updating report through RequestCallback. Two observers register with
 * a boolean.
 */
package app.chat.api2;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;

import com.netease.gl.coreim.chat.common.interfaces.Observer;

import java.util.List;
import java.util.Set;

public interface UserRelationApi {
    List listFriends();

    List queryFriendsByIds(Set accounts);

    void addToBlacklist(List items);

    void syncFriendList(List accounts, RequestCallback resultCallback);

    String getAlias(String strId);

    void deleteFriends(List friends);

    void updateFriendInfo(List items, RequestCallback callBack, boolean isInsert);

    void observeFriendChanges(Observer friendObserver, boolean query);

    void observeBlacklist(Observer blacklistObserver, boolean register);
}
