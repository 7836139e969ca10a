/*
 * Binds the upload-picture item layout to typed view fields without carrying any variables or
 * expressions. The constructor uses mapBindings to find the root and six id-mapped views, passes
 * the six to the superclass, tags the root and marks the binding dirty. executeBindings later
 * clears that dirty state without writing to any view. Of the instance methods, only invalidateAll
 * consults the patch proxy first.
 */
package com.netease.gl.im.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemReportUploadPictureBindingImpl extends ItemReportUploadPictureBinding {

    /**
     * Read by PatchProxy.proxy in invalidateAll; when that call reports isSupported, the method
     * returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array. Slot 0 holds the root LinearLayout, so
        // these ids use slots 1 to 6, and mapBindings is given a size of 7.
        sViewsWithIds.put(R.id.rl_viewgroup, 1);
        sViewsWithIds.put(R.id.iv_picture, 2);
        sViewsWithIds.put(R.id.ll_delete, 3);
        sViewsWithIds.put(R.id.ll_wait, 4);
        sViewsWithIds.put(R.id.upload_statues, 5);
        sViewsWithIds.put(R.id.im_loading, 6);
    }

    /**
     * With -1 every bit is set, so a new instance reports pending bindings even before
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mboundView0;

    public ItemReportUploadPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemReportUploadPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, im_loading
        // from slot 6 comes first and iv_picture from slot 2 comes second.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view, then setRootTag stores this binding on the root so the
        // binding can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the proxy handles the call, neither the flags nor the rebind request change; in a new
        // instance mDirtyFlags stays -1 from its initializer.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78203, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags, so hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
