/*
 * Concrete binding for the acquisition-activation layout. It locates the root and the 25 views
 * with ids in one pass over the inflated hierarchy and hands them to the parent constructor. The
 * layout has no variables or bound expressions, so the dirty flag only tracks whether a rebind is
 * pending, and executeBindings clears it without touching any view. Construction ends by tagging
 * the root with this binding and invalidating it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.ScaleImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public class ItemSquareAcquisitionActivationBindingImpl extends ItemSquareAcquisitionActivationBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Any nonzero value means a rebind is pending; only 0 counts as clean.
     */
    private long mDirtyFlags;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.rl_bg, 2);
        sViewsWithIds.put(R.id.iv_bg, 3);
        sViewsWithIds.put(R.id.iv_first_intro, 4);
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.iv_action, 7);
        sViewsWithIds.put(R.id.v_entrance, 8);
        sViewsWithIds.put(R.id.ll_container, 9);
        sViewsWithIds.put(R.id.rl_coupon, 10);
        sViewsWithIds.put(R.id.iv_coupon, 11);
        sViewsWithIds.put(R.id.ll_coupon, 12);
        sViewsWithIds.put(R.id.tv_coupon_title, 13);
        sViewsWithIds.put(R.id.tv_coupon_content, 14);
        sViewsWithIds.put(R.id.iv_coupon_arrow_right, 15);
        sViewsWithIds.put(R.id.rl_activity, 16);
        sViewsWithIds.put(R.id.iv_activity, 17);
        sViewsWithIds.put(R.id.ll_activity, 18);
        sViewsWithIds.put(R.id.tv_activity_title, 19);
        sViewsWithIds.put(R.id.tv_activity_content, 20);
        sViewsWithIds.put(R.id.iv_activity_arrow_right, 21);
        sViewsWithIds.put(R.id.iv_coupon_expired, 22);
        sViewsWithIds.put(R.id.fl_framework_title, 23);
        sViewsWithIds.put(R.id.v_framework_title, 24);
        sViewsWithIds.put(R.id.v_framework_content, 25);
    }

    public ItemSquareAcquisitionActivationBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 26 is the array size: slot 0 for the root plus the 25 ids registered above. It must stay
        // one more than the highest slot number used.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 26, includes, sViewsWithIds));
    }

    private ItemSquareAcquisitionActivationBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each cast takes the slot assigned above. For example, header_layout is put at 1, so
        // bindings[1] becomes headerLayout. The argument order follows the parent constructor, not
        // the slot numbers.
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[5], (FrameLayout) bindings[23], (SquareBlockHeaderLayout) bindings[1], (ImageView) bindings[7], (ImageView) bindings[17], (ImageView) bindings[21], (ScaleImageView) bindings[3], (ImageView) bindings[11], (ImageView) bindings[15], (ImageView) bindings[22], (RoundedImageView) bindings[4], (ImageView) bindings[6], (LinearLayout) bindings[18], (LinearLayout) bindings[9], (LinearLayout) bindings[12], (RelativeLayout) bindings[16], (RoundClipLinearLayout) bindings[2], (RelativeLayout) bindings[10], (TextView) bindings[20], (FakeBoldFontTextView) bindings[19], (TextView) bindings[14], (FakeBoldFontTextView) bindings[13], (View) bindings[8], (View) bindings[25], (View) bindings[24]);
        // Starting at -1 means hasPendingBindings already reports true, even if a patched
        // invalidateAll skips its own assignment.
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, which was only needed while this binding was chosen and
        // mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be found from the view.
        setRootTag(view);
        // Sets the flag to 1 and schedules a rebind, unless a patch takes the call.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing in the layout is bound to data, so a binding pass only marks the binding
            // clean, and hasPendingBindings returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // When a patch handles the call, neither the flag update nor requestRebind runs here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30773, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called after leaving the lock, so the monitor is not held while the rebind is
            // scheduled.
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set but stores nothing, since the layout declares no
        // variables.
        return true;
    }
}
