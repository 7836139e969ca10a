/*
 * Connects one inflated header layout to typed view fields and runs the dirty-flag cycle for a
 * layout with no data variables. The constructor has mapBindings walk the root view into a 20-slot
 * array using sViewsWithIds. It passes each slot, cast to its view type, up to the superclass,
 * then tags the root and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under a lock on this object, and executeBindings only clears
 * it, since no view takes a bound value.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class IncludeSelfHeaderLayoutV2BindingImpl extends IncludeSelfHeaderLayoutV2Binding  {
    /**
     * Starts as null; each PatchProxy.proxy call in this class reads it to decide whether a patch
     * handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No nested layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // Maps view ids to their slots in the bindings array.
    static {
        // Slot 0 is absent because mapBindings puts the root view there, and the constructor casts
        // it to the FrameLayout layoutSelfHeader. Each index here must match a position in the
        // super call: R.id.iv_avatar goes to slot 6, which becomes the second view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.unloginBucket, 1);
        sViewsWithIds.put(R.id.iv_avatar_unlogin, 2);
        sViewsWithIds.put(R.id.loginTips, 3);
        sViewsWithIds.put(R.id.loginButton, 4);
        sViewsWithIds.put(R.id.loginBucket, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.tv_nick, 7);
        sViewsWithIds.put(R.id.iv_privilege_head, 8);
        sViewsWithIds.put(R.id.vipEntryLayout, 9);
        sViewsWithIds.put(R.id.vipIcon, 10);
        sViewsWithIds.put(R.id.upValueText, 11);
        sViewsWithIds.put(R.id.upValueTextRightArrow, 12);
        sViewsWithIds.put(R.id.customEntryLayout, 13);
        sViewsWithIds.put(R.id.iv_custom_entry_icon, 14);
        sViewsWithIds.put(R.id.tv_custom_entry_text, 15);
        sViewsWithIds.put(R.id.view_custom_entry_red_dot, 16);
        sViewsWithIds.put(R.id.iv_custom_entry_arrow, 17);
        sViewsWithIds.put(R.id.iv_v_bg, 18);
        sViewsWithIds.put(R.id.iv_v, 19);
    }

    public IncludeSelfHeaderLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length, covering the root at slot 0 and indices 1 to 19 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private IncludeSelfHeaderLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        // By this point the field initializer has run, so mDirtyFlags holds all ones; the root's
        // tag is cleared before setRootTag records this binding on it.
        this.layoutSelfHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A loaded Robust patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass of executeBindings through the base class instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value if a patch made invalidateAll
            // return early.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so nothing is stored and every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 local fields, so there is nothing to observe and no change ever
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings return false afterwards; no
        // view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
