/*
 * Holds typed references to fourteen views of the holder_feed_invalid_layout_v2 layout, plus
 * static bind and inflate methods that return the binding. Several of these views are custom feed
 * item views, one is a ConstraintLayout Barrier and one is a ViewStubProxy. Every public overload
 * offers its call to PatchProxy with changeQuickRedirect and returns the redirect's result when
 * that result is supported. Otherwise it continues to the deprecated overload that takes a
 * component, using DataBindingUtil's default one. Those overloads pass the layout resource id to
 * ViewDataBinding, which binds the view or inflates the layout and returns the binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class HolderFeedInvalidLayoutV2Binding extends ViewDataBinding {
    /**
     * Read by each PatchProxy call in the static methods below; a redirect held here can answer
     * them in place of their bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ItemAdvertisingViewSearch advertisingView;

    /**
     * A Barrier draws nothing; it only places a constraint line from the views it references.
     */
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
     * A view inside the layout, separate from the _root passed to the constructor, which
     * ViewDataBinding keeps and getRoot returns.
     */
    @NonNull
    public final FeedListHolderLayout root;

    /**
     * Until the stub is inflated, isInflated() on this proxy is false and its getRoot() is null.
     * Inflate its ViewStub before touching that content.
     */
    @NonNull
    public final ViewStubProxy stubHotComment;

    @NonNull
    public final TextView textViewContent;

    @NonNull
    public final FakeBoldFontTextView tvSquare;

    @NonNull
    public final ItemUserInfoView vUserInfo;

    /**
     * The fourteen view arguments come in the same alphabetical order as the fields. _root is the
     * layout's top view kept by ViewDataBinding, while root only fills the field of that name.
     */
    public HolderFeedInvalidLayoutV2Binding(Object _bindingComponent, View _root,
                                               int _localFieldCount, ItemAdvertisingViewSearch advertisingView, Barrier barrierHotComment,
                                               ItemActionView bottomActionView, ItemLiveView ccLiveView,
                                               ItemFeedCardBackgroundView feedCardBackgroundLayout, FrameLayout headerLayout, ImageView ivSquare,
                                               ItemTipView layoutTipView, ItemQuickCommentView quickCommentView,
                                               FeedListHolderLayout root, ViewStubProxy stubHotComment, TextView textViewContent,
                                               FakeBoldFontTextView tvSquare, ItemUserInfoView vUserInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingView = advertisingView;
        this.barrierHotComment = barrierHotComment;
        this.bottomActionView = bottomActionView;
        this.ccLiveView = ccLiveView;
        this.feedCardBackgroundLayout = feedCardBackgroundLayout;
        this.headerLayout = headerLayout;
        this.ivSquare = ivSquare;
        this.layoutTipView = layoutTipView;
        this.quickCommentView = quickCommentView;
        this.root = root;
        this.stubHotComment = stubHotComment;
        this.textViewContent = textViewContent;
        this.tvSquare = tvSquare;
        this.vUserInfo = vUserInfo;
    }

    public static HolderFeedInvalidLayoutV2Binding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{view}, null, changeQuickRedirect, true, 29466,
                        new Class[]{View.class}, HolderFeedInvalidLayoutV2Binding.class);
        // A supported redirect result is returned as is, skipping the default-component path.
        if (proxyResult.isSupported) {
            return (HolderFeedInvalidLayoutV2Binding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderFeedInvalidLayoutV2Binding bind(@NonNull View view,
                                                        @Nullable Object component) {
        // Binds an existing view of this layout by its resource id; component may be null.
        return (HolderFeedInvalidLayoutV2Binding) bind(component, view, R.layout.holder_feed_invalid_layout_v2);
    }

    @NonNull
    public static HolderFeedInvalidLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29465,
                        new Class[]{LayoutInflater.class}, HolderFeedInvalidLayoutV2Binding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedInvalidLayoutV2Binding) proxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFeedInvalidLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup container, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, in the argument array, while the class list
        // names boolean.class.
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{inflater, container, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29464,
                        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFeedInvalidLayoutV2Binding.class);
        if (proxyResult.isSupported) {
            return (HolderFeedInvalidLayoutV2Binding) proxyResult.result;
        }
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderFeedInvalidLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup container, boolean attachToRoot, @Nullable Object component) {
        // When container is null, attachToRoot has no effect and the inflated root gets no layout
        // params from a parent.
        return (HolderFeedInvalidLayoutV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_invalid_layout_v2, container, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderFeedInvalidLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Inflates with no parent and no attach; the caller adds getRoot() to a view group itself.
        return (HolderFeedInvalidLayoutV2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.holder_feed_invalid_layout_v2, null, false, component);
    }
}
