/*
 * Concrete binding for the video receiver layout. It looks up three views in the inflated tree and
 * wraps the stub in a ViewStubProxy owned by this binding, then marks a rebind as pending. No
 * variables or observable fields are bound, so the dirty flag is its only state. executeBindings
 * clears that flag and flushes the binding of the player stub once the stub has been inflated.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.exoplayer.core.guesture.DefaultGestureView;
import com.netease.gl.compfeed.game.R;

public class GamecenterVideoReceiverLayoutBindingImpl extends GamecenterVideoReceiverLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a rebind is pending. Reads and writes are synchronized on this.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.view_stub_playerView, 1);
        sViewsWithIds.put(R.id.gesture_view, 2);
    }

    public GamecenterVideoReceiverLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills an array of 3 slots, one for each exposed view, and the private
        // constructor unpacks it.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private GamecenterVideoReceiverLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        super(dataBindingComponent, view, 0, (RelativeLayout) boundViews[0], (DefaultGestureView) boundViews[2], new ViewStubProxy((ViewStub) boundViews[1]));
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        // Registers this binding with the stub proxy so that, after inflation, the stub's own
        // binding can be fetched through getBinding.
        this.viewStubPlayerView.setContainingBinding(this);
        setRootTag(view);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 54958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // getBinding stays null until the stub is inflated into a layout with a binding. Until
        // then, nothing is forwarded.
        if (this.viewStubPlayerView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.viewStubPlayerView.getBinding());
        }
    }
}
