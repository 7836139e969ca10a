/*
 * Concrete binding for the rating-stars layout. The constructor has mapBindings fill a six-slot
 * array: the root LinearLayoutCompat goes in slot 0 and the stars in 1 to 5. It passes these views
 * to the parent, tags the root and calls invalidateAll. Because the layout has no variables,
 * executeBindings does nothing except reset the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class LayoutScoreRatingStarsBindingImpl extends LayoutScoreRatingStarsBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns star ids to slots 1 to 5; mapBindings puts the root, which has no entry here, in
        // slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_star1, 1);
        sViewsWithIds.put(R.id.v_star2, 2);
        sViewsWithIds.put(R.id.v_star3, 3);
        sViewsWithIds.put(R.id.v_star4, 4);
        sViewsWithIds.put(R.id.v_star5, 5);
    }

    public LayoutScoreRatingStarsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutScoreRatingStarsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on the slot layout above, so a change to the ids or the slot numbers must
        // change this argument order with them.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.layoutStars.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Skipped entirely if the Robust patch handles the call; otherwise it sets the single
        // dirty bit and schedules a rebind.
        if (!com.meituan.robust.PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,31187,new Class[]{},Void.TYPE).isSupported){
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because the constructor's
            // invalidateAll leaves the flags at 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variables exist, so every id is reported as set and nothing is stored.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
