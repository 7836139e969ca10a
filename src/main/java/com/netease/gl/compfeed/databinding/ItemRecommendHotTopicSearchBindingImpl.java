/*
 * Concrete binding for the hot topic search item. It finds its views once and keeps a single dirty
 * flag, and it binds no variables or observable fields. The public constructor lets mapBindings
 * fill a five-slot array, with slot 0 for the root and slots 1-4 for the ids in sViewsWithIds. It
 * then hands those slots to the parent in the parent's argument order. invalidateAll marks the
 * binding dirty and requests a rebind, and executeBindings only clears the flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemRecommendHotTopicSearchBindingImpl extends ItemRecommendHotTopicSearchBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * 0 means nothing is pending and any other value means a rebind is due; reads and writes hold
     * the lock on this.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.v4_recyclerview_container, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public ItemRecommendHotTopicSearchBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 5 is the array size: the root plus the four ids mapped above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ItemRecommendHotTopicSearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // bindings[0] is the root, cast to LinearLayout for llWholeView; the 0 local fields agrees
        // with onFieldChange returning false.
        super(dataBindingComponent, view, 0, (View) bindings[2], (LinearLayout) bindings[0], (RecyclerView) bindings[4], (TextView) bindings[3], (View) bindings[1]);
        this.mDirtyFlags = -1;
        // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding
        // on the root view.
        this.llWholeView.setTag((Object) null);
        setRootTag(view);
        // If the proxy handles invalidateAll, the flag stays at -1, which is still non-zero, so
        // hasPendingBindings reports true either way.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[0];
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 30453, paramTypes, Void.TYPE).isSupported) {
            synchronized (this) {
                // The flag is set under the lock before requestRebind, so the executeBindings that
                // is then scheduled finds work pending.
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
        // Returns true for every variable id and stores nothing, because this layout has nothing
        // to bind.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire bind step; no view is changed.
            this.mDirtyFlags = 0;
        }
    }
}
