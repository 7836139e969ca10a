/*
 * Binds the mall container layout, whose toolbar comes from an included layout that has its own
 * binding. The static block records the include and the id-bearing views, and mapBindings fills a
 * 5-slot array from them. The constructor registers the toolbar binding as local field 0. Changes
 * reported by the toolbar reach onFieldChange and set flag 0x1, while invalidateAll sets 0x2 and
 * also invalidates the toolbar. hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass through to the toolbar binding. Every overridden method except setVariable first offers the
 * call to PatchProxy.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class FragmentCommonMallContainBindingImpl extends FragmentCommonMallContainBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the same 5 slots as the bindings array. setIncludes(0,
        // ...) says the root at slot 0 contains one include, stored at slot 1 and inflated from
        // layout_mall_common_toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {StringDecrept.de("")},
            new int[] {1},
            new int[] {R.layout.layout_mall_common_toolbar});
        // Slots 2 to 4 hold the views looked up by id, after the root in slot 0 and the include in
        // slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.load_view, 3);
        sViewsWithIds.put(R.id.iv_post, 4);
    }
    /**
     * The root RelativeLayout, kept here because the superclass exposes no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCommonMallContainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCommonMallContainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot used by the toolbar binding.
        // The casts follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.netease.gl.compfeed.cbg.databinding.LayoutMallCommonToolbarBinding) bindings[1]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar binding to this one so that its rebinds run through this binding's
        // cycle.
        setContainedBinding(this.layoutToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (com.meituan.robust.PatchProxy.proxy(new java.lang.Object[0],this, changeQuickRedirect,false, 24158,new java.lang.Class[0],java.lang.Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                // 0x2 is the whole-layout flag (flag 1). Bit 0x1 stays reserved for changes coming
                // from the toolbar.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well makes a full refresh cover the included views.
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[0],this, changeQuickRedirect,false, 24159,new java.lang.Class[0],java.lang.Boolean.TYPE);
        if (result.isSupported) {
            return (java.lang.Boolean) result.result;
        }
        // Pending if either binding is dirty. For example, if this binding's own flags are 0 but
        // the toolbar still has work, the result is true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted: nothing is stored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (com.meituan.robust.PatchProxy.proxy(new java.lang.Object[]{lifecycleOwner},this, changeQuickRedirect,false, 24160,new java.lang.Class[]{androidx.lifecycle.LifecycleOwner.class},java.lang.Void.TYPE).isSupported) {
            return ;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so any lifecycle-aware data it observes follows this
        // binding's lifecycle.
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new java.lang.Object[]{localFieldId, object, fieldId},this, changeQuickRedirect,false, 24161,new java.lang.Class[]{int.class, java.lang.Object.class, int.class},java.lang.Boolean.TYPE);
        if (result.isSupported) {
            return (java.lang.Boolean) result.result;
        }
        // Local field 0 is the only registered field; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutToolbar((com.netease.gl.compfeed.cbg.databinding.LayoutMallCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutToolbar(com.netease.gl.compfeed.cbg.databinding.LayoutMallCommonToolbarBinding LayoutToolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0x1 and returns true. A change to any
        // specific field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (com.meituan.robust.PatchProxy.proxy(new java.lang.Object[0],this, changeQuickRedirect,false, 24162,new java.lang.Class[0],java.lang.Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
            // This binding has no expressions of its own, so after clearing the flags,
            // executeBindingsOn runs whatever the toolbar has pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }
    /**
     * All bits start set, so a rebind is reported as pending until the first executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout_toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
