/*
 * Base fragment that tracks a followed count from the shared GodlikeViewModel and hands it to
 * overridable hooks. onAttach requires the host context to implement OnFragmentSwitchListener and
 * stores it. onActivityCreated then starts watching the followed-update LiveData, and each false
 * update calls loadFollowedCount, which observes the count LiveData. Every non-null count is
 * cached in mCount and passed to onFollowedCount, and only the first one also reaches
 * onFollowedCountFirstTime.
 */
package com.netease.gl.ui.fragment.vm;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.xcrash.Util;

public class TabbedGodlikesFragmentVM extends GLFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * -1 means no count has arrived yet; getFollowedCount returns it until the first non-null
     * value is delivered.
     */
    private int mCount = -1;
    /**
     * Set after the first delivered count and never cleared here, so onFollowedCountFirstTime
     * fires once per fragment instance.
     */
    private boolean mConsumed;

    private void observeSync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 134998, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 134998, new Class[0], Void.TYPE);
            return;
        }
        // Observing with this fragment as LifecycleOwner means updates arrive only while it is
        // started, and the observer is removed when it is destroyed.
        getSharedViewModel(GodlikeViewModel.class).getFollowedUpdate().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void onChanged(@Nullable Boolean followed) {
                if (PatchProxy.isSupport(new Object[]{followed}, this, changeQuickRedirect, false, 135000, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{followed}, this, changeQuickRedirect, false, 135000, new Class[]{Boolean.class}, Void.TYPE);
                    return;
                }
                // Null and true are ignored; only an explicit false leads to a count reload.
                if (followed != null && !followed) {
                    loadFollowedCount();
                }
            }
        });
    }

    public int getFollowedCount() {
        return mCount;
    }

    public void loadFollowedCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 134999, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 134999, new Class[0], Void.TYPE);
            return;
        }
        getSharedViewModel(GodlikeViewModel.class).getFollowedCount().observe(this, new Observer<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public void onChanged(@Nullable Integer followedCount) {
                if (PatchProxy.isSupport(new Object[]{followedCount}, this, changeQuickRedirect, false, 135002, new Class[]{Integer.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{followedCount}, this, changeQuickRedirect, false, 135002, new Class[]{Integer.class}, Void.TYPE);
                    return;
                }
                // A null count is dropped without touching mCount or the first-time flag.
                if (followedCount == null) {
                    return;
                }
                mCount = followedCount;
                onFollowedCount(followedCount);
                // Runs after onFollowedCount, so on the first value a subclass gets both hooks
                // with the same count, the regular one first.
                if (!mConsumed) {
                    onFollowedCountFirstTime(mCount);
                    mConsumed = true;
                }
            }
        });
    }

    /**
     * Hook called for every non-null count; empty here, for subclasses to override.
     */
    public void onFollowedCount(int count) {

    }

    public void onFollowedCountFirstTime(int count) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134997, new Class[]{Bundle.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134997, new Class[]{Bundle.class}, Void.TYPE);
          return;
      }
        super.onActivityCreated(savedInstanceState);
        observeSync();
    }

    @Override
    public void onAttach(Context context) {
      if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 134996, new Class[]{Context.class}, Void.TYPE)) {
          PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 134996, new Class[]{Context.class}, Void.TYPE);
          return;
      }
        super.onAttach(context);
        // The host must implement OnFragmentSwitchListener; any other context makes attach fail
        // with a RuntimeException whose message starts with the context's toString.
        if (context instanceof OnFragmentSwitchListener) {
            listener = (OnFragmentSwitchListener) context;
        } else {
            throw new RuntimeException(context.toString() + Util.d(""));
        }
    }

    public interface OnFragmentSwitchListener {
        void onSearchShow();
    }

    public OnFragmentSwitchListener listener;
}
