/*
 * Concrete binding for iteml_video_widget_normal. During construction it maps the root
 * ConstraintLayout and two children found by id, forwards the children to the parent in parameter
 * order, stores itself on the root and requests a rebind. All reads and writes of mDirtyFlags are
 * synchronized on this: invalidateAll marks bit 0, hasPendingBindings reports any nonzero value,
 * and executeBindings resets it to zero without touching the views.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemlVideoWidgetNormalBindingImpl extends ItemlVideoWidgetNormalBinding  {
    // hot-patch redirect slot
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // v_common_widget maps to bindings[1] and iv_add to bindings[2]. The root takes slot 0.
        sViewsWithIds.put(R.id.v_common_widget, 1);
        sViewsWithIds.put(R.id.iv_add, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemlVideoWidgetNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots, counted as the root plus two id entries. Adding an id to the table requires
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemlVideoWidgetNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] goes to the ImageView parameter and bindings[1] to the widget, which matches
        // the id table above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used during mapping before setRootTag records this binding on the same
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones initial value with bit 0 and requests a rebind. A patch
        // that takes over invalidateAll skips both steps.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31063, new Class[0], Void.TYPE).isSupported) {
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
            // Any nonzero value, including the all-ones start, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without keeping anything, and nothing here reads
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so no
        // change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset, because this layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
