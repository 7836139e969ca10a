/*
 * Binds a layout whose root is a LinearLayoutCompat holding five star views, as a subclass of
 * LayoutScoreExcellentCommentPopRatingStarsBinding. The constructor collects the views into a
 * six-slot array, hands them to the parent, tags the root and marks the binding dirty. With no
 * variables or expressions, executeBindings only clears the flag that invalidateAll set.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class LayoutScoreExcellentCommentPopRatingStarsBindingImpl extends LayoutScoreExcellentCommentPopRatingStarsBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each star id to a slot in the bindings array; slot 0 is kept for the root, so the
        // stars take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_star1, 1);
        sViewsWithIds.put(R.id.v_star2, 2);
        sViewsWithIds.put(R.id.v_star3, 3);
        sViewsWithIds.put(R.id.v_star4, 4);
        sViewsWithIds.put(R.id.v_star5, 5);
    }

    public LayoutScoreExcellentCommentPopRatingStarsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutScoreExcellentCommentPopRatingStarsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent's parameters: bindings[0] is the root container and
        // bindings[1] to bindings[5] are the stars with ids v_star1 to v_star5.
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
        // Runs the body only when the Robust PatchProxy reports no patch for this call; otherwise
        // the patch replaces it, rebind request included.
        if (!com.meituan.robust.PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,31183,new Class[]{},Void.TYPE).isSupported){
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

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1 and
     * executeBindings resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
