/*
 * Second subclass of DialogZennoRioFaqBinding, built the same way as DialogZennoRioFaqBindingImpl
 * with the same id-to-slot map. Five ids fill slots 1 to 5 and the root takes slot 0. The
 * constructor passes the views to the base class in the order frameLayout, ivClose, llTitle,
 * rcvFaq, tvFeedback, webviewContainer. With no variables, the only state is mDirtyFlags, which
 * invalidateAll sets to 1 and executeBindings clears to 0.
 */
package com.netease.gl.service.cg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.cg.R;

public class DialogZennoRioFaqBindingLandImpl extends DialogZennoRioFaqBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Worked case: R.id.rcv_faq maps to slot 3, so bindings[3] is cast to RecyclerView and
        // becomes rcvFaq.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.rcv_faq, 3);
        sViewsWithIds.put(R.id.webviewContainer, 4);
        sViewsWithIds.put(R.id.tv_feedback, 5);
    }

    private long mDirtyFlags = -1;

    public DialogZennoRioFaqBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers the root in slot 0 plus the five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogZennoRioFaqBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.FrameLayout) bindings[4]
        );
        // The root's tag is no longer needed once the lookup is done; setRootTag ties the root to
        // this binding instead.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93844, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings report true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int _bindingId, @Nullable Object _bindingComponent) {
        // Accepts every id and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
