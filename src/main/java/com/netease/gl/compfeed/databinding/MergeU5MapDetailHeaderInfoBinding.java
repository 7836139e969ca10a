/*
 * Holds typed references to the views of the merge_u5_map_detail_header_info layout and offers
 * static entry points that inflate that layout or attach to a view that already holds it. The
 * three-argument inflate, the one-argument inflate and the one-argument bind each offer the call
 * to PatchProxy with the shared changeQuickRedirect first. Only when no patch reports isSupported
 * do they fall through to the component overloads, passing DataBindingUtil.getDefaultComponent().
 * Those overloads go straight to ViewDataBinding.inflateInternal or bind with the layout id. The
 * constructor assigns each final view field once, so the references never change afterwards.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

/**
 * Abstract because it has no binding logic of its own; MergeU5MapDetailHeaderInfoBindingImpl
 * supplies the dirty-flag handling and picks each view out of the mapped bindings array before
 * calling this constructor.
 */
public abstract class MergeU5MapDetailHeaderInfoBinding extends ViewDataBinding {
  // Robust patch redirect
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Every view field is final and set only in the constructor; the Impl fills each one from a
   * fixed slot of its bindings array, for example groupPlayBtn from slot 12 and ivAuthorAvatar
   * from slot 25.
   */
  @NonNull
  public final Group groupPlayBtn;

  @NonNull
  public final ImageView ivAuthorAvatar;

  @NonNull
  public final ScaleRoundedImageView ivPlayerBtnBg;

  @NonNull
  public final LinearLayout layoutCreateTime;

  @NonNull
  public final LinearLayout layoutFavCount;

  @NonNull
  public final LinearLayout layoutLikeCount;

  @NonNull
  public final LinearLayoutCompat layoutMapIntro;

  @NonNull
  public final LinearLayoutCompat layoutMapTag;

  @NonNull
  public final LinearLayout layoutPlayerCount;

  @NonNull
  public final HorizontalScrollView layoutScrollMapTag;

  @NonNull
  public final LinearLayoutCompat layoutUserInfo;

  @NonNull
  public final FakeBoldFontTextView tvAuthorName;

  @NonNull
  public final CenterDrawableTextView tvBtnFav;

  @NonNull
  public final FakeBoldFontTextView tvCreateTime;

  @NonNull
  public final FakeBoldFontTextView tvCreateTimeName;

  @NonNull
  public final FakeBoldFontTextView tvFavCount;

  @NonNull
  public final FakeBoldFontTextView tvFavName;

  @NonNull
  public final FakeBoldFontTextView tvLike;

  @NonNull
  public final FakeBoldFontTextView tvLikeCount;

  /**
   * Like tvAuthorName and layoutUserInfo, this view is found through a resource id listed in the
   * Impl's sViewsWithIds (slot 27), so the Impl leaves its tag untouched.
   */
  @NonNull
  public final ExpandableTextViewCompat tvMapIntro;

  @NonNull
  public final FakeBoldFontTextView tvMapTitle;

  @NonNull
  public final TextView tvPlayNow;

  @NonNull
  public final FakeBoldFontTextView tvPlayer;

  @NonNull
  public final FakeBoldFontTextView tvPlayerCount;

  @NonNull
  public final View vDivider1;

  @NonNull
  public final View vDivider2;

  @NonNull
  public final View vDivider3;

  @NonNull
  public final View vMapTitleDivider;

  /**
   * The Impl relies on this parameter order when it casts its slots, and most parameters share the
   * FakeBoldFontTextView type, so two swapped arguments would still compile but wire the wrong
   * text view; _localFieldCount is passed on unchanged and the Impl gives 0.
   */
  public MergeU5MapDetailHeaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupPlayBtn, ImageView ivAuthorAvatar, ScaleRoundedImageView ivPlayerBtnBg,
      LinearLayout layoutCreateTime, LinearLayout layoutFavCount, LinearLayout layoutLikeCount,
      LinearLayoutCompat layoutMapIntro, LinearLayoutCompat layoutMapTag,
      LinearLayout layoutPlayerCount, HorizontalScrollView layoutScrollMapTag,
      LinearLayoutCompat layoutUserInfo, FakeBoldFontTextView tvAuthorName,
      CenterDrawableTextView tvBtnFav, FakeBoldFontTextView tvCreateTime,
      FakeBoldFontTextView tvCreateTimeName, FakeBoldFontTextView tvFavCount,
      FakeBoldFontTextView tvFavName, FakeBoldFontTextView tvLike, FakeBoldFontTextView tvLikeCount,
      ExpandableTextViewCompat tvMapIntro, FakeBoldFontTextView tvMapTitle, TextView tvPlayNow,
      FakeBoldFontTextView tvPlayer, FakeBoldFontTextView tvPlayerCount, View vDivider1,
      View vDivider2, View vDivider3, View vMapTitleDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupPlayBtn = groupPlayBtn;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivPlayerBtnBg = ivPlayerBtnBg;
    this.layoutCreateTime = layoutCreateTime;
    this.layoutFavCount = layoutFavCount;
    this.layoutLikeCount = layoutLikeCount;
    this.layoutMapIntro = layoutMapIntro;
    this.layoutMapTag = layoutMapTag;
    this.layoutPlayerCount = layoutPlayerCount;
    this.layoutScrollMapTag = layoutScrollMapTag;
    this.layoutUserInfo = layoutUserInfo;
    this.tvAuthorName = tvAuthorName;
    this.tvBtnFav = tvBtnFav;
    this.tvCreateTime = tvCreateTime;
    this.tvCreateTimeName = tvCreateTimeName;
    this.tvFavCount = tvFavCount;
    this.tvFavName = tvFavName;
    this.tvLike = tvLike;
    this.tvLikeCount = tvLikeCount;
    this.tvMapIntro = tvMapIntro;
    this.tvMapTitle = tvMapTitle;
    this.tvPlayNow = tvPlayNow;
    this.tvPlayer = tvPlayer;
    this.tvPlayerCount = tvPlayerCount;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vMapTitleDivider = vMapTitleDivider;
  }

  @NonNull
  public static MergeU5MapDetailHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // PatchProxy takes its arguments as an Object array, so the primitive attachToRoot is boxed by
    // hand: true becomes Byte 1 and false Byte 0, while the Class array still declares
    // boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The instance argument is null because the method is static.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
        true, 31405, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        MergeU5MapDetailHeaderInfoBinding.class);
    // A handled call returns the patch's result cast to this class, and no layout is inflated.
    if (result.isSupported) {
      return (MergeU5MapDetailHeaderInfoBinding) result.result;
    }
    // Without a patch, the call goes on to the component overload with the default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeU5MapDetailHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding typed as this class; component may be null.
    return ViewDataBinding.<MergeU5MapDetailHeaderInfoBinding>inflateInternal(inflater, R.layout.merge_u5_map_detail_header_info, root, attachToRoot, component);
  }

  @NonNull
  public static MergeU5MapDetailHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same proxy check as the three-argument inflate, with only the inflater in the argument array
    // because there is no flag to box.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31406,
        new Class[]{LayoutInflater.class}, MergeU5MapDetailHeaderInfoBinding.class);
    if (result.isSupported) {
      return (MergeU5MapDetailHeaderInfoBinding) result.result;
    }
    // This path ends with a null root and attachToRoot false, so the caller must add the returned
    // root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeU5MapDetailHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MergeU5MapDetailHeaderInfoBinding>inflateInternal(inflater, R.layout.merge_u5_map_detail_header_info, null, false, component);
  }

  /**
   * After the proxy check, this defers to bind(view, component) with the default component.
   */
  public static MergeU5MapDetailHeaderInfoBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31407,
        new Class[]{View.class}, MergeU5MapDetailHeaderInfoBinding.class);
    if (result.isSupported) {
      return (MergeU5MapDetailHeaderInfoBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeU5MapDetailHeaderInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind is keyed by this layout id and its result is cast here, so
    // the view passed in must come from merge_u5_map_detail_header_info.
    return (MergeU5MapDetailHeaderInfoBinding)bind(component, view, R.layout.merge_u5_map_detail_header_info);
  }
}
