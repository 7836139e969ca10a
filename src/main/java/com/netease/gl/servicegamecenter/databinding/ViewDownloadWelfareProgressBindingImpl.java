/*
 * Concrete binding for the download-welfare progress layout, which has no variables of its own and
 * four included node layouts. It maps the inflated tree into a 16-slot array, wires the slots into
 * the parent's fields, registers the four node bindings as contained bindings, and observes each
 * one as a local field. A dirty-flag word records which nodes changed. invalidateAll,
 * setLifecycleOwner and executeBindings pass each call on to all four nodes, and
 * hasPendingBindings also consults them, so the whole tree is refreshed, queried and given a
 * lifecycle owner through this one object.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.BR;
import com.netease.gl.servicegamecenter.R;
import com.netease.xcrash.StringDecrept;

 public class ViewDownloadWelfareProgressBindingImpl extends ViewDownloadWelfareProgressBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 16 slots: 0 is the root, 1 is the container holding the includes, 2 to 5 are the
        // included nodes, and 6 to 15 are the id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        String includeTag = StringDecrept.de("");
        // Declares four includes inside the view at slot 1, placed into slots 2, 3, 4 and 5, all
        // inflated from the same node layout. mapBindings matches each include through the tag
        // array.
        sIncludes.setIncludes(1, 
            new String[] {includeTag, includeTag, includeTag, includeTag},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.item_download_welfare_progress_node,
            R.layout.item_download_welfare_progress_node,
            R.layout.item_download_welfare_progress_node,
            R.layout.item_download_welfare_progress_node});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 6);
        sViewsWithIds.put(R.id.iv_vip_level, 7);
        sViewsWithIds.put(R.id.iv_welfare_arrow, 8);
        sViewsWithIds.put(R.id.tv_current_progress, 9);
        sViewsWithIds.put(R.id.tv_download_speed, 10);
        sViewsWithIds.put(R.id.download_progressbar, 11);
        sViewsWithIds.put(R.id.guideline_25, 12);
        sViewsWithIds.put(R.id.guideline_50, 13);
        sViewsWithIds.put(R.id.guideline_75, 14);
        sViewsWithIds.put(R.id.guideline_100, 15);
    }

    public ViewDownloadWelfareProgressBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewDownloadWelfareProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 local fields, one per node binding. Slot 5 fills node100, while slots 2, 3 and
        // 4 fill node25, node50 and node75, matching the slot order declared in setIncludes.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding) bindings[5]
            , (com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding) bindings[2]
            , (com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding) bindings[3]
            , (com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags the layout carried on the two container views.
        this.clProgressNodes.setTag(null);
        this.clWelfareRoot.setTag(null);
        // Registers each node as contained, which makes this binding its parent for rebind
        // scheduling.
        setContainedBinding(this.node100);
        setContainedBinding(this.node25);
        setContainedBinding(this.node50);
        setContainedBinding(this.node75);
        setRootTag(root);
        // Sets flag 4 and invalidates every node, so the first binding pass covers the whole tree.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 109252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Assigns rather than ORs, so any node bits are replaced; for example 0x6 becomes
                // 0x10, where bit 4 alone stands for rebinding everything.
                mDirtyFlags = 0x10L;
        }
        // Each node is invalidated too, since its own flags decide whether its views refresh.
        node25.invalidateAll();
        node50.invalidateAll();
        node75.invalidateAll();
        node100.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 109253, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        synchronized(this) {
            // Own flags are checked first. Any nonzero value, such as 0x10 after invalidateAll,
            // answers true without asking the nodes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A node with pending work also counts, so a change confined to one included layout still
        // reports true.
        if (node25.hasPendingBindings()) {
            return true;
        }
        if (node50.hasPendingBindings()) {
            return true;
        }
        if (node75.hasPendingBindings()) {
            return true;
        }
        if (node100.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Every id is accepted and nothing is stored, so callers get true for any variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 109254, new Class[]{LifecycleOwner.class}, Void.TYPE ).isSupported) {
            return;
        }
        // The owner is passed to each node as well, so observers inside the included layouts
        // follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        node25.setLifecycleOwner(lifecycleOwner);
        node50.setLifecycleOwner(lifecycleOwner);
        node75.setLifecycleOwner(lifecycleOwner);
        node100.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 109255, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE );
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Ids map to nodes as 0 node25, 1 node100, 2 node75 and 3 node50, matching the flag table
        // at the end. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNode25((com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding) object, fieldId);
            case 1 :
                return onChangeNode100((com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding) object, fieldId);
            case 2 :
                return onChangeNode75((com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding) object, fieldId);
            case 3 :
                return onChangeNode50((com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNode25(com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding Node25, int fieldId) {
        // Only a change to the whole node, BR._all, marks it dirty; other field ids return false
        // and leave the flags alone. For example, with flags at 0x10 a node25 change makes them
        // 0x11.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNode100(com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding Node100, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // node100 owns bit 0x2, which is not the bit its suffix order might suggest.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNode75(com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding Node75, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // node75 owns bit 0x4, so flags at 0x10 become 0x14.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNode50(com.netease.gl.servicegamecenter.databinding.ItemDownloadWelfareProgressNodeBinding Node50, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // node50 owns bit 0x8, the highest of the four node bits.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 109256, new Class[0], Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
            // Flags are cleared before the nodes run, so a change arriving while they bind sets
            // fresh bits instead of being erased.
            mDirtyFlags = 0;
        }
        // No views here depend on data. The work is only running each node's pending bindings, in
        // the order 25, 50, 75, 100.
        executeBindingsOn(node25);
        executeBindingsOn(node50);
        executeBindingsOn(node75);
        executeBindingsOn(node100);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): node25
        flag 1 (0x2L): node100
        flag 2 (0x4L): node75
        flag 3 (0x8L): node50
        flag 4 (0x10L): null
    flag mapping end*/
}
