/*
 * Hooks up an inflated fragment_message_home_v1 tree to its abstract binding. A static id table
 * gives each named view a slot, and mapBindings fills those slots from the tree, with the root
 * ConstraintLayout at slot 0. The private constructor casts the slots into the superclass fields
 * and wraps the ViewStub in a ViewStubProxy. Rebinding only clears mDirtyFlags and forwards to the
 * stub's binding once the stub is inflated.
 */
package com.netease.gl.im.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.BaseViewPager;

public class FragmentMessageHomeV1BindingImpl extends FragmentMessageHomeV1Binding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * -1 sets every bit, so the binding reads as pending until the constructor's invalidateAll
     * stores 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_header_background_egg_party, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.v_line, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.viewstub_un_auth, 6);
    }

    public FragmentMessageHomeV1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the six ids in the table plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMessageHomeV1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must match the table: 0 is mainLayout, 1 statusBarView, 3 tabLayout, and 6
        // the ViewStub, which the proxy wraps.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (CustomTabLayout) bindings[3], (View) bindings[4], (BaseViewPager) bindings[5], new ViewStubProxy((ViewStub) bindings[6]));
        this.mainLayout.setTag(null);
        // Lets the proxy tie the stub's binding to this one when the stub inflates.
        this.viewstubUnAuth.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77866, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        // A patch that handles the call skips both the flag reset and the pass over the stub's
        // binding.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77867, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 0;
            }
            // getBinding is null until the stub is inflated and its layout has a binding; only
            // then do the child's pending bindings run along with this one.
            if (this.viewstubUnAuth.getBinding() != null) {
                executeBindingsOn(this.viewstubUnAuth.getBinding());
            }
        }
    }
}
