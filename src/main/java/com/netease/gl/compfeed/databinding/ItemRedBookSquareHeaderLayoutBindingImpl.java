/*
 * Binds the views of a square header item layout to its abstract binding without any data
 * variables. The constructor maps the inflated tree into a seven-slot array, hands six tagged
 * views to the superclass and marks the binding dirty; executeBindings then only clears the dirty
 * flag. The static id table decides which slot each view lands in, so the casts in the private
 * constructor must stay in step with it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemRedBookSquareHeaderLayoutBindingImpl extends ItemRedBookSquareHeaderLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Holds 1 while a rebind is pending and 0 once executeBindings has run; every read and write
     * happens under the instance lock.
     */
    private long mDirtyFlags;

    public ItemRedBookSquareHeaderLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Seven slots cover the root at index 0 plus the six ids listed in the static block, which
        // take indices 1 to 6, so adding an id means raising this count.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemRedBookSquareHeaderLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Each slot is cast by the index set in sViewsWithIds: views[1] is tv_title and becomes
        // the EmojiAppCompatTextView, and views[6] is layer_action and becomes the Layer.
        super(dataBindingComponent, view, 0, (ImageView) views[3], (ImageView) views[5], (Layer) views[6], (TextView) views[4], (TextView) views[2], (EmojiAppCompatTextView) views[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll then requests the
        // first rebind, so hasPendingBindings reports true until executeBindings runs.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.mDirtyFlags != 0;
        }
        return pending;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // If a patch in changeQuickRedirect handles the call, both the flag reset and the rebind
        // request are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30497, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        sparseIntArray.put(R.id.tv_chat_room_online_num, 2);
        sparseIntArray.put(R.id.iv_action, 3);
        sparseIntArray.put(R.id.tv_action, 4);
        sparseIntArray.put(R.id.iv_front_action, 5);
        sparseIntArray.put(R.id.layer_action, 6);
    }
}
