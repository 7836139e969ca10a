/*
 * Concrete binding for the pager content layout that keeps the RelativeLayout at slot 0 in a
 * private field instead of exposing it. The public constructor maps five slots once. The private
 * constructor hands slots 1 to 4 to the superclass in its parameter order, clears the root tag and
 * then schedules a rebind. No data variables exist, so the dirty-flag long is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings, each access under the
 * instance lock.
 */
package com.netease.gl.im.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class IncludeViewpagerContentNestScrollingBindingImpl extends IncludeViewpagerContentNestScrollingBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.data_pager, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.tv_tip_blocked, 3);
        sViewsWithIds.put(R.id.rl_dark_room, 4);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so the binding is dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public IncludeViewpagerContentNestScrollingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeViewpagerContentNestScrollingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rl_dark_room sits in slot 4 but is passed third, ahead of tv_tip_blocked in slot 3, to
        // match the superclass parameter order.
        super(bindingComponent, root, 0
            , (com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed) bindings[1]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[2]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on the root RelativeLayout once the view has been captured in rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77944, new Class[0], Void.TYPE).isSupported) {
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
