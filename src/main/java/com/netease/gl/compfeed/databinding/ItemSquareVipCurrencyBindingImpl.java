/*
 * Binds the views of the layout this class is built for to the typed fields of its parent, and has
 * no variables or observed fields to compute. The public constructor walks the root view once with
 * mapBindings. That pass uses sViewsWithIds to drop each view that has an id into a seven-slot
 * array, and the private constructor hands the slots to the parent. Binding state is a single
 * long, mDirtyFlags, guarded by this: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSquareVipCurrencyBindingImpl extends ItemSquareVipCurrencyBinding {

    /**
     * PatchProxy hook: each proxied method below returns early when the proxy result reports
     * isSupported, and otherwise runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root view,
        // so ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_currency_name, 3);
        sViewsWithIds.put(R.id.tv_currency_value, 4);
        sViewsWithIds.put(R.id.tv_hint, 5);
        sViewsWithIds.put(R.id.iv_btn, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemSquareVipCurrencyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots is the root in slot 0 plus the six ids above; a smaller count would leave no
        // room for slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSquareVipCurrencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. The casts follow the parent constructor's parameter order, not
        // slot order, which is why slot 6 (iv_btn) is passed second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[3]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root now that mapping is done; setRootTag then stores this
        // binding on root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind runs only after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1L is the only flag and stands for no variable; setting it just makes the
                // binding count as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
