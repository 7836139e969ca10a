/*
 * Declares the binding for a LinearLayout root that includes the item_painted_egg_barrage layout
 * five times, exposed as layoutBarrage1 to layoutBarrage5, with no variables of its own. The
 * constructor maps six views, marks the five child bindings as contained, and invalidates
 * everything. After that, a change reported by a child arrives in onFieldChange and sets one bit
 * of mDirtyFlags; a later executeBindings clears the bits and runs each child's bindings in order.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also fan out to all five children. Most
 * public methods first ask PatchProxy, and return its result instead of running their body when it
 * reports a supported replacement.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;

public class ViewPaintedEggBarrageBindingImpl extends ViewPaintedEggBarrageBinding  {

    /**
     * Passed to every PatchProxy.proxy call in this class, together with a per-method number such
     * as 31672.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // One tag string is computed once and reused for all five includes.
        final String de = StringDecrept.de("");
        // Index 0 names the parent view, the root LinearLayout, that holds the includes. The two
        // int arrays pair slots 1 to 5 with the layout each slot inflates, so they must keep the
        // same length and order.
        sIncludes.setIncludes(0,
            new String[] {de,de,de,de,de},
            new int[] {1,2,3,4,5},
            new int[] {com.netease.gl.compfeed.R.layout.item_painted_egg_barrage,com.netease.gl.compfeed.R.layout.item_painted_egg_barrage,com.netease.gl.compfeed.R.layout.item_painted_egg_barrage,com.netease.gl.compfeed.R.layout.item_painted_egg_barrage,com.netease.gl.compfeed.R.layout.item_painted_egg_barrage});
        // Null because no view is looked up by id; every slot comes from the root or from an
        // include.
        sViewsWithIds = null;
    }
    /**
     * Bit set of pending changes, decoded by the flag list at the end of the class. Starting at -1
     * sets every bit, so the binding counts as pending before any pass has run; the constructor's
     * invalidateAll then replaces this with 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPaintedEggBarrageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root into a six-element array: slot 0 is the root LinearLayout and
        // slots 1 to 5 are the bindings of the includes declared in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPaintedEggBarrageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 gives one observed field per included binding. bindings[1] to
        // bindings[5] become layoutBarrage1 to layoutBarrage5 in that order.
        super(bindingComponent, root, 5
            , (com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding) bindings[1]
            , (com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding) bindings[2]
            , (com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding) bindings[3]
            , (com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding) bindings[4]
            , (com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding) bindings[5]
            );
        // Registers each included binding as contained in this one, so a rebind that a child
        // requests is handled through this binding.
        setContainedBinding(this.layoutBarrage1);
        setContainedBinding(this.layoutBarrage2);
        setContainedBinding(this.layoutBarrage3);
        setContainedBinding(this.layoutBarrage4);
        setContainedBinding(this.layoutBarrage5);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports a supported replacement, the body below is skipped.
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31672,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The value is assigned rather than ORed. Any child bits already pending are
                // dropped, and only flag 5 (0x20), which maps to no single child, stays set.
                mDirtyFlags = 0x20L;
        }
        // Each child is invalidated as well, so the next pass rebinds all five item layouts and
        // not just this root.
        layoutBarrage1.invalidateAll();
        layoutBarrage2.invalidateAll();
        layoutBarrage3.invalidateAll();
        layoutBarrage4.invalidateAll();
        layoutBarrage5.invalidateAll();
        // Runs after the flags are set, so the requested pass sees them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult;
        boolean result;
        proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31673,new Class[0],Boolean.TYPE);
        if(proxyResult.isSupported) {
            result = (boolean)proxyResult.result;
            return result;
        }
        synchronized(this) {
            // Any bit of this binding's own flags counts, including the 0x20 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in order 1 to 5, and the first one with pending work ends the scan.
        // The method returns false only when this binding and all five children are clean.
        if (layoutBarrage1.hasPendingBindings()) {
            return true;
        }
        if (layoutBarrage2.hasPendingBindings()) {
            return true;
        }
        if (layoutBarrage3.hasPendingBindings()) {
            return true;
        }
        if (layoutBarrage4.hasPendingBindings()) {
            return true;
        }
        if (layoutBarrage5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult;
        boolean result;
        // The two int arguments are boxed into the Object array and described to PatchProxy as
        // Integer.TYPE.
        proxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId),object,new Integer(fieldId)},this,changeQuickRedirect,false,31675,new Class[]{Integer.TYPE,Object.class,Integer.TYPE},Boolean.TYPE);
        if(proxyResult.isSupported) {
            result = (boolean)proxyResult.result;
            return result;
        }
        // localFieldId numbers the children in reverse, 0 for layoutBarrage5 through 4 for
        // layoutBarrage1, to match the flag bits. For example, id 2 goes to
        // onChangeLayoutBarrage3, which ORs in 0x4, so flags of 0x1 become 0x5. Ids outside 0 to 4
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBarrage5((com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding) object, fieldId);
            case 1 :
                return onChangeLayoutBarrage4((com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding) object, fieldId);
            case 2 :
                return onChangeLayoutBarrage3((com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding) object, fieldId);
            case 3 :
                return onChangeLayoutBarrage2((com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding) object, fieldId);
            case 4 :
                return onChangeLayoutBarrage1((com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBarrage1(com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding LayoutBarrage1, int fieldId) {
        // Only a whole-binding change (BR._all) dirties this binding; any other field id is
        // reported as not handled.
        if (fieldId != com.netease.gl.compfeed.BR._all) {
            return false;
        }
        synchronized(this) {
                // Flag 4 (0x10) records layoutBarrage1. ORing keeps the bits already pending for
                // other children.
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeLayoutBarrage4(com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding LayoutBarrage4, int fieldId) {
        if (fieldId != com.netease.gl.compfeed.BR._all) {
            return false;
        }
        synchronized(this) {
                // Flag 1 (0x2) belongs to layoutBarrage4.
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeLayoutBarrage3(com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding LayoutBarrage3, int fieldId) {
        if (fieldId != com.netease.gl.compfeed.BR._all) {
            return false;
        }
        synchronized(this) {
                // Flag 2 (0x4) belongs to layoutBarrage3.
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeLayoutBarrage2(com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding LayoutBarrage2, int fieldId) {
        if (fieldId != com.netease.gl.compfeed.BR._all) {
            return false;
        }
        synchronized(this) {
                // Flag 3 (0x8) belongs to layoutBarrage2.
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeLayoutBarrage5(com.netease.gl.compfeed.databinding.ItemPaintedEggBarrageBinding LayoutBarrage5, int fieldId) {
        if (fieldId != com.netease.gl.compfeed.BR._all) {
            return false;
        }
        synchronized(this) {
                // Flag 0 (0x1) belongs to layoutBarrage5.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        if(PatchProxy.proxy(new Object[0], this,changeQuickRedirect, false, 31676,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // The flags are cleared before the children run. A change reported while they execute
            // therefore sets a fresh bit, which hasPendingBindings still sees.
            mDirtyFlags = 0;
        }
        // All five children execute in order 1 to 5, whichever bits were set. The bits only decide
        // whether a pass is pending, not which child runs.
        com.netease.gl.compfeed.databinding.ViewPaintedEggBarrageBindingImpl.executeBindingsOn(this.layoutBarrage1);
        com.netease.gl.compfeed.databinding.ViewPaintedEggBarrageBindingImpl.executeBindingsOn(this.layoutBarrage2);
        com.netease.gl.compfeed.databinding.ViewPaintedEggBarrageBindingImpl.executeBindingsOn(this.layoutBarrage3);
        com.netease.gl.compfeed.databinding.ViewPaintedEggBarrageBindingImpl.executeBindingsOn(this.layoutBarrage4);
        com.netease.gl.compfeed.databinding.ViewPaintedEggBarrageBindingImpl.executeBindingsOn(this.layoutBarrage5);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if(PatchProxy.proxy(new Object[]{lifecycleOwner},this,changeQuickRedirect, false, 31674,new Class[]{androidx.lifecycle.LifecycleOwner.class},Void.TYPE).isSupported) {
            return;
        }
        // The owner is set on this binding first and then passed to each of the five children, so
        // all of them share it.
        super.setLifecycleOwner(lifecycleOwner);
        layoutBarrage1.setLifecycleOwner(lifecycleOwner);
        layoutBarrage2.setLifecycleOwner(lifecycleOwner);
        layoutBarrage3.setLifecycleOwner(lifecycleOwner);
        layoutBarrage4.setLifecycleOwner(lifecycleOwner);
        layoutBarrage5.setLifecycleOwner(lifecycleOwner);
    }

    /* flag mapping
        flag 0 (0x1L): LayoutBarrage5
        flag 1 (0x2L): LayoutBarrage4
        flag 2 (0x4L): LayoutBarrage3
        flag 3 (0x8L): LayoutBarrage2
        flag 4 (0x10L): LayoutBarrage1
        flag 5 (0x20L): null
    flag mapping end*/
}
