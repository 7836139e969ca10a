/*
 * Saves guild clock edits by sending the whole clock list back through the chat repo. The
 * constructor stores the identifiers and the full clock list, and finds the edited clock's index
 * by reference. onAddOrUpdateClock appends a clock or replaces the one at that index, onDelete
 * removes the one at that index, and both pass the resulting list to updateClock. updateClock
 * observes the returned LiveData once and reports success, or the server's failure message, to the
 * SimpleRequestCallback.
 */
package com.netease.gl.business.gamegroup.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teammanage.utils.GroupClockOperator;
import com.netease.gl.coreim.chat.common.model.SimpleRequestCallback;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.net.SaveOrUpdateGameGuildClocksProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会闹钟 操作 数据辅助类
 */
public class GangGroupClockOperator extends GroupClockOperator {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appkey;
    private String guildId;
    private String roleId;
    private String server;

    public GangGroupClockOperator(String appkey, String guildId, String roleId, String server, List<GroupClock> allClock, GroupClock clock) {
        this.appkey = appkey;
        this.guildId = guildId;
        this.roleId = roleId;
        this.server = server;
        this.allClock = allClock;
        // -1 marks a new clock or one not found in the list, and the edit and delete paths check
        // the index range before using it.
        initClockPosition = -1;
        if (clock != null && allClock != null) {
            for (int i = 0; i < allClock.size(); i ++) {
                // Matches by identity (==), not by equals, so clock must be the same object held
                // in allClock. For example, allClock [a, b, c] with clock b gives 1, and the
                // return stops at the first match.
                if (clock == allClock.get(i)) {
                    initClockPosition = i;
                    return;
                }
            }
        }
    }

    @Override
    public void onAddOrUpdateClock(@NonNull GroupClock clock, boolean hasEdit, SimpleRequestCallback callback) {
        if (PatchProxy.proxy(new Object[]{clock, new Byte(hasEdit ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 5777, new Class[]{GroupClock.class, Boolean.TYPE, SimpleRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (clock == null) {
            return;
        }
        // Each saved clock is stamped with a type from Util.d and takes the guild id as its target
        // before the list is sent.
        clock.setType(Util.d(""));
        clock.setTargetId(guildId);
        // The list returned by getOperatorAllClock is changed in place by the add or set below.
        List<GroupClock> groupClocks = getOperatorAllClock();
        if (groupClocks != null) {
            // A new clock is appended. An edited clock replaces the entry at initClockPosition
            // only when that index is in range; otherwise the list is sent without it.
            if (!hasEdit) {
                groupClocks.add(clock);
            } else if (initClockPosition != -1 && initClockPosition >= 0 && initClockPosition < groupClocks.size()) {
                groupClocks.set(initClockPosition, clock);
            }
        } else {
            // With no list, a one-element list holding the clock is sent, whatever hasEdit is.
            groupClocks = new ArrayList<>();
            groupClocks.add(clock);
        }
        updateClock(callback, groupClocks);
    }

    @Override
    public void onDelete(@NonNull GroupClock clock, boolean hasEdit, SimpleRequestCallback callback) {
        if (PatchProxy.proxy(new Object[]{clock, new Byte(hasEdit ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 5778, new Class[]{GroupClock.class, Boolean.TYPE, SimpleRequestCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Deletion needs both the clock and the stored list, but the clock is not used beyond this
        // check, because removal goes by initClockPosition.
        if (clock != null && allClock != null) {
            try {
                List<GroupClock> groupClocks = getOperatorAllClock();
                // Only an existing clock (hasEdit) at a valid index is removed and saved.
                // Otherwise no request is made and the callback is never called, and any exception
                // is only printed.
                if (hasEdit) {
                    if (initClockPosition != -1 && initClockPosition >= 0 && initClockPosition < groupClocks.size()) {
                        groupClocks.remove(initClockPosition);
                        updateClock(callback, groupClocks);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateClock(SimpleRequestCallback callback, List<GroupClock> groupClocks) {
        if (PatchProxy.proxy(new Object[]{callback, groupClocks}, this, changeQuickRedirect, false, 5779, new Class[]{SimpleRequestCallback.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The full list, not just the changed clock, is sent to updateGameGuildTeamClock together
        // with the four identifiers.
        final LiveData<SaveOrUpdateGameGuildClocksProto> liveData = getDefaultViewModel().getChatRepo().updateGameGuildTeamClock(appkey, guildId, roleId, server, groupClocks);
        liveData.observeForever(new Observer<SaveOrUpdateGameGuildClocksProto>() {
            @Override
            public void onChanged(SaveOrUpdateGameGuildClocksProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 5780, new Class[]{SaveOrUpdateGameGuildClocksProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removing the observer on the first value makes this a one-shot wait and detaches
                // the forever observer.
                liveData.removeObserver(this);
                // Success needs a non-null proto whose result is successful. Anything else calls
                // onFailed with code 0 and the result message, or with an empty message when the
                // proto or its result is null.
                if (proto != null && proto.getResult() != null && proto.getResult().isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    if (callback != null) {
                        String msg = "";
                        if (proto != null && proto.getResult() != null) {
                            msg = proto.getResult().getMessage();
                        }
                        callback.onFailed(0, msg);
                    }
                }
            }
        });
    }

    /**
     * Each call builds a new DefaultViewModel on the application.
     */
    private DefaultViewModel getDefaultViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5776, new Class[0], DefaultViewModel.class);
        if (result.isSupported) {
            return (DefaultViewModel) result.result;
        }
        return new DefaultViewModel(BaseApplication.getApplication());
    }
}
