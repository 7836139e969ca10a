/*
 * Creates the concrete like and favorite binding: mapBindings fills a five-slot array with the
 * root and four id-bearing views, and the private constructor passes them to the parent fields.
 * Without bound expressions, the dirty flag just records a pending rebind: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityLikeFavoriteBindingImpl extends ActivityLikeFavoriteBinding  {

    /**
     * Patch hook that only invalidateAll in this class checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to array slots 1 to 4, with slot 0 kept for the root; R.id.tab_layout lands in
        // slot 3 and is then passed as tabLayout.
        sViewsWithIds.put(R.id.sbv, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts at -1 so a pending rebind is reported from construction onward; invalidateAll then
     * sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    /**
     * This constructor will be called by the data binding framework. This class
     * should not be directly instantiated by client code.
     *
     * @param bindings The bindings for the {@link ViewDataBinding}.
     *                 This is externally handled by the data binding framework.
     * @param root     The root view of the widget.  This is externally handled by the data binding framework.
     */
    public ActivityLikeFavoriteBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // 5 is the array size: the root plus the four mapped ids.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLikeFavoriteBindingImpl(DataBindingComponent bindings, View root, Object[] objects) {
        super(bindings, root, 0
            , (com.netease.gl.glbase.ui.widget.StatusBarView) objects[1]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) objects[3]
            , (androidx.appcompat.widget.Toolbar) objects[2]
            , (com.netease.gl.compfeed.widget.ScrollAbleViewPager) objects[4]
            );
        // The root RelativeLayout sits in slot 0 and is kept privately; its layout tag is cleared
        // before setRootTag attaches this binding to the root.
        this.mboundView0 = (android.widget.RelativeLayout) objects[0];
        this.mboundView0.setTag(null);

            setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock and schedules executeBindings for later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, since the constructor passes 0 as localFieldCount, so this always
        // returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is all this pass does, since no view takes a bound
            // value.
            mDirtyFlags = 0;
        }
    }
}
