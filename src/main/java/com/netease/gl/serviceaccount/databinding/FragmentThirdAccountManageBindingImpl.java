/*
 * Concrete binding for fragment_third_account_manage, with a LinearLayout root and fifteen child
 * views found by id. The static table gives each id a slot, and mapBindings fills an array of that
 * many slots plus one for the root. The constructor then casts each slot to its field type in the
 * superclass's parameter order. Because the binding keeps no variables or observable fields, its
 * only state is one dirty-flag word: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public class FragmentThirdAccountManageBindingImpl extends FragmentThirdAccountManageBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slots 1 to 15 follow the id order here, and slot 0 is the root LinearLayout, so
        // mapBindings below is asked for 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.status_bar, 1);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.toolbar, 2);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_title, 3);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.rl_current_account, 4);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.fl_avatar, 5);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.iv_avatar, 6);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.iv_cc_tag, 7);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_name, 8);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_account, 9);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.ll_bind_container, 10);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.ll_wechat, 11);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_wechat_bind, 12);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.view_divider1, 13);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.ll_qq, 14);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_qq_bind, 15);
    }

    public FragmentThirdAccountManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentThirdAccountManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's alphabetical order; for example, tvAccount gets slot 9
        // (tv_account) and tvName gets slot 8 (tv_name). Swapping two TextView slots would still
        // compile and would bind the wrong views.
        super(bindingComponent, root, 0, (FrameLayout) bindings[5], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7], (LinearLayout) bindings[10], (LinearLayout) bindings[14], (LinearLayout) bindings[11], (RelativeLayout) bindings[4], (StatusBarView) bindings[1], (Toolbar) bindings[2], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[15], (TextView) bindings[3], (TextView) bindings[12], (View) bindings[13]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag below stores this binding on the root under
        // DataBinding's own key.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The body is skipped when the patch redirect reports isSupported, which leaves the flag
        // and the rebind request to the redirect.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96860, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        // Synchronized like the writes; returns true from construction until executeBindings has
        // run.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Any variable id is accepted and ignored, since this binding keeps no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    public void executeBindings() {
        // Clearing the flag is all a rebind does, because every view was fixed at construction and
        // nothing is copied to them.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
