/*
 * Concrete binding for fragment_circle_tab_v2_layout. A static id table tells mapBindings where
 * each view goes in a 14-slot array, and the private constructor casts those slots into the
 * parent's fields. A single dirty flag records whether a rebind is pending; invalidateAll sets it
 * from the constructor. executeBindings only clears the flag, because the layout binds no
 * variables, observable fields or stubs.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBackgroundView;
import com.netease.gl.compfeed.circle.view.SquareHeaderBgView;
import com.netease.gl.compfeed.circle2025.view.RedBookSidebarBadgeLayout;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentCircleTabV2LayoutBindingImpl extends FragmentCircleTabV2LayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1L sets every bit, so bindings are pending even before the constructor's invalidateAll sets
     * the flag to 1; executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_square_bg, 2);
        sViewsWithIds.put(R.id.iv_square_content_bg, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.layout_top_bar_bg, 5);
        sViewsWithIds.put(R.id.iv_top_bar_bg, 6);
        sViewsWithIds.put(R.id.v_top_bar_bg, 7);
        sViewsWithIds.put(R.id.iv_side_bar, 8);
        sViewsWithIds.put(R.id.v_side_bar_badge, 9);
        sViewsWithIds.put(R.id.custom_tab_layout, 10);
        sViewsWithIds.put(R.id.iv_search, 11);
        sViewsWithIds.put(R.id.ic_post, 12);
        sViewsWithIds.put(R.id.loading_widget, 13);
    }

    public FragmentCircleTabV2LayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private FragmentCircleTabV2LayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are read in the parent's alphabetical parameter order, so bindings[10]
        // (custom_tab_layout) comes first and bindings[4] (view_pager) comes last.
        super(dataBindingComponent,
                view,
                0,
                (CustomTabLayout) bindings[10],
                (ImageView) bindings[12],
                (ImageView) bindings[11],
                (ImageView) bindings[8],
                (SquareBackgroundView) bindings[2],
                (SquareHeaderBgView) bindings[3],
                (ImageView) bindings[6],
                (FrameLayout) bindings[5],
                (ListItemLoadWidget) bindings[13],
                (StatusBarView) bindings[1],
                (RedBookSidebarBadgeLayout) bindings[9],
                (View) bindings[7],
                (HomeViewPager) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Written under the same lock that hasPendingBindings reads it with.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // An instance call, so PatchProxy receives this as the target; a supported patch skips
        // setting the flag and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a field change never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }
}
