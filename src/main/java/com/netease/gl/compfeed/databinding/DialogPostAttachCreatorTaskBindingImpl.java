/*
 * Concrete binding for the attach-creator-task dialog layout. Its constructor gathers the tagged
 * views into an array, passes them to the parent's fields and marks the binding dirty. No
 * variables or observed fields are bound, so executeBindings only clears the dirty state and never
 * touches a view. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings,
 * and each of them reads or writes it only under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogPostAttachCreatorTaskBindingImpl extends DialogPostAttachCreatorTaskBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. invalidateAll narrows it to 1, executeBindings clears it to 0,
     * and any non-zero value counts as pending.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // For example, R.id.layout_main goes to index 1, which the constructor casts to
        // RelativeLayout for layoutMain.
        sparseIntArray.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_confirm, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips both the flag write and the rebind request.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28414, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
        }
        return pending;
    }

    public DialogPostAttachCreatorTaskBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // An array size of 7 covers the root plus the six mapped ids; bindings[6] must exist for
        // ivClose.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private DialogPostAttachCreatorTaskBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[6], (RelativeLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // The root RelativeLayout sits at index 0. Its layout tag is cleared, and setRootTag
        // stores this binding on the view so DataBindingUtil.getBinding can find it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
