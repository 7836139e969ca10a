/*
 * Binds a score-board page item whose list container holds three included rank-row bindings, and
 * it binds no expressions of its own. The constructor maps the inflated views into a 12-slot
 * array, hands them to the superclass, links the three rows as contained bindings and schedules a
 * first full pass. Dirty state is one long bit set: bits 0–2 follow the rows through
 * onFieldChange, bit 3 is the whole-item refresh set by invalidateAll, and executeBindings clears
 * the set and then runs each row's pending work. Lifecycle owners and invalidation are pushed down
 * to all three rows.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.xcrash.StringDecrept;

public class ItemScoreBoardPageV3BindingImpl extends ItemScoreBoardPageV3Binding {

    /**
     * Read by PatchProxy.proxy at the start of every public override except setVariable; when the
     * proxy reports isSupported, its result is used and the generated body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The one value from StringDecrept.de serves as the layout tag name for all three included
        // rows.
        String layoutName = StringDecrept.de("");
        // Slot 1 is the container that holds the includes; the rows fill slots 2, 3 and 4, each
        // inflated from item_dual_score_rank_list_v3.
        sIncludes.setIncludes(1, 
            new String[] {layoutName, layoutName, layoutName},
            new int[] {2, 3, 4},
            new int[] {com.netease.gl.compfeed.R.layout.item_dual_score_rank_list_v3, com.netease.gl.compfeed.R.layout.item_dual_score_rank_list_v3, com.netease.gl.compfeed.R.layout.item_dual_score_rank_list_v3});
        // Views found by id get the fixed slots 5 through 11; slot 0 (the root) and slot 1 (the
        // include container) have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.bg_view, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_corner_mark, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_corner_mark_icon, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_corner_mark, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_corner_mark, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.holderCoverForeground, 11);
    }

    public ItemScoreBoardPageV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemScoreBoardPageV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one observed slot per included row, matching
        // localFieldId cases 0–2 in onFieldChange; slot 0 is the root, cast to
        // RoundClipFrameLayout.
        super(bindingComponent, root, 3
            , (com.netease.gl.compfeed.circle2025.dual.view.DualScoreBoardBgView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (com.netease.gl.compfeed.databinding.ItemDualScoreRankListV3Binding) bindings[2]
            , (com.netease.gl.compfeed.databinding.ItemDualScoreRankListV3Binding) bindings[3]
            , (com.netease.gl.compfeed.databinding.ItemDualScoreRankListV3Binding) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // Links each included row binding to this one as its container before the first
        // invalidateAll.
        setContainedBinding(this.itemRank1);
        setContainedBinding(this.itemRank2);
        setContainedBinding(this.itemRank3);
        // Clears the tags mapBindings read to locate the container and the root; setRootTag then
        // tags the root with this binding.
        this.llListContainer.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30525, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
                // Bit 3 (0x8) replaces any row bits with a whole-item refresh; the rows are
                // invalidated next so the requested pass refreshes them too. Field initializers
                // left the flags at all ones, so the constructor's call narrows them to 0x8.
                this.mDirtyFlags = 8;
        }
        itemRank1.invalidateAll();
        itemRank2.invalidateAll();
        itemRank3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30526, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        synchronized (this) {
            // Own flags are checked under the lock first; the rows are then asked in order 1, 2,
            // 3, and the first with pending work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemRank1.hasPendingBindings()) {
            return true;
        }
        if (itemRank2.hasPendingBindings()) {
            return true;
        }
        if (itemRank3.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30527, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        itemRank1.setLifecycleOwner(lifecycleOwner);
        itemRank2.setLifecycleOwner(lifecycleOwner);
        itemRank3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 30528, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Local field ids run opposite to the row numbers: 0 is itemRank3, 1 is itemRank2, 2 is
        // itemRank1, and any other id returns false. For example, a full change on itemRank1
        // arrives as localFieldId 2 and sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeItemRank3((com.netease.gl.compfeed.databinding.ItemDualScoreRankListV3Binding) object, fieldId);
            case 1 :
                return onChangeItemRank2((com.netease.gl.compfeed.databinding.ItemDualScoreRankListV3Binding) object, fieldId);
            case 2 :
                return onChangeItemRank1((com.netease.gl.compfeed.databinding.ItemDualScoreRankListV3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemRank3(ItemDualScoreRankListV3Binding ItemRank3, int fieldId) {
        // Only a whole-binding change (BR._all) is recorded; any other field id leaves the flags
        // alone and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRank2(ItemDualScoreRankListV3Binding ItemRank2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemRank1(ItemDualScoreRankListV3Binding ItemRank1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flags are cleared under the lock before the rows run, so a bit that onFieldChange sets
        // during their passes is kept for the next pass; with no expressions here, running the
        // rows is the only other work.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(itemRank1);
        executeBindingsOn(itemRank2);
        executeBindingsOn(itemRank3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemRank3
        flag 1 (0x2L): itemRank2
        flag 2 (0x4L): itemRank1
        flag 3 (0x8L): null
    flag mapping end*/
}
