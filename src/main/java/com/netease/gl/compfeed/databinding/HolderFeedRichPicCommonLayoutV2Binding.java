/*
 * Holds typed references to the views of the holder_feed_rich_pic_common_layout_v2 layout and
 * offers static inflate and bind factories that return it. Each reference is set once in the
 * constructor, which a concrete subclass calls after locating the views. includeCorner is a nested
 * binding, and stubHotComment wraps a view stub whose content exists only after inflation. The
 * one- and three-argument inflate and the one-argument bind ask PatchProxy.proxy first and return
 * its result when isSupported is true. Otherwise they pass DataBindingUtil.getDefaultComponent()
 * to the overloads that take a component, which hand the layout's resource id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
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
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;
import com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout;
import com.netease.gl.compfeed.feed.list.view.NineGridViewLegacy;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class HolderFeedRichPicCommonLayoutV2Binding extends ViewDataBinding {
    /**
     * Handed to PatchProxy.proxy by the three static factories that take no component argument.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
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
    public final NineGridViewLegacy gridLayoutImage;
    @NonNull
    public final FrameLayout headerLayout;
    /**
     * A binding for an included layout rather than a view; the corner views are reached through
     * its own fields.
     */
    @NonNull
    public final MergeFeedCardImageCornerBinding includeCorner;
    @NonNull
    public final ImageView ivSquare;
    @NonNull
    public final ItemTipView layoutTipView;
    @NonNull
    public final ItemQuickCommentView quickCommentView;
    @NonNull
    public final FeedListHolderLayout root;
    /**
     * Wraps a ViewStub, so the hot-comment view and any binding for it exist only after the stub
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
     * _localFieldCount goes straight to the base class and fixes how many observed fields a
     * subclass can track. The view arguments follow the same alphabetical order as the fields they
     * fill.
     */
    public HolderFeedRichPicCommonLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount
            , ItemAdvertisingViewSearch advertisingView
            , Barrier barrierHotComment
            , ItemActionView bottomActionView
            , ItemLiveView ccLiveView
            , ItemFeedCardBackgroundView feedCardBackgroundLayout
            , NineGridViewLegacy gridLayoutImage
            , FrameLayout headerLayout
            , MergeFeedCardImageCornerBinding includeCorner
            , ImageView ivSquare
            , ItemTipView layoutTipView
            , ItemQuickCommentView quickCommentView
            , FeedListHolderLayout root
            , ViewStubProxy stubHotComment
            , ExpandableTextView textViewContent
            , FakeBoldFontTextView tvSquare
            , ItemUserInfoView vUserInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingView = advertisingView;
        this.barrierHotComment = barrierHotComment;
        this.bottomActionView = bottomActionView;
        this.ccLiveView = ccLiveView;
        this.feedCardBackgroundLayout = feedCardBackgroundLayout;
        this.gridLayoutImage = gridLayoutImage;
        this.headerLayout = headerLayout;
        this.includeCorner = includeCorner;
        this.ivSquare = ivSquare;
        this.layoutTipView = layoutTipView;
        this.quickCommentView = quickCommentView;
        this.root = root;
        this.stubHotComment = stubHotComment;
        this.textViewContent = textViewContent;
        this.tvSquare = tvSquare;
        this.vUserInfo = vUserInfo;
    }

    /**
     * Inflates with no parent and the default component by way of the two-argument overload.
     */
    @NonNull
    public static HolderFeedRichPicCommonLayoutV2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Called from a static method, so the proxy gets null as its target and true as its fourth
        // argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29504, new Class[]{android.view.LayoutInflater.class}, HolderFeedRichPicCommonLayoutV2Binding.class);
        if (result.isSupported) {
            return (HolderFeedRichPicCommonLayoutV2Binding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that is already inflated, using the default component.
     */
    public static HolderFeedRichPicCommonLayoutV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29505, new Class[]{View.class}, HolderFeedRichPicCommonLayoutV2Binding.class);
        if (result.isSupported) {
            return (HolderFeedRichPicCommonLayoutV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderFeedRichPicCommonLayoutV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte for the proxy, 1 for true and 0 for false, while the
        // Class array keeps Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29503, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE}, HolderFeedRichPicCommonLayoutV2Binding.class);
        if (result.isSupported) {
            return (HolderFeedRichPicCommonLayoutV2Binding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout by its resource id. When attachToRoot is true the result is added to
     * root; otherwise root, if given, only supplies layout parameters.
     */
    @Deprecated
    @NonNull
    public static HolderFeedRichPicCommonLayoutV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HolderFeedRichPicCommonLayoutV2Binding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_feed_rich_pic_common_layout_v2, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false, so the returned
     * views are not attached anywhere.
     */
    @Deprecated
    @NonNull
    public static HolderFeedRichPicCommonLayoutV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HolderFeedRichPicCommonLayoutV2Binding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_feed_rich_pic_common_layout_v2, null, false, component);
    }

    /**
     * Passes the component, the view and this layout's id to ViewDataBinding.bind, and casts the
     * returned binding to this type.
     */
    @Deprecated
    public static HolderFeedRichPicCommonLayoutV2Binding bind(@NonNull View view, @Nullable Object component) {
        return (HolderFeedRichPicCommonLayoutV2Binding) ViewDataBinding.bind(component, view, com.netease.gl.compfeed.R.layout.holder_feed_rich_pic_common_layout_v2);
    }
}
