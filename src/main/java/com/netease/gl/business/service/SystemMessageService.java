/*
 * Handles system and team-system messages. Storage work such as insert, read state, status,
 * clearing and queries goes to the chat-ext repo when hasChatExtRepo reports one. Arrival,
 * read-state and revoke events go out to three observer lists kept by this object. Without a repo,
 * void calls do nothing, blocking queries return null or 0, and callback queries hand the callback
 * to notifyUpdateRequired. Observers register through the three observe methods with a register
 * flag and are reached by the matching notify or update methods. getInstance lazily creates a
 * single instance bound to the application context.
 */
package com.netease.gl.business.service;

import android.content.Context;

import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.SystemMessageRevoke;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageStatus;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageType;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity;
import com.netease.gl.serviceim.service.ISystemMessageService;
import com.netease.gl.session.system.utils.SystemMessageRevokeHelper;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageService extends BaseService implements ISystemMessageService {

    public final Context mContext;

    /**
     * Gets single TeamSystemMessage events from deleteSystemMessages and
     * updateTeamSystemReadState, and is filled by observeReceiveTeamSystemMessage.
     */
    private List<Observer<TeamSystemMessage>> receiveTeamMsgList;
    private List<Observer<List<GLNotificationEntity>>> receiveMsgList;
    /**
     * Gets revoke events from notifySystemMessageRevoke and is filled by
     * observeSystemMessageRevoke. handleSystemMessageRevoke does not use this list.
     */
    private List<Observer<SystemMessageRevoke>> revokeMsgList;

    private static volatile SystemMessageService sInstance;

    public SystemMessageService(Context context) {
        mContext = context;
        receiveTeamMsgList = new ArrayList<>();
        receiveMsgList = new ArrayList<>();
        revokeMsgList = new ArrayList<>();
    }

    public static SystemMessageService getInstance() {
        if (sInstance == null) {
            synchronized (SystemMessageService.class) {
                if (sInstance == null) {
                    sInstance = new SystemMessageService(AppContextHolder.getContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void clearAllTeamSystemMessageUnread() {
        if (hasChatExtRepo()) {
            getChatExtRepo().clearAllSystemMessageUnread();
        }
    }

    @Override
    public void clearSystemMsgHistory() {
        if (hasChatExtRepo()) {
            getChatExtRepo().clearSystemMessage();
        }
    }

    @Override
    public void notifySystemMessage(List<GLNotificationEntity> entities) {
        // The whole list goes as one event to observers registered through observeReceiveSystemMessage.
        dispatchEvent(receiveMsgList, entities);
    }

    public void deleteSystemMessages(List entities) {
        if (entities != null) {
            // The unchecked cast means an element that is not a TeamSystemMessage throws
            // ClassCastException when the loop reaches it. Each message is a separate event for
            // observeReceiveTeamSystemMessage observers, and a null list dispatches nothing.
            for (TeamSystemMessage message : (List<TeamSystemMessage>) entities) {
                dispatchEvent(receiveTeamMsgList, message);
            }
        }
    }

    @Override
    public void setSystemMessageListRead(List<GLNotificationEntity> messages) {
        if (hasChatExtRepo()) {
            getChatExtRepo().setSystemMessageRead(messages);
        }
    }

    @Override
    public void updateTeamSystemReadState(TeamSystemMessage message) {
        // This only tells observers; the stored read state is changed elsewhere, by
        // saveSystemMessage through the repo.
        dispatchEvent(receiveTeamMsgList, message);
    }

    @Override
    public void insertTeamSystemMessage(List<TeamSystemMessageEntity> messages) {
        if (hasChatExtRepo()) {
            getChatExtRepo().insertTeamSystemMessage(messages);
        }
    }

    @Override
    public void setTeamSystemMessageStatus(TeamSystemMessage message, TeamSystemMessageStatus status) {
        if (hasChatExtRepo()) {
            // The server id is read from the message and the status is sent as its numeric value,
            // so a null message or status throws NullPointerException, but only when a repo is
            // present.
            getChatExtRepo().updateSystemMessageStatus(message, message.getServerId(), status.getValue());
        }
    }

    @Override
    public void clearTeamSystemMessagesByType(List<TeamSystemMessageType> types) {
        // Types become their int values, and a null list or null entries are skipped: for example
        // [A, null, B] gives [A's value, B's value]. The list is built before the repo check, and
        // an empty list is still passed to clearSystemMessageByType.
        List<Integer> typeList = new ArrayList<>();
        if (types != null) {
            for (TeamSystemMessageType type : types) {
                if (type != null) {
                    typeList.add(type.getValue());
                }
            }
        }
        if (hasChatExtRepo()) {
            getChatExtRepo().clearSystemMessageByType(typeList);
        }
    }

    public List queryTeamSystemMessagesBlock(int imType, int limit) {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryTeamSystemMessagesBlock(imType, limit);
        }
        // A null return covers the no-repo case, so callers must null-check the result.
        return null;
    }

    public int queryTeamSystemMessageUnreadCountBlock() {
        if (hasChatExtRepo()) {
            return getChatExtRepo().queryTeamSystemMessageUnreadCountBlock();
        }
        // Without a repo the count reads as 0, the same as having no unread messages.
        return 0;
    }

    @Override
    public void handleSystemMessageRevoke(SystemMessageRevoke revoke) {
        // Hands the revoke to SystemMessageRevokeHelper; unlike notifySystemMessageRevoke, it does
        // not dispatch to revokeMsgList here.
        SystemMessageRevokeHelper.handleSystemMessageRevoke(revoke);
    }

    @Override
    public void querySystemMessageUnRead(RequestCallback<Integer> callback) {
        if (hasChatExtRepo()) {
            getChatExtRepo().querySystemMessageUnReadCount(callback);
        } else {
            // Without a repo no count is delivered here, and the callback goes to
            // notifyUpdateRequired instead.
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public RecentContact querySystemRecentContact() {
        if (hasChatExtRepo()) {
            return getChatExtRepo().querySystemRecentContact();
        }
        return null;
    }

    @Override
    public void observeReceiveTeamSystemMessage(Observer<TeamSystemMessage> observer, boolean register) {
        updateObserver(receiveTeamMsgList, observer, register);
    }

    @Override
    public void setSystemMessageListRead() {
        // This overload takes no list, unlike the one above, which passes the given messages to
        // the repo.
        if (hasChatExtRepo()) {
            getChatExtRepo().setSystemMessageRead();
        }
    }

    @Override
    public void notifySystemMessageRevoke(SystemMessageRevoke revoke) {
        dispatchEvent(revokeMsgList, revoke);
    }

    @Override
    public void queryTeamSystemMessageByType(List<TeamSystemMessageType> types, int order, int limit,
                                             RequestCallback<List<TeamSystemMessage>> callback) {
        if (hasChatExtRepo()) {
            // Same type filtering as clearTeamSystemMessagesByType, but here it is built only when a repo
            // exists.
            List<Integer> typeList = new ArrayList<>();
            if (types != null) {
                for (TeamSystemMessageType type : types) {
                    if (type != null) {
                        typeList.add(type.getValue());
                    }
                }
            }
            getChatExtRepo().queryTeamSystemMessageByType(typeList, order, limit, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    @Override
    public void observeReceiveSystemMessage(Observer<List<GLNotificationEntity>> observer, boolean register) {
        updateObserver(receiveMsgList, observer, register);
    }

    @Override
    public void observeSystemMessageRevoke(Observer<SystemMessageRevoke> observer, boolean register) {
        updateObserver(revokeMsgList, observer, register);
    }

    public void queryTeamMessagesDirected(IMMessage anchor, QueryDirectionEnum direction, int imType, RequestCallback callback) {
        if (hasChatExtRepo()) {
            // The anchor message, direction and imType go to querySystemMessageListEx unchanged,
            // and the result arrives through the raw callback.
            getChatExtRepo().querySystemMessageListEx(anchor, direction, imType, callback);
        } else {
            notifyUpdateRequired(callback);
        }
    }

    public void saveSystemMessage(TeamSystemMessage message) {
        if (hasChatExtRepo()) {
            // Passes the message's server id with the fixed value 1 to updateSystemReadState; a
            // null message throws only when a repo exists.
            getChatExtRepo().updateSystemReadState(message.getServerId(), 1);
        }
    }

}
