/*
 * Binds the hover-permission guide dialog layout. The constructor maps the inflated tree into five
 * slots, hands the views and the included hover-ball binding to the parent class, and starts a
 * first rebind. This binding drives the included one: invalidation, pending checks, the lifecycle
 * owner and binding execution are all forwarded to it. A whole-object change of the include sets
 * bit 0x1 in mDirtyFlags. Each public override except setVariable first calls PatchProxy.proxy
 * with changeQuickRedirect, and when that reports isSupported its result is returned and the
 * normal body is skipped.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.BR;
import com.netease.gl.servicegamecenter.R;
import com.netease.xcrash.StringDecrept;

public class DialogGameDownloadHoverPermissionGuideBindingImpl extends DialogGameDownloadHoverPermissionGuideBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in all. Slot 0, the root ConstraintLayout, holds one include whose
        // binding lands in slot 1 and uses layout view_game_download_hover.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")},
            new int[] {1},
            new int[] {R.layout.view_game_download_hover});
        // Views with ids go to slots 2 to 4, so mapBindings fills an array of length 5; for
        // example, index 3 holds the iv_close view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_guide, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_action, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogGameDownloadHoverPermissionGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the slot array that the private constructor
        // unpacks. The count 5 must exceed the highest slot index used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogGameDownloadHoverPermissionGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer id 0 for the included binding, the only case
        // onFieldChange handles. Slots are passed in the order 3, 2, 1, 4: iv_close, iv_guide, the
        // include, then tv_action.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.servicegamecenter.databinding.ViewGameDownloadHoverBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Links the included binding to this one, so rebind requests from the include go through
        // this binding.
        setContainedBinding(this.layoutHoverBall);

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings read, so the root is no longer taken for an
        // unbound layout view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109032, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                // Only flag 1 (0x2) is set; the flag mapping gives it no variable, so it just
                // forces a full rebind.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include as well, so both layouts rebind together.
        layoutHoverBall.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109033, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding has no dirty bits, so the answer rests on the include's own pending state.
        if (layoutHoverBall.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id, known or not, reports true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 109035, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHoverBall((com.netease.gl.servicegamecenter.databinding.ViewGameDownloadHoverBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHoverBall(com.netease.gl.servicegamecenter.databinding.ViewGameDownloadHoverBinding LayoutHoverBall, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0. A change to a single property of the
        // include returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 109034, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) return;
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes with the same lifecycle as this binding.
        this.layoutHoverBall.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109036, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
            // Flags are cleared before the include runs. A change that arrives during
            // executeBindingsOn sets bits again and is seen on the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutHoverBall);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHoverBall
        flag 1 (0x2L): null
    flag mapping end*/
}
