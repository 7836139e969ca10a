/*
 * Fills FragmentNormalWebBinding with twenty-one id-tagged views plus the root RelativeLayout, and
 * tracks a single dirty bit with no variables or observed fields to apply. The public constructor
 * maps the views by id into a 22-slot array. The private one passes them up in the superclass's
 * order, clears the root's tag, stores the binding on root and calls invalidateAll.
 * executeBindings later only resets the flag.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceh5.R;

public class FragmentNormalWebBindingImpl extends FragmentNormalWebBinding  {
    /**
     * Robust redirect; while it is null, invalidateAll runs its normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 21 hold the tagged views; slot 0 is reserved for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_bg_color, 1);
        sViewsWithIds.put(R.id.toolbar_bg_img, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_float_close, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.layout_more, 7);
        sViewsWithIds.put(R.id.iv_more, 8);
        sViewsWithIds.put(R.id.tv_more, 9);
        sViewsWithIds.put(R.id.iv_float_expand, 10);
        sViewsWithIds.put(R.id.ll_action_layout_new, 11);
        sViewsWithIds.put(R.id.iv_more_new, 12);
        sViewsWithIds.put(R.id.v_divider_action_new, 13);
        sViewsWithIds.put(R.id.iv_close_new, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.tv_sub_title, 16);
        sViewsWithIds.put(R.id.layout_web_root, 17);
        sViewsWithIds.put(R.id.webviewContainer, 18);
        sViewsWithIds.put(R.id.load_progress, 19);
        sViewsWithIds.put(R.id.divider, 20);
        sViewsWithIds.put(R.id.status_bar, 21);
    }

    public FragmentNormalWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots means twenty-one ids plus the root. For example, the view with
        // R.id.webviewContainer is placed in bindings[18] and becomes the last constructor
        // argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentNormalWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order: bindings[20] comes first as
        // divider, and bindings[0], the root, is passed in the rootView position.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.service.base.widget.JCropImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[13]
            , (android.widget.FrameLayout) bindings[18]
            );
        // Clears the root view's tag before setRootTag stores this binding on root, so a later
        // bind on root can find this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Patched calls skip both the flag write and the rebind request.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 111398, new java.lang.Class[]{}, void.class).isSupported) {
            return;
        }

        synchronized(this) {
                // Bit 0 is the only flag; the lock is shared with hasPendingBindings and
                // executeBindings, which read and clear it.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a binding pass rather than running executeBindings right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since localFieldCount 0 leaves no observed field to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at creation, so the binding counts as pending until executeBindings clears
     * the value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
