/*
 * Binds R.layout.holder_feed_link_layout_v2. It maps thirteen id-tagged views, the root and one
 * included layout into a fifteen-slot array and passes them to the base constructor. The included
 * link-content binding is the single local field. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to it after handling this binding's own
 * state. Bit 0x1 records a whole-object change reported for the include, and bit 0x2 is set by
 * invalidateAll. executeBindings clears both bits, then runs the included binding and, once
 * inflated, the hot-comment stub's binding.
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

public class HolderFeedLinkLayoutV2BindingImpl extends HolderFeedLinkLayoutV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 15 binding slots. The entry at index 0 says the root holds one include,
        // bound into slot 1 from R.layout.include_search_feed_link_content.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")},
            new int[] {1},
            new int[] {R.layout.include_search_feed_link_content});
        // Slots 2 to 14 hold the id-tagged views, because slot 0 is the root and slot 1 the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.feed_card_background_layout, 3);
        sViewsWithIds.put(R.id.v_user_info, 4);
        sViewsWithIds.put(R.id.cc_live_view, 5);
        sViewsWithIds.put(R.id.textView_content, 6);
        sViewsWithIds.put(R.id.advertising_view, 7);
        sViewsWithIds.put(R.id.tv_square, 8);
        sViewsWithIds.put(R.id.iv_square, 9);
        sViewsWithIds.put(R.id.stub_hot_comment, 10);
        sViewsWithIds.put(R.id.barrier_hot_comment, 11);
        sViewsWithIds.put(R.id.layout_tip_view, 12);
        sViewsWithIds.put(R.id.bottom_action_view, 13);
        sViewsWithIds.put(R.id.quick_comment_view, 14);
    }

    public HolderFeedLinkLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, the include and the 13 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HolderFeedLinkLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 reserves field 0 for the included binding, the case handled in
        // onFieldChange. Slot 1 already holds a binding object rather than a view, because
        // mapBindings builds included bindings itself.
        super(bindingComponent, root, 1
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView) bindings[13]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[5]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView) bindings[12]
            , (com.netease.gl.compfeed.databinding.IncludeSearchFeedLinkContentBinding) bindings[1]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView) bindings[14]
            , (com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (com.netease.gl.compfeed.widget.ExpandableTextView) bindings[6]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[8]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView) bindings[4]
            );
        // Links the included binding to this one as its container, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.llLinkContentContainer);
        this.root.setTag(null);
        this.stubHotComment.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29472, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x2 sits outside the flag mapping, so a full invalidation stays distinct from
                // flag 0, the include change.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, because this binding's executeBindings is what runs it.
        llLinkContentContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Boolean results from PatchProxy come back boxed and are unboxed on return.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29473, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since it is executed from
        // this binding.
        if (llLinkContentContainer.hasPendingBindings()) {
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
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 29474, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the same owner on to the included binding, so both observe one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        llLinkContentContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The int arguments are autoboxed into the argument array, and their classes are given as
        // int.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 29475, new Class[]{int.class, Object.class, int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding. Any other id is untracked and falls
                // through to false.
                return onChangeLlLinkContentContainer((com.netease.gl.compfeed.databinding.IncludeSearchFeedLinkContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlLinkContentContainer(com.netease.gl.compfeed.databinding.IncludeSearchFeedLinkContentBinding LlLinkContentContainer, int fieldId) {
        // Only BR._all, a change to the whole included binding, sets flag 0 and returns true.
        // Other field ids return false, so the caller sees no change.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29476, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Cleared under the lock before any child binding runs, so an invalidation arriving
            // during the pass is kept for the next one.
            mDirtyFlags = 0;
        }
        // Runs the included binding every time, since the include exists from construction, unlike
        // the stub.
        androidx.databinding.ViewDataBinding.executeBindingsOn(llLinkContentContainer);
        // The stub's binding is null until inflation, so the hot-comment binding is skipped before
        // then.
        if (this.stubHotComment.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.stubHotComment.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llLinkContentContainer
    flag mapping end*/
    public static ChangeQuickRedirect changeQuickRedirect;
}
