/*
 * Concrete binding for the mode-V2 layout. It collects the root and thirteen identified views into
 * one array, hands them to the abstract parent, and keeps a single dirty flag. The layout has no
 * variables or observed fields, so a rebind only clears that flag. invalidateAll,
 * hasPendingBindings and executeBindings all read or write mDirtyFlags while holding this object's
 * monitor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentCircleRedBookModeV2LayoutBindingImpl extends FragmentCircleRedBookModeV2LayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved
        // for the root, so the ids take slots 1 to 13, and the private constructor casts each slot
        // to its field's type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_tab_mask, 1);
        sViewsWithIds.put(R.id.ll_layout_root, 2);
        sViewsWithIds.put(R.id.post_top_status_layout, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 5);
        sViewsWithIds.put(R.id.header_layout, 6);
        sViewsWithIds.put(R.id.header_top_layout, 7);
        sViewsWithIds.put(R.id.tab_fl, 8);
        sViewsWithIds.put(R.id.custom_tab_layout, 9);
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.scroll_layout, 11);
        sViewsWithIds.put(R.id.refresh_head, 12);
        sViewsWithIds.put(R.id.viewpager, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCircleRedBookModeV2LayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root slot plus the thirteen mapped ids. sIncludes is null
        // because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCircleRedBookModeV2LayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[9]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[6]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.netease.gl.compfeed.feed.post.view.PostRedBookModeStatusLayout) bindings[3]
            , (com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView) bindings[12]
            , (com.netease.gl.compfeed.circle2025.view.CircleRedBookNestedParentLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (com.netease.gl.compfeed.widget.HomeViewPager) bindings[13]
            );
        // Slot 0 is the layout root, a FrameLayout. Its tag is cleared, and setRootTag records
        // this binding on root so a later lookup on that view can find it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Schedules an initial rebind as soon as the binding is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the flags to bit 0 only (value 1), replacing the all-ones start value, so
        // hasPendingBindings stays true until executeBindings runs.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Reports any id as handled without storing anything, since this class has no variable
        // fields.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, because the parent was built with a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so executing bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
