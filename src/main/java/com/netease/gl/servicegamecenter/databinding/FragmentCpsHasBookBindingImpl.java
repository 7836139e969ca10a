/*
 * Concrete binding for the fragment_cps_has_book layout. A static id table drives mapBindings to
 * fill a six-slot array, and the private constructor passes slots 1 to 5 to the parent while
 * keeping the root ConstraintLayout from slot 0 privately. No variables or observed fields exist,
 * so the only state is mDirtyFlags. invalidateAll sets it to 1, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;

public class FragmentCpsHasBookBindingImpl extends FragmentCpsHasBookBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so the binding stays pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout from slot 0. It is held only here, because the parent declares no
     * field for the root.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slot numbers must match the constructor's casts: slot 1 is openWechatNotify, slot 2 is
        // goSetting, slot 3 is myBookTips, slot 4 is myBookList and slot 5 is loadingWidget.
        sViewsWithIds.put(R.id.open_wechat_notify, 1);
        sViewsWithIds.put(R.id.go_setting, 2);
        sViewsWithIds.put(R.id.my_book_tips, 3);
        sViewsWithIds.put(R.id.my_book_list, 4);
        sViewsWithIds.put(R.id.loading_widget, 5);
    }

    public FragmentCpsHasBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the root in slot 0 plus the five registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCpsHasBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so the slots are passed as 2,
        // 5, 4, 3 and then 1.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ListItemLoadWidget) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[3], (RelativeLayout) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the layout tag string from the root. setRootTag then ties root to this binding for
        // later bind lookups.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy takes over the call, the flag stays as it was and no rebind is
        // requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109092, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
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
        // Reports true for any id, although no variable is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag. There are no binding expressions, so no view is updated.
            this.mDirtyFlags = 0;
        }
    }
}
