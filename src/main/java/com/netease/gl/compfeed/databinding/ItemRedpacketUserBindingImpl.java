/*
 * Fills in the item_redpacket_user binding. The public constructor has mapBindings collect the
 * view tree into a six-slot array using the ids in sViewsWithIds. The private constructor passes
 * slots 1 to 5 to the base class and keeps slot 0, the ConstraintLayout root. Binding work is only
 * a dirty flag: invalidateAll sets it to 1, executeBindings clears it to 0, and hasPendingBindings
 * reports whether it is non-zero, each under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemRedpacketUserBindingImpl extends ItemRedpacketUserBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is not in the map and
     * holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1 by the constructor, to 1 by invalidateAll, and to 0 by executeBindings; any
     * non-zero value counts as pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * No values are pushed into views; clearing the flag is what makes hasPendingBindings return
     * false after the runtime runs the rebind.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public ItemRedpacketUserBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 is the array size: the root at slot 0 plus five mapped ids in slots 1 to 5.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nick, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_coin_count, 4);
        sViewsWithIds.put(R.id.tv_bast_luck, 5);
    }

    private ItemRedpacketUserBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot indices follow the static map, not the parameter order: tvBastLuck comes from slot
        // 5 and tvNick from slot 2, so changing an index would cast the wrong view.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (EmojiAppCompatTextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // The root's layout tag is cleared, and setRootTag then stores this binding on the view so
        // later bind calls on it find this instance.
        constraintLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles the call, the flag stays as it was and no rebind is scheduled.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30517, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called after the lock is released; it schedules executeBindings rather than running
            // it here.
            requestRebind();
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted and nothing is stored, as executeBindings
        // reads no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no fields are observed, so this never asks for a rebind.
        return false;
    }
}
