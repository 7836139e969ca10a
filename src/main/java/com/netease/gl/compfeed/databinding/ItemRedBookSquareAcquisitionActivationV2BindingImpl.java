/*
 * Connects an inflated item view hierarchy to the typed view fields of its binding superclass and
 * tracks whether a bind is pending. The static table gives each listed view id a slot in the array
 * that mapBindings fills. The private constructor hands those slots to the superclass in its
 * parameter order. No expression is bound: executeBindings only clears the dirty flag, so the
 * views stay as inflated.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemRedBookSquareAcquisitionActivationV2BindingImpl extends ItemRedBookSquareAcquisitionActivationV2Binding {

    /**
     * HOOK_BY_Robust_DO_NOT_DELETE 热修复
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the listed ids take slots 1 to 23, one slot per id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.iv_first_intro, 2);
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.tv_head_title, 5);
        sViewsWithIds.put(R.id.tv_head_content, 6);
        sViewsWithIds.put(R.id.tv_action, 7);
        sViewsWithIds.put(R.id.v_entrance, 8);
        sViewsWithIds.put(R.id.v_divider, 9);
        sViewsWithIds.put(R.id.ll_container, 10);
        sViewsWithIds.put(R.id.rl_coupon, 11);
        sViewsWithIds.put(R.id.iv_coupon, 12);
        sViewsWithIds.put(R.id.tv_coupon_title, 13);
        sViewsWithIds.put(R.id.iv_coupon_arrow_right, 14);
        sViewsWithIds.put(R.id.v_bottom_divider, 15);
        sViewsWithIds.put(R.id.rl_activity, 16);
        sViewsWithIds.put(R.id.iv_activity, 17);
        sViewsWithIds.put(R.id.tv_activity_title, 18);
        sViewsWithIds.put(R.id.iv_activity_arrow_right, 19);
        sViewsWithIds.put(R.id.iv_coupon_expired, 20);
        sViewsWithIds.put(R.id.fl_framework_title, 21);
        sViewsWithIds.put(R.id.v_framework_title, 22);
        sViewsWithIds.put(R.id.v_framework_content, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flag to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemRedBookSquareAcquisitionActivationV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 24 is one more than the highest slot, 23, so every index read in the
        // private constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemRedBookSquareAcquisitionActivationV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the slot and the superclass parameter order. For example,
        // bindings[3] (cl_content) is passed first and bindings[1] (header_layout) third. A wrong
        // index still compiles but fails with ClassCastException or wires the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[21]
            , (com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[5]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[22]
            );
        // The root sits in slot 0 and has no superclass field, so it is held here, and its plain
        // tag is cleared after mapping.
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a Robust patch reports the call as supported, the patched body has run instead, and
        // the flag write and rebind request below are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lock keeps this write from interleaving with hasPendingBindings and executeBindings
        // running on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after releasing the lock; it schedules a pending-bindings pass instead of binding
        // right away.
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
        // Returns true for any variable id and stores nothing, so the views and the dirty flag
        // stay unchanged.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step. hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so no observed change ever asks for a
        // rebind.
        return false;
    }
}
