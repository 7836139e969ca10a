/*
 * Holds typed final references to the views of the holder_feed_vcomic_layout_v2 layout and static
 * factories that inflate that layout or bind an existing view of it. Each of the three
 * non-deprecated factories first offers the call to PatchProxy. When the proxy reports it as
 * supported, that result is returned as is. Otherwise the call falls through to a deprecated
 * overload with DataBindingUtil's default component, and that overload does the real
 * inflateInternal or bind work against the layout resource. The class is abstract: its constructor
 * only stores views a subclass has already looked up, so every field is only as correct as the
 * order the subclass passes them in.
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
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;
import com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class HolderFeedVcomicLayoutV2Binding extends ViewDataBinding {
    /**
     * Static hook handed to every PatchProxy.proxy call below; the class itself never assigns it.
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
    public final ExpandableTextView content;
    @NonNull
    public final LineSpaceExtraContainer contentContainer;
    @NonNull
    public final CornerView cornerBottomLeft;
    @NonNull
    public final CornerView cornerBottomRight;
    @NonNull
    public final CornerView cornerTopLeft;
    @NonNull
    public final CornerView cornerTopRight;
    @NonNull
    public final ItemFeedCardBackgroundView feedCardBackgroundLayout;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final View imageCover;
    @NonNull
    public final ImageView ivSquare;
    @NonNull
    public final ItemTipView layoutTipView;
    @NonNull
    public final ItemQuickCommentView quickCommentView;
    /**
     * This is the layout's top view as a FeedListHolderLayout, a field separate from the View
     * returned by ViewDataBinding.getRoot().
     */
    @NonNull
    public final FeedListHolderLayout root;
    /**
     * The hot-comment view stub is wrapped in a proxy, so its inflated view and its binding exist
     * only after the stub is inflated, even though the field itself is non-null.
     */
    @NonNull
    public final ViewStubProxy stubHotComment;
    @NonNull
    public final FakeBoldFontTextView tvSquare;
    @NonNull
    public final ItemUserInfoView vUserInfo;
    @NonNull
    public final TextView vcomicCorner;
    @NonNull
    public final ImageView vcomicImg;
    @NonNull
    public final View vcomicImgCover;
    @NonNull
    public final LineSpaceExtraCompatTextView vcomicTitle;
    @NonNull
    public final TextView vcomicViewCount;

    /**
     * Assigns each view argument to the field of the same name with no checks, so a caller that
     * swaps two arguments of the same type (the four CornerView or the two ImageView) silently
     * wires the wrong views.
     */
    public HolderFeedVcomicLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            ItemAdvertisingViewSearch advertisingView, Barrier barrierHotComment,
            ItemActionView bottomActionView, ItemLiveView ccLiveView, ExpandableTextView content,
            LineSpaceExtraContainer contentContainer, CornerView cornerBottomLeft,
            CornerView cornerBottomRight, CornerView cornerTopLeft, CornerView cornerTopRight,
            ItemFeedCardBackgroundView feedCardBackgroundLayout, FrameLayout headerLayout,
            View imageCover, ImageView ivSquare, ItemTipView layoutTipView,
            ItemQuickCommentView quickCommentView, FeedListHolderLayout root,
            ViewStubProxy stubHotComment, FakeBoldFontTextView tvSquare, ItemUserInfoView vUserInfo,
            TextView vcomicCorner, ImageView vcomicImg, View vcomicImgCover,
            LineSpaceExtraCompatTextView vcomicTitle, TextView vcomicViewCount) {
        // The base class keeps the binding component, the root view and the number of observed
        // local fields; the subclass passes 0 for that count.
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingView = advertisingView;
        this.barrierHotComment = barrierHotComment;
        this.bottomActionView = bottomActionView;
        this.ccLiveView = ccLiveView;
        this.content = content;
        this.contentContainer = contentContainer;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.feedCardBackgroundLayout = feedCardBackgroundLayout;
        this.headerLayout = headerLayout;
        this.imageCover = imageCover;
        this.ivSquare = ivSquare;
        this.layoutTipView = layoutTipView;
        this.quickCommentView = quickCommentView;
        this.root = root;
        this.stubHotComment = stubHotComment;
        this.tvSquare = tvSquare;
        this.vUserInfo = vUserInfo;
        this.vcomicCorner = vcomicCorner;
        this.vcomicImg = vcomicImg;
        this.vcomicImgCover = vcomicImgCover;
        this.vcomicTitle = vcomicTitle;
        this.vcomicViewCount = vcomicViewCount;
    }

    /**
     * Inflates the layout into an optional parent; attachToRoot decides whether the new view is
     * added to that parent or only uses it for layout params.
     */
    @NonNull
    public static HolderFeedVcomicLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
      // The boolean goes into the argument array boxed as a Byte, 1 for true and 0 for false, next
      // to the declared parameter types.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},
              null, changeQuickRedirect, true, 29538,
              new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFeedVcomicLayoutV2Binding.class);
      // A supported result means the patch produced the binding, so the default inflation is
      // skipped entirely.
      if (result.isSupported) {
        return (HolderFeedVcomicLayoutV2Binding) result.result;
      }
      // Falls back to the four-argument overload with DataBindingUtil's default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderFeedVcomicLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates holder_feed_vcomic_layout_v2 through data binding and returns the
      // binding typed to this class.
      return ViewDataBinding.<HolderFeedVcomicLayoutV2Binding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_feed_vcomic_layout_v2, root, attachToRoot, component);
    }

    /**
     * A parentless variant: the view is inflated with no parent and is never attached.
     */
    @NonNull
    public static HolderFeedVcomicLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29539,
              new Class[]{LayoutInflater.class}, HolderFeedVcomicLayoutV2Binding.class);
      if (result.isSupported) {
        return (HolderFeedVcomicLayoutV2Binding) result.result;
      }
      // Same patch-then-default pattern as above, routing to the two-argument overload.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HolderFeedVcomicLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
      // A null parent and false for attachToRoot mean the returned root has no layout params from
      // a parent until the caller adds it somewhere.
      return ViewDataBinding.<HolderFeedVcomicLayoutV2Binding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.holder_feed_vcomic_layout_v2, null, false, component);
    }

    /**
     * Builds a binding for a view that is already inflated instead of inflating a new one.
     */
    public static HolderFeedVcomicLayoutV2Binding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29540,
              new Class[]{View.class}, HolderFeedVcomicLayoutV2Binding.class);
      if (result.isSupported) {
        return (HolderFeedVcomicLayoutV2Binding) result.result;
      }
      // Without a supported patch result, binding goes through the component-taking overload using
      // DataBindingUtil's default component.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HolderFeedVcomicLayoutV2Binding bind(@NonNull View view, @Nullable Object component) {
      // ViewDataBinding.bind is checked against this layout id, so the view should be the root of
      // holder_feed_vcomic_layout_v2; the cast assumes the binding returned is of this type.
      return (HolderFeedVcomicLayoutV2Binding)bind(component, view, com.netease.gl.compfeed.R.layout.holder_feed_vcomic_layout_v2);
    }
}
