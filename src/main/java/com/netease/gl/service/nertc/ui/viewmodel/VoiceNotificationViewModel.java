/*
 * Supplies the voice-room notification screen with data held in LiveData. loadMsgList pages older
 * IM messages into mMsgListLd, loadUnreadList reads a stored setting on the disk-IO executor and
 * posts it to mUnreadSedLd, and readAllNotification clears the unread count in the shared
 * voice-room repo. Callbacks and background work use postValue, so observers receive results on
 * the main thread.
 */
package com.netease.gl.service.nertc.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.Set;

public class VoiceNotificationViewModel extends GLViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int PAGE_SIZE = 20;

    /**
     * Holds only the latest page, never an accumulated list; null means the last query returned
     * nothing.
     */
    private MutableLiveData<List<IMMessage>> mMsgListLd = new MutableLiveData<>();
    /**
     * Exposed as mutable, so callers may also push their own set into it.
     */
    private MutableLiveData<Set<String>> mUnreadSedLd = new MutableLiveData<>();

    public VoiceNotificationViewModel(Application application) {
        super(application);
    }

    public LiveData<List<IMMessage>> getMsgListLd() {
        return mMsgListLd;
    }

    public MutableLiveData<Set<String>> getUnreadSedLd() {
        return mUnreadSedLd;
    }

    public void loadMsgList(MessageSession messageSession, IMMessage lastMsg) {
        if (PatchProxy.proxy(new Object[]{messageSession, lastMsg}, this, changeQuickRedirect, false, 83013, new Class[]{MessageSession.class, IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fetches up to PAGE_SIZE (20) messages older than lastMsg. The result code and exception
        // are not inspected, so a failure looks the same as an empty page.
        Sdks.serviceIMSdk.msgService().queryMessageList(messageSession.getSessionTypeValue(), lastMsg, QueryDirectionEnum.QUERY_OLD, PAGE_SIZE, false, new RequestCallbackWrapper<List<IMMessage>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                if (PatchProxy.proxy(new Object[]{code, result, exception}, this, changeQuickRedirect, false, 83017, new Class[]{Integer.TYPE, List.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both null and empty results post null, so observers must treat null as "no more
                // messages" rather than expect an empty list.
                if (result == null || result.isEmpty()) {
                    mMsgListLd.postValue(null);
                    return;
                }
                mMsgListLd.postValue(result);
            }
        });
    }

    public void loadUnreadList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo != null) {
            // The setting is read synchronously, so the read is moved off the caller's thread. A
            // missing repo means nothing is posted at all.
            getExecutors().diskIO().execute(() -> {
                if (PatchProxy.proxy(new Object[]{uInfoRepo}, this, changeQuickRedirect, false, 83016, new Class[]{UInfoRepo.class}, Void.TYPE).isSupported) {
                    return;
                }
                String unreadList = uInfoRepo.getSettingSync(Util.d(""));
                // Parses the stored JSON into a string set; the posted value is whatever JsonUtil
                // returns for a missing or malformed setting.
                Set<String> unreadSet = JsonUtil.fromJson(unreadList, new TypeToken<Set<String>>() {
                });
                mUnreadSedLd.postValue(unreadSet);
            });
        }
    }

    public void readAllNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the unread count only when user repos are available; otherwise the call does
        // nothing.
        if (RepoHelper.getUserRepos() != null) {
            VoiceRoomRepoHelper.INSTANCE.voiceRoomRepo().clearUnreadCount();
        }
    }

}
