/*
 * Concrete binding for DialogZennoRioFaqBinding. It walks the inflated tree once to find the root
 * and the five views listed in sViewsWithIds, hands them to the base constructor, and afterwards
 * tracks only whether a rebind is pending. The class keeps no variables and observes no fields, so
 * its one piece of state is mDirtyFlags: -1 at creation, 1 after invalidateAll, 0 after
 * executeBindings.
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

public class DialogZennoRioFaqBindingImpl extends DialogZennoRioFaqBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // the constructor reads as bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.rcv_faq, 3);
        sViewsWithIds.put(R.id.webviewContainer, 4);
        sViewsWithIds.put(R.id.tv_feedback, 5);
    }

    private long mDirtyFlags = -1;

    public DialogZennoRioFaqBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 must be one more than the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogZennoRioFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.FrameLayout) bindings[4]
        );
        // Clears the root's tag once the root has been found; setRootTag then links the root view
        // to this binding.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93843, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        synchronized (this) {
            // 0x1 is the only flag set here, because nothing else in this binding can become
            // dirty.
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
        // Returns true for any id without storing anything.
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
        return false;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
