/*
 * Holds a final, typed reference to each view of R.layout.holder_feed_link_layout_v2, plus the
 * binding of its included link-content layout. It also offers static inflate and bind methods that
 * create the binding. The non-deprecated overloads first ask PatchProxy and return its result when
 * it reports the call as supported. Otherwise they fill in the default component and fall through
 * to the deprecated overloads. Those call the library's inflateInternal or bind with this layout's
 * resource id. A concrete subclass supplies the views through the constructor.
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

public abstract class HolderFeedLinkLayoutV2Binding extends ViewDataBinding {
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

  /**
   * This is the binding of the included layout, not a View, so its views are reached through its
   * own fields.
   */
  @NonNull
  public final IncludeSearchFeedLinkContentBinding llLinkContentContainer;

  @NonNull
  public final ItemQuickCommentView quickCommentView;

  /**
   * The layout's root view, also passed to the base class as _root.
   */
  @NonNull
  public final FeedListHolderLayout root;

  /**
   * Wraps a ViewStub. Its view and binding stay null until the stub is inflated.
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
   * Stores the views in the order the subclass passes them. _localFieldCount tells the base class
   * how many observed fields to reserve.
   */
  public HolderFeedLinkLayoutV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemAdvertisingViewSearch advertisingView, Barrier barrierHotComment,
      ItemActionView bottomActionView, ItemLiveView ccLiveView,
      ItemFeedCardBackgroundView feedCardBackgroundLayout, FrameLayout headerLayout,
      ImageView ivSquare, ItemTipView layoutTipView,
      IncludeSearchFeedLinkContentBinding llLinkContentContainer,
      ItemQuickCommentView quickCommentView, FeedListHolderLayout root,
      ViewStubProxy stubHotComment, ExpandableTextView textViewContent,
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
    this.llLinkContentContainer = llLinkContentContainer;
    this.quickCommentView = quickCommentView;
    this.root = root;
    this.stubHotComment = stubHotComment;
    this.textViewContent = textViewContent;
    this.tvSquare = tvSquare;
    this.vUserInfo = vUserInfo;
  }

  @NonNull
  public static HolderFeedLinkLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean reaches PatchProxy boxed as a Byte of 1 or 0, with boolean.class in the matching
    // type list.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29469, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderFeedLinkLayoutV2Binding.class);
    if (result.isSupported) {
      return (HolderFeedLinkLayoutV2Binding) result.result;
    }
    // Falls back to the default component held by DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderFeedLinkLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29470, new Class[]{LayoutInflater.class}, HolderFeedLinkLayoutV2Binding.class);
    if (result.isSupported) {
      return (HolderFeedLinkLayoutV2Binding) result.result;
    }
    // Inflates with no parent and without attaching, through the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderFeedLinkLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and binds it, and the result is typed as this
    // class.
    return ViewDataBinding.<HolderFeedLinkLayoutV2Binding>inflateInternal(inflater, R.layout.holder_feed_link_layout_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderFeedLinkLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false creates the view detached, without layout params from
    // a parent.
    return ViewDataBinding.<HolderFeedLinkLayoutV2Binding>inflateInternal(inflater, R.layout.holder_feed_link_layout_v2, null, false, component);
  }

  /**
   * Meant for a view already inflated from this layout, such as one created by a plain
   * LayoutInflater.
   */
  public static HolderFeedLinkLayoutV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29471, new Class[]{View.class}, HolderFeedLinkLayoutV2Binding.class);
    if (result.isSupported) {
      return (HolderFeedLinkLayoutV2Binding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderFeedLinkLayoutV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id. The cast relies on that id mapping
    // to a subclass of this type.
    return (HolderFeedLinkLayoutV2Binding)bind(component, view, R.layout.holder_feed_link_layout_v2);
  }
  /**
   * Passed to every PatchProxy call in this class, both by the static methods and by subclass code
   * that does not declare its own field.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
