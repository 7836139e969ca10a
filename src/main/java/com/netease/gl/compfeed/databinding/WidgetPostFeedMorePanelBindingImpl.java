/*
 * Binds the more-panel layout, whose root is a GridLayout, to its child views. The static table
 * gives each view id a slot number, and mapBindings fills an array with those slots from the root
 * view. The private constructor then passes the slots, cast to their widget types, to the
 * superclass, and keeps slot 0 as the root. No binding variables or observed fields are declared,
 * so the whole binding pass amounts to clearing one dirty flag. invalidateAll sets that flag and
 * requests a rebind, and hasPendingBindings reports whether it is still set.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetPostFeedMorePanelBindingImpl extends WidgetPostFeedMorePanelBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 30 are given out here, one per id; slot 0 is left for the root view, which
        // has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_wrapper_topic_icon, 1);
        sViewsWithIds.put(R.id.topic_icon, 2);
        sViewsWithIds.put(R.id.tv_tipic, 3);
        sViewsWithIds.put(R.id.fl_wrapper_draft_icon, 4);
        sViewsWithIds.put(R.id.draft_icon, 5);
        sViewsWithIds.put(R.id.draft_dot, 6);
        sViewsWithIds.put(R.id.fl_wrapper_vote_icon, 7);
        sViewsWithIds.put(R.id.vote_icon, 8);
        sViewsWithIds.put(R.id.tv_vote, 9);
        sViewsWithIds.put(R.id.fl_wrapper_link_icon, 10);
        sViewsWithIds.put(R.id.link_icon, 11);
        sViewsWithIds.put(R.id.tv_link, 12);
        sViewsWithIds.put(R.id.fl_wrapper_at_icon, 13);
        sViewsWithIds.put(R.id.at_icon, 14);
        sViewsWithIds.put(R.id.tv_at, 15);
        sViewsWithIds.put(R.id.fl_wrapper_merchandise_icon, 16);
        sViewsWithIds.put(R.id.merchandise_icon, 17);
        sViewsWithIds.put(R.id.tv_merchandise, 18);
        sViewsWithIds.put(R.id.fl_wrapper_promote_icon, 19);
        sViewsWithIds.put(R.id.promote_icon, 20);
        sViewsWithIds.put(R.id.tv_promote, 21);
        sViewsWithIds.put(R.id.fl_wrapper_feed_visibility_icon, 22);
        sViewsWithIds.put(R.id.visibility_icon, 23);
        sViewsWithIds.put(R.id.tv_visibility, 24);
        sViewsWithIds.put(R.id.fl_wrapper_feed_interact_icon, 25);
        sViewsWithIds.put(R.id.interact_icon, 26);
        sViewsWithIds.put(R.id.tv_interact, 27);
        sViewsWithIds.put(R.id.fl_wrapper_product_recommend, 28);
        sViewsWithIds.put(R.id.iv_product_recommend, 29);
        sViewsWithIds.put(R.id.tv_iv_product_recommend, 30);
    }
    // views
    @NonNull
    private final androidx.gridlayout.widget.GridLayout mboundView0;

    public WidgetPostFeedMorePanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: 30 views with ids plus the root at index 0. sIncludes is null
        // because the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private WidgetPostFeedMorePanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not the slot order. For
        // example, slot 14 (at_icon) comes first and slot 8 (vote_icon) comes last, so reordering
        // this list would hand views to the wrong fields. The 0 is the local field count, meaning
        // no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (androidx.gridlayout.widget.GridLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then associates this binding with the root so
        // the binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first pass runs only after every view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, its replacement has already handled the
        // call and the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1L is the only flag bit this binding uses; it replaces the all-ones starting
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored; the method still answers true for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change ever asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a binding pass only clears the flag and
            // leaves the views untouched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
