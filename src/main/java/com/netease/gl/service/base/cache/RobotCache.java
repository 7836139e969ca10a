/*
 * Holds the known BotInfo entries in a copy-on-write-backed set cache. buildCache loads every bot
 * from the UInfo repo on an IO scheduler and adds them on the main thread, while updateBotList
 * adds entries directly on the caller's thread. getBot scans the set for a matching botId. No code
 * here removes entries, so repeated loads only add to the set.
 */
package com.netease.gl.service.base.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.runtime.cache.SetDataCache;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class RobotCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile RobotCache instance;
    /**
     * Backed by a CopyOnWriteArraySet, whose iterators walk a snapshot taken when iteration
     * starts.
     */
    private final SetDataCache<BotInfo> mBotSet = new SetDataCache<>(Util.d(""), new CopyOnWriteArraySet());

    public RobotCache() {
    }

    /**
     * The whole lookup, including the patch check, runs under the class lock, and the volatile
     * field holds the lazily created instance.
     */
    public static RobotCache getInstance() {
        RobotCache robotCache;
        synchronized (RobotCache.class) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73548, new Class[0], RobotCache.class);
            if (proxy.isSupported) {
                robotCache = (RobotCache) proxy.result;
            } else {
                if (instance == null) {
                    instance = new RobotCache();
                }
                robotCache = instance;
            }
        }
        return robotCache;
    }

    /**
     * Runs on the IO scheduler via buildCache; returns null when RepoHelper has no UInfo repo.
     */
    private static List queryBotList() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73554, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (RepoHelper.getUInfoRepo() != null) {
            return RepoHelper.getUInfoRepo().queryAllBotList();
        }
        return null;
    }

    /**
     * Adds to the existing set without clearing it first, so bots loaded by an earlier build or
     * update remain.
     */
    private void onBotListLoaded(List list) throws Exception {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 73553, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mBotSet.addAllCache(list);
    }

    // Loading errors are ignored
    private static void onBotListError(Throwable e) throws Exception {
    }

    /**
     * The Disposable from subscribe is discarded, hence the CheckResult suppression; the query
     * runs on IO and the results arrive on the main thread through observableIoToMain.
     */
    @SuppressLint({"CheckResult"})
    public void buildCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Rx2Creator.createObservable(() -> queryBotList()).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(list -> onBotListLoaded(list), e -> onBotListError(e));
    }

    @Nullable
    public BotInfo getBot(String botId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{botId}, this, changeQuickRedirect, false, 73551, new Class[]{String.class}, BotInfo.class);
        if (proxy.isSupported) {
            return (BotInfo) proxy.result;
        }
        for (BotInfo botInfo : this.mBotSet.asSet()) {
            // TextUtils.equals accepts nulls, so a null botId matches a bot whose botId is null;
            // the first match in iteration order is returned.
            if (TextUtils.equals(botId, botInfo.botId)) {
                return botInfo;
            }
        }
        return null;
    }

    public Set<BotInfo> getBots() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73552, new Class[0], Set.class);
        return proxy.isSupported ? (Set) proxy.result : this.mBotSet.asSet();
    }

    /**
     * Adds on the calling thread, and unlike GameChatConfigDataCache's updates it posts no refresh
     * event.
     */
    public void updateBotList(List<BotInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 73550, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mBotSet.addAllCache(list);
    }
}
