/*
 * Binds the score-board view-pager fragment layout to typed view references. A static table gives
 * each of eight view ids a slot, and the constructor has the base layout binding collect those
 * views into a nine-slot array, then passes them to the parent in typed form. One long of dirty
 * flags records whether a rebind is pending. The class binds no variables or observable fields, so
 * a rebind only clears the flags.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class FragmentSquareScoreBoardViewPagerBindingImpl extends FragmentSquareScoreBoardViewPagerBinding  {
    // Static redirect handle passed to PatchProxy.proxy. When the proxy reports isSupported, the
    // method returns at once and skips its own body.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // Starts at -1 so that every bit is set until the constructor's invalidateAll narrows it to 1.
    // Any nonzero value means a rebind is pending.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array. Index 0 is kept for the root, which is
        // why the numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.board_view_item_pager_v2, 4);
        sViewsWithIds.put(R.id.layout_view_rank_list, 5);
        sViewsWithIds.put(R.id.tv_view_rank_list, 6);
        sViewsWithIds.put(R.id.iv_view_rank_list_arrow, 7);
        sViewsWithIds.put(R.id.tab_layout_bottom_cover, 8);
    }

    public FragmentSquareScoreBoardViewPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers the root slot plus the eight mapped ids. For example, the view with id
        // tab_layout is stored at bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSquareScoreBoardViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. The pager
        // from slot 4 comes first, and the root FrameLayout from slot 0 comes fifth.
        super(bindingComponent, root, 0
            , (com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Runs only after every view field is set, so that the scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Writes under the object's lock because hasPendingBindings and executeBindings
                // read and clear the same field from other calls.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no expressions are bound; after
            // this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
