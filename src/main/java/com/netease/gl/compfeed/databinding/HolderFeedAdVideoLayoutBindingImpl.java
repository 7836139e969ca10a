/*
 * Concrete binding for the ad video card. Its constructor gathers the root and 11 id-tagged views
 * into a 12-slot array, passes slots 1 to 11 to the superclass fields and keeps slot 0 as its own
 * root reference. With no variables or observed fields, binding state is one dirty flag:
 * invalidateAll sets it and schedules a rebind, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderFeedAdVideoLayoutBindingImpl extends HolderFeedAdVideoLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because mapBindings keeps slot 0 for the root, which gives the 12-entry
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_layout, 1);
        sViewsWithIds.put(R.id.video, 2);
        sViewsWithIds.put(R.id.replay, 3);
        sViewsWithIds.put(R.id.volum, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.corner_top_left, 6);
        sViewsWithIds.put(R.id.corner_top_right, 7);
        sViewsWithIds.put(R.id.corner_bottom_left, 8);
        sViewsWithIds.put(R.id.corner_bottom_right, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.action, 11);
    }
    // everything starts dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The layout root from slot 0, a different view from videoLayout in slot 1.
     */
    @NonNull
    private final android.widget.RelativeLayout boundRoot;

    public HolderFeedAdVideoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id close goes to slot 5 and reaches the superclass as the
        // TextView close.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HolderFeedAdVideoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[8]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[9]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[6]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[7]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag so setRootTag can store this binding there for later bind
        // lookups.
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles the call, the flag stays as it was and no rebind is scheduled.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29426, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (count 0 in the constructor), so there is never a change to
        // report.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to views here, so a pass only resets the flag that hasPendingBindings
        // checks.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
