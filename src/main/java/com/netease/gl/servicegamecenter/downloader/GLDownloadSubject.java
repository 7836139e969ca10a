/*
 * Holds one game's GameInfoEntity and pushes it to observers that are held only through weak
 * references, so an observer that is otherwise unreachable can be collected without unregistering.
 * notify merges fresh game data into the stored entity while keeping the existing download task
 * record, then calls onUpdate on each live observer under this object's lock. registerObserver
 * adds an observer once per identity and immediately hands it the current entity, so a new
 * observer does not wait for the next notify.
 */
package com.netease.gl.servicegamecenter.downloader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceconfig.game.GameDownloadInfo;
import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class GLDownloadSubject {
    public static ChangeQuickRedirect changeQuickRedirect;
    private GameInfoEntity mGameInfo;
    /**
     * Cleared references are skipped when notifying, but they stay in the list until
     * clearObservers runs.
     */
    private ArrayList<WeakReference<GLDownloadObserver>> mWeakObservers = new ArrayList<>();

    public GLDownloadSubject(GameInfoEntity gameInfo) {
        mGameInfo = gameInfo;
    }

    public GameInfoEntity getGameInfo() {
        return mGameInfo;
    }

    public void clearObservers() {
        // When the patch proxy reports the call as handled, the body is skipped; the same check
        // opens the update and observer methods below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Iterator<WeakReference<GLDownloadObserver>> it = this.mWeakObservers.iterator();
        while (it.hasNext()) {
            it.remove();
        }
    }

    public void updateGameInfoExceptDownloadInfo(GameInfoEntity gameInfo) {
        // A null update is ignored, and if no entity is stored yet the update is also dropped, so
        // this path never moves the subject from null to non-null. Otherwise the new entity
        // becomes the stored one and receives the old entity's download info and task record
        // objects.
        if (!PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109276, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported && gameInfo != null) {
            GameInfoEntity gameInfoEntity = this.mGameInfo;
            if (gameInfoEntity != null) {
                GameDownloadInfo gameDownloadInfo = gameInfoEntity.getDownloadInfo();
                GameDownloadTaskRecordEntity taskRecordEntity = this.mGameInfo.getDownloadTaskRecordEntity();
                this.mGameInfo = gameInfo;
                this.mGameInfo.setDownloadInfo(gameDownloadInfo);
                this.mGameInfo.setDownloadTaskRecordEntity(taskRecordEntity);
            }
        }
    }

    /**
     * Only the task record is carried over here, so the download info on the new entity replaces
     * the old one.
     */
    public void updateGameInfoExceptDownloadTask(GameInfoEntity gameInfo) {
        if (!PatchProxy.proxy(new Object[]{gameInfo}, this, changeQuickRedirect, false, 109277, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported && gameInfo != null) {
            GameInfoEntity gameInfoEntity = this.mGameInfo;
            if (gameInfoEntity != null) {
                GameDownloadTaskRecordEntity taskRecordEntity = gameInfoEntity.getDownloadTaskRecordEntity();
                this.mGameInfo = gameInfo;
                // The caller's entity is stored and changed in place, so later changes the caller
                // makes to it are visible here too.
                this.mGameInfo.setDownloadTaskRecordEntity(taskRecordEntity);
            }
        }
    }

    public void notify(GameInfoEntity gameInfoEntity) {
        // Holding the lock across the merge and the observer loop means observers see the merged
        // entity; notifyObservers re-enters the same monitor.
        synchronized (this) {
            if (!PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 109278, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
                updateGameInfoExceptDownloadTask(gameInfoEntity);
                notifyObservers();
            }
        }
    }

    private void notifyObservers() {
        synchronized (this) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109282, new Class[0], Void.TYPE).isSupported) {
                Iterator<WeakReference<GLDownloadObserver>> it = this.mWeakObservers.iterator();
                while (it.hasNext()) {
                    WeakReference<GLDownloadObserver> next = it.next();
                    GLDownloadObserver observer = next.get();
                    if (observer != null) {
                        // Each observer receives the same stored entity object.
                        observer.onUpdate(this.mGameInfo);
                    }
                }
            }
        }
    }

    public void registerObserver(GLDownloadObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 109279, new Class[]{GLDownloadObserver.class}, Void.TYPE).isSupported || observer == null) {
            return;
        }
        Iterator<WeakReference<GLDownloadObserver>> it = this.mWeakObservers.iterator();
        while (it.hasNext()) {
            WeakReference<GLDownloadObserver> next = it.next();
            // Duplicates are detected by reference identity, so registering the same observer
            // again returns early without another onUpdate.
            if (next.get() != null && next.get() == observer) {
                return;
            }
        }
        this.mWeakObservers.add(new WeakReference<>(observer));
        // Pushes the current state at once; this is null if the subject was built with a null
        // entity and never updated.
        observer.onUpdate(this.mGameInfo);
    }

    public void unregisterObserver(GLDownloadObserver observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 109280, new Class[]{GLDownloadObserver.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<WeakReference<GLDownloadObserver>> it = this.mWeakObservers.iterator();
        while (it.hasNext()) {
            WeakReference<GLDownloadObserver> next = it.next();
            // Only the first matching live reference is removed; a null or unknown observer leaves
            // the list unchanged.
            if (next.get() != null && next.get() == observer) {
                it.remove();
                return;
            }
        }
    }
}
