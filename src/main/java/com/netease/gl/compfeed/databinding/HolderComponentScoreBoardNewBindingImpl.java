/*
 * Binds the score board layout, whose root is a LinearLayout, to a holder object. At construction
 * the root is scanned once, and each of fourteen id'd views lands at a fixed slot in an array; the
 * slots are then cast and handed to the parent constructor. No variables or observable fields are
 * bound, so a dirty flag is the only state. The constructor marks it dirty, the framework later
 * runs executeBindings, which just clears it, and hasPendingBindings reports which of the two has
 * happened.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentScoreBoardNewBindingImpl extends HolderComponentScoreBoardNewBinding {

    /**
     * Static hook that each PatchProxy.proxy call in this class receives.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts at -1, so the binding counts as pending even before invalidateAll narrows the flag to
     * 1; only zero means nothing is left to run.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so these slots
        // run 1 to 14; for example R.id.board_view_pager is slot 8, which the private constructor
        // casts to ScrollAbleViewPager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.tv_board_name, 2);
        sViewsWithIds.put(R.id.tv_all_board, 3);
        sViewsWithIds.put(R.id.tv_all_board_loading, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.board_view_pager, 8);
        sViewsWithIds.put(R.id.tab_layout_bottom_cover, 9);
        sViewsWithIds.put(R.id.layout_loading, 10);
        sViewsWithIds.put(R.id.iv_loading_tab, 11);
        sViewsWithIds.put(R.id.iv_loading_1, 12);
        sViewsWithIds.put(R.id.iv_loading_2, 13);
        sViewsWithIds.put(R.id.iv_loading_3, 14);
    }

    public HolderComponentScoreBoardNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root at slot 0 plus the fourteen mapped ids, so it must grow
        // whenever an id is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private HolderComponentScoreBoardNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not the slot numbers, which is why
        // bindings[8] comes first.
        super(bindingComponent, root, 0
                , (com.netease.gl.compfeed.widget.ScrollAbleViewPager) bindings[8]
                , (android.view.View) bindings[7]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[5]
                , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[6]
                , (android.view.View) bindings[9]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which the scan used to find the root; setRootTag then records
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // an installed Robust patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29220,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Set under the lock before requestRebind, so hasPendingBindings already returns true
            // once the rebind is queued.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything, since this binding has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the dirty flag under the same lock; there are no expressions to evaluate, so
            // views keep whatever the holder set on them.
            mDirtyFlags = 0;
        }
    }
}
