/*
 * Concrete subclass of ItemScoreNotifyFeedbackBinding. It pulls five views out of the root by id,
 * passes them up, and attaches itself to the ConstraintLayout root. Because there is nothing to
 * evaluate, invalidateAll only marks mDirtyFlags and requests a rebind. executeBindings then
 * resets the flag, which is all hasPendingBindings inspects.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public class ItemScoreNotifyFeedbackBindingImpl extends ItemScoreNotifyFeedbackBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_score, 4);
        sViewsWithIds.put(R.id.v_divider, 5);
    }
    /**
     * Initialised to all ones, so the binding reads as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout boundRoot;

    public ItemScoreNotifyFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemScoreNotifyFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RoundedImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[5]
            );
        this.boundRoot = (ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        // Registers this binding on the root view so the library can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch handles the call, the method returns before touching mDirtyFlags or
        // requesting a rebind.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78223, new Class[0], Void.TYPE).isSupported) {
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int id, Object candidate, int fieldId) {
    // Zero local fields were declared to the base, so there are no field changes to react to.
    return false;
    }
}
