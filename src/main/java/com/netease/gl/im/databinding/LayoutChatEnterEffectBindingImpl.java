/*
 * Binds the inflated chat enter-effect layout to typed view fields. A static table maps seven view
 * ids to slots 1 to 7 of the array that mapBindings fills from the root view. The private
 * constructor casts those slots into the parent binding's fields and keeps slot 0 as the root
 * RelativeLayout. No variables or observables are declared, so the dirty flag only records whether
 * a rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutChatEnterEffectBindingImpl extends LayoutChatEnterEffectBinding {
    /**
     * Static hook checked by PatchProxy. When a patch answers a call, its result is used and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with indices 1 to 7. Slot 0 belongs to
     * the root view and has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (all bits set), so hasPendingBindings reports true until the first
     * executeBindings. invalidateAll narrows the flag to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.netease.gl.im.R.id.iv_background, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_user_header, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_user_name, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.ll_user_info, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_vip_level, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_netease_vip_level, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_introduce, 7);
    }

    public LayoutChatEnterEffectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 8 covers the root at index 0 plus the seven mapped ids at 1 to 7. It
        // must be at least the highest index plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutChatEnterEffectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The casts must follow the parent
        // constructor's parameter order, not slot order: for example, bindings[7] (tv_introduce)
        // comes before bindings[6].
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        // Tags the root with this binding so later lookups from that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The whole body runs only when no patch has taken the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78411, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called outside the lock, after the flag is set, so the scheduled rebind sees the
            // pending state.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because there are no expressions to write into the views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
