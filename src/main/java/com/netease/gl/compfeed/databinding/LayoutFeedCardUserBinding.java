/*
 * Declares the view fields of the feed card user layout and the static entry points that produce a
 * binding for it. Every bind and inflate overload ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.layout_feed_card_user, using DataBindingUtil's
 * default component when none is given. The overloads without a component first ask the Robust
 * redirect in changeQuickRedirect and return its result instead when it reports the call handled.
 * The constructor only stores the views it is handed, so which view lands in which field depends
 * on the argument order chosen by the subclass.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.PostingActionView;
import com.netease.gl.service.base.medal.UserHonorWidget;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class LayoutFeedCardUserBinding extends ViewDataBinding {
  /**
   * Shared by the three static methods below that consult the redirect; each passes null as the
   * target and true as the static flag, since none of them has an instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final Barrier barrierEnd;
  
  @NonNull
  public final FollowBtnV2 followBtn;
  
  @NonNull
  public final UserHonorWidget honorWidget;
  
  @NonNull
  public final HeadImageView imageViewHead;
  
  @NonNull
  public final ImageView imageViewHeadNotCircle;
  
  @NonNull
  public final ImageView imageViewUnfold;
  
  @NonNull
  public final FakeBoldFontTextView inGroupBtn;
  
  @NonNull
  public final ImageView ivAfterAfterName;
  
  @NonNull
  public final ImageView ivAfterName;
  
  @NonNull
  public final ImageView ivGameDetailsTop;
  
  @NonNull
  public final ImageView ivHandpicked;
  
  @NonNull
  public final ImageView ivPrivilegeHead;
  
  @NonNull
  public final ImageView ivVip;
  
  @NonNull
  public final LinearLayout llTagInfo;
  
  @NonNull
  public final PostingActionView postingAction;
  
  @NonNull
  public final TextView textViewGameIdentifyLabel;
  
  @NonNull
  public final TextView textViewName;
  
  @NonNull
  public final TextView textViewSource;
  
  @NonNull
  public final TextView tvCreator;
  
  @NonNull
  public final TextView tvUserBlocked;
  
  /**
   * Passes bindingComponent, root and localFieldCount on to ViewDataBinding, then keeps the twenty
   * views in final fields; none of them is checked for null here.
   */
  public LayoutFeedCardUserBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrierEnd, FollowBtnV2 followBtn, UserHonorWidget honorWidget, HeadImageView imageViewHead, ImageView imageViewHeadNotCircle, ImageView imageViewUnfold, FakeBoldFontTextView inGroupBtn, ImageView ivAfterAfterName, ImageView ivAfterName, ImageView ivGameDetailsTop, ImageView ivHandpicked, ImageView ivPrivilegeHead, ImageView ivVip, LinearLayout llTagInfo, PostingActionView postingAction, TextView textViewGameIdentifyLabel, TextView textViewName, TextView textViewSource, TextView tvCreator, TextView tvUserBlocked) {
    super(bindingComponent, root, localFieldCount);
    this.barrierEnd = barrierEnd;
    this.followBtn = followBtn;
    this.honorWidget = honorWidget;
    this.imageViewHead = imageViewHead;
    this.imageViewHeadNotCircle = imageViewHeadNotCircle;
    this.imageViewUnfold = imageViewUnfold;
    this.inGroupBtn = inGroupBtn;
    this.ivAfterAfterName = ivAfterAfterName;
    this.ivAfterName = ivAfterName;
    this.ivGameDetailsTop = ivGameDetailsTop;
    this.ivHandpicked = ivHandpicked;
    this.ivPrivilegeHead = ivPrivilegeHead;
    this.ivVip = ivVip;
    this.llTagInfo = llTagInfo;
    this.postingAction = postingAction;
    this.textViewGameIdentifyLabel = textViewGameIdentifyLabel;
    this.textViewName = textViewName;
    this.textViewSource = textViewSource;
    this.tvCreator = tvCreator;
    this.tvUserBlocked = tvUserBlocked;
  }
  
  @Deprecated
  public static LayoutFeedCardUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view against this layout's id with the given component and casts the
    // returned ViewDataBinding to this type.
    return (LayoutFeedCardUserBinding)ViewDataBinding.bind(component, view, R.layout.layout_feed_card_user);
  }
  
  /**
   * Unless the redirect supplies a result, delegates to the deprecated two-argument bind with the
   * default component.
   */
  public static LayoutFeedCardUserBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = LayoutFeedCardUserBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[1];
    parameterTypes[0] = View.class;
    // Arguments travel as an Object array beside a matching array of parameter classes and the
    // expected return class; a handled result is cast back to this type.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 31106, parameterTypes, LayoutFeedCardUserBinding.class);
    if (patchProxyResult.isSupported)
      return (LayoutFeedCardUserBinding)patchProxyResult.result;
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutFeedCardUserBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = LayoutFeedCardUserBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[1];
    parameterTypes[0] = LayoutInflater.class;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 31105, parameterTypes, LayoutFeedCardUserBinding.class);
    if (patchProxyResult.isSupported)
      return (LayoutFeedCardUserBinding)patchProxyResult.result;
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutFeedCardUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 or 0 so it fits the Object array, while
    // parameterTypes still names the primitive boolean; attachToRoot true puts a Byte of 1 in the
    // array.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = LayoutFeedCardUserBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[3];
    parameterTypes[0] = LayoutInflater.class;
    parameterTypes[1] = ViewGroup.class;
    parameterTypes[2] = boolean.class;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, root, attachFlag }, null, changeQuickRedirect, true, 31104, parameterTypes, LayoutFeedCardUserBinding.class);
    if (patchProxyResult.isSupported)
      return (LayoutFeedCardUserBinding)patchProxyResult.result;
    // Reached only when the redirect did not handle the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static LayoutFeedCardUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return (LayoutFeedCardUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_feed_card_user, root, attachToRoot, component);
  }
  
  @Deprecated
  @NonNull
  public static LayoutFeedCardUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the view comes back
    // detached.
    return (LayoutFeedCardUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_feed_card_user, null, false, component);
  }
}
