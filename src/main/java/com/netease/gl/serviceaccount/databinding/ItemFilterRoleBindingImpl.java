/*
 * Concrete binding for item_filter_role that scans the inflated tree once and places each
 * identified view in a fixed slot. It passes those slots to the abstract parent in the parent's
 * constructor order and keeps the LinearLayout root for itself. The layout has no variables or
 * observable fields, so the binding work reduces to one dirty flag. invalidateAll sets that flag,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ItemFilterRoleBindingImpl extends ItemFilterRoleBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 15 and leaves slot 0 for the root, which is why mapBindings
        // is asked for 16 slots. For example, R.id.tv_top lands in slot 3, and the constructor
        // passes bindings[3] as the last parent argument, tvTop.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.tv_top, 3);
        sViewsWithIds.put(R.id.tv_select_account, 4);
        sViewsWithIds.put(R.id.rl_channel, 5);
        sViewsWithIds.put(R.id.icon_role, 6);
        sViewsWithIds.put(R.id.tv_role_tips, 7);
        sViewsWithIds.put(R.id.iv_question, 8);
        sViewsWithIds.put(R.id.tv_go_bind_channel, 9);
        sViewsWithIds.put(R.id.tv_not_support_bind_channel, 10);
        sViewsWithIds.put(R.id.rl_third_party, 11);
        sViewsWithIds.put(R.id.icon_third_party, 12);
        sViewsWithIds.put(R.id.tv_third_party, 13);
        sViewsWithIds.put(R.id.tv_go_bind_third_party, 14);
        sViewsWithIds.put(R.id.tv_not_support_bind_third_party, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemFilterRoleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the array before this object exists, so the array can
        // be handed to the private constructor and on to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemFilterRoleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root view carries from the layout before setRootTag stores this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind. This runs after field initialisers, so
        // the all-ones start value of mDirtyFlags is replaced by 1 unless the proxy takes over
        // invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 84992, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // A single bit stands for the whole layout, since no variable has its own flag.
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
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
        // Accepts any variable id and reports it as set without storing anything, because this
        // binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so a change here never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so clearing the flag is the whole binding
            // pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
