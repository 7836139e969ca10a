/*
 * Supplies the concrete views for the welfare float layout. mapBindings fills an eight-slot array
 * from the inflated root using the id table, and the private constructor casts each slot into the
 * parent's fields. There are no variables, observed fields or stubs, so the rebind cycle only
 * moves mDirtyFlags: it starts as all ones, is set to 1 by invalidateAll and is cleared by
 * executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityPlayEssentialV2WelfareFloatBindingImpl extends ActivityPlayEssentialV2WelfareFloatBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 0 is the root view, so ids start at 1; R.id.status_bar gets 1 and is read back as
        // bindings[1] for statusBar.
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.v_mask, 2);
        sViewsWithIds.put(R.id.iv_head_bg, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.recycler_View, 7);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;

    public ActivityPlayEssentialV2WelfareFloatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPlayEssentialV2WelfareFloatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[3]
            , (com.netease.gl.service.base.widget.CustomRecycleView) bindings[7]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[4]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's existing tag before setRootTag stores this binding on it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings reads true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy result is supported, mDirtyFlags keeps its value and requestRebind is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag needs resetting, since no values are bound to the views here.
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
