/*
 * Binds a feed holder layout that declares no variables. It maps thirteen id-tagged views plus the
 * root into a fixed array and hands them to the base class constructor. After that it only tracks
 * whether a rebind is pending. Construction ends in invalidateAll, which sets the dirty flag and
 * requests a rebind. executeBindings then clears the flag and, once the hot-comment stub has been
 * inflated, runs the stub's own binding. invalidateAll and executeBindings first ask PatchProxy
 * and return early when it reports the call as supported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderFeedInvalidLayoutV2BindingImpl extends HolderFeedInvalidLayoutV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so these ids
        // fill slots 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.feed_card_background_layout, 2);
        sViewsWithIds.put(R.id.v_user_info, 3);
        sViewsWithIds.put(R.id.cc_live_view, 4);
        sViewsWithIds.put(R.id.textView_content, 5);
        sViewsWithIds.put(R.id.advertising_view, 6);
        sViewsWithIds.put(R.id.tv_square, 7);
        sViewsWithIds.put(R.id.iv_square, 8);
        sViewsWithIds.put(R.id.stub_hot_comment, 9);
        sViewsWithIds.put(R.id.barrier_hot_comment, 10);
        sViewsWithIds.put(R.id.layout_tip_view, 11);
        sViewsWithIds.put(R.id.bottom_action_view, 12);
        sViewsWithIds.put(R.id.quick_comment_view, 13);
    }

    public HolderFeedInvalidLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root at index 0 plus the 13 ids above. If the layout lacks one
        // of these ids, that slot stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HolderFeedInvalidLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to its view type in the order the base constructor declares its
        // parameters. The 0 is the local field count, because no observable fields are tracked.
        // Slot 9 is a ViewStub, wrapped in a ViewStubProxy so the hot-comment view can be inflated
        // later.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView) bindings[12]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[4]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView) bindings[11]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView) bindings[13]
            , (com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[7]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView) bindings[3]
            );
        // mapBindings has already used the layout's tags to find the views, so the root's tag is
        // cleared before setRootTag stores this binding on the root view.
        this.root.setTag(null);
        // Lets the stub's binding, once it is inflated, find this binding as its container.
        this.stubHotComment.setContainingBinding(this);
        setRootTag(root);
        // Sets the dirty flag at the end of construction, so the first frame performs a bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29467, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1 is the only flag this binding sets; any non-zero value, including the
                // all-ones initial value, makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29468, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared under the lock before the binding work, so an invalidateAll
            // arriving during the pass sets them again and is not wiped out.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so the hot-comment binding only runs
        // after that.
        if (this.stubHotComment.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.stubHotComment.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
