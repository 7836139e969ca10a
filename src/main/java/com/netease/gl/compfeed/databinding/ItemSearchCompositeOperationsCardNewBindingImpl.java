/*
 * Maps the operations card's views into the parent binding's fields. No data variables are bound.
 * The static table assigns eight view ids to array slots. The private constructor casts those
 * slots into the parent's fields. The dirty flag only records whether a rebind pass is pending,
 * and executeBindings clears it without writing to any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public class ItemSearchCompositeOperationsCardNewBindingImpl extends ItemSearchCompositeOperationsCardNewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fl_operations_cover, 1);
        sViewsWithIds.put(R.id.iv_operations_cover, 2);
        sViewsWithIds.put(R.id.iv_operations_video_play, 3);
        sViewsWithIds.put(R.id.tv_operations_title, 4);
        sViewsWithIds.put(R.id.tv_operations_tag, 5);
        sViewsWithIds.put(R.id.v_title_gap, 6);
        sViewsWithIds.put(R.id.tv_operations_content, 7);
        sViewsWithIds.put(R.id.title_barrier, 8);
    }

    public ItemSearchCompositeOperationsCardNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must stay one more than the highest slot in sViewsWithIds, or reading bindings[8]
        // below would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemSearchCompositeOperationsCardNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // tv_operations_title sits in slot 4 but is passed after slots 8, 7 and 5. The 0 means no
        // fields are observed.
        super(bindingComponent, root, 0, (RoundClipFrameLayout) bindings[1], (FixedRatioImageView) bindings[2], (ImageView) bindings[3], (Barrier) bindings[8], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (View) bindings[6]);
        // All bits stay set until invalidateAll runs, so hasPendingBindings reports true even if a
        // redirect takes over invalidateAll.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root layout sits only in this private field. Its tag is cleared before setRootTag
        // stores this binding on root for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // A redirect in changeQuickRedirect that supports this call replaces the whole body,
        // leaving the flag and the rebind request untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no variables, so a rebind only resets the pending flag to 0.
            this.mDirtyFlags = 0L;
        }
    }
}
