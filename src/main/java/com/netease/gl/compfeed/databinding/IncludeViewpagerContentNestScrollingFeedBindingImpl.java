/*
 * Locates the five views of the nested-scrolling feed layout by id and hands them to the parent's
 * fields. It also keeps a dirty flag for rebinding. With no variables in the layout, invalidateAll
 * sets the flag and requests a rebind, and executeBindings only resets it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

public class IncludeViewpagerContentNestScrollingFeedBindingImpl extends IncludeViewpagerContentNestScrollingFeedBinding {
    /**
     * Redirect handle checked through PatchProxy in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero while a rebind is pending. It starts at -1 and is only written under the object
     * lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    static {
        sViewsWithIds.put(R.id.data_pager, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.fl_tip_blocked, 3);
        sViewsWithIds.put(R.id.tv_tip_blocked, 4);
        sViewsWithIds.put(R.id.rl_dark_room, 5);
    }

    public IncludeViewpagerContentNestScrollingFeedBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                               @NonNull View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IncludeViewpagerContentNestScrollingFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example
        // R.id.rl_dark_room maps to 5, so bindings[5] fills rlDarkRoom, the fourth argument, and
        // tvTipBlocked comes from slot 4. The leading 0 declares no observed fields.
        super(bindingComponent, root, 0 ,
                (ViewPagerFixed) bindings[1]
                ,(ListItemLoadWidget) bindings[2]
                ,(NestedScrollFrameLayout) bindings[3]
                ,(NestedScrollLinearLayout) bindings[5]
                ,(AppCompatTextView) bindings[4]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind requested, so hasPendingBindings is true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Class[] parameterTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(
                new Object[0]
                , this, changeQuickRedirect, false, 29760,
                parameterTypes, void.class);
        if (result.isSupported) {
            return;
        }
        // Same lock as hasPendingBindings and executeBindings.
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
        // No variables exist for this layout; every id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the dirty flag only; nothing else is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
