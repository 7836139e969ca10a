/*
 * Binds the exclusive-card layout to Java fields. The public constructor has mapBindings collect
 * the root and ten id-tagged views into an eleven-slot array, and the private constructor hands
 * those views to the parent binding in its parameter order. The layout declares no variables, so
 * the dirty flag only records that a pass is pending: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it without touching any view.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class LayoutHeartEaseDashenExclusiveCardBindingImpl extends LayoutHeartEaseDashenExclusiveCardBinding  {

    /**
     * Stays null unless a Robust patch is loaded; when set, PatchProxy can send invalidateAll to
     * patched code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids
        // start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_welfare_title, 1);
        sViewsWithIds.put(R.id.iv_decoration, 2);
        sViewsWithIds.put(R.id.view_welfare_game_area, 3);
        sViewsWithIds.put(R.id.view_welfare_gift_area, 4);
        sViewsWithIds.put(R.id.iv_welfare_game_icon, 5);
        sViewsWithIds.put(R.id.layout_welfare_game_info, 6);
        sViewsWithIds.put(R.id.tv_welfare_game_name, 7);
        sViewsWithIds.put(R.id.tv_welfare_info, 8);
        sViewsWithIds.put(R.id.layout_welfare_gift, 9);
        sViewsWithIds.put(R.id.tv_go_see_btn, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHeartEaseDashenExclusiveCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten ids above. No included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers come from sViewsWithIds. For example, iv_decoration maps to 2, so bindings[2]
     * goes in as the first ImageView.
     */
    private LayoutHeartEaseDashenExclusiveCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag that mapBindings used to find the root, so that setRootTag can
        // attach this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a loaded patch handles the call, it replaces the whole body and the flag is left as
        // it was.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 72777, new Class[]{}, Void.TYPE).isSupported) {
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
            // A nonzero flag means a pass is owed. The field starts with all bits set, so a fresh
            // binding reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no variable values to push into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
