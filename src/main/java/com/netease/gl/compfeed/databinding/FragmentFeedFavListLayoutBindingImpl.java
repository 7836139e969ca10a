/*
 * Concrete binding for fragment_feed_fav_list_layout: mapBindings gathers the root and four
 * id-bearing views into an array, and the private constructor casts them into the parent's fields.
 * A dirty flag marks the binding pending until executeBindings clears it. No variables or observed
 * fields are processed, so a rebind changes no view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public class FragmentFeedFavListLayoutBindingImpl extends FragmentFeedFavListLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array, 1 to 4, with slot 0 reserved for the
     * ConstraintLayout root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding reports pending work from the moment it exists.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.iv_search, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.load_widget, 4);
    }

    public FragmentFeedFavListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentFeedFavListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the parent constructor rather than the id table. For example,
        // iv_search is slot 2 but is passed first as ivSearch.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2], (ListItemLoadWidget) bindings[4],
                (CustomTabLayout) bindings[1], (ViewPagerFixed) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag and registers this binding on root before the first invalidate.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedFavListLayoutBindingImpl.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        // The flag is set and a rebind requested only when PatchProxy does not handle the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28764, clsArr, Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the entire binding step. No view is updated.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
