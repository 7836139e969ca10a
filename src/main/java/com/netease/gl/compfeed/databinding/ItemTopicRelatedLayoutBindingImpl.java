/*
 * Finds the root LinearLayout and the topic_name TextView through mapBindings, then passes them to
 * the base constructor. Its only state is a dirty flag. The layout binds no variables, so a rebind
 * only clears that flag. invalidateAll sets the flag and schedules a rebind, and
 * hasPendingBindings reports whether it is set.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemTopicRelatedLayoutBindingImpl extends ItemTopicRelatedLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.topic_name to slot 1 of the bindings array; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so any nonzero value counts as pending, even before invalidateAll sets it to
     * 1. executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.topic_name, 1);
    }

    public ItemTopicRelatedLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates two slots: index 0 for the root LinearLayout and index 1 for the TextView
        // registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemTopicRelatedLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        // Clears the view's plain tag after mapBindings has read it; setRootTag then links the
        // root view to this binding.
        this.root.setTag(null);
        setRootTag(root);
        // Flags the binding dirty at construction and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Class[] clsArr = new Class[0];
        // If a redirect handles this call, the flag is left unchanged and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30959, clsArr, Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and discards the value, returning true.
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
