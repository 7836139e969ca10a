/*
 * Concrete binding for item_game_center_title. mapBindings fills a two-slot array with the
 * FrameLayout root at 0 and titleTv at 1, and the constructor passes slot 1 to the parent. With no
 * variables or observed fields, mDirtyFlags only records whether invalidateAll has run since the
 * last executeBindings.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ItemGameCenterTitleBindingImpl extends ItemGameCenterTitleBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Registers title_tv at slot 1; slot 0 is kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.title_tv, 1);
    }

    public ItemGameCenterTitleBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Size 2 is the root plus the single registered id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemGameCenterTitleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[1]);
        // Nonzero, so hasPendingBindings is true from construction.
        this.mDirtyFlags = -1;
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then records this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports isSupported, neither the flag nor requestRebind is touched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109160, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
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
        // Nothing is written to the views; only the pending state is cleared.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
