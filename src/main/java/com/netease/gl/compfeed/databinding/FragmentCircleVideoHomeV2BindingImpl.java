/*
 * Binds the circle video home layout's views into typed fields and has no data variables, so its
 * binding cycle tracks a single dirty bit. The static table gives each view id a slot in the array
 * that mapBindings fills. The private constructor passes those slots to the superclass in the
 * superclass's parameter order. The constructor ends with invalidateAll, which sets the bit and
 * requests a rebind. executeBindings then only clears the bit, and hasPendingBindings reports
 * whether that has happened yet.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class FragmentCircleVideoHomeV2BindingImpl extends FragmentCircleVideoHomeV2Binding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root view, so the ids start at slot 1. The highest slot is 9, which is why
        // the constructor asks mapBindings for 10 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_parent_layout, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.status_bar_view, 3);
        sViewsWithIds.put(R.id.v_toolbar_placeholder, 4);
        sViewsWithIds.put(R.id.header_role, 5);
        sViewsWithIds.put(R.id.max_height_layout, 6);
        sViewsWithIds.put(R.id.comp_recycler_view, 7);
        sViewsWithIds.put(R.id.video_fragment_container, 8);
        sViewsWithIds.put(R.id.iv_video_volume_switch, 9);
    }

    public FragmentCircleVideoHomeV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and returns a 10-element array indexed by the
        // slot numbers from the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCircleVideoHomeV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange has no cases. Each cast must line up with the superclass parameter at the
        // same position. bindings[0], the root itself, becomes rootLayout.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.netease.gl.compfeed.feed.list.sub.gamedetail.widget.CircleHeaderRoleView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.netease.gl.service.base.widget.MaxHeightLinearLayout) bindings[6]
            , (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[1]
            , (com.netease.gl.compfeed.widget.InterceptTouchFrameLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            );
        // Clears the layout marker tag that data binding leaves on the root view, leaving the tag
        // free for app code.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, it has already handled it, so the body is
        // skipped.
        if (com.meituan.robust.PatchProxy.proxy(new java.lang.Object[0],this, changeQuickRedirect,false, 24146,new java.lang.Class[0],java.lang.Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                // 0x1 is the only flag, as the mapping below shows, so any non-zero value means a
                // rebind is pending.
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
        // No variables are declared, so any id is accepted: nothing is stored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no binding expressions, so executing consists only of marking everything
            // clean.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set so that a pending rebind is reported even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
