/*
 * Concrete binding for the second quick speech panel. It maps the inflated tree into an eight-slot
 * array, passes slots 1 to 7 to the parent as typed views and keeps slot 0 as the root
 * LinearLayout. There are no variables or observable fields, so the dirty flag is the only state.
 * invalidateAll sets the flag, executeBindings clears it and hasPendingBindings reports it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class WidgetQuickSpeechPanelV2BindingImpl extends WidgetQuickSpeechPanelV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are not in field order. For example, iv_back is slot 1 and content_list is
        // slot 7, and the constructor hands slot 7 over as contentList, the parent's first view
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tab_list, 2);
        sViewsWithIds.put(R.id.iv_setting, 3);
        sViewsWithIds.put(R.id.iv_sure, 4);
        sViewsWithIds.put(R.id.layout_add_word, 5);
        sViewsWithIds.put(R.id.tv_add_word, 6);
        sViewsWithIds.put(R.id.content_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public WidgetQuickSpeechPanelV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 is one more than the highest slot, 7, which leaves index 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WidgetQuickSpeechPanelV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // layout_add_word, in slot 5, must be a FrameLayout in the layout. Any other view type
        // fails the cast during construction.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit. It replaces them with the
        // single bit 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports this call as supported, both the flag update and the rebind
        // request are skipped.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78828, new Class[]{}, Void.TYPE).isSupported) { return; }
        synchronized(this) {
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
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole of binding here, and it turns hasPendingBindings
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
