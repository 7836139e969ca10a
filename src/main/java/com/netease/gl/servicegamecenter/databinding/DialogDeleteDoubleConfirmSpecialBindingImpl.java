/*
 * Concrete binding for dialog_delete_double_confirm_special, with a LinearLayout at the root. A
 * single mapBindings pass fills seven slots: the root in slot 0 and six id-tagged views in slots 1
 * to 6. The constructor casts those slots into the parent's fields and then invalidates. The only
 * state is a 64-bit dirty flag that invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears, each under this object's lock. No variables or observed fields take
 * part.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.servicegamecenter.R;

public class DialogDeleteDoubleConfirmSpecialBindingImpl extends DialogDeleteDoubleConfirmSpecialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Gives each view id a fixed slot from 1 to 6, and mapBindings puts the view with that id
        // into the slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.riv_image, 1);
        sViewsWithIds.put(R.id.tv_go, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
        sViewsWithIds.put(R.id.btn_continue, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    public DialogDeleteDoubleConfirmSpecialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are one root plus the six ids put above; a new id would need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogDeleteDoubleConfirmSpecialBindingImpl(DataBindingComponent bindingComponent, View root,
                                                        Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, btnContinue
        // comes first but reads bindings[5], the slot given to btn_continue.
        super(bindingComponent, root, 0, (FakeBoldEmojiTextView) bindings[5], (FakeBoldEmojiTextView) bindings[4], (ImageView) bindings[6], (RoundedImageView) bindings[1], (TextView) bindings[2], (FakeBoldEmojiTextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag that was used to find this layout. setRootTag then stores the
        // binding on the root, where later lookups find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidates only after the view fields and the root tag are in place.
        invalidateAll();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void invalidateAll() {
        // Robust hotfix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 109016, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Sets the pending bit under the lock, then calls requestRebind outside the lock
                // so that scheduling does not hold the monitor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, so both the initial all-ones value and 0x1 report pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps no reference to variable.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so running bindings only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
