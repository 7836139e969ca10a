/*
 * Entry point that wraps a GlPatchManipulate and a GlPatchExecutor around a status ReplaySubject
 * and starts patching either on the caller's thread or in the background. Only the asynchronous
 * path stores the subject in the static field and copies each status into currentState, which
 * getCurrentState and observerHotfixState read.
 */
package com.netease.hotfix.robust;

import android.content.Context;

import com.netease.gl.servicehotfix.GlPatchManagerSdk;
import com.netease.hotfix.robust.trace.GlRobustCallBackImpl;

import de.MainThreadPoster;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.ReplaySubject;

public final class GlPatchManager {
    public static Context sContext;
    private final Context context;
    private final GlRobustCallBackImpl robustCallBack;
    /**
     * Holds the latest status; it is volatile because the subject's subscriber writes it while
     * other threads read it.
     */
    private static volatile GlPatchManagerSdk.HotfixStatus currentState;
    private static ReplaySubject<GlPatchManagerSdk.HotfixStatus> subject;

    private GlPatchManipulate patchManipulateImp;

    private GlPatchManager(Context context, ReplaySubject<GlPatchManagerSdk.HotfixStatus> subject) {
        this.context = context;
        this.robustCallBack = new GlRobustCallBackImpl();
        this.patchManipulateImp = new GlPatchManipulate(this.context, this.robustCallBack, subject);
    }

    private void asyncStart() {
        GlPatchExecutor patchExecutor = new GlPatchExecutor(this.context, this.patchManipulateImp, this.robustCallBack);
        // start() runs the executor's run() on its own thread, so this returns before any patch is
        // applied.
        patchExecutor.start();
    }

    private void syncStart() {
        if (this.patchManipulateImp == null) {
            this.patchManipulateImp = new GlPatchManipulate(this.context, this.robustCallBack, subject);
        }
        GlPatchExecutor patchExecutor = new GlPatchExecutor(this.context, this.patchManipulateImp, this.robustCallBack);
        patchExecutor.startByBlock();
    }

    public static GlPatchManagerSdk.HotfixStatus getCurrentState() {
        return currentState;
    }

    /**
     * Subscribes and observes through MainThreadPoster's scheduler; with the size-one replay, a
     * late observer first receives the most recent status.
     */
    public static Disposable observerHotfixState(Consumer<GlPatchManagerSdk.HotfixStatus> action) {
        return subject.subscribeOn(MainThreadPoster.scheduler())
                .observeOn(MainThreadPoster.scheduler())
                .subscribe(action);
    }

    public static void start(Context context, boolean isSyn) {
        sContext = context;
        if (isSyn) {
            // The synchronous path keeps an unbounded subject local to this call, so the static
            // subject and currentState are left unchanged.
            ReplaySubject<GlPatchManagerSdk.HotfixStatus> subject = ReplaySubject.create();
            GlPatchManager patchManager = new GlPatchManager(context, subject);
            patchManager.syncStart();
        } else {
            // Size one keeps only the newest status for replay.
            subject = ReplaySubject.createWithSize(1);
            subject.subscribe(hotfixStatus -> currentState = hotfixStatus);
            GlPatchManager patchManager = new GlPatchManager(context, subject);
            patchManager.asyncStart();
        }
    }

}
