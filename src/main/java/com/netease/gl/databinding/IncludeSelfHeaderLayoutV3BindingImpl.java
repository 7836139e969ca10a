/*
 * Links the inflated v3 header views to the fields of its abstract binding and keeps a dirty flag
 * for a layout that binds no data. Construction goes through mapBindings, which fills a 20-slot
 * array from the root using sViewsWithIds. Each slot is cast and handed, in a fixed order, to the
 * superclass constructor, and then the root is tagged and invalidateAll runs. mDirtyFlags is the
 * only shared state, guarded by synchronized(this) in the three methods that touch it.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class IncludeSelfHeaderLayoutV3BindingImpl extends IncludeSelfHeaderLayoutV3Binding  {
    /**
     * Null until a patch sets it; PatchProxy reads it on each call to invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This layout has no included layouts, so null is passed as the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // Maps view ids to their slots in the bindings array.
    static {
        // The root takes slot 0 and is not listed here. For example, R.id.loginButton maps to slot
        // 4, which the super call casts to TextView as loginButton.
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

    public IncludeSelfHeaderLayoutV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 20 so indices 0 to 19 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private IncludeSelfHeaderLayoutV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // layoutSelfHeader is slot 0, the root itself; its tag is cleared and then replaced by
        // setRootTag so a later lookup of this root finds this binding.
        this.layoutSelfHeader.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 1 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A loaded Robust patch may take over this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Binding runs later through executeBindings rather than inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is acknowledged without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is no observed object, so the answer is always no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags and binds nothing, because the layout has no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
