/*
 * Concrete binding for activity_normal_web: it collects the twenty views of an inflated tree into
 * an array, hands them to the parent's fields, and tags the root so the binding can be found from
 * the view. The layout binds no variables and observes no fields, so the rebind cycle only moves a
 * dirty flag. invalidateAll marks it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceh5.R;

public class ActivityNormalWebBindingImpl extends ActivityNormalWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, which
        // mapping finds without an id entry. For example, R.id.divider lands in slot 18 and
        // becomes the divider field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_bg_color, 1);
        sViewsWithIds.put(R.id.toolbar_bg_img, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.layout_more, 6);
        sViewsWithIds.put(R.id.iv_more, 7);
        sViewsWithIds.put(R.id.tv_more, 8);
        sViewsWithIds.put(R.id.ll_action_layout_new, 9);
        sViewsWithIds.put(R.id.iv_more_new, 10);
        sViewsWithIds.put(R.id.v_divider_action_new, 11);
        sViewsWithIds.put(R.id.iv_close_new, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.tv_sub_title, 14);
        sViewsWithIds.put(R.id.layout_web_root, 15);
        sViewsWithIds.put(R.id.webviewContainer, 16);
        sViewsWithIds.put(R.id.load_progress, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.status_bar, 19);
    }

    /**
     * Starts at -1 so every bit reads dirty before the first invalidateAll; 0 means nothing waits
     * to be applied.
     */
    private long mDirtyFlags = -1L;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityNormalWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 sizes the array to hold slots 0 through 19, matching the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityNormalWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by the table above, not by argument order: slot 0, the root
        // RelativeLayout, becomes rootView, and localFieldCount is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.service.base.widget.JCropImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            );
        // Clears the root's tag so the layout marker read during mapping does not linger, then
        // setRootTag stores this binding on the root for later bind lookups.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the hook claims the call, the flag is left as it was, which is -1 straight after
        // construction.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111370, new Class[0], Void.TYPE).isSupported) {
    return ;
}
        // Written under the instance lock so it pairs with the locked reads in hasPendingBindings
        // and the locked reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Posts the rebind; hasPendingBindings stays true from here until executeBindings resets
        // the flag to 0.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist to evaluate, so applying bindings only clears the dirty flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, telling ViewDataBinding that no field change needs a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
