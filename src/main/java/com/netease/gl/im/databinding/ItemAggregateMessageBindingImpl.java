/*
 * Concrete binding for the aggregate-message item. The public constructor runs mapBindings over
 * the inflated tree to fill a six-slot array, hands the five named children to the parent in its
 * parameter order, tags the root and marks itself dirty. No variables or observed fields exist, so
 * executing bindings only resets the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class ItemAggregateMessageBindingImpl extends ItemAggregateMessageBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1 so a binding counts as pending before its first invalidateAll. Then 1 means
     * pending and 0 means bound.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_unread, 5);
    }

    public ItemAggregateMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemAggregateMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent parameters. For example, bindings[4] is
        // tv_content and goes second, while bindings[2] is tv_title and goes fourth. Swapping
        // these indexes would silently put text in the wrong views.
        super(bindingComponent, root, 0, (HeadImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a fresh binding reports pending until
        // executeBindings runs.
        invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is accepted and ignored.
        return true;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        // An installed patch that handles invalidateAll skips both the flag update and
        // requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77971, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so nothing is observed and no field change triggers a rebind.
        return false;
    }
}
