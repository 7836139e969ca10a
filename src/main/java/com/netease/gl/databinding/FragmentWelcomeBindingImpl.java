/*
 * Binds the welcome fragment layout, a FrameLayout root holding two ViewStubs that are each
 * wrapped in a ViewStubProxy. The constructor maps the root's views into a three-slot array, hands
 * both proxies to the parent class, links them back to this binding and calls invalidateAll to
 * schedule a first pass. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock. executeBindings clears the flags and then runs the bindings of
 * whichever stubs have already been inflated.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class FragmentWelcomeBindingImpl extends FragmentWelcomeBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array from mapBindings. Slot 0 is kept for the root, so
        // view_stub_ad lands in bindings[1] and view_stub_ad_video in bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_stub_ad, 1);
        sViewsWithIds.put(R.id.view_stub_ad_video, 2);
    }
    /**
     * Starts as -1, with every bit set, so a pass is pending from construction; 0 means nothing is
     * pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    public FragmentWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the array: one root slot plus the two mapped ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[1])
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both proxies are linked to this binding before either stub can inflate, so each proxy
        // holds it from the first inflate on.
        this.viewStubAd.setContainingBinding(this);
        this.viewStubAdVideo.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the replacement it ran stands in for this
        // body, and neither the flags nor the rebind request below are touched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Only bit 0 is set; with no variables or observed fields, one bit is enough to mark
            // the whole layout stale.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared before the stub bindings run, so an invalidateAll made while they
            // run sets them again instead of being wiped out.
            mDirtyFlags = 0;
        }
        // Only inflated stubs have a binding to execute
        if (viewStubAd.getBinding() != null) {
            executeBindingsOn(viewStubAd.getBinding());
        }
        if (viewStubAdVideo.getBinding() != null) {
            executeBindingsOn(viewStubAdVideo.getBinding());
        }
    }
}
