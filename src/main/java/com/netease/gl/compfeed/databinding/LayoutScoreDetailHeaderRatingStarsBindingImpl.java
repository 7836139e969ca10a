/*
 * Maps the single root of layout_score_detail_header_rating_stars into a six-slot array: the
 * LinearLayoutCompat root sits in slot 0 and the five star views, found by id, in slots 1 to 5.
 * Those slots are handed to the superclass in the same order, the root's tag is cleared and
 * replaced by the binding, and invalidateAll starts the binding dirty. With no variables or
 * observed fields, the rest of the class only sets, tests and clears one flag word under the
 * instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class LayoutScoreDetailHeaderRatingStarsBindingImpl extends LayoutScoreDetailHeaderRatingStarsBinding    {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Star n is stored in slot n; slot 0 is kept for the root, which is why the size passed
        // below is 6.
        sViewsWithIds.put(R.id.v_star1, 1);
        sViewsWithIds.put(R.id.v_star2, 2);
        sViewsWithIds.put(R.id.v_star3, 3);
        sViewsWithIds.put(R.id.v_star4, 4);
        sViewsWithIds.put(R.id.v_star5, 5);
    }

    public LayoutScoreDetailHeaderRatingStarsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutScoreDetailHeaderRatingStarsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to LinearLayoutCompat, so the layout's root must be of that type.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Here layoutStars is the root, so this clears the root's own tag before setRootTag
        // associates the binding with it.
        this.layoutStars.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Unless the hook takes the call, the flags become the single bit 0x1 under the lock and
        // requestRebind schedules a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31179, new Class[0], Void.TYPE).isSupported) {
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
            // Nonzero means a rebind is still outstanding, including the all-ones value set before
            // the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the method accepts any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so nothing here marks the
        // binding dirty.
        return false;
    }


    @Override
    public void executeBindings() {
        // There is no expression to evaluate, so a rebind only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
