/*
 * Concrete binding for the AI image option panel layout: it locates the nine views, hands them to
 * the abstract parent and keeps a dirty-flag word that reports pending bindings. No binding
 * expressions are evaluated here, so executeBindings only resets the flags. The constructor and
 * invalidateAll set the flags and request a rebind, and every read and write of the flags happens
 * under the object's monitor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutAiImageOptionPanelV2BindingImpl extends LayoutAiImageOptionPanelV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four buttons are found by view id into slots 5 through 8 of the bindings array;
        // mapBindings fills slots 0 to 4 from the other views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.btn_save_image, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.btn_publish, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.btn_save_image_0, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.btn_publish_0, 8);
    }

    public LayoutAiImageOptionPanelV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 9 is the size of the bindings array, one slot for each view handed to the parent.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private LayoutAiImageOptionPanelV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from the parent's parameter order, e.g. btnPublish comes from slot 6
        // and styleRecyclerView from slot 0, so these indices must match the id map above and the
        // tags in the layout.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tag-found views have their lookup tags cleared here; the four id-found buttons
        // are not touched.
        this.layoutBottom.setTag(null);
        this.panelWithSubTemplate.setTag(null);
        this.panelWithoutSubTemplate.setTag(null);
        this.styleRecyclerView.setTag(null);
        this.tvBottomTip.setTag(null);
        setRootTag(roots);
        // Marks the new binding dirty so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A Robust patch that handles this call replaces it entirely, leaving the flags and the
        // rebind request untouched.
        if (PatchProxy.proxy(new Object[0], this, LayoutAiImageOptionPanelV2BindingImpl.changeQuickRedirect, false, 31071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any nonzero value counts as pending; this call always sets 1, replacing the
                // all-ones start value.
                mDirtyFlags = 0x1L;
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
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
