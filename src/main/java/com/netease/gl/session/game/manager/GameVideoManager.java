/*
 * Chooses how a game video is converted to game content and uploaded, based on gotoWhere. Both
 * methods look in a private per-game map first and hand any key without an entry to
 * CommonGameVideoManager. The singleton is created lazily under double-checked locking, and each
 * method first lets PatchProxy take over the call when its redirect supports it.
 */
package com.netease.gl.session.game.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.game.interfaces.IGameVideo;
import com.netease.gl.serviceim.business.game.interfaces.UploadVideoCallback;
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameVideoManager;
import com.netease.gl.serviceim.business.game.model.VideoBean;
import com.netease.gl.session.game.manager.common.CommonGameVideoManager;

import java.util.HashMap;

public class GameVideoManager implements IGameVideoManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile GameVideoManager sInstance;

    /**
     * Per-game video handlers keyed by gotoWhere. It is private, so only this class reads or
     * writes it.
     */
    private HashMap<String, IGameVideo> sGameVideoManagerHashMap = new HashMap<>();

    /**
     * Fallback used by both methods whenever the map has no handler for gotoWhere.
     */
    private CommonGameVideoManager sCommonGameVideoManager = new CommonGameVideoManager();

    public static GameVideoManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],
                null, changeQuickRedirect, true, 129698, new Class[0], GameVideoManager.class);
        if (proxyResult.isSupported) {
            return (GameVideoManager) proxyResult.result;
        }

        if (sInstance == null) {
            synchronized (GameVideoManager.class) {
                if (sInstance == null) {
                    sInstance = new GameVideoManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Pair<String, Boolean> toGameContent(String gotoWhere, VideoBean bean) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gotoWhere, bean},
                this, changeQuickRedirect, false, 129700, new Class[]{String.class, VideoBean.class}, Pair.class);
        if (proxyResult.isSupported) {
            return (Pair<String, Boolean>) proxyResult.result;
        }

        if (TextUtils.isEmpty(gotoWhere)) {
            // This never returns null for a null or empty gotoWhere: callers get a Pair of null
            // and false, unlike GameMsgAttachmentManager.toGameContent.
            return new Pair<>(null, false);
        }

        IGameVideo model = sGameVideoManagerHashMap.get(gotoWhere);
        if (model != null) {
            // The handler's Pair is returned unchanged, so the result's shape depends on the
            // handler.
            return model.toGameContent(bean);
        }
        return sCommonGameVideoManager.toGameContent(bean);
    }

    @Override
    public void uploadVideo(String gotoWhere, VideoBean bean, UploadVideoCallback callback) {

        if (PatchProxy.proxy(new Object[]{gotoWhere, bean, callback},
                this, changeQuickRedirect, false, 129699, new Class[]{String.class, VideoBean.class, UploadVideoCallback.class}, void.class).isSupported) {
            return;
        }

        // There is no empty check here. HashMap.get accepts a null key, so a null gotoWhere finds
        // no handler unless one is mapped under null, and the upload falls through to the common
        // manager.
        IGameVideo model = sGameVideoManagerHashMap.get(gotoWhere);
        if (model != null) {
            model.uploadVideo(bean, callback);
        } else {
            sCommonGameVideoManager.uploadVideo(bean, callback);
        }
    }
}
