/*
 * Binds the reward-applying dialog layout by turning the inflated tree into six view slots,
 * passing five of them to the superclass and keeping the root RelativeLayout for itself. The
 * rebind cycle runs on one dirty-flag long: construction ends in invalidateAll, which sets the
 * flag to 1 and requests a rebind, and executeBindings later only clears it, since setVariable
 * stores nothing and onFieldChange never reports a change.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class DialogGiftRewardApplyingBindingImpl extends DialogGiftRewardApplyingBinding {

    /**
     * Static redirect handed to each PatchProxy call in this class; it is public and non-final, so
     * it can be assigned from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The value is the view's slot in the array mapBindings builds; slot 0 is kept for the
        // root, which is why 6 is passed as the count for five ids.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.reward_applying_title, 2);
        sViewsWithIds.put(R.id.reward_applying_loading_iv, 3);
        sViewsWithIds.put(R.id.reward_applying_tv, 4);
        sViewsWithIds.put(R.id.reward_applying_cancel_tv, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public DialogGiftRewardApplyingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogGiftRewardApplyingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the numbers above, so iv_close comes from bindings[1] and
        // reward_applying_cancel_tv from bindings[5]; a change to the id table must move the
        // matching index here, and the 0 means no observed local fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then links the root view to this binding
        // instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the flag is left untouched and no rebind
        // is requested.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 109064, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the all-ones initial one, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
