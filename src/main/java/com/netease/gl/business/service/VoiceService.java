/*
 * Keeps one shared instance that holds two observer lists, one for app alerts and one for
 * voice-room commands, and manages a stored alert setting. Observers are registered or removed
 * through the observe methods and receive entities when the matching notify method is called; both
 * steps go through helpers inherited from BaseService. Alerts are also written to the chat
 * extension repository when one is available. The alert setting is written and read through the
 * user-info repository under a single key.
 */
package com.netease.gl.business.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity;
import com.netease.gl.serviceim.service.IVoiceService;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class VoiceService extends BaseService implements IVoiceService{

    /**
     * Field read by the Robust patch proxy; every method first asks the proxy whether it holds a
     * replacement, and if it does, returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile VoiceService sInstance;

    /**
     * Double-checked locking: the first null test avoids taking the lock once the instance exists,
     * and the second test inside the lock stops two threads that both saw null from each creating
     * an instance; volatile makes the fully built object visible to other threads.
     */
    public static VoiceService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9468, new Class[0], VoiceService.class);
        if (result.isSupported) {
            return (VoiceService) result.result;
        } else {
            if (sInstance == null) {
                synchronized (VoiceService.class) {
                    if (sInstance == null) {
                        sInstance = new VoiceService();
                    }
                }
            }
            return sInstance;
        }
    }

    /**
     * Observers of alert entities; observeAlert changes it and notifyAlert dispatches to it.
     */
    private List<Observer<AppAlertEntity>> alertList = new ArrayList<>();

    /**
     * Observers of voice command entities; observeCommand changes it and notifyCommand dispatches
     * to it.
     */
    private List<Observer<VoiceCommandEntity>> commandList = new ArrayList<>();

    @Override
    public void observeAlert(Observer<AppAlertEntity> observer, boolean observe) {
        if (PatchProxy.proxy(new Object[]{observer, new Byte(observe ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9469, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The observe flag is passed unchanged to the inherited helper, which decides from it what
        // to do with this observer in the alert list.
        updateObserver(alertList,observer, observe);
    }

    @Override
    public void observeCommand(Observer <VoiceCommandEntity> observer, boolean observe) {
        if (PatchProxy.proxy(new Object[]{observer, new Byte(observe ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9471, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        updateObserver(commandList,observer, observe);
    }

    @Override
    public void notifyAlert(AppAlertEntity alertEntity) {
        if (PatchProxy.proxy(new Object[]{alertEntity}, this, changeQuickRedirect, false, 9470, new Class[]{AppAlertEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delivery to the alert observers is left to the inherited dispatch helper; this method
        // adds nothing else.
        dispatchEvent(alertList,alertEntity);
    }

    @Override
    public void notifyCommand(VoiceCommandEntity commandEntity) {
        if (PatchProxy.proxy(new Object[]{commandEntity}, this, changeQuickRedirect, false, 9472, new Class[]{VoiceCommandEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        dispatchEvent(commandList,commandEntity);
    }

    @Override
    public void insertAppAlert(AppAlertEntity alertEntity) {
        if (PatchProxy.proxy(new Object[]{alertEntity}, this, changeQuickRedirect, false, 9473, new Class[]{AppAlertEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a chat extension repository the alert is silently dropped, and observers are not
        // told.
        if (!hasChatExtRepo()) {
            return;
        }
        getChatExtRepo().insertAppAlert(alertEntity);
    }

    @Override
    public void updateAlertSet(String setting) {
        if (PatchProxy.proxy(new Object[]{setting}, this, changeQuickRedirect, false, 9474, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The setting string goes through JsonUtil.toJsonString before it is stored, so what is
        // saved is its JSON form and not the raw text.
        RepoHelper.getUInfoRepo().updateSetting(Util.decode(""), JsonUtil.toJsonString(setting));
    }

    @Override
    public String getAlertSetBlock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9475, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Reads the value stored under the key that is built the same way as in
            // updateAlertSet.
            return RepoHelper.getUInfoRepo().getSettingSync(Util.decode(""));
        }
    }
}
