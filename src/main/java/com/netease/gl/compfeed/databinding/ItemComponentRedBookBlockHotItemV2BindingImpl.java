/*
 * Concrete binding for the second hot-block item layout: it finds the rounded image and title by
 * id and takes the root layout as llRoot. With no variables and no observed fields, its only state
 * is whether a pass is pending. The constructor and invalidateAll set that flag and schedule a
 * rebind, and executeBindings resets it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemComponentRedBookBlockHotItemV2BindingImpl extends ItemComponentRedBookBlockHotItemV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Marks a pending binding pass, read and written under this object's monitor; the shown code
     * only sets it to -1, 1 or 0.
     */
    private long mDirtyFlags;

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted, but there is no field to store the value in.
        return true;
    }

    static {
        sIncludes = null;
        // The image and title get slots 1 and 2; the root is placed at slot 0 by mapBindings
        // without an entry here.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_picture, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public ItemComponentRedBookBlockHotItemV2BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemComponentRedBookBlockHotItemV2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is cast to LinearLayout for llRoot, slot 1 to RoundedImageView and slot 2 to
        // TextView, with zero observed local fields.
        super(dataBindingComponent, view, 0, (RoundedImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        // -1 sets every bit, so a pass counts as pending as soon as the object exists.
        this.mDirtyFlags = -1;
        // Drops the root tag that mapBindings used for lookup; setRootTag then records this
        // binding on the view.
        this.llRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        // When a patch takes this call, the flag stays as it was and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29892, new Class[0], void.class).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Runs after the synchronized block ends, so the lock is not held while the rebind is
            // scheduled.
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
            // With no expressions to evaluate, executing the bindings only clears the pending
            // flag.
            this.mDirtyFlags = 0;
        }
    }
}
