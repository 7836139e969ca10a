/*
 * Concrete binding for the self header layout, which contains one included child binding for the
 * vip layout. The constructor fills slot 0 with the root ConstraintLayout and slot 1 with the
 * child binding, registers the child, and then invalidates everything. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the child so it stays
 * in step with its parent. onFieldChange marks this binding dirty when the child reports field 0.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.xcrash.StringDecrept;

public class IncludeSelfHeaderLayoutBindingImpl extends IncludeSelfHeaderLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;



    /**
     * Declares that the root view at index 0 hosts one include, bound into slot 1 from
     * include_self_header_vip_layout; the size 2 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")}, 
            new int[] {1}, 
            new int[] {R.layout.include_self_header_vip_layout});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds;    static {
        // No view needs an id lookup, because the root and the include declaration fill both
        // slots.
        sViewsWithIds = null;
    }

    /**
     * Starts at -1, with all bits set, so the binding reports pending work until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;

    public IncludeSelfHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeSelfHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves local field 0 for the child binding, the id
        // onFieldChange checks; slot 1 is cast to the child and slot 0 to the root.
        super(bindingComponent, root, 1
            , (com.netease.gl.databinding.IncludeSelfHeaderVipLayoutBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // setContainedBinding makes this binding the child's parent, so the child's rebind
        // requests are folded into this binding's pass.
        setContainedBinding(this.includeHeaderVipLayout);
        this.layoutSelfHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 72581, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        synchronized(this) {
            // Sets bit 0x2 for a full invalidation; bit 0x1 is set separately by
            // onChangeIncludeHeaderVipLayout.
            mDirtyFlags = 2L;
        }
        // The child is invalidated before the rebind request, so the coming pass executes both
        // bindings.
        this.includeHeaderVipLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 72582, new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone also counts, even when this binding's own flags are
        // zero.
        if (includeHeaderVipLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 72583, new Class[]{LifecycleOwner.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so both bindings observe under one lifecycle.
        this.includeHeaderVipLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 72584, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Only local field 0, the included binding, is tracked; any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeaderVipLayout((com.netease.gl.databinding.IncludeSelfHeaderVipLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeaderVipLayout(IncludeSelfHeaderVipLayoutBinding IncludeHeaderVipLayout, int fieldId) {
        switch (fieldId) {
            // In data binding, field id 0 means the whole object changed; this sets bit 0x1 and
            // returns true so a rebind follows.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 72585, new Class[]{}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared before the child runs, so a change raised during that run sets
            // them again instead of being lost.
            mDirtyFlags = 0L;
        }
        // Runs the child's pending bindings within this same pass.
        executeBindingsOn(includeHeaderVipLayout);
    }
}
