/*
 * Concrete binding for the group rank layout, which has no variables or observed fields, so its
 * binding work only tracks a dirty flag. The constructor maps the inflated tree into a five-slot
 * array and passes slots 1 to 4 to the parent's view fields. It keeps slot 0 as the root, stores
 * this binding on the root and calls invalidateAll to schedule a first pass, after which
 * executeBindings clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public class ActivityGroupRankBindingImpl extends ActivityGroupRankBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot in the bindings array. Slot 0 is kept for the root, so the four
     * ids take 1 to 4 and mapBindings is asked for 5 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true before any pass;
     * invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
    }

    public ActivityGroupRankBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ActivityGroupRankBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[4], (StatusBarView) bindings[1], (Toolbar) bindings[2], (EmojiAppCompatTextView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view, so
        // later lookups on that view find this binding.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28105, new Class[0], Void.TYPE).isSupported) {
            // Uses the same lock as hasPendingBindings and executeBindings, so all three read and
            // write mDirtyFlags consistently.
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted, ignored and answered with true.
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
