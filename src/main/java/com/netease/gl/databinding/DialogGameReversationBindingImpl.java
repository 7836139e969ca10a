/*
 * Concrete binding for the game dialog. It maps the RelativeLayout root and seven id-bearing views
 * into slots, passes them to the parent constructor, and tracks one dirty bit. The layout has no
 * variables or observed fields, so a rebind only resets that bit.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public class DialogGameReversationBindingImpl extends DialogGameReversationBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the seven ids take slots 1 to 7.
        sViewsWithIds.put(R.id.iv_game, 1);
        sViewsWithIds.put(R.id.tv_game, 2);
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.tv_game_desc, 4);
        sViewsWithIds.put(R.id.tv_loading_line, 5);
        sViewsWithIds.put(R.id.game_action, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
    }

    public DialogGameReversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root slot plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogGameReversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order. For example, slot 6
        // (game_action) is passed first and slot 1 (iv_game) third.
        super(bindingComponent, root, 0, (ItemGameActionView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);
        // Starts with all bits set. A patched invalidateAll leaves it at -1, which still reports
        // pending bindings.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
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
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72436, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // One bit covers the whole layout, so any invalidation dirties everything.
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
        // No observed local fields exist, so this returns false for every input.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No data is bound, so the pass only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }
}
