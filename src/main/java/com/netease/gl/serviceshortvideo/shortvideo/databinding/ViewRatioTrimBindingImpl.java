/*
 * Concrete binding for the ratio trim layout: it finds the views by slot index, hands them to the
 * base class and tracks whether a rebind is pending. A static table gives each view id a slot in
 * the array that mapBindings fills, and slot 0 is the root LinearLayout. The constructor ends with
 * invalidateAll, which marks the binding dirty and requests a rebind. executeBindings then only
 * clears the flag, since nothing here reads variables or observed fields.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewRatioTrimBindingImpl extends ViewRatioTrimBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout includes no other layouts, so mapBindings has no include table to
     * follow.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor. For example, ratio_iv_1_2
        // maps to 17, and bindings[17] becomes the first ImageView argument, ratioIv12.
        // Renumbering one side alone would hand the wrong view to a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_layout_origin, 1);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_iv_origin, 2);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_tv_origin, 3);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_layout_16_9, 4);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_iv_16_9, 5);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_tv_16_9, 6);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_layout_4_3, 7);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_iv_4_3, 8);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_tv_4_3, 9);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_layout_2_1, 10);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_iv_2_1, 11);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_tv_2_1, 12);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_layout_9_16, 13);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_iv_9_16, 14);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_tv_9_16, 15);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_layout_1_2, 16);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_iv_1_2, 17);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.ratio_tv_1_2, 18);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, so every bit is set. invalidateAll sets it to 1 and executeBindings resets it
     * to 0, which is the value hasPendingBindings tests.
     */
    private long mDirtyFlags = -1;

    /**
     * Accepts several root views. The slot count of 19 covers the root plus the eighteen mapped
     * ids.
     */
    public ViewRatioTrimBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 19, sIncludes, sViewsWithIds));
    }
    private ViewRatioTrimBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the base class's root, while setRootTag below tags every root.
        super(bindingComponent, roots[0], 0
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[3]
        );
        // Clearing the root's tag removes the layout marker once mapping is done. setRootTag then
        // records this binding on the roots.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        // Runs last, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 120392, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        // Guarded by this instance's lock, as in hasPendingBindings and executeBindings, so the
        // flag is read and written consistently across threads.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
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
        // Reports success for any id but stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply. Clearing the flags makes hasPendingBindings return false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
