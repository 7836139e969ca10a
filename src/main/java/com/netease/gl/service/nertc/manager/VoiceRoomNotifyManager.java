/*
 * Process-wide singleton that listens for voice-room command notifications and applies them to the
 * current user's state. init registers mCommandObserver with the IM voice service, and release
 * unregisters it and drops the context. The observer dispatches on the notify type: it updates
 * cached member info and room info in VoiceRoomCache, adjusts the DefaultEngine audio state,
 * leaves the room, and shows toasts. Apart from room deletion and room-info updates, a handler
 * acts only when the current uid is in the notification's targets. Toasts need mContext, so
 * commands are meant to arrive between init and release.
 */
package com.netease.gl.service.nertc.manager;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.nertc.cache.VoiceRoomCache;
import com.netease.gl.service.nertc.component.Sdks;
import com.netease.gl.service.nertc.engine.DefaultEngine;
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult;
import com.netease.gl.service.nertc.log.LogHelper;
import com.netease.gl.serviceim.business.voiceroom.model.KickMemberNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomBeenOwnerData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomDelNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomHostChangeNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomInfoChangeNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomMicChangeNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.RoomMoveToListenerNotifyData;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class VoiceRoomNotifyManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static VoiceRoomNotifyManager sInstance;
    private Context mContext;

    /**
     * The context is kept as given and nulled by release.
     */
    private VoiceRoomNotifyManager(Context context) {
        this.mContext = context;
    }

    /**
     * Double-checked locking creates the instance once; only the context from the first call is
     * stored, and later arguments are ignored.
     */
    public static VoiceRoomNotifyManager getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 81678, new Class[]{Context.class}, VoiceRoomNotifyManager.class);
        if (result.isSupported) {
            return (VoiceRoomNotifyManager) result.result;
        }
        if (sInstance == null) {
            synchronized (VoiceRoomNotifyManager.class){
                if(sInstance == null) {
                    sInstance = new VoiceRoomNotifyManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Types are compared in order and only the first matching branch runs; unmatched types are
     * ignored.
     */
    private Observer<VoiceCommandEntity> mCommandObserver = new Observer<VoiceCommandEntity>() {

        @Override
        public void onEvent(VoiceCommandEntity voiceCommandEntity) {

            if (PatchProxy.proxy(new Object[]{voiceCommandEntity}, VoiceRoomNotifyManager.this, changeQuickRedirect, false, 81686, new Class[]{VoiceCommandEntity.class}, Void.TYPE).isSupported) {
                return;
            }

            // Commands without a notify type are dropped before any dispatch.
            if (TextUtils.isEmpty(voiceCommandEntity.getVoiceNotifyType())) {
                return;
            }

            String voiceNotifyType = voiceCommandEntity.getVoiceNotifyType();
            if (voiceNotifyType.equals(Util.d(""))) {
                RoomMicChangeNotifyData data = voiceCommandEntity.roomMicChangeNotifyData();
                handleRoomMicChange(data);
            } else if (voiceNotifyType.equals(Util.d(""))) {
                String exitReason = Util.d("");
                RoomDelNotifyData data = voiceCommandEntity.roomDelNotifyData();
                // Room deletion: nothing user-facing happens when the current user sent it. The
                // engine leaves only if the deleted channel is the cached room and the context
                // still yields an Application.
                if (data != null && !StringUtil.safeEquals(RepoHelper.getUid(), data.from)) {
                    if (!TextUtils.isEmpty(data.toastMsg)) {
                        ToastUtil.showToast(mContext, data.toastMsg);
                    }
                    if (StringUtil.safeEquals(VoiceRoomCache.getInstance().getRoomId(), data.channelId)) {
                        if (mContext != null && mContext.getApplicationContext() instanceof Application) {
                            DefaultEngine.INSTANCE.engineLeaveRoom(new EmptyBehaviorResult());
                        }
                    }
                }
                // Logging and clearing the cached member info happen whenever this type matches,
                // including when the data is null or came from the current user.
                LogHelper.INSTANCE.logExitNewHouseResult(Util.d(""), exitReason);
                VoiceRoomCache.getInstance().setMyVoiceRoomMemberInfo(null, null);
            } else if (voiceNotifyType.equals(Util.d(""))) {
                RoomHostChangeNotifyData data = voiceCommandEntity.roomHostChangeNotifyData();
                handleHostChange(data);
            } else if (voiceNotifyType.equals(Util.d(""))) {
                RoomInfoChangeNotifyData data = voiceCommandEntity.getRoomInfoChangeNotifyData();
                handleRoomInfoChange(data);
            } else if (voiceNotifyType.equals(Util.d(""))) {
                RoomMoveToListenerNotifyData data = voiceCommandEntity.getRoomMoveToListenerNotifyData();
                handleMoveToListener(data);
            } else if (voiceNotifyType.equals(Util.d(""))) {
                RoomBeenOwnerData data = voiceCommandEntity.getRoomBeenOwnerData();
                // Only affects users listed in targets; their cached member info gets the new role
                // if it exists.
                if (data != null && data.targets != null && data.targets.contains(RepoHelper.getUid())) {
                    ToastUtil.showToast(mContext, Util.d(""));
                    if (!(VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo() == null)) {
                        VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo().setRole(Util.d(""));
                    }
                }
            } else if (voiceNotifyType.equals(Util.d(""))) {
                String exitReason = Util.d("");
                KickMemberNotifyData kickMemberNotifyData = voiceCommandEntity.getKickMemberNotifyData();
                // On a kick, the exit is logged for targeted users, and the toast uses the
                // alias-based text when the sender has an alias, else the server text.
                if (kickMemberNotifyData != null && kickMemberNotifyData.targets != null && kickMemberNotifyData.targets.contains(RepoHelper.getUid())) {
                    LogHelper.INSTANCE.logExitNewHouseResult(Util.d(""), exitReason);
                    if(!TextUtils.isEmpty(kickMemberNotifyData.toastMsg)) {
                        String alias = Sdks.getServiceUserSdk().followedDataCache().getAlias(kickMemberNotifyData.from);
                        ToastUtil.showToast(mContext, TextUtils.isEmpty(alias)
                                ? kickMemberNotifyData.toastMsg : String.format(Util.d(""), alias));
                        // Cached member info is cleared only when the notification carries a toast
                        // message.
                        VoiceRoomCache.getInstance().setMyVoiceRoomMemberInfo(null, null);
                    }
                }
            }
        }
    };

    /**
     * Applies a mic switch that someone else made to the current user. The toast and both state
     * changes are skipped when the current user is the sender.
     */
    private void handleRoomMicChange(RoomMicChangeNotifyData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81681, new Class[]{RoomMicChangeNotifyData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && data.targets != null && data.from != null && data.targets.contains(RepoHelper.getUid())) {
            if (!TextUtils.equals(RepoHelper.getUid(), data.from)) {
                if (!TextUtils.isEmpty(data.toastMsg)) {
                    String alias = Sdks.getServiceUserSdk().followedDataCache().getAlias(data.from);
                    String toastMsg = "";
                    if (!TextUtils.isEmpty(alias)) {
                        // The toast pattern is chosen by status; with no alias the server's
                        // toastMsg is shown instead.
                        if (data.status) {
                            toastMsg = String.format(Util.d(""), alias);
                        } else {
                            toastMsg = String.format(Util.d(""), alias);
                        }
                    }
                    ToastUtil.showToast(mContext, TextUtils.isEmpty(toastMsg) ? data.toastMsg : toastMsg);
                }
                // status true means the mic is on, so recording is unmuted, e.g. status true gives
                // enableRecordMute(false) and microphoneOn true.
                DefaultEngine.INSTANCE.enableRecordMute(data.status ? false : true);
                if (!(VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo() == null)) {
                    VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo().setMicrophoneOn(data.status ? true : false);
                }
            }
        }
    }

    /**
     * The cached role and the toast are both chosen by data.in; the toast still shows when there
     * is no cached member info.
     */
    private void handleHostChange(RoomHostChangeNotifyData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81684, new Class[]{RoomHostChangeNotifyData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && data.targets != null && data.targets.contains(RepoHelper.getUid())) {
            if (!(VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo() == null)) {
                VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo().setRole(data.in ? Util.d("") : Util.d(""));
            }
            ToastUtil.showToast(mContext, data.in ? Util.d("") : Util.d(""));
        }
    }

    /**
     * Copies updated metadata into the cached room info, doing nothing if no room info is cached.
     */
    private void handleRoomInfoChange(RoomInfoChangeNotifyData roomInfoChangeNotifyData) {
        if (PatchProxy.proxy(new Object[]{roomInfoChangeNotifyData}, this, changeQuickRedirect, false, 81683, new Class[]{RoomInfoChangeNotifyData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (roomInfoChangeNotifyData != null && roomInfoChangeNotifyData.updateMeta != null) {
            if (VoiceRoomCache.getInstance().getRoomInfo() != null) {
                // roomType and name are overwritten only when non-empty, while theme and squareId
                // below are copied as is, even when null.
                if (!TextUtils.isEmpty(roomInfoChangeNotifyData.updateMeta.roomType)) {
                    VoiceRoomCache.getInstance().getRoomInfo().roomType = roomInfoChangeNotifyData.updateMeta.roomType;
                }
                VoiceRoomCache.getInstance().getRoomInfo().theme = roomInfoChangeNotifyData.updateMeta.theme;
                VoiceRoomCache.getInstance().getRoomInfo().squareId = roomInfoChangeNotifyData.updateMeta.square;
                if (!TextUtils.isEmpty(roomInfoChangeNotifyData.updateMeta.name)) {
                    VoiceRoomCache.getInstance().getRoomInfo().channelName = roomInfoChangeNotifyData.updateMeta.name;
                }
            }
        }
    }

    /**
     * Demotes the current user to listener when targeted.
     */
    private void handleMoveToListener(RoomMoveToListenerNotifyData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 81682, new Class[]{RoomMoveToListenerNotifyData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data != null && data.targets != null && data.targets.contains(RepoHelper.getUid())) {

            // The toast is suppressed when the user moved themselves, but the role change below
            // still applies.
            if (!TextUtils.isEmpty(data.toastMsg) && !TextUtils.equals(RepoHelper.getUid(), data.from)) {
                String alias = Sdks.getServiceUserSdk().followedDataCache().getAlias(data.from);
                String toastMsg = "";
                if (!TextUtils.isEmpty(alias)) {
                    toastMsg = String.format(Util.d(""), alias);
                }
                ToastUtil.showToast(mContext, TextUtils.isEmpty(toastMsg) ? data.toastMsg : toastMsg);
            }
            // Client role 1 is passed to the engine together with the cached role update below.
            DefaultEngine.INSTANCE.setClientRole(1);
            if (!(VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo() == null)) {
                VoiceRoomCache.getInstance().getMyVoiceRoomMemberInfo().setRole(Util.d(""));
            }
        }
    }

    /**
     * Registering with true starts command delivery to mCommandObserver; release passes false with
     * the same observer to stop it.
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.voiceService().observeCommand(mCommandObserver, true);
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.voiceService().observeCommand(mCommandObserver, false);
        // Cleared after unregistering, so later toast calls from this instance get a null context.
        mContext = null;
    }
}
