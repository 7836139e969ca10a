/*
 * Supplies the nine views of the composite V3 dual search layout to
 * FragmentChildSearchCompositeV3DualBinding. The public constructor has the runtime sort the
 * inflated tree into a ten-slot array, and the private one casts each slot to the type the parent
 * expects. There are no variables to bind, so the only state is a dirty-flag long that
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears, each under the instance
 * lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentChildSearchCompositeV3DualBindingImpl extends FragmentChildSearchCompositeV3DualBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids sit at slots 1 to 9 in layout order; slot 0 is the root RelativeLayout, which gives
        // the 10 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar_view, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_toolbar_placeholder, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.video_card, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.empty_view, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_parent, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_filter_view, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.fl_filter_loading, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_filter_loading, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_divider, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentChildSearchCompositeV3DualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentChildSearchCompositeV3DualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The parent takes emptyView first, so slot 4 leads, while videoCard in slot 3 comes last;
        // each index and cast must agree with sViewsWithIds or the cast fails when the binding is
        // built.
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.netease.gl.compfeed.search.widget.SearchFilterViewNew) bindings[6]
            , (com.netease.gl.compfeed.search.widget.SearchParentNewLayout) bindings[5]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[2]
            , (com.netease.gl.compfeed.search.widget.SearchVideoCardView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root is tagged with this binding after its layout tag is cleared, and invalidateAll
        // comes last so the first rebind is scheduled on a fully built object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A PatchProxy result marked supported skips both the flag reset and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28550, new Class[0], Void.TYPE).isSupported) {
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so neither the id nor the value is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag: with no variables or expressions there is nothing to write
            // into the views.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
