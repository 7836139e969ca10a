/*
 * Concrete binding for the sleep-apply dialog. mapBindings collects six views: slot 0 is the root
 * LinearLayout, and slots 1 to 5 are the views listed in sViewsWithIds. The constructor hands
 * those views to the parent's fields. With no variables or observed fields, the dirty-flag cycle
 * only records whether a rebind is pending, and executeBindings simply clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogTaskSleepApplyBindingImpl extends DialogTaskSleepApplyBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These slot numbers decide which array entry each parent field receives. For example,
        // tv_action at 4 becomes tvAction, and iv_close at 5 becomes ivClose.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.ll_reward_list, 2);
        sViewsWithIds.put(R.id.ll_reward_list2, 3);
        sViewsWithIds.put(R.id.tv_action, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }
    private long mDirtyFlags;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogTaskSleepApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the root slot plus the five ids registered above. A smaller count would leave
        // no room for the higher slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogTaskSleepApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared first. setRootTag then stores this binding on the root, so the
        // binding can be found again from that view.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28474, new Class[0], Void.TYPE).isSupported) {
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
        // Reports success for any id without storing anything, because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since the parent was told there are 0 local fields to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
