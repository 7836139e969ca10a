/*
 * Exposes the views of the holder_feed_long_text_layout_v2 card as final fields, so callers reach
 * each view directly without findViewById. The constructor fills every field once from arguments
 * supplied by a concrete subclass. The static inflate and bind methods are the ways to get an
 * instance, and all of them end in androidx data binding. The two non-deprecated inflate overloads
 * and the one-argument bind first offer the call to the Robust PatchProxy through
 * changeQuickRedirect. They fall back to the overloads that take an explicit component, passing
 * DataBindingUtil's default component.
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
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class HolderFeedLongTextLayoutV2Binding extends ViewDataBinding {
  /**
   * Hook handed to PatchProxy by every proxied static method here; when an installed patch reports
   * isSupported, its result replaces that method's own path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ItemAdvertisingViewSearch advertisingView;

  /**
   * A ConstraintLayout Barrier is a virtual helper that positions other views against the ones it
   * references; it draws nothing itself.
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
  public final FrameLayout headerLayout;

  @NonNull
  public final ImageView ivSquare;

  @NonNull
  public final ItemTipView layoutTipView;

  @NonNull
  public final LineSpaceExtraCompatTextView longText;

  @NonNull
  public final ImageView longTextImg;

  @NonNull
  public final ItemQuickCommentView quickCommentView;

  @NonNull
  public final FeedListHolderLayout root;

  /**
   * The hot-comment views do not exist until this stub is inflated, so reach them through the
   * proxy only after inflation.
   */
  @NonNull
  public final ViewStubProxy stubHotComment;

  @NonNull
  public final FakeBoldFontTextView tvSquare;

  @NonNull
  public final ItemUserInfoView vUserInfo;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields to track, and each
   * view argument is stored unchanged; rootLayout ends up in root. Several parameters share a type
   * (four CornerViews, two ImageViews), so a subclass passing them in the wrong order still
   * compiles but wires the wrong views.
   */
  public HolderFeedLongTextLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemAdvertisingViewSearch advertisingView, Barrier barrierHotComment,
      ItemActionView bottomActionView, ItemLiveView ccLiveView, ExpandableTextView content,
      CornerView cornerBottomLeft, CornerView cornerBottomRight, CornerView cornerTopLeft,
      CornerView cornerTopRight, ItemFeedCardBackgroundView feedCardBackgroundLayout,
      FrameLayout headerLayout, ImageView ivSquare, ItemTipView layoutTipView,
      LineSpaceExtraCompatTextView longText, ImageView longTextImg,
      ItemQuickCommentView quickCommentView, FeedListHolderLayout rootLayout,
      ViewStubProxy stubHotComment, FakeBoldFontTextView tvSquare, ItemUserInfoView vUserInfo) {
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
    this.headerLayout = headerLayout;
    this.ivSquare = ivSquare;
    this.layoutTipView = layoutTipView;
    this.longText = longText;
    this.longTextImg = longTextImg;
    this.quickCommentView = quickCommentView;
    this.root = rootLayout;
    this.stubHotComment = stubHotComment;
    this.tvSquare = tvSquare;
    this.vUserInfo = vUserInfo;
  }

  @NonNull
  public static HolderFeedLongTextLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A patch that claims the call returns its own binding. Otherwise this delegates to the
    // deprecated two-argument overload, which inflates with no parent and without attaching.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29478, new Class[]{LayoutInflater.class}, HolderFeedLongTextLayoutV2Binding.class);
    return result.isSupported?(HolderFeedLongTextLayoutV2Binding)result.result:inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderFeedLongTextLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte (1 for true, 0 for false) in the argument array, while the
    // Class array still names boolean.class so the patch can match this signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29477, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFeedLongTextLayoutV2Binding.class);
    return result.isSupported?(HolderFeedLongTextLayoutV2Binding)result.result:inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderFeedLongTextLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which picks the concrete
    // binding class for this layout id. With a non-null root and attachToRoot false, root only
    // supplies layout params.
    return ViewDataBinding.<HolderFeedLongTextLayoutV2Binding>inflateInternal(inflater, R.layout.holder_feed_long_text_layout_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderFeedLongTextLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false, so the returned
    // tree is detached and gets no parent layout params.
    return ViewDataBinding.<HolderFeedLongTextLayoutV2Binding>inflateInternal(inflater, R.layout.holder_feed_long_text_layout_v2, null, false, component);
  }

  public static HolderFeedLongTextLayoutV2Binding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of inflating one; a patch result wins,
    // otherwise the default component is used.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29479, new Class[]{View.class}, HolderFeedLongTextLayoutV2Binding.class);
    return result.isSupported?(HolderFeedLongTextLayoutV2Binding)result.result:bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderFeedLongTextLayoutV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind resolves the binding for this layout id through DataBindingUtil
    // and returns the base ViewDataBinding type, hence the cast.
    return (HolderFeedLongTextLayoutV2Binding)bind(component, view, R.layout.holder_feed_long_text_layout_v2);
  }
}
