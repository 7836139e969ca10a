/*
 * Concrete binding for the feedback game-select dialog. It maps five id-bearing views plus the
 * root into slots, passes them to the parent constructor, and keeps a one-bit dirty flag. No
 * variables or observed fields exist, so executeBindings only clears the flag.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class DialogFeedbackGameSelectBindingImpl extends DialogFeedbackGameSelectBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 belongs to the root, so the five ids take slots 1 to 5.
        sViewsWithIds.put(R.id.game_select_content, 1);
        sViewsWithIds.put(R.id.feedback_select_title, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.game_select_cancel, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }

    public DialogFeedbackGameSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogFeedbackGameSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the ConstraintLayout root, becomes the root field; the other slots are cast in
        // the parent constructor's parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[4], (LinearLayout) bindings[1], (ListItemLoadWidget) bindings[5], (RecyclerView) bindings[3], (ConstraintLayout) bindings[0]);
        // Starts with all bits set. If a patch takes over invalidateAll, the value stays -1 and
        // still reports pending bindings.
        this.mDirtyFlags = -1L;
        // this.root is the ConstraintLayout field, whose tag is cleared after mapping; the bare
        // root on the next line is the constructor parameter.
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72432, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // A single bit covers the whole layout, so any invalidation dirties everything.
                this.mDirtyFlags = 1;
            }
            // Schedules a rebind pass that ends in executeBindings.
            this.requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, so this returns false for every input.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No data is bound; clearing the flag makes hasPendingBindings return false.
            this.mDirtyFlags = 0;
        }
    }
}
