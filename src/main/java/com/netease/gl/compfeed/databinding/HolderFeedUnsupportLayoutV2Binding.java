/*
 * Declares the typed view holder for the holder_feed_unsupport_layout_v2 layout and the static
 * entry points that inflate or bind it. Its shape matches the text layout binding, except that the
 * content view is a plain TextView and there are no square icon or label fields. The inflate
 * overloads funnel into ViewDataBinding.inflateInternal, and the bind overloads into
 * ViewDataBinding.bind, with this layout id. The public overloads that take no component go
 * through the PatchProxy hook first, then use DataBindingUtil.getDefaultComponent().
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

/**
 * Abstract, so the static helpers return the framework-chosen subclass. In this set of classes
 * that subclass is HolderFeedUnsupportLayoutV2BindingImpl.
 */
public abstract class HolderFeedUnsupportLayoutV2Binding extends ViewDataBinding {
    /**
     * Static hook that each PatchProxy.proxy call in this class reads. Unless the hook reports the
     * call as supported, every method runs its own body.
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
    public final ItemTipView layoutTipView;
    @NonNull
    public final ItemQuickCommentView quickCommentView;
    /**
     * Top view of the layout, typed as FeedListHolderLayout.
     */
    @NonNull
    public final FeedListHolderLayout root;
    /**
     * Proxy for the hot comment ViewStub. The inflated view and its binding exist only after the
     * stub inflates.
     */
    @NonNull
    public final ViewStubProxy stubHotComment;
    /**
     * Typed as a plain TextView here, so code shared with the text layout binding cannot call
     * ExpandableTextView methods through this field.
     */
    @NonNull
    public final TextView textViewContent;
    @NonNull
    public final ItemUserInfoView vUserInfo;

    /**
     * Assigns the views by parameter position. The subclass constructor must pass each array slot
     * in this exact order.
     */
    public HolderFeedUnsupportLayoutV2Binding(Object bindingComponent, View view, int localFieldCount, ItemAdvertisingViewSearch itemAdvertisingViewSearch, Barrier barrier, ItemActionView itemActionView, ItemLiveView itemLiveView, ItemFeedCardBackgroundView itemFeedCardBackgroundView, FrameLayout frameLayout, ItemTipView itemTipView, ItemQuickCommentView itemQuickCommentView, FeedListHolderLayout feedListHolderLayout, ViewStubProxy viewStubProxy, TextView textView, ItemUserInfoView itemUserInfoView) {
        super(bindingComponent, view, localFieldCount);
        this.advertisingView = itemAdvertisingViewSearch;
        this.barrierHotComment = barrier;
        this.bottomActionView = itemActionView;
        this.ccLiveView = itemLiveView;
        this.feedCardBackgroundLayout = itemFeedCardBackgroundView;
        this.headerLayout = frameLayout;
        this.layoutTipView = itemTipView;
        this.quickCommentView = itemQuickCommentView;
        this.root = feedListHolderLayout;
        this.stubHotComment = viewStubProxy;
        this.textViewContent = textView;
        this.vUserInfo = itemUserInfoView;
    }

    @NonNull
    public static HolderFeedUnsupportLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static call (null receiver) offered to the proxy hook, with the inflater as the only
        // argument. A supported result is returned as this binding type.
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect2, true, 29534, new Class[]{LayoutInflater.class}, HolderFeedUnsupportLayoutV2Binding.class);
        if (patchProxy.isSupported) {
            return (HolderFeedUnsupportLayoutV2Binding) patchProxy.result;
        }
        // Delegates with the default component to the two-argument overload, which inflates with
        // no parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFeedUnsupportLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Boxes attachToRoot as Byte 1 or 0 for the Object[] argument list. The declared parameter
        // type stays Boolean.TYPE.
        Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Proxy call for the three-argument overload. If the hook declines, control falls through
        // to the default component path.
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, (Object) null, changeQuickRedirect2, true, 29533, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, HolderFeedUnsupportLayoutV2Binding.class);
        if (patchProxy.isSupported) {
            return (HolderFeedUnsupportLayoutV2Binding) patchProxy.result;
        }
        // Forwards parent and attach flag unchanged to the four-argument overload.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HolderFeedUnsupportLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // All inflation with a parent for this layout passes through here, so changing the layout
        // id here affects every inflate path.
        return (HolderFeedUnsupportLayoutV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.holder_feed_unsupport_layout_v2, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFeedUnsupportLayoutV2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Always detached: the parent is null and attach is false, whatever the caller intends.
        return (HolderFeedUnsupportLayoutV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.holder_feed_unsupport_layout_v2, (ViewGroup) null, false, component);
    }

    /**
     * Binds an already inflated view of this layout, after the proxy hook declines.
     */
    public static HolderFeedUnsupportLayoutV2Binding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect2, true, 29535, new Class[]{View.class}, HolderFeedUnsupportLayoutV2Binding.class);
        if (patchProxy.isSupported) {
            return (HolderFeedUnsupportLayoutV2Binding) patchProxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFeedUnsupportLayoutV2Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the framework maps this layout id to a binding of this type.
        return (HolderFeedUnsupportLayoutV2Binding) ViewDataBinding.bind(component, view, R.layout.holder_feed_unsupport_layout_v2);
    }
}
