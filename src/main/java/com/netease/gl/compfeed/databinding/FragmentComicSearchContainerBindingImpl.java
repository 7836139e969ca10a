/*
 * Connects a search container layout to its views. The constructor maps the inflated view tree
 * once, hands the four id-mapped views to the superclass, and marks the binding dirty. The layout
 * has no variables or observable fields, so the dirty flag only records whether the single empty
 * bind pass has run. invalidateAll sets the flag and asks for a rebind, and executeBindings clears
 * it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentComicSearchContainerBindingImpl extends FragmentComicSearchContainerBinding {
    // Set by Robust when a hotfix patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 holds
        // the root, so these slots run from 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.status_bar_view, 2);
        sViewsWithIds.put(R.id.search_view_group, 3);
        sViewsWithIds.put(R.id.child_fragment_container, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentComicSearchContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 covers the root slot plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentComicSearchContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so the FrameLayout
        // comes from slot 4 and the ImageView from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.compfeed.comicsearch.widget.ComicSearchViewGroup) bindings[3]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // dirty count
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // When a Robust patch handles this method, the patch runs instead and the flag is left
        // unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Setting 1 replaces the initial -1, so hasPendingBindings keeps returning true
                // until executeBindings resets the flag to 0.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
