/*
 * Fills the HolderComponentHotBoardNewBinding fields from a view array built by mapBindings, with
 * the root LinearLayout in slot 0 and 16 ID-bearing views in slots 1 to 16. Once the fields are
 * wired, the constructor stores this binding on the root and marks it dirty. Because there are no
 * variables or observed fields, a rebind only clears mDirtyFlags.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentHotBoardNewBindingImpl extends HolderComponentHotBoardNewBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the casts in the private constructor; for example,
     * board_view_pager_2 is slot 8 and becomes the first superclass argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.tv_board_name, 2);
        sViewsWithIds.put(R.id.tv_all_board, 3);
        sViewsWithIds.put(R.id.tv_all_board_loading, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.board_view_pager_2, 8);
        sViewsWithIds.put(R.id.layout_loading, 9);
        sViewsWithIds.put(R.id.iv_loading_tab, 10);
        sViewsWithIds.put(R.id.iv_loading_1, 11);
        sViewsWithIds.put(R.id.iv_loading_2, 12);
        sViewsWithIds.put(R.id.iv_loading_3, 13);
        sViewsWithIds.put(R.id.iv_loading_4, 14);
        sViewsWithIds.put(R.id.iv_loading_5, 15);
        sViewsWithIds.put(R.id.tab_layout_bottom_cover, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HolderComponentHotBoardNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 is the highest slot number, 16, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HolderComponentHotBoardNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For instance, tvAllBoard takes slot 3
        // as a TextView and tvAllBoardLoading takes slot 4 as a plain View, so swapping those two
        // IDs would mis-cast at run time.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.widget.ScrollAbleViewPager) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[6]
            , (android.view.View) bindings[16]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's layout tag before setRootTag stores this binding on the root.
        // invalidateAll comes last, so the first rebind happens after every field is set.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch proxy reports the call as supported, the flag update and the rebind
        // request are both skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29188, new Class[0], Void.TYPE).isSupported) {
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
            // Also true for the initial all-ones value, before invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Only resets the flag; hasPendingBindings then returns false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
