/*
 * Builds the version 2 self page binding from an inflated view tree. mapBindings fills a
 * twenty-slot array, the private constructor casts each slot to the type FragmentSelfPageV2Binding
 * expects, and the one included tool bar binding is linked as a child. No variables are bound
 * here, so mDirtyFlags holds only two bits: 0x1 for a tool bar change and 0x2 for a full
 * invalidation. onFieldChange sets bits, hasPendingBindings reads them along with the tool bar's
 * state, and executeBindings clears them and runs the tool bar's bindings. Every override except
 * setVariable first offers the call to PatchProxy and skips its own body when the proxy reports it
 * as supported.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.netease.gl.glbase.ui.window.GLAdaptiveNestedScrollView;
import com.netease.gl.glbase.ui.window.GLAdaptiveScrollLayout;
import com.netease.gl.self.ability.AbilityCardContainer;
import com.netease.gl.selfv2.AspectRatioFrameLayout;
import com.netease.gl.selfv2.WebColumnLayout;
import com.netease.xcrash.StringDecrept;

public class FragmentSelfPageV2BindingImpl extends FragmentSelfPageV2Binding {
    /**
     * Static patch hook read at the start of each guarded method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots: 0 is the root ConstraintLayout, 1 the tool bar include, and 2 to 19 the
        // views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The tool bar include sits directly under the root in slot 0, and its binding is stored
        // in slot 1.
        sIncludes.setIncludes(0, new String[]{StringDecrept.de("")}, new int[]{1}, new int[]{R.layout.include_self_tool_bar_layout_v2});
        // Each id maps to the slot the constructor casts. For example, R.id.self_web_scroll goes
        // to slot 16 and becomes the GLAdaptiveNestedScrollView field selfWebScroll.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_self_page, 2);
        sViewsWithIds.put(R.id.effectBackgroundContainer, 3);
        sViewsWithIds.put(R.id.sv_content, 4);
        sViewsWithIds.put(R.id.statusBarHeight, 5);
        sViewsWithIds.put(R.id.header_container, 6);
        sViewsWithIds.put(R.id.self_ability_container, 7);
        sViewsWithIds.put(R.id.headerBackground, 8);
        sViewsWithIds.put(R.id.self_native_content, 9);
        sViewsWithIds.put(R.id.self_native_root, 10);
        sViewsWithIds.put(R.id.self_web_card_host, 11);
        sViewsWithIds.put(R.id.self_web_column, 12);
        sViewsWithIds.put(R.id.self_web_corner_target, 13);
        sViewsWithIds.put(R.id.self_web_mask, 14);
        sViewsWithIds.put(R.id.self_web_mask_gradient, 15);
        sViewsWithIds.put(R.id.self_web_scroll, 16);
        sViewsWithIds.put(R.id.self_web_top_clip, 17);
        sViewsWithIds.put(R.id.self_web_viewport, 18);
        sViewsWithIds.put(R.id.unlogin_bg_texture, 19);
    }
    
    /**
     * The root has no id and no public field in the base class, so this binding keeps it here.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    
    public FragmentSelfPageV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSelfPageV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field, the tool bar include under local id 0. Slots are passed in the
        // base constructor's order, not slot order: slot 3 comes first as
        // effectBackgroundContainer and slot 8 second as headerBackground. Any change to
        // sViewsWithIds must be matched by these casts.
        super(bindingComponent, root, 1
            , (AspectRatioFrameLayout) bindings[3]
            , (ImageView) bindings[8]
            , (FrameLayout) bindings[6]
            , (IncludeSelfToolBarLayoutV2Binding) bindings[1]
            , (FrameLayout) bindings[2]
            , (AbilityCardContainer) bindings[7]
            , (LinearLayout) bindings[9]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[11]
            , (WebColumnLayout) bindings[12]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[14]
            , (View) bindings[15]
            , (GLAdaptiveNestedScrollView) bindings[16]
            , (FrameLayout) bindings[17]
            , (FrameLayout) bindings[18]
            , (Space) bindings[5]
            , (GLAdaptiveScrollLayout) bindings[4]
            , (ImageView) bindings[19]
            );
        // Links the tool bar binding so that its changes reach onFieldChange under local id 0.
        setContainedBinding(this.includeSelfToolBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tag used to find the root during mapping is not needed once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that a later bind on the same view finds this
        // instance.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageV2BindingImpl.changeQuickRedirect;
        Class[] argsClass = new Class[0];
        Class returnType = Void.TYPE;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72556, argsClass, returnType).isSupported) {
            return;
        }
        synchronized(this) {
                // This is an assignment, not an OR: a pending tool bar bit 0x1 is dropped because
                // the full bit covers it.
                mDirtyFlags = 0x2L;
        }
        // The tool bar include is invalidated after the lock is released, and then one rebind is
        // scheduled for this binding.
        includeSelfToolBar.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageV2BindingImpl.changeQuickRedirect;
        Class[] argsClass = new Class[0];
        Class returnType = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72557, argsClass, returnType);
        if(proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        synchronized(this) {
            // Own flags are checked first under the lock; the tool bar is asked only when this
            // binding is clean.
            if (mDirtyFlags != 0) {
                return true;
            }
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
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageV2BindingImpl.changeQuickRedirect;
        Class[] argsClass = new Class[]{LifecycleOwner.class};
        Class returnType = Void.TYPE;
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 72558, argsClass, returnType).isSupported) {
            return;
        }
        // After the owner is set here, the same owner is handed down to the tool bar include.
        super.setLifecycleOwner(lifecycleOwner);
        includeSelfToolBar.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Integer valueOf = new Integer(localFieldId);
        Integer valueOf2 = new Integer(fieldId);
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageV2BindingImpl.changeQuickRedirect;
        Class[] argsClass = new Class[]{Integer.TYPE, Object.class, Integer.TYPE};
        Class returnType = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{valueOf, object, valueOf2}, this, changeQuickRedirect, false, 72559, argsClass, returnType);
        // Local id 0 is the tool bar; any other id returns false and sets no flag.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : localFieldId != 0 ? false : onChangeIncludeSelfToolBar((IncludeSelfToolBarLayoutV2Binding) object, fieldId);
    }
    private boolean onChangeIncludeSelfToolBar(IncludeSelfToolBarLayoutV2Binding IncludeSelfToolBar, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change; any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect = FragmentSelfPageV2BindingImpl.changeQuickRedirect;
        Class[] argsClass = new Class[0];
        Class returnType = Void.TYPE;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72560, argsClass, returnType).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared before the tool bar runs, so a change it reports while executing
            // sets a new bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, executing only runs the tool bar's pending bindings.
        executeBindingsOn(includeSelfToolBar);
    }
}
