/*
 * Concrete binding for fragment_message_home_base whose root is the ConstraintLayout itself in
 * slot 0. The other five views fill a six-slot array, and the ViewStub in slot 5 is wrapped in a
 * ViewStubProxy that is told which binding contains it. executeBindings clears the dirty flag and
 * then runs pending bindings on any binding the stub's inflated layout has produced, so the nested
 * layout is refreshed with this one.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentMessageHomeBaseBindingImpl extends FragmentMessageHomeBaseBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 follow the root's slot 0; viewstub_un_auth maps to 5, which is why
        // bindings[5] is cast to ViewStub below.
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_header_background_egg_party, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
        sViewsWithIds.put(R.id.viewstub_un_auth, 5);
    }

    public FragmentMessageHomeBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMessageHomeBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order differs from slot order: ivHeaderBackgroundEggParty is bindings[2] but
        // comes first, and mainLayout is bindings[0], the root itself.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[3]
            , (com.netease.gl.service.base.widget.BaseViewPager) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            );
        // mainLayout is the root, so this clears the root's plain tag before setRootTag attaches
        // this binding to it.
        this.mainLayout.setTag(null);
        // Links the proxy to this binding so that a binding created when the stub inflates has
        // this one as its container.
        this.viewstubUnAuth.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported redirect replaces the body, leaving the flag and rebind request untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67444, new Class[0], Void.TYPE).isSupported) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // When a redirect handles this, neither the flag reset nor the nested stub binding runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // the stub's inflated layout, if any, is rebound along with this one
        if (this.viewstubUnAuth.getBinding() != null) {
            // Runs the nested binding's pending work right away instead of waiting for its own
            // scheduled rebind.
            androidx.databinding.ViewDataBinding.executeBindingsOn(viewstubUnAuth.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
