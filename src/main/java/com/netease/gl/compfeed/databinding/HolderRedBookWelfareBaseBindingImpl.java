/*
 * Binds the views of a layout whose root is a ConstraintLayout. At construction, mapBindings finds
 * eight id-tagged views and the root under the given view, and the constructor casts each one and
 * passes it to the superclass. No variables or observable fields are tracked, so the only state is
 * mDirtyFlags, guarded by the instance lock. invalidateAll sets the flag and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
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

public class HolderRedBookWelfareBaseBindingImpl extends HolderRedBookWelfareBaseBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array that mapBindings returns. The
        // constructor reads slots by these numbers, so renumbering an id means changing its cast
        // as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.cl_action_layout, 3);
        sViewsWithIds.put(R.id.tv_action, 4);
        sViewsWithIds.put(R.id.iv_action, 5);
        sViewsWithIds.put(R.id.rl_body, 6);
        sViewsWithIds.put(R.id.ll_placeholder, 7);
        sViewsWithIds.put(R.id.v_card_red_dot, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending even if invalidateAll is
     * skipped. A value of 0 means nothing is left to rebind.
     */
    private long mDirtyFlags = -1L;

    public HolderRedBookWelfareBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: slot 0 for the root plus the eight ids above. A new id needs both a larger
        // count and a new cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order. For example, the first view
     * passed is slot 3 (cl_action_layout) and the last is slot 8 (v_card_red_dot). The 0 is the
     * observable field count, which leaves onFieldChange nothing to match.
     */
    private HolderRedBookWelfareBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // Slot 0 is the root itself. Its tag is cleared, then setRootTag attaches this binding to
        // root, before invalidateAll marks the first bind as due.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as supported, its body replaces this one, and the flag
        // and rebind below are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29595, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The same monitor guards every read and write of mDirtyFlags. 0x1 is the only bit this
        // class ever sets.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind leads the base class to run executeBindings, which is what clears the flag
        // again.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings has reset the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored. The call reports success for every variableId and value, null
        // included.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view expressions are applied. A rebind only resets the flags, so the views keep
        // whatever state other code gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
