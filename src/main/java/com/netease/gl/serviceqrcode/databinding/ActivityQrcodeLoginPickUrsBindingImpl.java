/*
 * Builds the binding for R.layout.activity_qrcode_login_pick_urs. A static id table tells
 * mapBindings which views to collect, and the constructor casts them into the parent's fields and
 * marks everything dirty. With no variables and no observed fields, executeBindings only clears
 * the dirty flag, so the binding only holds view references.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceqrcode.R;

public class ActivityQrcodeLoginPickUrsBindingImpl extends ActivityQrcodeLoginPickUrsBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 follow the ids in this table and slot 0 holds the root RelativeLayout,
        // which gives the array length of 14 passed to mapBindings. Adding a view means adding a
        // new slot and raising that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_manage, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.no_my_info, 5);
        sViewsWithIds.put(R.id.empty_block, 6);
        sViewsWithIds.put(R.id.bind, 7);
        sViewsWithIds.put(R.id.bound_urs_list, 8);
        sViewsWithIds.put(R.id.layout_up_selected_tip, 9);
        sViewsWithIds.put(R.id.tv_up_selected_tip, 10);
        sViewsWithIds.put(R.id.layout_down_selected_tip, 11);
        sViewsWithIds.put(R.id.tv_down_selected_tip, 12);
        sViewsWithIds.put(R.id.bottom_action, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityQrcodeLoginPickUrsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityQrcodeLoginPickUrsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot for one of the parent's alphabetical parameters: for example,
        // bindings[7] is bind and bindings[13] is bottomAction. Slot 11 goes to the down tip row
        // and slot 9 to the up tip row; they share a type, so swapping them would not be caught at
        // compile time.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.serviceqrcode.qrcode.scan.view.SwipeRefreshLayoutIntercepted) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start flags with 0x1 and requests a rebind, so hasPendingBindings
        // is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118075, new Class[0], void.class).isSupported) {
            synchronized(this) {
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
        // This layout has no variables, and any id is reported as set without the value being
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so every id falls to default and
        // reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // Only resets the dirty flag, because there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
