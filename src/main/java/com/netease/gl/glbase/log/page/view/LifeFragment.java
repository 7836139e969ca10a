/*
 * Base fragment that mirrors LifeActivity for fragments. It relays attach, view, start, resume,
 * pause, stop, destroy and detach callbacks to registered FragmentLifeListener objects, forwards
 * activity results to the shared page-life manager, and offers its root view for greying once that
 * view exists. Each method first lets a Robust patch take over through PatchProxy and skips its
 * body when one is installed for it. Attach, start, resume and detach notify listeners after
 * super; pause, stop, destroyView and destroy notify them before super. onCreateView notifies
 * listeners before asking super for the view.
 */
package com.netease.gl.glbase.log.page.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.glbase.grey.IGreyItem;
import com.netease.gl.glbase.pagelife.PageLifeUtils;

import java.util.ArrayList;
import java.util.List;

public class LifeFragment extends Fragment implements IGreyItem {
    /**
     * Patch redirect shared by every PatchProxy.proxy call in this class; with no patch set on it,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The listener list is public, so direct edits skip the null and duplicate checks in
     * addFragmentLifeListener. Changing it from inside a callback would throw
     * ConcurrentModificationException from the for-each loops.
     */
    public List<FragmentLifeListener> lifeListeners = new ArrayList<>();

    public void addFragmentLifeListener(FragmentLifeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 73513, new Class[]{FragmentLifeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Membership uses equals, so each listener is stored at most once and notified once per
        // callback.
        if (!this.lifeListeners.contains(listener)) {
            this.lifeListeners.add(listener);
        }
    }

    public void remoteFragmentLifeListener(FragmentLifeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 73514, new Class[]{FragmentLifeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        // The add method never stores duplicates, so this removes the only equal entry; null or
        // unknown listeners change nothing.
        if (this.lifeListeners.contains(listener)) {
            this.lifeListeners.remove(listener);
        }
    }

    @Override
    public View getGreyView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73518, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // getView() is null until onCreateView has returned a view and again after the view is
        // torn down, so there is a grey target only in between. onViewCreated is the first
        // callback here where it is set.
        return getView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 73516, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The manager receives this fragment, not its activity, as the source, and only after
        // super has handled the result.
        PageLifeUtils.INSTANCE.getPageLifeManager().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 73515, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // This is the earliest callback relayed here, so only listeners registered before
        // attachment hear onFragmentAttached.
        for (FragmentLifeListener listener : lifeListeners) {
            listener.onFragmentAttached();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 73517, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Listeners are told before super builds the view, so none of them can see the new view
        // here. A subclass override that does not call super skips this notification.
        for (FragmentLifeListener listener : lifeListeners) {
            listener.onFragmentCreateView();
        }
        // Fragment's own implementation inflates only a layout id given to its constructor and
        // otherwise returns null, which leaves the fragment without a view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private View contentView;

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Destruction is announced before super.onDestroy, after onDestroyView has already run for
        // any view.
        for (FragmentLifeListener listener : lifeListeners) {
            listener.onFragmentDestroyed();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Listeners hear view destruction before super.onDestroyView, while getView() still
        // returns the old view.
        for (FragmentLifeListener listener : lifeListeners) {
            listener.onFragmentDestroyView();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetach();
        for (FragmentLifeListener listener : lifeListeners) {
            listener.onFragmentDetached();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (FragmentLifeListener listener : lifeListeners) {
            // Pause is sent before super.onPause, the reverse of onResume, where super runs first.
            listener.onFragmentPaused();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        for (FragmentLifeListener listener : lifeListeners) {
            listener.onFragmentResumed();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        for (FragmentLifeListener listener : lifeListeners) {
            listener.onFragmentStarted();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73523, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (FragmentLifeListener listener : lifeListeners) {
            // Stop is sent before super.onStop, matching onPause.
            listener.onFragmentStopped();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 73519, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // getView() already returns the view passed in here, so greying has a target. Greying runs
        // before the listeners, the opposite order from LifeActivity.onCreate.
        GreyModelProxy.makeGrey(this);
        for (FragmentLifeListener listener : lifeListeners) {
            // The listener callback named onActivityCreated is sent from onViewCreated. It fires
            // each time the fragment's view is recreated, not once per fragment.
            listener.onActivityCreated();
        }
    }
}
