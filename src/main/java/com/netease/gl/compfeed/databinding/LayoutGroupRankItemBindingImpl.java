/*
 * Implements the group rank item binding. The constructor has mapBindings collect the root
 * LinearLayout and ten id'd views into an 11-slot array, passes the ten views up, and keeps the
 * root as mboundView0. With no variables or expressions, the dirty flag is the only state:
 * invalidateAll sets it under this object's lock and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.widget.HeadImageView;

public class LayoutGroupRankItemBindingImpl extends LayoutGroupRankItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        // These ids take slots 1 to 10 in this order; slot 0 is the root.
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.tv_rank, 3);
        sViewsWithIds.put(R.id.iv_game_group, 4);
        sViewsWithIds.put(R.id.tv_group_chat_name, 5);
        sViewsWithIds.put(R.id.tv_group_member, 6);
        sViewsWithIds.put(R.id.tv_continuous_top, 7);
        sViewsWithIds.put(R.id.ll_button, 8);
        sViewsWithIds.put(R.id.tv_tips, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }

    public LayoutGroupRankItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 11 covers the root slot plus the ten ids in sViewsWithIds, so it must grow with that
        // map.
        this(component, root, mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    private LayoutGroupRankItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The superclass takes the views in its parameter order, so slots arrive out of sequence,
        // for example avatar from slot 2 and divider from slot 10. Each cast must match the view
        // at its slot.
        super(component, root, 0, (HeadImageView) bindings[2], (ImageView) bindings[10], (ImageView) bindings[4], (LinearLayout) bindings[8], (ConstraintLayout) bindings[1], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6], (FontTextView) bindings[3], (TextView) bindings[9]);
        // Every bit is set before invalidateAll runs. If PatchProxy diverts that call the value
        // stays -1, which still counts as pending.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root view that mapBindings read while mapping slot 0.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result skips both the flag update and the rebind request.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31127, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Requested outside the synchronized block, so the lock is not held during the
            // request.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no view values to set, so a pass only clears the pending state.
            this.mDirtyFlags = 0;
        }
    }
}
