/*
 * Concrete binding for the video search item: its static tables tell mapBindings which of six
 * slots hold the root, the two included layouts and three views with ids, and the constructor
 * hands those slots to the parent class, links the nested bindings and invalidates. It binds no
 * expressions of its own, so a rebind only runs the nested bindings. State lives in mDirtyFlags,
 * accessed under synchronized(this): bit 0x1 marks bottomActions changed, 0x2 includeVideo, 0x4 a
 * full invalidation; onFieldChange and invalidateAll set bits, hasPendingBindings reads them and
 * executeBindings clears them.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class ItemSearchFeedVideoBindingImpl extends ItemSearchFeedVideoBinding  {public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 the root, 1 and 2 the includes, 3 to 5 the views with ids; the same count
        // is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit under the view in slot 0: the repost video merge layout fills slot 1
        // and the bottom actions layout slot 2.
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de(""), StringDecrept.de("")},
            new int[] {1, 2},
            new int[] {R.layout.merge_search_feed_repost_video,
            R.layout.include_search_feed_bottom});
        // View ids map to the slots the constructor later casts, e.g. advertising_view lands in
        // bindings[4] and becomes advertisingView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier_rich_content_top, 3);
        sViewsWithIds.put(R.id.advertising_view, 4);
        sViewsWithIds.put(R.id.cc_live_view, 5);
    }

    public ItemSearchFeedVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the filled six-slot array for the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchFeedVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the ids onFieldChange handles: 0 for bottomActions, 1 for
        // includeVideo.
        super(bindingComponent, root, 2
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding) bindings[2]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[5]
            , (com.netease.gl.compfeed.databinding.MergeSearchFeedRepostVideoBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag mapBindings read on the root layout; setRootTag below then stores this
        // binding on the root view.
        this.layoutRoot.setTag(null);
        // Links each nested binding to this one so it rebinds as part of this binding's pass.
        setContainedBinding(this.bottomActions);
        setContainedBinding(this.includeVideo);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVideoBindingImpl.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Plain assignment, not OR: any 0x1 or 0x2 bit is dropped because the full rebind
                // covers it.
                mDirtyFlags = 0x4L;
        }
        // The nested bindings are invalidated too, since executeBindingsOn only does work in a
        // nested binding that has something pending.
        includeVideo.invalidateAll();
        bottomActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVideoBindingImpl.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30654, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own bits set, pending work in either nested binding still makes this binding
        // pending.
        if (includeVideo.hasPendingBindings()) {
            return true;
        }
        if (bottomActions.hasPendingBindings()) {
            return true;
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
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVideoBindingImpl.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 30656, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (localFieldId) {
            case 0:
                return onChangeBottomActions((com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding) object, fieldId);
            case 1:
                return onChangeIncludeVideo((com.netease.gl.compfeed.databinding.MergeSearchFeedRepostVideoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomActions(com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding BottomActions, int fieldId) {
        // Only a change reported as BR._all marks the nested binding dirty; a change to a single
        // field returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps the other bits, so flags of 0x2 become 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeVideo(com.netease.gl.compfeed.databinding.MergeSearchFeedRepostVideoBinding IncludeVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVideoBindingImpl.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared before the nested passes, so a change raised while they run sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeVideo);
        executeBindingsOn(bottomActions);
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVideoBindingImpl.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30655, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The owner is passed to both nested bindings so they follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        includeVideo.setLifecycleOwner(lifecycleOwner);
        bottomActions.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomActions
        flag 1 (0x2L): includeVideo
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
