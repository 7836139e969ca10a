/*
 * Concrete binding that finds eleven id-tagged views under a ConstraintLayout root and hands them
 * to the ItemComicSearchGuessBinding constructor. The constructor maps the view tree once through
 * mapBindings and casts each slot to its view type. It then calls invalidateAll to schedule a
 * first rebind. No variables or observed fields exist, so a rebind only clears mDirtyFlags, and
 * hasPendingBindings reports true until that happens.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemComicSearchGuessBindingImpl extends ItemComicSearchGuessBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_tag, 2);
        sViewsWithIds.put(R.id.cover_foreground, 3);
        sViewsWithIds.put(R.id.cover_mask, 4);
        sViewsWithIds.put(R.id.layout_hot, 5);
        sViewsWithIds.put(R.id.iv_hot_icon, 6);
        sViewsWithIds.put(R.id.tv_hot_text, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.layout_rank_info, 9);
        sViewsWithIds.put(R.id.tv_rank_label, 10);
        sViewsWithIds.put(R.id.tv_subtitle, 11);
    }
    /**
     * Starts at -1 (all bits set) so the binding already counts as pending before invalidateAll
     * runs; every read and write here holds the lock on this.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootView;
    public ItemComicSearchGuessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the 11 mapped ids; a smaller count would leave the higher slots
        // out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemComicSearchGuessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Arguments follow the superclass parameter order, not slot order: iv_cover sits in slot 1
        // but is the third view argument, and iv_tag in slot 2 is cast to RoundedImageView.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the Robust redirect reports this call as supported, the patch has handled it, and
        // the flag update and rebind request are skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29848, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Any nonzero value is what hasPendingBindings treats as pending.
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
        // No layout variables are declared, so nothing is stored, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executing only marks the binding clean, so
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no field change ever asks for a rebind.
        return false;
    }
}
