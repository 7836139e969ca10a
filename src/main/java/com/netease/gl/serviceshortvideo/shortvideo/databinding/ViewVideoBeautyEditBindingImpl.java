/*
 * Concrete binding for the beauty edit layout. mapBindings fills seven slots: slot 0 is the root
 * RelativeLayout, and the static table numbers the other six views. The private constructor casts
 * each slot to its field type and passes it to the base class. It then tags the root and calls
 * invalidateAll, which sets the dirty flag and requests a rebind. executeBindings only clears that
 * flag.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewVideoBeautyEditBindingImpl extends ViewVideoBeautyEditBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are array slots. For example, iv_full_screen_bottom maps to 6, and
        // bindings[6] becomes ivFullScreenBottom. They must stay in step with the casts below.
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.beauty_container, 1);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.iv_close, 2);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.iv_sure, 3);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.bottom_video_control, 4);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.iv_play_bottom, 5);
        sViewsWithIds.put(com.netease.gl.serviceshortvideo.shortvideo.R.id.iv_full_screen_bottom, 6);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * -1 before construction, 1 after invalidateAll, 0 once executeBindings has run.
     * hasPendingBindings is true for any value other than 0.
     */
    private long mDirtyFlags = -1;

    public ViewVideoBeautyEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Takes a single root, unlike the ratio binding's View[] form. The 7 is the root plus six
        // mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewVideoBeautyEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.netease.gl.serviceshortvideo.shortvideo.widget.BeautyContainer) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 120396, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }

        // Shares this instance's lock with hasPendingBindings and executeBindings.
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
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so only the pending flag is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
