/*
 * Concrete data binding for view_team_up_game_state. The public constructor lets mapBindings walk
 * the inflated view tree into a four-slot array. The private constructor hands slots 3, 2 and 1 to
 * the superclass as tvDesc, tvTime and tvTip, and keeps slot 0 as the root ConstraintLayout. No
 * variables or observables are bound, so mDirtyFlags is the only state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ViewFenlaRenGameStateBindingImpl extends ViewFenlaRenGameStateBinding  {

	/**
	 * Hides the superclass field of the same name; invalidateAll passes this one to PatchProxy,
	 * and when the proxy reports the call as supported the method body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so the
        // ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTip, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
        sViewsWithIds.put(R.id.tvDesc, 3);
    }
    /**
     * Starts as -1, with every bit set, so hasPendingBindings returns true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ViewFenlaRenGameStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFenlaRenGameStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[3]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[2]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78780, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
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
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }
}
