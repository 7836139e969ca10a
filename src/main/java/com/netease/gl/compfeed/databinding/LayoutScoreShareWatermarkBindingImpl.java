/*
 * Concrete binding for the share watermark layout. mapBindings fills a five-slot array: the root
 * LinearLayout in slot 0, and the header, title, tips and QR image in 1 to 4. The constructor
 * reorders these slots to fit the parent's parameters and keeps the root itself. No variables
 * exist, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class LayoutScoreShareWatermarkBindingImpl extends LayoutScoreShareWatermarkBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow layout order (header 1, title 2, tips 3, QR code 4); slot 0 is kept for the
        // root.
        sViewsWithIds.put(R.id.ll_header, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_tips, 3);
        sViewsWithIds.put(R.id.iv_qr_code, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutScoreShareWatermarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutScoreShareWatermarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the parent's parameter order: ivQrCode takes bindings[4], llHeader
        // bindings[1], tvTips bindings[3] and tvTitle bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no id entry, so it is taken from slot 0 here and kept locally rather than
        // passed to the parent.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only runs if no Robust patch handles the call; then the dirty bit is set and a rebind
        // requested.
        if (!com.meituan.robust.PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,31191,new Class[]{},Void.TYPE).isSupported){
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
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
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, becomes 1 after the constructor's invalidateAll, and becomes 0
     * once executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
