/*
 * Constructs the feed option binding by picking four views out of the root views. Three
 * LinearLayouts are passed up to the parent, and one plain View is kept privately. Because the
 * layout declares no variables, the lifecycle is just a dirty flag that the constructor marks and
 * executeBindings clears.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewPostFeedOptionBindingImpl extends ViewPostFeedOptionBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is located by id. All four are found through binding tags, so no id table is
        // needed.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View mboundView3;

    public ViewPostFeedOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots are needed: slots 0 to 2 hold the layouts and slot 3 holds the extra view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private ViewPostFeedOptionBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 1 is the at layout, slot 0 the topic layout and slot 2 the vote layout, matching
        // the parent's parameter order. Only the first root becomes the binding's root.
        super(bindingComponent, roots[0], 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.layoutAt.setTag(null);
        this.layoutTopic.setTag(null);
        this.layoutVote.setTag(null);
        // This view has no public field, so it is kept here. Its binding tag is cleared like the
        // other three.
        this.mboundView3 =
        (android.view.View)bindings[3] ;
        this.mboundView3.setTag(null);
        setRootTag(roots);
        // By this point the field initializer has already run, so this call replaces the all-ones
        // flag with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31704, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, since none are declared.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is applied to the views. Clearing the flag is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
