/*
 * Keeps one process-wide set of notification ids flagged as special. markSpecial adds an id,
 * isSpecial tests whether it is present and clearSpecial empties the set. All three work on the
 * single HashSet owned by the lazily created singleton, so a flag set through one getInstance()
 * caller stays visible to every other caller until clearSpecial runs. Each method first hands the
 * call to PatchProxy and returns at once when the redirect reports it handled.
 */
package com.netease.gl.session.game.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameMarkManager;

import java.util.HashSet;

public class GameMessageMarkManager implements IGameMarkManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile, so a thread that reads a non-null reference in the unlocked check of getInstance
     * sees the instance fully assigned.
     */
    private static volatile GameMessageMarkManager sInstance;

    private HashSet<String> sSpecialSet = new HashSet<>();

    /**
     * 单例获取GameMessageMarkManager
     */
    public static GameMessageMarkManager getInstance() {
        // When the patch redirect supports this call, its result is returned instead of the cached
        // singleton.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],
                null, changeQuickRedirect, true, 129689, new Class[0], GameMessageMarkManager.class);
        if (proxyResult.isSupported) {
            return (GameMessageMarkManager) proxyResult.result;
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (GameMessageMarkManager.class) {
                if (sInstance == null) {
                    sInstance = new GameMessageMarkManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void clearSpecial() {

        if (PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 129692, new Class[0], void.class).isSupported) {
            return;
        }

        sSpecialSet.clear();
    }

    @Override
    public boolean isSpecial(String notifyId) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{notifyId},
                this, changeQuickRedirect, false, 129691, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Null or empty ids can never be in the set, because markSpecial rejects them, so they are
        // answered false without a lookup.
        if (TextUtils.isEmpty(notifyId)) {
            return false;
        }
        return sSpecialSet.contains(notifyId);
    }

    @Override
    public void markSpecial(String notifyId) {

        if (PatchProxy.proxy(new Object[]{notifyId},
                this, changeQuickRedirect, false, 129690, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(notifyId)) {
            return;
        }
        // HashSet ignores duplicates, so marking the same id twice keeps one entry, and a single
        // clearSpecial removes it.
        sSpecialSet.add(notifyId);
    }
}
