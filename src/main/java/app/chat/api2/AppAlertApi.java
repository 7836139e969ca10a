/*
 * Declares app alert operations: a title getter, saving and showing alert entities, dismissal by
 * string id rather than by entity, an observer hook and a voice-room entity setter.
 */
package app.chat.api2;

import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity;

public interface AppAlertApi {

    String getAlertTitle();

    void saveAppAlert(AppAlertEntity type);

    void showAppAlert(AppAlertEntity info);

    void observeAlerts(Observer observer, boolean isObserver);

    void setVoiceRoomCallback(VoiceCommandEntity voiceRoomCallback);

    void dismissAlert(String id);


}
