/*
 * Concrete binding for the contact-list layout. mapBindings walks the inflated tree into a
 * nine-slot array and uses the id table to place each of the eight named views at slots 1 to 8,
 * with the root RelativeLayout at slot 0. The constructor passes those slots to the parent's
 * fields, clears the root's tag, registers the binding on the root and marks everything dirty. The
 * layout has no variables or observed fields, so a rebind only clears the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public class FragmentAitContactListBindingImpl extends FragmentAitContactListBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers decide which array entry each parent field receives. For example,
        // ait_close_mask is 8, so bindings[8] becomes aitCloseMask.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.ait_list_content, 2);
        sViewsWithIds.put(R.id.ait_select_bar, 3);
        sViewsWithIds.put(R.id.ait_select_close, 4);
        sViewsWithIds.put(R.id.ait_select_search, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.load_widget, 7);
        sViewsWithIds.put(R.id.ait_close_mask, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentAitContactListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be one more than the highest slot registered above, so with slots up to 8
        // it is 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAitContactListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slots are read as 8, 2, 3, 4, 5,
        // 7, 6, then 1.
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (ListItemLoadWidget) bindings[7]
            , (CustomRecyclerView) bindings[6]
            , (StatusBarView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Setting bit 0 marks the binding stale, and requestRebind then schedules
                // executeBindings.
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
    public void executeBindings() {
        synchronized(this) {
            // No views depend on data, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
