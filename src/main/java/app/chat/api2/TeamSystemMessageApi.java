/*
 * Declares team system-message handling: querying, saving, updating, accepting, ignoring,
 * rejecting and deleting TeamSystemMessage records, plus observers for system messages, invites
 * and unread counts. The two methods named with Block, and getLatestRecentContact, return values
 * directly. The others report through a RequestCallback or return nothing.
 */
package app.chat.api2;


import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.RevokeEvent;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageStatus;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;

import java.util.List;

public interface TeamSystemMessageApi {

    void updateSystemMessageStatus2(TeamSystemMessage systemMessage, TeamSystemMessageStatus status);

    int queryTeamSystemMessageUnreadCountBlock();

    /**
     * Takes a RequestCallback, not the com.netease.gl.coreim.chat.common.interfaces.RequestCallback used by most methods here.
     */
    void queryTeamNotifications(List message, int code, int size, RequestCallback queryCallback);

    /**
     * The fully qualified RequestCallback resolves to the same imported type as the one in
     * queryTeamNotifications, so one callback implementation fits both.
     */
    void queryTeamMessagesDirected(IMMessage message, QueryDirectionEnum queryDirection, int size, com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    /**
     * acceptSystemMessages, ignoreSystemMessages and rejectSystemMessages each take a single raw
     * List and return nothing.
     */
    void acceptSystemMessages(List message);

    void markSystemMessagesRead();

    void saveSystemMessage(TeamSystemMessage teamSystemMessage);

    void updateSystemMessage(TeamSystemMessage teamInviteSystemMessage);

    /**
     * Paired with removeSystemMessageListener, which takes the same RevokeEvent argument type.
     */
    void setSystemMessageListener(RevokeEvent sysMessageListener);

    void refreshSystemMessages();

    void ignoreSystemMessages(List message);

    void deleteSystemMessages(List mData);

    void loadSystemMessages(com.netease.gl.coreim.chat.common.interfaces.RequestCallback callback);

    void resetSystemMessages();

    void rejectSystemMessages(List mData);

    List queryTeamSystemMessagesBlock(int mData, int size);

    RecentContact getLatestRecentContact();

    void observeSystemMessages(Observer observerSystemMessageObserver, boolean register);

    void observeTeamInvites(Observer observerInviteSubject, boolean register);

    void saveSystemMessages(List addMessageHistoryTask);

    void removeSystemMessageListener(RevokeEvent sysMessageListener);

    void observeUnreadCount(Observer unreadCountObserver, boolean register);

}
