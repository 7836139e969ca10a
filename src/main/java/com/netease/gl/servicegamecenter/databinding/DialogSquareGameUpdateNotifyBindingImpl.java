/*
 * Concrete binding for the square-game update dialog. The static id table tells mapBindings which
 * array slot receives each view with an id, and the private constructor casts those slots into the
 * parent's fields. No variables or observed fields exist, so setVariable, onFieldChange and
 * executeBindings touch no views. The only mutable state is mDirtyFlags: invalidateAll sets it to
 * 1, executeBindings clears it to 0, and hasPendingBindings reads it.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.servicegamecenter.R;

public class DialogSquareGameUpdateNotifyBindingImpl extends DialogSquareGameUpdateNotifyBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is reserved for the root view. Slots 1 to 10 must match the indices cast in the
        // private constructor; for example, slot 2 becomes bgRoot and slot 9 becomes ivBanner, so
        // renumbering one means changing both.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.bg_root, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_sub_title, 6);
        sViewsWithIds.put(R.id.tv_launch, 7);
        sViewsWithIds.put(R.id.game_action_container, 8);
        sViewsWithIds.put(R.id.iv_banner, 9);
        sViewsWithIds.put(R.id.tv_tips, 10);
    }

    public DialogSquareGameUpdateNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 is the root in slot 0 plus the ten ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogSquareGameUpdateNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root FrameLayout and becomes rootLayout. The remaining slots are
        // passed in the parent constructor's parameter order, not in slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[1], (ItemGameActionView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[3], (ImageView) bindings[4], (FrameLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[10]);
        // Clears the layout tag string that mapBindings read from the root. setRootTag then marks
        // root, so later bind calls on this view can find this binding.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        // Marks everything dirty and asks for a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy handles the call, neither the flag write nor the rebind request happens.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109084, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // The write happens under the same lock that hasPendingBindings and
                // executeBindings use, so a concurrent reset cannot interleave with it.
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
        // Returns true for any id, even though no variable is stored, so callers see success with
        // no effect.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the flag. No views are updated because the layout has no binding
            // expressions.
            this.mDirtyFlags = 0;
        }
    }
}
