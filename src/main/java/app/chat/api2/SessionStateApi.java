/*
 * Declares per-session state: top and mute flags, read and unread handling, extras and deletion.
 * isSessionMuted and isSessionTop return booleans synchronously. observeSessionUnread and
 * observeSessionLastMessage return raw LiveData. Changes that report results take a
 * RequestCallback.
 */
package app.chat.api2;

import androidx.lifecycle.LiveData;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.Observer;

public interface SessionStateApi {

    void setSessionStick(SessionTypeEnum sessionTypeEnum, String sessionId, boolean isTop);

    boolean isSessionMuted(String sessionId);

    void setSessionMute(String sessionId, boolean isMute, boolean isSync, RequestCallback resultCallback);

    void clearSessionUnread(String sessionId, RequestCallback resultCallback);

    void setSessionTop(String sessionId, boolean isSync, SessionTypeEnum sessionTypeEnum, RequestCallback resultCallback);

    boolean isSessionTop(String sessionId);

    /**
     * Has the same parameter shape as setSessionStick, including a boolean named isTop, and takes
     * no callback.
     */
    void setSessionRead(SessionTypeEnum sessionTypeEnum, String sessionId, boolean isTop);

    LiveData observeSessionUnread(String sessionId);

    void observeSessions(Observer observer, boolean isObserver);

    void updateSessionExtra(String sessionId, boolean isSync, RequestCallback resultCallback);

    LiveData observeSessionLastMessage(String sessionId);

    void deleteSession(String sessionId, RequestCallback resultCallback);
}
