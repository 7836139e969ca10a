/*
 * Keeps one process-wide instance that holds a list of observers for online chat status and sends
 * each new ChatStatus to them. observeOnlineStatus adds or removes an observer through
 * BaseService's updateObserver, and notifyStatus passes the status and the same list to
 * dispatchEvent. Each method first asks Robust's PatchProxy whether it handles the call, and runs
 * its own body only when the result is not supported.
 */
package com.netease.gl.business.service;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.model.ChatStatus;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceim.service.IAuthService;

import java.util.ArrayList;
import java.util.List;

public class AuthService extends BaseService implements IAuthService {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context mContext;

    private List<Observer<ChatStatus>> statusList;

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * instance.
     */
    private static volatile AuthService sInstance;

    public static AuthService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9055, new Class[0], AuthService.class);
        if (result.isSupported) {
            return (AuthService) result.result;
        }
        if (sInstance == null) {
            synchronized (AuthService.class) {
                // Checked again inside the lock because another thread may have built the instance
                // after the first check.
                if (sInstance == null) {
                    sInstance = new AuthService(AppProfile.getContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void notifyStatus(ChatStatus status) {
        if (!PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 9057, new Class[]{ChatStatus.class}, Void.TYPE).isSupported) {
            dispatchEvent(statusList, status);
        }
    }

    @Override
    public void observeOnlineStatus(Observer<ChatStatus> observer, boolean observe) {
        // The boolean is passed boxed as a Byte of 1 or 0, while its declared type is
        // Boolean.TYPE.
        if (!PatchProxy.proxy(new Object[]{observer, new Byte(observe ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9056, new Class[]{Observer.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            updateObserver(statusList, observer, observe);
        }
    }

    /**
     * Public, so instances besides the shared one can be built, and each gets its own empty
     * observer list.
     */
    public AuthService(Context context) {
        this.mContext = context;
        statusList = new ArrayList<>();
    }
}
