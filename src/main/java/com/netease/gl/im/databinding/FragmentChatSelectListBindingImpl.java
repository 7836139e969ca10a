/*
 * Binds the chat-select list fragment's layout, which holds one included custom title layout, and
 * keeps that included binding in step with this one. The static block tells mapBindings which view
 * slots to fill; the constructor then casts those slots into the superclass fields and registers
 * the title binding. Invalidation, pending checks, rebinding and lifecycle owner changes are all
 * forwarded to the included title binding. mDirtyFlags is the only state, guarded by synchronized
 * (this), and is cleared in executeBindings.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.xcrash.StringDecrept;

public class FragmentChatSelectListBindingImpl extends FragmentChatSelectListBinding {
    /**
     * PatchProxy.proxy checks this hook at the top of most methods; when it reports isSupported,
     * the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The slot count 4 matches the mapBindings call: slot 0 is the root, 1 the included title,
        // 2 the status bar and 3 the recycler view. setIncludes(0, ...) places the
        // include_custom_title layout under view 0 and binds it into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{StringDecrept.de("")}, new int[]{1}, new int[]{com.netease.gl.modulebase.R.layout.include_custom_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.status_bar, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.recycler_view, 3);
    }

    /**
     * Bit 0x1 is set when the title binding changes and bit 0x2 by invalidateAll. Starting at -1
     * keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentChatSelectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentChatSelectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the title binding, which onFieldChange
        // sends to onChangeTitleLayout.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
                , (com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag stops the tag that mapBindings read from being taken as binding
        // data later.
        this.mboundView0.setTag(null);
        // Registering titleLayout as contained makes its invalidations reach onFieldChange as
        // localFieldId 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77774, new Class[]{}, void.class).isSupported) {
            return;
        }
            synchronized (this) {
                mDirtyFlags = 0x2L;
            }
        // The included binding is invalidated too, so a single rebind refreshes the title as well.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77775, new Class[]{}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((boolean) patchProxyResult.result);
        }
            synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Even when this binding's own flags are clear, a pending change inside the title
            // still counts.
            if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77778, new Class[]{}, void.class).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the pass only clears the flags and runs
        // the title binding's pending work.
        com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding.executeBindingsOn(titleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // No variables are declared, so nothing is stored and every id is reported as handled.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Integer localFieldIdInteger = new Integer(localFieldId);
        Integer fieldIdInteger = new Integer(fieldId);
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{localFieldIdInteger, object, fieldIdInteger}, this, changeQuickRedirect, false, 77777, new Class[]{int.class, Object.class, int.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return ((boolean) patchProxyResult.result);
        }
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleLayout(com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the title dirty; other field ids return false and cause no
            // rebind.
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 77776, new Class[]{androidx.lifecycle.LifecycleOwner.class}, void.class).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included title binding observes with the same lifecycle as
        // this one.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }
}
