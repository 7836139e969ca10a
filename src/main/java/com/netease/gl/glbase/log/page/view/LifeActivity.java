/*
 * Base activity that relays its lifecycle callbacks to registered ActivityLifeListener objects,
 * reports activity results to the shared page-life manager, and offers its window's decor view for
 * greying. Every method first asks Robust's PatchProxy whether an installed patch handles the
 * call. When isSupported is true, the patch's result is used and the whole body is skipped,
 * including the super call. Set-up callbacks call super first and then the listeners, while
 * onPause, onStop and onDestroy notify listeners first. A subclass that overrides a callback
 * without calling super keeps the listeners from hearing it.
 */
package com.netease.gl.glbase.log.page.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.glbase.grey.IGreyItem;
import com.netease.gl.glbase.pagelife.PageLifeUtils;

import java.util.ArrayList;
import java.util.List;

public class LifeActivity extends AppCompatActivity implements IGreyItem {
    /**
     * Patch redirect passed to every PatchProxy.proxy call in this class; while no patch is set on
     * it, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Listeners are kept in registration order. The field is public, so code that edits it
     * directly skips the null and duplicate checks of addActivityLifeListener. Adding or removing
     * a listener from inside a callback would throw ConcurrentModificationException from the
     * for-each dispatch loops below.
     */
    public List<ActivityLifeListener> lifeListeners = new ArrayList<>();

    public void addActivityLifeListener(ActivityLifeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 73500, new Class[]{ActivityLifeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Membership is tested with equals, so a listener already present is not stored twice and
        // hears each callback once.
        if (!this.lifeListeners.contains(listener)) {
            this.lifeListeners.add(listener);
        }
    }

    public void remoteActivityLifeListener(ActivityLifeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 73501, new Class[]{ActivityLifeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Because the add method never stores duplicates, removing the first equal entry leaves
        // none behind; an unknown listener is a no-op.
        if (this.lifeListeners.contains(listener)) {
            this.lifeListeners.remove(listener);
        }
    }

    @Override
    public View getGreyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73504, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The decor view is the window's top-level view, so the grey view spans the whole window
        // rather than only the content area.
        return getWindow().getDecorView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 73505, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The page-life manager is told only after super has dispatched the result, and it
        // receives this activity as the source.
        PageLifeUtils.INSTANCE.getPageLifeManager().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 73506, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Only listeners registered before this loop hear onActivityCreated, for example ones a
        // subclass adds before it calls super.onCreate.
        for (ActivityLifeListener listener : lifeListeners) {
            listener.onActivityCreated(savedInstanceState);
        }
        // Greying runs last here, after super.onCreate and after every listener.
        GreyModelProxy.makeGrey(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Listeners hear destruction before super.onDestroy runs.
        for (ActivityLifeListener listener : lifeListeners) {
            listener.onActivityDestroyed();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (ActivityLifeListener listener : lifeListeners) {
            // Pausing is announced before super.onPause, the reverse of onResume, where super runs
            // first.
            listener.onActivityPaused();
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
        for (ActivityLifeListener listener : lifeListeners) {
            listener.onActivityRestarted();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 73503, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        // Listeners read the bundle only after super has restored the framework's view state.
        for (ActivityLifeListener listener : lifeListeners) {
            listener.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        for (ActivityLifeListener listener : lifeListeners) {
            listener.onActivityResumed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 73502, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Listeners write into the same outState after super has saved into it, so any key they
        // reuse replaces the framework's entry.
        for (ActivityLifeListener listener : lifeListeners) {
            listener.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        for (ActivityLifeListener listener : lifeListeners) {
            listener.onActivityStarted();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (ActivityLifeListener listener : lifeListeners) {
            // Listeners hear the stop before super.onStop, as in onPause.
            listener.onActivityStopped();
        }
        super.onStop();
    }
}
