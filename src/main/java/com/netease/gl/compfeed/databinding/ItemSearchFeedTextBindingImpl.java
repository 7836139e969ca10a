/*
 * Concrete binding for the search feed item without images. It resolves a five-slot view array
 * into the parent's fields and relays invalidation, lifecycle owner, pending checks and execution
 * to the included bottom binding. Bit 0x2 of mDirtyFlags marks a full invalidation and bit 0x1 a
 * whole-object change reported by bottomActions. executeBindings clears both bits.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class ItemSearchFeedTextBindingImpl extends ItemSearchFeedTextBinding { 
    public static ChangeQuickRedirect changeQuickRedirect; 
 
    @Nullable 
    private static final IncludedLayouts sIncludes; 
    @Nullable 
    private static final SparseIntArray sViewsWithIds; 
    static { 
        // Five slots: 0 root, 1 the included bottom layout, 2 to 4 the ids mapped below; the count
        // must match the 5 given to mapBindings.
        sIncludes = new IncludedLayouts(5); 
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")}, 
            new int[] {1}, 
            new int[] {R.layout.include_search_feed_bottom}); 
        // For example, R.id.cc_live_view maps to slot 3, which becomes ccLiveView in the private
        // constructor.
        sViewsWithIds = new SparseIntArray(); 
        sViewsWithIds.put(R.id.tv_content, 2); 
        sViewsWithIds.put(R.id.cc_live_view, 3); 
        sViewsWithIds.put(R.id.advertising_view, 4); 
    } 
    /**
     * All bits set at first, so hasPendingBindings is true before the constructor's invalidateAll
     * resets the flags to 0x2.
     */
    private long mDirtyFlags = -1L; 
    // views 
    @NonNull 
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout; 
 
    public ItemSearchFeedTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) { 
        // The array is built before delegating, because super() takes the views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)); 
    } 
    private ItemSearchFeedTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) { 
        // One observed field: bottomActions, which arrives in onFieldChange as local id 0.
        super(bindingComponent, root, 1 
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[4] 
            , (com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding) bindings[1] 
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[3] 
            , (com.netease.gl.compfeed.widget.ExpandableTextViewForSearch) bindings[2] 
            ); 
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]; 
        this.rootLayout.setTag(null); 
        // Makes this binding the container of bottomActions, so the include's rebind requests are
        // routed here.
        setContainedBinding(this.bottomActions); 
        setRootTag(root); 
        invalidateAll(); 
    } 
 
    @Override 
    public void invalidateAll() { 
        // A supported PatchProxy result means a replacement has handled the call, so the body is
        // skipped; the other overrides except setVariable share this guard.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30645, new Class[0], Void.TYPE).isSupported) return; 
        synchronized(this) { 
                // Overwrites any pending 0x1, since a full invalidation covers it.
                mDirtyFlags = 0x2L; 
        } 
        // The include is invalidated too, and requestRebind then schedules the shared pass.
        bottomActions.invalidateAll(); 
        requestRebind(); 
    } 

    @Override 
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) { 
        if(PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30647, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) return; 
        super.setLifecycleOwner(lifecycleOwner); 
        bottomActions.setLifecycleOwner(lifecycleOwner); 
    } 
 
    @Override 
    public boolean hasPendingBindings() { 
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30646, new Class[0], boolean.class); if (patchProxyResult.isSupported) { return (boolean) patchProxyResult.result; } 
        synchronized(this) { 
            if (mDirtyFlags != 0) { 
                return true; 
            } 
        } 
        // This binding stays pending while the include has unapplied work, even with its own flags
        // at 0.
        if (bottomActions.hasPendingBindings()) { 
            return true; 
        } 
        return false; 
    } 
 
    @Override 
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { 
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 30648, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, boolean.class); if (patchProxyResult.isSupported) { return (boolean) patchProxyResult.result; } 
        // Any local id other than 0 returns false, so nothing becomes dirty.
        switch (localFieldId) { 
            case 0 : { 
                return onChangeBottomActions((com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding) object, fieldId); 
            } 
        } 
        return false; 
    } 
    private boolean onChangeBottomActions(com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding BottomActions, int fieldId) { 
        // Only BR._all sets bit 0x1; a single-field change returns false.
        if (fieldId == BR._all) { 
            synchronized(this) { 
                    mDirtyFlags |= 0x1L; 
            } 
            return true; 
        } 
        return false; 
    } 
 
    @Override 
    public boolean setVariable(int variableId, @Nullable Object variable)  { 
        // Returns true for every id, and nothing is kept.
        return true; 
    } 
 
    @Override 
    public void executeBindings() { 
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30649, new Class[0], Void.TYPE).isSupported) return; 
        synchronized(this) { 
            // Cleared first so that a change arriving while the include executes leaves a new bit
            // set.
            mDirtyFlags = 0; 
        } 
        executeBindingsOn(bottomActions); 
    } 
}
