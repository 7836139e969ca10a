/*
 * Declares the typed view holder for the holder_feed_text_layout_v2 layout and the static entry
 * points that inflate or bind it. Each inflate overload narrows its arguments and ends in
 * ViewDataBinding.inflateInternal with that layout id. Each bind overload ends in
 * ViewDataBinding.bind with the same id. The public overloads that take no component first offer
 * the call to the PatchProxy hook, then fall back to DataBindingUtil.getDefaultComponent(). The
 * final view fields are set once in the constructor, and callers then reach the inflated views
 * through them.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;
import com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

/**
 * Abstract, so the inflate and bind helpers return whatever concrete subclass the data binding
 * framework creates for this layout. The Impl class below fills every field from its bindings
 * array.
 */
public abstract class HolderFeedTextLayoutV2Binding extends ViewDataBinding {
    /**
     * Static hook that each PatchProxy.proxy call in this class reads. While it leaves the result
     * unsupported, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ItemAdvertisingViewSearch advertisingView;
    @NonNull
    public final Barrier barrierHotComment;
    @NonNull
    public final ItemActionView bottomActionView;
    @NonNull
    public final ItemLiveView ccLiveView;
    @NonNull
    public final ItemFeedCardBackgroundView feedCardBackgroundLayout;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final ImageView ivSquare;
    @NonNull
    public final ItemTipView layoutTipView;
    @NonNull
    public final ItemQuickCommentView quickCommentView;
    /**
     * Top view of the layout, held as a FeedListHolderLayout rather than a plain ViewGroup.
     */
    @NonNull
    public final FeedListHolderLayout root;
    /**
     * Wraps the hot comment ViewStub, so the view behind this field may not exist until the stub
     * is inflated.
     */
    @NonNull
    public final ViewStubProxy stubHotComment;
    @NonNull
    public final ExpandableTextView textViewContent;
    @NonNull
    public final FakeBoldFontTextView tvSquare;
    @NonNull
    public final ItemUserInfoView vUserInfo;

    /**
     * Stores the views in the order the caller passes them. The caller must pass each view in the
     * position that matches its type, because the parameters are not checked against the layout.
     */
    public HolderFeedTextLayoutV2Binding(Object bindingComponent, View view, int localFieldCount, ItemAdvertisingViewSearch itemAdvertisingViewSearch, Barrier barrier, ItemActionView itemActionView, ItemLiveView itemLiveView, ItemFeedCardBackgroundView itemFeedCardBackgroundView, FrameLayout frameLayout, ImageView imageView, ItemTipView itemTipView, ItemQuickCommentView itemQuickCommentView, FeedListHolderLayout feedListHolderLayout, ViewStubProxy viewStubProxy, ExpandableTextView expandableTextView, FakeBoldFontTextView fakeBoldFontTextView, ItemUserInfoView itemUserInfoView) {
        super(bindingComponent, view, localFieldCount);
        this.advertisingView = itemAdvertisingViewSearch;
        this.barrierHotComment = barrier;
        this.bottomActionView = itemActionView;
        this.ccLiveView = itemLiveView;
        this.feedCardBackgroundLayout = itemFeedCardBackgroundView;
        this.headerLayout = frameLayout;
        this.ivSquare = imageView;
        this.layoutTipView = itemTipView;
        this.quickCommentView = itemQuickCommentView;
        this.root = feedListHolderLayout;
        this.stubHotComment = viewStubProxy;
        this.textViewContent = expandableTextView;
        this.tvSquare = fakeBoldFontTextView;
        this.vUserInfo = itemUserInfoView;
    }

    @NonNull
    public static HolderFeedTextLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Hands the inflater to the proxy hook as a static call (null receiver), with its
        // parameter and return types. If the hook reports isSupported, its result replaces the
        // normal inflation.
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect2, true, 29529, new Class[]{LayoutInflater.class}, HolderFeedTextLayoutV2Binding.class);
        if (patchProxy.isSupported) {
            return (HolderFeedTextLayoutV2Binding) patchProxy.result;
        }
        // Uses the default component, so this follows the same path as the deprecated two-argument
        // overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFeedTextLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Boxes the boolean as a Byte of 1 or 0 to fit it into the Object[] argument list. The
        // Class[] entry still records the parameter as Boolean.TYPE.
        Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, (Object) null, changeQuickRedirect2, true, 29528, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderFeedTextLayoutV2Binding.class);
        if (patchProxy.isSupported) {
            return (HolderFeedTextLayoutV2Binding) patchProxy.result;
        }
        // Passes the parent and attach flag through unchanged. A null parent with attachToRoot
        // false returns a detached view tree.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderFeedTextLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The single place where this layout id is inflated with a caller-chosen parent. The other
        // inflate overloads reach it directly or through the two-argument form.
        return (HolderFeedTextLayoutV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.holder_feed_text_layout_v2, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFeedTextLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Always inflates without a parent and without attaching, whatever the caller will do with
        // the view later.
        return (HolderFeedTextLayoutV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.holder_feed_text_layout_v2, (ViewGroup) null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout. It also offers the call to the
     * proxy hook first.
     */
    public static HolderFeedTextLayoutV2Binding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect2, true, 29530, new Class[]{View.class}, HolderFeedTextLayoutV2Binding.class);
        if (patchProxy.isSupported) {
            return (HolderFeedTextLayoutV2Binding) patchProxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFeedTextLayoutV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from holder_feed_text_layout_v2. The cast assumes that the framework
        // returns a binding of this type for that id.
        return (HolderFeedTextLayoutV2Binding) ViewDataBinding.bind(component, view, R.layout.holder_feed_text_layout_v2);
    }
}
