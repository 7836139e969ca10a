/*
 * Concrete binding for item_search_recomment_item_layout. The public constructor has mapBindings
 * collect a RelativeLayout root and six id-tagged children into a 7-slot array. The private
 * constructor casts them into the superclass in its parameter order and keeps the root in
 * mboundView0. There are no variables or observed fields, so the dirty flags only go from set on
 * invalidateAll to cleared on executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemSearchRecommentItemLayoutBindingImpl extends ItemSearchRecommentItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow the layout's id order, and slot 0 is the root, hence the 7 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.topic_icon, 1);
        sViewsWithIds.put(R.id.topic_icon_tip, 2);
        sViewsWithIds.put(R.id.ll_text, 3);
        sViewsWithIds.put(R.id.topic_name, 4);
        sViewsWithIds.put(R.id.topic_info, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemSearchRecommentItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array from root using this id table; sIncludes is null as nothing
        // is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSearchRecommentItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are out of slot order to follow the superclass parameters. For example, divider
        // is slot 6 but goes first, and topicName (slot 4) goes last.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (RoundedImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        // The root is held only here, and its tag is cleared before setRootTag associates root
        // with this binding.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result replaces the method entirely, so the flag write and
        // requestRebind are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is done under the lock that guards every write to mDirtyFlags, so a
            // pending invalidation from another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored because no variables are declared; true is returned for every
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is all a pass does, as no expressions are bound to these views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    // change quick redirect
    public static ChangeQuickRedirect changeQuickRedirect;
}
