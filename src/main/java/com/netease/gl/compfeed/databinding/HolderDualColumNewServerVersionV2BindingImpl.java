/*
 * Concrete v2 binding: mapBindings scans the root once and fills a six-slot array with the root in
 * slot 0 and five id-tagged views after it, and the private constructor passes these to the
 * parent. With no variables or observed fields, the rebind cycle only moves mDirtyFlags between 1
 * and 0.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.view.CircleGameDownloadButtonV2;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public class HolderDualColumNewServerVersionV2BindingImpl extends HolderDualColumNewServerVersionV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 keeps a fresh binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_game_action, 2);
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.tv_now, 4);
        sViewsWithIds.put(R.id.tv_origin, 5);
    }

    public HolderDualColumNewServerVersionV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the root plus five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HolderDualColumNewServerVersionV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is cast to RoundClipFrameLayout for llContainer, so the layout's
        // root must stay that type or construction throws ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[3], (RoundClipFrameLayout) bindings[0], (CircleGameDownloadButtonV2) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);
        // Clears the root's tag through llContainer, which is the root here; setRootTag then
        // records this binding on it.
        this.llContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported redirect replaces the whole body, including the flag change and
        // requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29345, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; there are no expressions to evaluate.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
