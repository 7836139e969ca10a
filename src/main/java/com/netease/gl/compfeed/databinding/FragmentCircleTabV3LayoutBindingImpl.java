/*
 * Concrete binding for fragment_circle_tab_v3_layout. The constructor collects the root and twelve
 * id-carrying views into a 13-slot array, casts each slot into the parent constructor, tags the
 * root with this binding and marks it dirty. The layout declares no variables or observed fields.
 * A rebind therefore only clears mDirtyFlags and changes no view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentCircleTabV3LayoutBindingImpl extends FragmentCircleTabV3LayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root
     * ConstraintLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        // Example: a view with id view_pager lands in slot 2, which the constructor casts to
        // HomeViewPager; a slot changed here must be changed in that cast too.
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.iv_square_bg, 3);
        sViewsWithIds.put(R.id.v_side_bar, 4);
        sViewsWithIds.put(R.id.v_side_bar_cps, 5);
        sViewsWithIds.put(R.id.fl_mask, 6);
        sViewsWithIds.put(R.id.custom_tab_layout, 7);
        sViewsWithIds.put(R.id.view_divider, 8);
        sViewsWithIds.put(R.id.iv_publish, 9);
        sViewsWithIds.put(R.id.iv_search, 10);
        sViewsWithIds.put(R.id.red_book_cps_view, 11);
        sViewsWithIds.put(R.id.loading_widget, 12);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentCircleTabV3LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots are the root at 0 plus the twelve ids 1 to 12 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCircleTabV3LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot given to that id; for example, custom_tab_layout is slot
        // 7, so bindings[7] becomes customTabLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[7]
            , (com.netease.gl.compfeed.circle.view.MaskableFrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.netease.gl.compfeed.circle.view.SquareBackgroundView) bindings[3]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[12]
            , (com.netease.gl.compfeed.circle2025.view.RedBookCpsView) bindings[11]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.compfeed.circle2025.view.RedBookSidebarEntryLayout) bindings[4]
            , (com.netease.gl.compfeed.circle2025.view.RedBookSidebarBadgeLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (com.netease.gl.compfeed.widget.HomeViewPager) bindings[2]
            );
        // Clears the layout tag that mapBindings used to recognise the root, leaving the tag free
        // for other use.
        this.contentRoot.setTag(null);
        // Stores this binding on the root, so the binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28660, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses; requestRebind runs outside the lock
                // and schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it.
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
    public void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so there is never a
        // field change to act on.
        return false;
    }
}
