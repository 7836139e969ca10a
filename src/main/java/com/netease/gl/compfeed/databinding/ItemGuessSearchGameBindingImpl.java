/*
 * Concrete binding for item_guess_search_game, which has no variables and observes no fields.
 * mapBindings fills a four-slot array: the root LinearLayout at index 0, then ivIcon, tvName and
 * gameActionView at the indices set in the static block. The private constructor passes those
 * views up, clears the root tag, registers on the root and calls invalidateAll. mDirtyFlags,
 * guarded by the instance lock, is the only mutable state and is the sole signal of a pending bind
 * pass.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public class ItemGuessSearchGameBindingImpl extends ItemGuessSearchGameBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a bind pass is pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot 0 belongs to the root, so the three named views fill slots 1 to 3. That gives the
        // array size of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.gameActionView, 3);
    }

    public ItemGuessSearchGameBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ItemGuessSearchGameBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts follow the static-block indices: slot 3 is gameActionView, slot 1 is ivIcon
        // and slot 2 is tvName. A mismatch would throw ClassCastException.
        super(dataBindingComponent, view, 0, (ItemGameActionView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the data binding tag from the root once mapBindings has consumed it.
        this.mboundView0.setTag((Object) null);
        // Attaches this binding to the root view, so DataBindingUtil can recover it from that
        // view.
        setRootTag(view);
        // Requests the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy supports the call, the dirty flag and rebind request are skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30280, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called after the lock is released. ViewDataBinding schedules executeBindings instead
            // of running it immediately.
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
        // Every variable id is accepted and nothing is stored, because this binding has no
        // variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view values are computed, so the pass only clears the pending state.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change is ever handled here.
        return false;
    }
}
