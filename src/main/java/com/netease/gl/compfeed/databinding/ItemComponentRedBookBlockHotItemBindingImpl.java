/*
 * Concrete binding for the hot-block item layout, locating the picture and title by id and taking
 * the root layout as rlRoot. Because the layout has no variables or observed fields, binding
 * reduces to a dirty flag. Construction and invalidateAll mark the binding pending and request a
 * rebind, and executeBindings clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public class ItemComponentRedBookBlockHotItemBindingImpl extends ItemComponentRedBookBlockHotItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-pass marker guarded by this object's monitor; the shown code only sets it to -1, 1
     * or 0.
     */
    private long mDirtyFlags;

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Answers true for any variable id while keeping nothing, since there are no variable
        // fields.
        return true;
    }

    static {
        sIncludes = null;
        // Only the picture and title are mapped by id, to slots 1 and 2; the root reaches slot 0
        // through mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_picture, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public ItemComponentRedBookBlockHotItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemComponentRedBookBlockHotItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 becomes rlRoot, slot 1 ivPicture and slot 2 tvTitle, and zero observed local
        // fields are declared.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (RoundClipLinearLayout) bindings[0], (TextView) bindings[2]);
        // All bits set, so hasPendingBindings reports true from construction on.
        this.mDirtyFlags = -1;
        // Removes the tag mapBindings used to identify the root; setRootTag then attaches this
        // binding to the view.
        this.rlRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        // A supported patch result skips both the flag update and the rebind request.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29888, new Class[0], void.class).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Requested outside the synchronized block, so the monitor is not held while the pass
            // is scheduled.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flag to 0.
            this.mDirtyFlags = 0;
        }
    }
}
