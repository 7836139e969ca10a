/*
 * Concrete binding for the recent-team rank layout. Six child views are found by resource id
 * through a static id-to-slot table, and the root ConstraintLayout is found by its binding tag.
 * Together they fill a seven-slot array that the private constructor casts into the superclass
 * fields. After that, the only state is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class LayoutRecentTeamRankBindingImpl extends LayoutRecentTeamRankBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 6 and leaves slot 0 for the root. For example, R.id.avatar
        // goes to slot 2, which the constructor casts to HeadImageView for the avatar field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_recent_group, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.tv_group_rank, 3);
        sViewsWithIds.put(R.id.tv_group_chat_name, 4);
        sViewsWithIds.put(R.id.tv_group_members, 5);
        sViewsWithIds.put(R.id.tv_all, 6);
    }

    private long mDirtyFlags = -1L;

    public LayoutRecentTeamRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the six ids in the table plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutRecentTeamRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root's tag is cleared, because it is the only view found by tag. Views found by
        // id keep their own tags.
        this.clRecentTeam.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings. Since that method only clears the flag, the pass leaves every
        // view as it is.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
