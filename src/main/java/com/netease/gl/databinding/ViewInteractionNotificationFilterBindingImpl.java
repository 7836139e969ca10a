/*
 * Collects the filter panel's views from an inflated layout into the base binding's fields. These
 * are a mask, a content panel and four rows, each row with its own layout, label and check image.
 * The static ID table fixes each view's slot in the array that mapBindings fills, and the private
 * constructor casts those slots into the base constructor's order. There are no variables or
 * observed fields, so the dirty flag only records whether a rebind pass is still pending.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.netease.gl.R;

public class ViewInteractionNotificationFilterBindingImpl extends ViewInteractionNotificationFilterBinding {

    
    /**
     * When set, the PatchProxy check in invalidateAll can hand the call to a replacement; while it
     * is null, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is left for the root and each ID here takes a slot from 1 to 14, so the array
        // handed to mapBindings must hold 15 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_mask, 1);
        sViewsWithIds.put(R.id.filter_content, 2);
        sViewsWithIds.put(R.id.layout_filter_all, 3);
        sViewsWithIds.put(R.id.tv_filter_all, 4);
        sViewsWithIds.put(R.id.iv_check_all, 5);
        sViewsWithIds.put(R.id.layout_filter_for_me, 6);
        sViewsWithIds.put(R.id.tv_filter_for_me, 7);
        sViewsWithIds.put(R.id.iv_check_for_me, 8);
        sViewsWithIds.put(R.id.layout_filter_comment, 9);
        sViewsWithIds.put(R.id.tv_filter_comment, 10);
        sViewsWithIds.put(R.id.iv_check_comment, 11);
        sViewsWithIds.put(R.id.layout_filter_like, 12);
        sViewsWithIds.put(R.id.tv_filter_like, 13);
        sViewsWithIds.put(R.id.iv_check_like, 14);
    }

    /**
     * All bits start set, so hasPendingBindings reports true until the first executeBindings
     * clears them.
     */
    private long mDirtyFlags = -1L;

    public ViewInteractionNotificationFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ViewInteractionNotificationFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: filter_content sits in
        // slot 2 but is passed before filter_mask in slot 1.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (View) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[11]
                , (ImageView) bindings[8]
                , (ImageView) bindings[14]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[13]
                );
        // Clears the root's layout tag, which mapBindings reads to spot bound layouts, before
        // setRootTag records this binding on the root.
        this.filterContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result means a replacement already ran, so the flags are left
        // untouched.
        if(PatchProxy.proxy(new Object[0] , this, changeQuickRedirect, false, 72845 , new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // Schedules executeBindings for a later pass rather than running it now.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {  
        // Accepts any variable id and stores nothing, because this binding holds no variable
        // fields.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written because no values are bound.
            mDirtyFlags = 0;
        }
    }
}
