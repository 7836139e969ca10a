/*
 * Concrete binding for dialog_create_map_sheet. It maps nine id-tagged views and the LinearLayout
 * root, passes them to DialogCreateMapSheetBinding and keeps one dirty flag. The constructor ends
 * with invalidateAll, which sets the flag and requests a rebind. executeBindings only clears the
 * flag, as there are no variables or observed fields, and hasPendingBindings reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogCreateMapSheetBindingImpl extends DialogCreateMapSheetBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ids take slots 1 to 9 and slot 0 is the root. For example group_empty sits at 8 yet
        // becomes the first view argument, because Group is the base constructor's first view
        // parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_outer, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_create_map_sheet, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.iv_create_sheet_btn_bg, 6);
        sViewsWithIds.put(R.id.tv_play_now, 7);
        sViewsWithIds.put(R.id.group_empty, 8);
        sViewsWithIds.put(R.id.tv_finish, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 counts as pending until executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;

    public DialogCreateMapSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialogCreateMapSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. The views arrive in base parameter order, Group first and viewOuter
        // last, each read from the slot that the id table gives it.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Group) bindings[8]
                , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        // A supported patch result skips both the dirty mark and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id, stores nothing and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false on every path, so a field change never requests a rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag under the lock shared with its readers and writers; no view is updated.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
