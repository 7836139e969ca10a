/*
 * Binds the announcement-detail layout's views and keeps its four view stubs in step with the
 * parent binding. mapBindings fills a 10-slot array from the id table. The stubs are wrapped in
 * ViewStubProxy and linked to this binding, and the other slots are cast into the superclass
 * fields. executeBindings clears the dirty flag and then runs pending bindings on whichever stubs
 * are already inflated.
 */
package com.netease.gl.im.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityGroupAnnouncementDetailBindingImpl extends ActivityGroupAnnouncementDetailBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so the include table is null.
        sIncludes = null;
        // View id to array slot; slot 0 is left for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_del, 2);
        sViewsWithIds.put(R.id.stub_need_confirm_for_manager, 3);
        sViewsWithIds.put(R.id.stub_need_confirm_for_common, 4);
        sViewsWithIds.put(R.id.stub_read_for_manager, 5);
        sViewsWithIds.put(R.id.stub_read_for_common, 6);
        sViewsWithIds.put(R.id.ll_state, 7);
        sViewsWithIds.put(R.id.iv_state, 8);
        sViewsWithIds.put(R.id.tv_state, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGroupAnnouncementDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are nine table ids plus the root; for example, tv_state maps to slot 9 and
        // becomes tvState.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityGroupAnnouncementDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Stub slots are taken by id, not by argument position: stubNeedConfirmForCommon gets slot
        // 4 and stubNeedConfirmForManager gets slot 3, matching the table.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[5])
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag below stores this binding on the root
        // for later lookups.
        this.mboundView0.setTag(null);
        // Each proxy records this binding as its container, so a stub inflated later is bound with
        // this binding's component. These calls must precede any stub inflation, which is why they
        // run in the constructor.
        this.stubNeedConfirmForCommon.setContainingBinding(this);
        this.stubNeedConfirmForManager.setContainingBinding(this);
        this.stubReadForCommon.setContainingBinding(this);
        this.stubReadForManager.setContainingBinding(this);
        setRootTag(root);
        // Leaves the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guarded by the instance lock, as are all reads and writes of the flag.
        synchronized(this) {
                // Replaces the all-ones initial value with one bit; any nonzero value means
                // pending.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77522, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Cleared before the stub work, so hasPendingBindings reports false even while
            // inflated stubs are being refreshed.
            mDirtyFlags = 0;
        }
        // An uninflated stub has no binding and is skipped; inflated ones have their own pending
        // bindings run now, in the fixed order need-confirm then read, common before manager.
        if (stubNeedConfirmForCommon.getBinding() != null) {
            executeBindingsOn(stubNeedConfirmForCommon.getBinding());
        }
        if (stubNeedConfirmForManager.getBinding() != null) {
            executeBindingsOn(stubNeedConfirmForManager.getBinding());
        }
        if (stubReadForCommon.getBinding() != null) {
            executeBindingsOn(stubReadForCommon.getBinding());
        }
        if (stubReadForManager.getBinding() != null) {
            executeBindingsOn(stubReadForManager.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
