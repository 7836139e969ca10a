/*
 * Concrete binding for item_team_vote_chosen with a ConstraintLayout root. A static table maps
 * seven child ids to slots 1 to 7, mapBindings fills an eight-slot array, and the constructor
 * passes the children to the parent in the parent's own order. A single dirty-flag word tracks
 * pending rebinds; nothing is bound, so executeBindings only clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemTeamVoteChosenBindingImpl extends ItemTeamVoteChosenBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Table order sets the slot numbers, so adding a view means extending this table and
        // raising the size passed to mapBindings.
        sViewsWithIds.put(R.id.tv_option, 1);
        sViewsWithIds.put(R.id.option_progress, 2);
        sViewsWithIds.put(R.id.tv_option_count, 3);
        sViewsWithIds.put(R.id.tv_option_progress, 4);
        sViewsWithIds.put(R.id.ll_users, 5);
        sViewsWithIds.put(R.id.iv_more, 6);
        sViewsWithIds.put(R.id.layer_option_result, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * -1 at construction, 1 after invalidateAll, 0 after executeBindings; hasPendingBindings
     * reports any nonzero value.
     */
    private long mDirtyFlags = -1L;
    public ItemTeamVoteChosenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemTeamVoteChosenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views alphabetically, not by slot. For example iv_more in slot 6 is the
        // first argument, tv_option in slot 1 is the fifth, and layer_option_result in slot 7 is
        // the second.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (Layer) bindings[7]
            , (LinearLayout) bindings[5]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // The root lives only in this class; its plain tag is cleared before setRootTag attaches
        // this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled redirect leaves the flag unchanged and requests no rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78319, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                mDirtyFlags = 1L;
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
        // Any variable id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void  executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
