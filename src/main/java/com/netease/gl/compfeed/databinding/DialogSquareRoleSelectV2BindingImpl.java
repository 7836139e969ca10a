/*
 * Binds a layout with a FrameLayout root to four child views and tracks one dirty flag, because
 * the layout has no variables or observed fields. The public constructor builds the view array
 * with mapBindings. The private constructor passes slots 1 to 4 of that array to the base class.
 * Construction ends with invalidateAll, which marks the binding dirty and requests a rebind;
 * executeBindings then only clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;

public class DialogSquareRoleSelectV2BindingImpl extends DialogSquareRoleSelectV2Binding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot in the array that mapBindings builds, and slot 0 is left for the
        // root; recycler_View, for example, lands in bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.drag_toolbar, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_drag_bar, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_other_bind, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.recycler_View, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogSquareRoleSelectV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root slot plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSquareRoleSelectV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so
        // bindings[4] is passed before bindings[2]. The leading 0 declares no observed local
        // fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[1]
            , (com.netease.gl.service.base.widget.CustomRecycleView) bindings[4]
            , (android.view.View) bindings[2]
            , (com.netease.gl.compfeed.feed.list.sub.gamedetail.OtherAccountRoleBindView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy reports the call as supported, this method returns at once, and the flag
        // and the rebind request are left to the proxy.
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28458, new Class[0], Void.TYPE).isSupported) {
            return;
        }    synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // clears it.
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
        // No variable ids are handled, so every id and value is accepted, nothing is stored, and
        // true is returned.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
