/*
 * Declares a listener that switches an Observer on or off with a boolean and receives ChatStatus
 * events.
 */
package app.chat.api2;

import com.netease.gl.coreim.chat.common.interfaces.Observer;

public interface ChatEventListener {

    void setObserverEnabled(Observer observer, boolean enabled);

    void onMessageEvent(com.netease.gl.coreim.chat.common.model.ChatStatus event);
}
