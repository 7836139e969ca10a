/*
 * Concrete binding for the plaza score card, which has no variables. The constructor maps eight
 * slots, the root plus seven ids, fills the parent's fields, keeps the root as mboundView0 and
 * invalidates. The only mutable state is mDirtyFlags, guarded by the instance lock. invalidateAll
 * raises it and requests a rebind, and executeBindings simply resets it to zero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemPlazaScoreCardBindingImpl extends ItemPlazaScoreCardBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bg_theme, 1);
        sViewsWithIds.put(R.id.iv_theme, 2);
        sViewsWithIds.put(R.id.rl_body, 3);
        sViewsWithIds.put(R.id.tv_index, 4);
        sViewsWithIds.put(R.id.tv_theme_name, 5);
        sViewsWithIds.put(R.id.tv_theme_desc, 6);
        sViewsWithIds.put(R.id.tv_score, 7);
    }

    public ItemPlazaScoreCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Slot count 8 covers the root and the seven ids; a smaller count would leave no slot for
        // tv_score at index 7.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ItemPlazaScoreCardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The constructor pulls views by slot in the parent's parameter order. For example,
        // tv_theme_name is slot 5 and tv_theme_desc is slot 6, yet tvThemeDesc is passed before
        // tvThemeName, and tvScore takes slot 7.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5]);
        // Starts as -1 (non-zero); invalidateAll normally lowers this to 1, and it stays -1 if the
        // proxy handles that call.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // The root's tag is cleared so that setRootTag can store this binding there.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so only the dirty state is reset.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set under the lock before the rebind is requested, so the scheduled pass
        // sees pending work.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so any notification is ignored.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted while keeping nothing.
        return true;
    }
}
