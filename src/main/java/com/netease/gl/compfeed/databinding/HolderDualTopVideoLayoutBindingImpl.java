/*
 * Connects the views of a dual top video header layout to a binding object whose root is a
 * ConstraintLayout, and tracks only whether a rebind is pending. The constructor maps the layout
 * into a five-slot array and hands four of the slots to the superclass. It then tags the root and
 * calls invalidateAll. executeBindings later just clears the single dirty flag, because the layout
 * declares no variables or observed fields to push into views.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HolderDualTopVideoLayoutBindingImpl extends HolderDualTopVideoLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array filled by mapBindings, and slot 0 is taken by the root. So
        // tv_title lands in slot 1 and is passed on as the title TextView.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_more, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.view_pager, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.indicator_view, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1L sets every bit, so hasPendingBindings already reports true before the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public HolderDualTopVideoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: index 0 for the root plus the four ids above. sIncludes is null
        // because this layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HolderDualTopVideoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched, which is why onFieldChange
        // returns false. The arguments follow the superclass order: slot 4 is the indicator, slot
        // 2 is tv_more, slot 1 is tv_title and slot 3 is the view pager.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
		// When the patch hook reports the call as supported, the patched code runs instead, and
		// neither the dirty flag nor the rebind request is touched here.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29413, new Class[0], Void.TYPE).isSupported) {
			return;
		}
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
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
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is the whole job. hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
