/*
 * Holds the views of one layout that has no variables. The public constructor has mapBindings fill
 * a 9-slot array from the id-to-slot table. The private constructor passes the cast views to the
 * superclass and uses slot 0 as clRoot. mDirtyFlags alone tracks pending work, always under a lock
 * on this: invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0, and
 * hasPendingBindings tests it for nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout;

public class ItemRedBookSquareU5ChatroomBindingImpl extends ItemRedBookSquareU5ChatroomBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps each view id to its slot in the bindings array.
    static {
        // Slot 0 is not listed because it holds the layout root, which becomes clRoot.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.rl_framework, 2);
        sViewsWithIds.put(R.id.framework_title_left, 3);
        sViewsWithIds.put(R.id.framework_title_right, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.iv_channel_icon, 6);
        sViewsWithIds.put(R.id.v_framework, 7);
        sViewsWithIds.put(R.id.v_framework2, 8);
    }

    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and discards the value; nothing reads it.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemRedBookSquareU5ChatroomBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 9 slots: the root plus the eight mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private ItemRedBookSquareU5ChatroomBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 1 (headerLayout) is the fourth
        // view passed and slot 2 (rlFramework) the seventh.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (View) bindings[3], (View) bindings[4], (RedBookSquareBlockHeaderLayout) bindings[1], (ImageView) bindings[6], (RecyclerView) bindings[5], (FrameLayout) bindings[2], (View) bindings[7], (View) bindings[8]);
        this.mDirtyFlags = -1L;
        // The superclass constructor has already assigned clRoot, so its tag can be cleared here.
        this.clRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Robust hot-fix hook: a loaded patch may take over this call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30509, new Class[0], Void.TYPE).isSupported) {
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
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, this only clears the flags.
            this.mDirtyFlags = 0L;
        }
    }
}
