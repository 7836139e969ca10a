/*
 * Holds typed references to thirteen views of the holder_dual_colum_vote_v2 layout and offers
 * static ways to inflate that layout or to bind a view already inflated from it. The short inflate
 * and bind methods first ask PatchProxy whether a patch handles the call. When none does, they
 * fall through to the overloads that take a binding component, passing DataBindingUtil's default
 * one. Those overloads hand this layout's resource id to ViewDataBinding, which returns the
 * binding. The fields are set once in the constructor and never change after that.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemStaggeredInfoLayoutV2;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public abstract class HolderDualColumVoteV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView holderCoverForeground;

  @NonNull
  public final ItemStaggeredInfoLayoutV2 infoLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout layoutCover;

  @NonNull
  public final LinearLayout layoutParticipateInfo;

  @NonNull
  public final LinearLayout llJoin;

  @NonNull
  public final RoundClipLinearLayout roundClipContainer;

  @NonNull
  public final TextView tvDayLess;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvPeopleJoin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteTitle;

  /**
   * Stores each view that a subclass has already located, in the argument order shown, in its
   * matching final field. _localFieldCount goes to ViewDataBinding unchanged.
   */
  public HolderDualColumVoteV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView holderCoverForeground, ItemStaggeredInfoLayoutV2 infoLayout, ImageView ivArrow,
      ImageView ivSelect, LinearLayout layoutCover, LinearLayout layoutParticipateInfo,
      LinearLayout llJoin, RoundClipLinearLayout roundClipContainer, TextView tvDayLess,
      TextView tvJoin, TextView tvPeopleJoin, TextView tvTitle, TextView tvVoteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.holderCoverForeground = holderCoverForeground;
    this.infoLayout = infoLayout;
    this.ivArrow = ivArrow;
    this.ivSelect = ivSelect;
    this.layoutCover = layoutCover;
    this.layoutParticipateInfo = layoutParticipateInfo;
    this.llJoin = llJoin;
    this.roundClipContainer = roundClipContainer;
    this.tvDayLess = tvDayLess;
    this.tvJoin = tvJoin;
    this.tvPeopleJoin = tvPeopleJoin;
    this.tvTitle = tvTitle;
    this.tvVoteTitle = tvVoteTitle;
  }

  @NonNull
  public static HolderDualColumVoteV2Binding inflate(@NonNull LayoutInflater inflater) {
    // When a patch is installed through changeQuickRedirect and reports isSupported, its result is
    // returned as is and the default-component path below is skipped.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29379, new Class[]{LayoutInflater.class}, HolderDualColumVoteV2Binding.class);
    if (proxyResult.isSupported) {
      return (HolderDualColumVoteV2Binding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderDualColumVoteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The proxy takes its arguments as an Object array, so the boolean is boxed as a Byte, with 1
    // for true and 0 for false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29378, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderDualColumVoteV2Binding.class);
    if (proxyResult.isSupported) {
      return (HolderDualColumVoteV2Binding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderDualColumVoteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, a non-null root supplies layout params and becomes the parent when
    // attachToRoot is true. With a null root the view is inflated without a parent.
    return ViewDataBinding.<HolderDualColumVoteV2Binding>inflateInternal(inflater, R.layout.holder_dual_colum_vote_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderDualColumVoteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<HolderDualColumVoteV2Binding>inflateInternal(inflater, R.layout.holder_dual_colum_vote_v2, null, false, component);
  }

  public static HolderDualColumVoteV2Binding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one. As in
    // inflate, the patch check comes first.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29380, new Class[]{View.class}, HolderDualColumVoteV2Binding.class);
    if (proxyResult.isSupported) {
      return (HolderDualColumVoteV2Binding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderDualColumVoteV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build. The cast assumes view really
    // came from holder_dual_colum_vote_v2.
    return (HolderDualColumVoteV2Binding)bind(component, view, R.layout.holder_dual_colum_vote_v2);
  }

  /**
   * Static hook that every PatchProxy call in this class passes along. A patch placed here can
   * take over the methods that check it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
