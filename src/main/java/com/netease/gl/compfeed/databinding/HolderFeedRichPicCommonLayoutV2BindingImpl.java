/*
 * Binds the rich-picture feed card layout. At construction it maps the inflated view tree into a
 * 16-slot array and hands each slot to a typed view field of the superclass. It also wires in one
 * included corner layout and one lazily inflated hot-comment stub. No data variables are kept; the
 * only bound state is the mDirtyFlags mask, which is written under this object's lock.
 * invalidateAll and onFieldChange set bits in it, hasPendingBindings reads it together with the
 * included binding, and executeBindings clears it before driving the child bindings. Every
 * overridden method except setVariable first offers the call to PatchProxy and returns early when
 * that result reports isSupported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class HolderFeedRichPicCommonLayoutV2BindingImpl extends HolderFeedRichPicCommonLayoutV2Binding  {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class. A method
     * takes its early-return path only when that call reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
    // The sixteen slots match the count given to mapBindings. setIncludes on slot 0 (the root)
    // registers merge_feed_card_image_corner as an included layout whose binding lands in slot 1,
    // which the constructor casts to MergeFeedCardImageCornerBinding.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
    final int l_include = R.layout.merge_feed_card_image_corner;
    sIncludes.setIncludes(0,
            new String[] {StringDecrept.de("")},
            new int[] {1},
            new int[] { l_include });
    // Each listed id is found in the inflated tree and stored at the given index, so slots 2 to 15
    // hold plain views. Changing an index here without changing the matching cast in the
    // constructor would hand the wrong view to a field.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.header_layout, 2);
    sViewsWithIds.put(R.id.feed_card_background_layout, 3);
    sViewsWithIds.put(R.id.v_user_info, 4);
    sViewsWithIds.put(R.id.cc_live_view, 5);
    sViewsWithIds.put(R.id.textView_content, 6);
    sViewsWithIds.put(R.id.gridLayout_image, 7);
    sViewsWithIds.put(R.id.advertising_view, 8);
    sViewsWithIds.put(R.id.tv_square, 9);
    sViewsWithIds.put(R.id.iv_square, 10);
    sViewsWithIds.put(R.id.stub_hot_comment, 11);
    sViewsWithIds.put(R.id.barrier_hot_comment, 12);
    sViewsWithIds.put(R.id.layout_tip_view, 13);
    sViewsWithIds.put(R.id.bottom_action_view, 14);
    sViewsWithIds.put(R.id.quick_comment_view, 15);
}

    // variables
    private long mDirtyFlags = -1L;

    /**
     * Entry point used after inflation: mapBindings walks root once and fills the 16-slot array
     * that the private constructor unpacks.
     */
    public HolderFeedRichPicCommonLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HolderFeedRichPicCommonLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Only includeCorner is observed, as local field id 0,
        // which is why onFieldChange handles only case 0. The ViewStub in slot 11 is wrapped in a
        // ViewStubProxy so its binding can be created when the stub inflates.
        super(bindingComponent, root, 1
            
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[8]
            
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView) bindings[14]
            
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[5]
            
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[3]
            
            , (com.netease.gl.compfeed.feed.list.view.NineGridViewLegacy) bindings[7]
            
            , (android.widget.FrameLayout) bindings[2]
            
            , (com.netease.gl.compfeed.databinding.MergeFeedCardImageCornerBinding) bindings[1]
            
            , (android.widget.ImageView) bindings[10]
            
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView) bindings[13]
            
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView) bindings[15]
            
            , (com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout) bindings[0]
            
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            
            , (com.netease.gl.compfeed.widget.ExpandableTextView) bindings[6]
            
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[9]
            
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView) bindings[4]
            );
        // Registering the included binding makes its changes report back here through
        // onFieldChange. Clearing the root tag and linking the stub to this binding both happen
        // before setRootTag and the first invalidateAll, which schedules the initial bind.
        setContainedBinding(this.includeCorner);
        this.root.setTag(null);
        this.stubHotComment.setContainingBinding(this);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy result is supported, the dirty mask is left untouched and the included
        // binding is neither invalidated nor rebound.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29506, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 0x2 marks a full rebind; bit 0x1 is the one onChangeIncludeCorner sets.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so one call refreshes both trees before
        // requestRebind schedules executeBindings.
        includeCorner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29507, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        synchronized(this) {
            // The lock guards only the mask. The included binding is queried outside it, so
            // pending work in either tree returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeCorner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 29508, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Forwarding keeps the included binding on the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeCorner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, so any variableId is ignored while success is reported.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 29509, new Class[]{int.class, Object.class, int.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Local field id 0 is the included corner binding registered in the constructor; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCorner((com.netease.gl.compfeed.databinding.MergeFeedCardImageCornerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCorner(MergeFeedCardImageCornerBinding includeCorner, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. A change to a single
        // field id of the included binding returns false and leaves the mask as it is.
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29510, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        synchronized(this) {
                // The mask is cleared before the children run, so a change reported while they
                // execute sets a fresh bit rather than being wiped.
                mDirtyFlags = 0L;
        }
        executeBindingsOn(includeCorner);
        // The hot-comment stub has a binding only after it has been inflated; until then there is
        // nothing to execute for it.
        if (stubHotComment.getBinding() != null) {
            executeBindingsOn(stubHotComment.getBinding());
        }
    }
}
