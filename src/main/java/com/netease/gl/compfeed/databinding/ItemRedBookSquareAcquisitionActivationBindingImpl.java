/*
 * Concrete binding for the acquisition activation layout; it finds the layout's views in one pass
 * and wires them into the abstract parent's fields. The public constructor has mapBindings fill an
 * Object[] whose slots come from the sViewsWithIds table, and the private constructor casts each
 * slot into the matching parent parameter. No variables or observable fields are bound, so
 * setVariable, onFieldChange and executeBindings leave the views untouched. Only the dirty flag
 * changes: invalidateAll sets it and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemRedBookSquareAcquisitionActivationBindingImpl extends ItemRedBookSquareAcquisitionActivationBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids take
     * slots 1 to 23 and the array size passed to mapBindings is 24. Adding a view needs a new
     * entry here, a larger size and a new cast in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.iv_first_intro, 2);
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.iv_action, 5);
        sViewsWithIds.put(R.id.v_entrance, 6);
        sViewsWithIds.put(R.id.ll_container, 7);
        sViewsWithIds.put(R.id.rl_coupon, 8);
        sViewsWithIds.put(R.id.iv_coupon, 9);
        sViewsWithIds.put(R.id.ll_coupon, 10);
        sViewsWithIds.put(R.id.tv_coupon_title, 11);
        sViewsWithIds.put(R.id.tv_coupon_content, 12);
        sViewsWithIds.put(R.id.iv_coupon_arrow_right, 13);
        sViewsWithIds.put(R.id.rl_activity, 14);
        sViewsWithIds.put(R.id.iv_activity, 15);
        sViewsWithIds.put(R.id.ll_activity, 16);
        sViewsWithIds.put(R.id.tv_activity_title, 17);
        sViewsWithIds.put(R.id.tv_activity_content, 18);
        sViewsWithIds.put(R.id.iv_activity_arrow_right, 19);
        sViewsWithIds.put(R.id.iv_coupon_expired, 20);
        sViewsWithIds.put(R.id.fl_framework_title, 21);
        sViewsWithIds.put(R.id.v_framework_title, 22);
        sViewsWithIds.put(R.id.v_framework_content, 23);
    }
    /**
     * Root ConstraintLayout, taken from slot 0; the parent has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemRedBookSquareAcquisitionActivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and places each view by the table above; for
        // example, the view with R.id.cl_content lands in bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemRedBookSquareAcquisitionActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are tracked. The casts must follow the
        // parent's parameter order: bindings[3] becomes clContent, then bindings[21] becomes
        // flFrameworkTitle, and so on.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[21]
                , (com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[20]
                , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[18]
                , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[17]
                , (android.widget.TextView) bindings[12]
                , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[11]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[22]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view, so
        // later lookups from that view can find this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit; it leaves only bit 0 set and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch replaces the whole method, so both the flag write and requestRebind
        // are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // A single bit is enough because no variables contribute their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use, so a concurrent invalidateAll or
            // executeBindings is seen consistently; the flags are nonzero from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags; no expressions need evaluating, so the views stay exactly as
            // inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
