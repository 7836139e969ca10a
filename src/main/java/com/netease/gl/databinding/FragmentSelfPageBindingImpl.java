/*
 * Binds the self page fragment layout. It maps the inflated view tree into an eight-slot array and
 * passes the typed views to FragmentSelfPageBinding. It then forwards all binding work to two
 * included layouts, a header and a tool bar. The layout binds no variables of its own, so its only
 * state is mDirtyFlags: bit 0x1 marks a header change, 0x2 a tool bar change and 0x4 a full
 * invalidation. onFieldChange sets these bits, hasPendingBindings reads them, and executeBindings
 * clears them and runs both included bindings. Every override except setVariable first offers the
 * call to PatchProxy and skips its own body when the proxy reports it as supported.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.self.ability.AbilityCardContainer;
import com.netease.gl.self.ui.view.ControlScrollView;
import com.netease.xcrash.StringDecrept;

public class FragmentSelfPageBindingImpl extends FragmentSelfPageBinding {
    /**
     * Patch hook read at the start of each guarded method; it is static, so one value serves every
     * instance of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root ConstraintLayout, 1 the LinearLayout, 2 and 3 the included
        // header and tool bar bindings, and 4 to 7 the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The tool bar include hangs directly under slot 0 and its binding is stored in slot 3.
        // The header include on the next line hangs under slot 1 and is stored in slot 2.
        sIncludes.setIncludes(0, new String[]{StringDecrept.de("")}, new int[]{3}, new int[]{R.layout.include_self_tool_bar_layout});
        sIncludes.setIncludes(1, new String[]{StringDecrept.de("")}, new int[]{2}, new int[]{R.layout.include_self_header_layout});
        // Views that need a field but carry no binding expressions are found by id, and each id
        // maps to the slot the constructor casts. For example, R.id.sv_content lands in slot 5 and
        // becomes the ControlScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_header_bg, 4);
        sViewsWithIds.put(R.id.sv_content, 5);
        sViewsWithIds.put(R.id.statusBarHeight, 6);
        sViewsWithIds.put(R.id.self_ability_container, 7);
    }
    
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    
    /**
     * Starts with every bit set, so the binding counts as pending; the constructor then narrows it
     * to 0x4 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    public FragmentSelfPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the slot array, which the private constructor then
        // casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSelfPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two observed included bindings: local id 0 is the header
        // and id 1 the tool bar, matching the dispatch in onFieldChange.
        super(bindingComponent, root, 2
            , (IncludeSelfHeaderLayoutBinding) bindings[2]
            , (IncludeSelfToolBarLayoutBinding) bindings[3]
            , (ImageView) bindings[4]
            , (AbilityCardContainer) bindings[7]
            , (Space) bindings[6]
            , (ControlScrollView) bindings[5]
            );
        // Registering each include as a contained binding lets its changes reach this binding's
        // onFieldChange under its local id.
        setContainedBinding(this.includeHeaderLayout);
        setContainedBinding(this.includeSelfToolBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tag used to find this view during mapping is not needed once the view is held in a
        // field, so it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that same view
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageBindingImpl.changeQuickRedirect;
        Class[] argsClass = new Class[0];
        Class returnType = Void.TYPE;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72548, argsClass, returnType).isSupported) {
            return;
        }
        synchronized(this) {
                // This is an assignment, not an OR: pending header or tool bar bits are dropped
                // because the full-invalidation bit covers them.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated after the lock is released, so the lock guards only this
        // object's flags.
        includeHeaderLayout.invalidateAll();
        includeSelfToolBar.invalidateAll();
        // Schedules executeBindings instead of running it on the spot.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageBindingImpl.changeQuickRedirect;
        Class[] argsClass = new Class[0];
        Class returnType = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72549, argsClass, returnType);
        if(proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        synchronized(this) {
            // Own flags are checked first under the lock; the includes are asked only when this
            // binding itself is clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeaderLayout.hasPendingBindings()) {
            return true;
        }
        if (includeSelfToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        
        return true;
    }
    
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageBindingImpl.changeQuickRedirect;
        Class[] argsClass = new Class[]{LifecycleOwner.class};
        Class returnType = Void.TYPE;
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 72550, argsClass, returnType).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        includeHeaderLayout.setLifecycleOwner(lifecycleOwner);
        includeSelfToolBar.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Integer valueOf = new Integer(localFieldId);
        Integer valueOf2 = new Integer(fieldId);
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageBindingImpl.changeQuickRedirect;
        Class[] argsClass = new Class[]{Integer.TYPE, Object.class, Integer.TYPE};
        Class returnType = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{valueOf, object, valueOf2}, this, changeQuickRedirect, false, 72551, argsClass, returnType);
        // Nested choice: local id 0 goes to the header handler and 1 to the tool bar handler; any
        // other id returns false without touching the flags.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : localFieldId != 0 ? localFieldId != 1 ? false : onChangeIncludeSelfToolBar((IncludeSelfToolBarLayoutBinding) object, fieldId) : onChangeIncludeHeaderLayout((IncludeSelfHeaderLayoutBinding) object, fieldId);
    }
    private boolean onChangeIncludeHeaderLayout(IncludeSelfHeaderLayoutBinding IncludeHeaderLayout, int fieldId) {
        // Only field id 0 marks the header dirty with bit 0x1 and reports the change; any other
        // field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSelfToolBar(IncludeSelfToolBarLayoutBinding IncludeSelfToolBar, int fieldId) {
        // Same rule as the header handler, but it sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageBindingImpl.changeQuickRedirect;
        Class[] argsClass = new Class[0];
        Class returnType = Void.TYPE;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72552, argsClass, returnType).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared before the includes run, so a change reported while they execute
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // With no variables of its own, executing only runs the pending work of both includes,
        // header first.
        executeBindingsOn(includeHeaderLayout);
        executeBindingsOn(includeSelfToolBar);
    }
}
