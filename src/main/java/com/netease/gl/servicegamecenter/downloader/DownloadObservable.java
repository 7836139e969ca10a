/*
 * Holds one game's GameInfoEntity and pushes it to weakly held observers when it is replaced.
 * addObserver registers a listener once, compared by identity, and at once calls its onUpdate with
 * the current info. updateGameInfo swaps in the new entity while keeping the old task record, then
 * notifies every observer whose reference is still live. updateKeepingDownloadInfo and
 * updateKeepingTaskRecord replace the entity without notifying anyone.
 */
package com.netease.gl.servicegamecenter.downloader;

import com.netease.gl.serviceconfig.game.GameDownloadInfo;
import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class DownloadObservable {
    private GameInfoEntity mGameInfo;
    /**
     * Weak references let listeners be garbage collected; a cleared reference is skipped when
     * observers are notified.
     */
    private ArrayList<WeakReference<DownloadObserver>> mWeakObservers = new ArrayList<>();

    public DownloadObservable(GameInfoEntity gameInfo) {
        mGameInfo = gameInfo;
    }

    private synchronized void notifyObservers() {
        for (WeakReference<DownloadObserver> ref : mWeakObservers) {
            DownloadObserver observer = ref.get();
            if (observer != null) {
                observer.onUpdate(mGameInfo);
            }
        }
    }

    public GameInfoEntity getGameInfo() {
        return mGameInfo;
    }

    /**
     * The swap runs before notifying, so observers receive the new entity carrying the previous
     * task record; with a null argument the swap is skipped but observers are still notified with
     * the old info.
     */
    public synchronized void updateGameInfo(GameInfoEntity gameInfo) {
        updateKeepingTaskRecord(gameInfo);
        notifyObservers();
    }

    public void addObserver(DownloadObserver downloadListener) {
        if (downloadListener == null) {
            return;
        }

        for (WeakReference<DownloadObserver> ref : mWeakObservers) {
            // Identity (==) rather than equals, so two distinct but equal listeners are both
            // registered.
            if (ref.get() != null && ref.get() == downloadListener) {
                return;
            }
        }
        mWeakObservers.add(new WeakReference<>(downloadListener));

        // The new listener is called right away with the current entity, which is null if the
        // constructor got null.
        downloadListener.onUpdate(mGameInfo);
    }

    public void removeObserver(DownloadObserver downloadListener) {
        for (Iterator<WeakReference<DownloadObserver>> ite = mWeakObservers.iterator(); ite.hasNext(); ) {
            WeakReference<DownloadObserver> ref = ite.next();
            if (ref.get() != null && ref.get() == downloadListener ) {
                ite.remove();
                break;
            }
        }
    }

    /**
     * The incoming entity itself is changed: its download info and task record are overwritten
     * with the old ones; while mGameInfo is null the argument is ignored.
     */
    public void updateKeepingDownloadInfo(GameInfoEntity gameInfo) {
        if (gameInfo == null) {
            return;
        }

        if (mGameInfo != null) {
            GameDownloadInfo downloadInfo = mGameInfo.getDownloadInfo();
            GameDownloadTaskRecordEntity taskRecord = mGameInfo.getDownloadTaskRecordEntity();
            mGameInfo = gameInfo;
            mGameInfo.setDownloadInfo(downloadInfo);
            mGameInfo.setDownloadTaskRecordEntity(taskRecord);
        }
    }

    public void updateKeepingTaskRecord(GameInfoEntity gameInfo) {
        if (gameInfo == null) {
            return;
        }

        if (mGameInfo != null) {
            GameDownloadTaskRecordEntity taskRecord = mGameInfo.getDownloadTaskRecordEntity();
            mGameInfo = gameInfo;
            mGameInfo.setDownloadTaskRecordEntity(taskRecord);
        }
    }
}
