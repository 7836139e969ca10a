/*
 * Concrete binding for the achievements-tips layout, built from an array of root views.
 * mapBindings fills a five-slot array: slots 3 and 4 are found through the id table below, and
 * slots 0 to 2 are the views whose tags the constructor clears. The private constructor then
 * passes the slots to the parent in the parent's parameter order. The class declares no variables
 * and no observed fields, so the dirty flag only moves between 1 after invalidateAll and 0 after
 * executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewCompAchievementsTipsBindingImpl extends ViewCompAchievementsTipsBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so a new instance reads as pending; the constructor's
     * invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The slot numbers here must match the casts of bindings[3] and bindings[4] in the private
        // constructor, or a view is cast to the wrong type.
        sparseIntArray.put(R.id.iv_tips_action, 3);
        sViewsWithIds.put(R.id.tv_tips_action, 4);
    }

    public ViewCompAchievementsTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }

    private ViewCompAchievementsTipsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root even when several roots are passed. Slot 2 is the
        // frame, 3 the image, and 4, 1 and 0 the action, description and tag text views.
        super(bindingComponent, roots[0], 0, (FrameLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[0]);
        this.flTipsAction.setTag((Object) null);
        this.tvTipsDesc.setTag((Object) null);
        this.tvTipsTag.setTag((Object) null);
        setRootTag(roots);
        invalidateAll();
    }

    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31560, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called after the lock is released, so scheduling the rebind does not happen while
            // this object's monitor is held.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores nothing and returns true for every id, so any variable a caller sets is reported as
     * accepted.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, clearing the flags is the only effect, which makes hasPendingBindings
     * false until the next invalidateAll.
     */
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
