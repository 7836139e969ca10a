/*
 * Concrete binding for the theme-skin selection item. mapBindings fills a 5-slot array with the
 * ConstraintLayout root in slot 0 and four id'd views in slots 1 to 4. The private constructor
 * casts those slots into the parent's fields. mDirtyFlags, guarded by the instance lock, marks a
 * pending rebind from construction until executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemThemeSkinSelectBindingImpl extends ItemThemeSkinSelectBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The slot numbers drive the casts below: btn_select is slot 4, so bindings[4] becomes the
        // first view argument, the select button, and riv_theme_skin_cover in slot 1 becomes the
        // rounded cover.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.riv_theme_skin_cover, 1);
        sViewsWithIds.put(R.id.tv_theme_skin_title, 2);
        sViewsWithIds.put(R.id.tv_theme_skin_content, 3);
        sViewsWithIds.put(R.id.btn_select, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemThemeSkinSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemThemeSkinSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78335, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Requests a rebind after the flag is set, so the scheduled executeBindings sees a nonzero
        // flag and clears it.
        requestRebind();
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because the binding was built with zero observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
