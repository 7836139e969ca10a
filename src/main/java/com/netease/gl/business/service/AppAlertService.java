/*
 * Provides app alerts as one lazily created instance. Shown alerts and voice-room command entities
 * go out to their own observer lists through the inherited dispatchEvent, and new alerts are
 * stored in the chat-ext repo when one exists. Dismissing an alert writes its id into a user
 * setting, and getAlertTitle reads that setting back.
 */
package com.netease.gl.business.service;

import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity;

import java.util.ArrayList;
import java.util.List;

import app.chat.api2.AppAlertApi;

public class AppAlertService extends BaseService implements AppAlertApi {

    /**
     * Observers here are added or removed through observeAlerts, and showAppAlert sends each
     * entity to them.
     */
    private List<Observer<AppAlertEntity>> alertList;
    private List<Observer<VoiceCommandEntity>> commandList;

    private static volatile AppAlertService sInstance;

    public static AppAlertService getInstance() {
        if (sInstance == null) {
            synchronized (AppAlertService.class) {
                if (sInstance == null) {
                    sInstance = new AppAlertService();
                }
            }
        }
        return sInstance;
    }

    public AppAlertService() {
        alertList = new ArrayList<>();
        commandList = new ArrayList<>();
    }

    @Override
    public void observeAlerts(Observer observer, boolean delete) {
        updateObserver(alertList, observer, delete);
    }

    @Override
    public void saveAppAlert(AppAlertEntity entity) {
        // Without a chat-ext repo the entity is not stored and no error is raised.
        if (hasChatExtRepo()) {
            getChatExtRepo().insertAppAlert(entity);
        }
    }

    @Override
    public void showAppAlert(AppAlertEntity entity) {
        dispatchEvent(alertList, entity);
    }

    @Override
    public void dismissAlert(String id) {
        // getAlertTitle reads this same key back, so it returns the text written here by JsonUtil
        // rather than the raw id.
        RepoHelper.getUInfoRepo().updateSettingSync("voice_alert_id_set", JsonUtil.toJson(id));
    }

    @Override
    public String getAlertTitle() {
        return RepoHelper.getUInfoRepo().getSettingSync("voice_alert_id_set");
    }

    @Override
    public void setVoiceRoomCallback(VoiceCommandEntity observer) {
        dispatchEvent(commandList, observer);
    }

}
