package com.netease.gl.serviceim.service;

import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity;

/**
 * Implemented by VoiceService.
 */
public interface IVoiceService {

    void observeAlert(Observer<AppAlertEntity> observer, boolean observe);

    void observeCommand(Observer <VoiceCommandEntity> observer, boolean observe);

    void notifyAlert(AppAlertEntity alertEntity);

    void notifyCommand(VoiceCommandEntity commandEntity);

    void insertAppAlert(AppAlertEntity alertEntity);

    void updateAlertSet(String setting);

    String getAlertSetBlock();
}
