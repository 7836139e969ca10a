/*
 * Wires the sign-in reward popup's views into the parent's fields. mapBindings walks the root
 * using the three registered ids, and the private constructor casts the four resulting slots. The
 * dirty-flag methods then track a rebind that has nothing to update, because the layout binds no
 * variables.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ui.FontTextView;

public class PopupWindowCircleSignInRewardLayoutBindingImpl extends PopupWindowCircleSignInRewardLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the FrameLayout root, so contentRoot, ivReward and tvReward take slots 1 to 3
        // in that order.
        sViewsWithIds.put(R.id.contentRoot, 1);
        sViewsWithIds.put(R.id.ivReward, 2);
        sViewsWithIds.put(R.id.tvReward, 3);
    }

    /**
     * All bits start set, so any nonzero value reads as pending until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public PopupWindowCircleSignInRewardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopupWindowCircleSignInRewardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes contentRoot, while bindings[0], the root itself, is passed second
        // and becomes dialogRoot.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[2]
            , (FontTextView) bindings[3]
            );
        // dialogRoot is the root view, and its slot tag is cleared before setRootTag stores this
        // binding on it.
        this.dialogRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips both the flag reset and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31456, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called only after the lock is released, so scheduling the rebind does not happen while
        // holding this binding's monitor.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored, yet true is returned for every id.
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
            // Executing only clears the flag; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
