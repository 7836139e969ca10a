/*
 * Connects an already inflated comic screen to FragmentComicBinding. mapBindings collects the root
 * and nine ID-tagged views into an array, the private constructor casts them into the superclass
 * fields, and the root ConstraintLayout is kept privately. No binding variables or observed fields
 * exist, so a rebind only moves mDirtyFlags between 0x1 (pending) and 0 (done). invalidateAll
 * first offers itself to the PatchProxy redirect.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentComicBindingImpl extends FragmentComicBinding {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.status_bar_view, 2);
        sViewsWithIds.put(R.id.touch_toolbar, 3);
        sViewsWithIds.put(R.id.ic_comic_history, 4);
        sViewsWithIds.put(R.id.ic_comic_search, 5);
        sViewsWithIds.put(R.id.ic_comic_filter, 6);
        sViewsWithIds.put(R.id.fl_mask, 7);
        sViewsWithIds.put(R.id.custom_tab_layout, 8);
        sViewsWithIds.put(R.id.web_view_container, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentComicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root slot plus indexes 1 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentComicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[8]
            , (com.netease.gl.compfeed.circle.view.MaskableFrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
            , (com.netease.gl.compfeed.widget.TouchTransparentToolbar) bindings[3]
            , (com.netease.gl.compfeed.widget.HomeViewPager) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once it is captured; setRootTag then stores this binding on root
        // so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the redirect reports the call as supported, it replaces this method, and neither the
        // flag update nor the rebind request happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 0x1 is the only flag used; any non-zero value keeps hasPendingBindings true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any variableId without storing anything, since no variables
            // exist to assign.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass got zero local fields, so nothing is observed and no field change can
        // start a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the pending state; no view property is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
