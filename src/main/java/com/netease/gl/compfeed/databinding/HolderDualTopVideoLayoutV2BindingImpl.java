/*
 * Binds the four id-bearing views of holder_dual_top_video_layout_v2 to a binding object rooted at
 * a ConstraintLayout, with only a pending-rebind flag as state. Construction maps the layout into
 * an array, passes four of the slots to the superclass, marks the root and requests a first bind.
 * Since there are no variables or observed fields, executeBindings only resets the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HolderDualTopVideoLayoutV2BindingImpl extends HolderDualTopVideoLayoutV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The mapped array reserves index 0 for the root view. Each id here therefore takes its
        // own slot from 1 to 4; for example, tv_more lands in slot 2.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_more, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.view_pager, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.indicator_view, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starting at all bits set makes hasPendingBindings true from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public HolderDualTopVideoLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 5, one slot for the root and one for each id above. sIncludes is null
        // because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HolderDualTopVideoLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 matches onFieldChange never reacting. The slots are reordered to fit
        // the superclass: 4 is the indicator, 2 is tv_more, 1 is tv_title and 3 is the pager.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later bind or lookup on that view
        // returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
		// When the hook handles the call, the method returns at once without setting the flag or
		// scheduling a rebind.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29417, new Class[0], Void.TYPE).isSupported) {
			return;
		}
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks for executeBindings to run later rather than binding inline.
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
            // With nothing to push into views, resetting the flag completes the bind, and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
