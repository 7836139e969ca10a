/*
 * Concrete binding for item_currency_vip_entrance, with no variables and no observed fields. The
 * constructor has ViewDataBinding.mapBindings gather the root and six id-bearing views into a
 * seven-slot array, hands slots 1 to 6 to the abstract class, then marks the binding dirty. The
 * dirty flag only moves between pending and clear: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemCurrencyVipEntranceBindingImpl extends ItemCurrencyVipEntranceBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Nonzero means a rebind is pending; it starts at -1 (all bits set) and invalidateAll then
     * sets it to 1.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_balance, 5);
        sViewsWithIds.put(R.id.tv_button, 6);
    }

    public ItemCurrencyVipEntranceBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 7 is the array size: the root in slot 0 plus the six ids in sViewsWithIds. Adding an id
        // to the map needs this count raised.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCurrencyVipEntranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow sViewsWithIds, e.g. bindings[4] is iv_icon and becomes ivIcon. The argument
        // order must follow the abstract constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[4], (RecyclerView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (EmojiTextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // The body runs only when PatchProxy does not claim this instance call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29948, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Written under the same lock that hasPendingBindings and executeBindings use.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and every change is reported
        // as unhandled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executing only clears the pending flag, and
            // hasPendingBindings then returns false.
            this.mDirtyFlags = 0;
        }
    }
}
