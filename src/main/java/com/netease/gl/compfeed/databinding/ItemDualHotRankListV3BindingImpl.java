/*
 * Concrete binding for item_dual_hot_rank_list_v3. It locates the root RelativeLayout and three
 * children by ID during mapBindings and passes the children to the abstract parent. There are no
 * variables or observed fields, so a single dirty flag is the only state. Construction sets the
 * flag and schedules a rebind, and executeBindings resets it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings(value = "unchecked, deprecation")
public class ItemDualHotRankListV3BindingImpl extends ItemDualHotRankListV3Binding {

    // === Robust Code Block ====
    public static ChangeQuickRedirect changeQuickRedirect;
    // === Robust Code Block ====

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root takes slot 0, so the three registered IDs take slots 1 to 3, giving the count
        // of 4 passed to mapBindings.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_rank, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_rank, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemDualHotRankListV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single pass of mapBindings over root fills an Object[4] using the slot table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDualHotRankListV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is ivRank, tvRank, tvTitle, so bindings[2], bindings[1] and
        // bindings[3] are passed; a mismatched view type fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag the root carried, which mapBindings used to place it in slot 0.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from the view.
        setRootTag(root);
        // The field initializer has just stored -1; invalidateAll overwrites it with 1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // === Robust Code Block ====
        ChangeQuickRedirect changeQuickRedirect = ItemDualHotRankListV3BindingImpl.changeQuickRedirect;
        Class[] clsArr = {};
        // Only a call the proxy does not handle goes on to set the flag and request a rebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30000, clsArr, void.class).isSupported) {
            // === Robust Code Block ====
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }
            // The rebind is scheduled, not run inline; executeBindings runs later.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flag is 1, so this reports true; after executeBindings
            // stores 0, it reports false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variable fields to assign, every variableId gets true and the value is not
        // stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed because the local field count is 0, so nothing here triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only sets the flag back to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
