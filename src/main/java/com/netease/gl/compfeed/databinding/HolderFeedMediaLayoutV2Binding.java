/*
 * Exposes the views of the holder_feed_media_layout_v2 card as final fields, filled once by the
 * constructor from arguments supplied by a concrete subclass. Along with the card parts shared
 * with other feed layouts, such as the corner views, the action and quick-comment views and a
 * ViewStub for hot comments, it holds media views: a DefaultVideoReceiver, a title, a media state
 * row and its text, a video time text and a volume switch image. The static inflate and bind
 * methods are the only way to obtain an instance. The non-deprecated inflate overloads and the
 * one-argument bind first offer the call to the Robust PatchProxy, then fall back to
 * DataBindingUtil's default component. The deprecated overloads do the actual inflating or
 * binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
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
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class HolderFeedMediaLayoutV2Binding extends ViewDataBinding {
  /**
   * Hook handed to PatchProxy by every proxied static method in this class; an installed patch
   * that reports isSupported supplies that method's result instead.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ItemAdvertisingViewSearch advertisingView;

  /**
   * Virtual layout helper: the Barrier positions other views against those it references and draws
   * nothing itself.
   */
  @NonNull
  public final Barrier barrierHotComment;

  @NonNull
  public final ItemActionView bottomActionView;

  @NonNull
  public final ItemLiveView ccLiveView;

  @NonNull
  public final ExpandableTextView content;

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
  public final LinearLayout flMediaState;

  @NonNull
  public final DefaultVideoReceiver glPlayerReceiver;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ImageView ivSquare;

  @NonNull
  public final ImageView ivVideoVolumeSwitch;

  @NonNull
  public final ItemTipView layoutTipView;

  @NonNull
  public final EmojiAppCompatTextView mediaTitle;

  @NonNull
  public final ItemQuickCommentView quickCommentView;

  @NonNull
  public final FeedListHolderLayout root;

  /**
   * The hot-comment views are created only when this stub is inflated, so they are reached through
   * the proxy and only after that point.
   */
  @NonNull
  public final ViewStubProxy stubHotComment;

  @NonNull
  public final TextView tvMediaState;

  @NonNull
  public final FakeBoldFontTextView tvSquare;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final ItemUserInfoView vUserInfo;

  /**
   * Every view argument is stored unchanged in the field of the same name, and _localFieldCount
   * goes to ViewDataBinding. Many parameters share a type: four CornerViews, two ImageViews and
   * two TextViews (tvMediaState and tvVideoTime). A subclass passing them in the wrong order
   * compiles but binds the wrong views.
   */
  public HolderFeedMediaLayoutV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemAdvertisingViewSearch advertisingView,
      Barrier barrierHotComment, ItemActionView bottomActionView, ItemLiveView ccLiveView,
      ExpandableTextView content, CornerView cornerBottomLeft, CornerView cornerBottomRight,
      CornerView cornerTopLeft, CornerView cornerTopRight,
      ItemFeedCardBackgroundView feedCardBackgroundLayout, LinearLayout flMediaState,
      DefaultVideoReceiver glPlayerReceiver, FrameLayout headerLayout, ImageView ivSquare,
      ImageView ivVideoVolumeSwitch, ItemTipView layoutTipView,
      EmojiAppCompatTextView mediaTitle, ItemQuickCommentView quickCommentView,
      FeedListHolderLayout root, ViewStubProxy stubHotComment, TextView tvMediaState,
      FakeBoldFontTextView tvSquare, TextView tvVideoTime, ItemUserInfoView vUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertisingView = advertisingView;
    this.barrierHotComment = barrierHotComment;
    this.bottomActionView = bottomActionView;
    this.ccLiveView = ccLiveView;
    this.content = content;
    this.cornerBottomLeft = cornerBottomLeft;
    this.cornerBottomRight = cornerBottomRight;
    this.cornerTopLeft = cornerTopLeft;
    this.cornerTopRight = cornerTopRight;
    this.feedCardBackgroundLayout = feedCardBackgroundLayout;
    this.flMediaState = flMediaState;
    this.glPlayerReceiver = glPlayerReceiver;
    this.headerLayout = headerLayout;
    this.ivSquare = ivSquare;
    this.ivVideoVolumeSwitch = ivVideoVolumeSwitch;
    this.layoutTipView = layoutTipView;
    this.mediaTitle = mediaTitle;
    this.quickCommentView = quickCommentView;
    this.root = root;
    this.stubHotComment = stubHotComment;
    this.tvMediaState = tvMediaState;
    this.tvSquare = tvSquare;
    this.tvVideoTime = tvVideoTime;
    this.vUserInfo = vUserInfo;
  }

  @NonNull
  public static HolderFeedMediaLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A patch that claims the call returns its binding. Otherwise this uses the deprecated
    // two-argument overload with the default component, so the tree is inflated with no parent and
    // is not attached.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29483, new Class[]{LayoutInflater.class}, HolderFeedMediaLayoutV2Binding.class);
    return result.isSupported?(HolderFeedMediaLayoutV2Binding)result.result:inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderFeedMediaLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 or 0, for the patch's argument array, while boolean.class
    // in the Class array keeps the signature match.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29482, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFeedMediaLayoutV2Binding.class);
    return result.isSupported?(HolderFeedMediaLayoutV2Binding)result.result:inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderFeedMediaLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil creates the concrete binding registered for this layout id. A non-null root
    // with attachToRoot false only provides layout params; with attachToRoot true the inflated
    // tree is added to root.
    return ViewDataBinding.<HolderFeedMediaLayoutV2Binding>inflateInternal(inflater, R.layout.holder_feed_media_layout_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderFeedMediaLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves as the four-argument overload with root null and attachToRoot false, so the inflated
    // tree has no parent and no parent layout params.
    return ViewDataBinding.<HolderFeedMediaLayoutV2Binding>inflateInternal(inflater, R.layout.holder_feed_media_layout_v2, null, false, component);
  }

  public static HolderFeedMediaLayoutV2Binding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than inflating a new one; a patch result wins,
    // otherwise the default component is used.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29484, new Class[]{View.class}, HolderFeedMediaLayoutV2Binding.class);
    return result.isSupported?(HolderFeedMediaLayoutV2Binding)result.result:bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderFeedMediaLayoutV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind looks up the binding for this layout id through DataBindingUtil
    // and returns ViewDataBinding, so the result is cast to this type.
    return (HolderFeedMediaLayoutV2Binding)bind(component, view, R.layout.holder_feed_media_layout_v2);
  }
}
