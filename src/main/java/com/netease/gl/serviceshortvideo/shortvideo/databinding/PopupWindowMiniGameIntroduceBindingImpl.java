/*
 * Concrete binding for the introduce popup layout. It locates the root RelativeLayout and four
 * child views through the static id table, hands the children to the abstract binding's fields,
 * and keeps the root privately. The dirty flag starts fully set, becomes 1 in the constructor's
 * invalidateAll, and drops to 0 when executeBindings runs, which is all a rebind does here.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class PopupWindowMiniGameIntroduceBindingImpl extends PopupWindowMiniGameIntroduceBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 hold the child views and slot 0 holds the root, which gives the count of 5
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_ok, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public PopupWindowMiniGameIntroduceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PopupWindowMiniGameIntroduceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order rather than slot order. Per the table
        // above, slot 3 is tvContent, slot 4 is tvOk and slot 2 is tvTitle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The root is held only in this class, not in the abstract one. Its tag is cleared once
        // mapBindings has used it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported result from the Robust proxy means a patch handled the call, so the flag is
        // left as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending for any nonzero flag, including the initial -1 if invalidateAll was
            // skipped by the proxy.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
