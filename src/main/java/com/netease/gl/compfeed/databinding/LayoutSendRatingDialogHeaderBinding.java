/*
 * Binds the views of the rating dialog header layout to typed public fields, and offers static
 * factories that either inflate that layout or bind a view already inflated from it. The public
 * inflate and bind overloads first call PatchProxy.proxy with the shared changeQuickRedirect
 * field. They return its result when it reports isSupported. Otherwise they call the deprecated
 * overload that takes a binding component, passing DataBindingUtil.getDefaultComponent(). That
 * overload asks ViewDataBinding to build the binding for R.layout.layout_send_rating_dialog_header
 * and casts it back to this abstract type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.SkewTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class LayoutSendRatingDialogHeaderBinding extends ViewDataBinding {
  /**
   * Static hook read by every public non-deprecated static method; each copies it into a local and
   * passes it to PatchProxy.proxy, whose isSupported flag decides whether the method's own body
   * runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvBeauty;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final SkewTextView tvCommonScore;

  @NonNull
  public final TextView tvFluency;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final FakeBoldFontTextView tvTip;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vStarsBeauty;

  @NonNull
  public final View vStarsChallenge;

  @NonNull
  public final View vStarsFluency;

  @NonNull
  public final View vStarsInterest;

  /**
   * Only stores the view references the subclass resolved; _localFieldCount and the component go
   * to ViewDataBinding unchanged, and nothing here checks the views against the layout.
   */
  public LayoutSendRatingDialogHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TextView tvBeauty, TextView tvChallenge, SkewTextView tvCommonScore,
      TextView tvFluency, TextView tvInterest, FakeBoldFontTextView tvTip, View vDivider,
      View vStarsBeauty, View vStarsChallenge, View vStarsFluency, View vStarsInterest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.tvBeauty = tvBeauty;
    this.tvChallenge = tvChallenge;
    this.tvCommonScore = tvCommonScore;
    this.tvFluency = tvFluency;
    this.tvInterest = tvInterest;
    this.tvTip = tvTip;
    this.vDivider = vDivider;
    this.vStarsBeauty = vStarsBeauty;
    this.vStarsChallenge = vStarsChallenge;
    this.vStarsFluency = vStarsFluency;
    this.vStarsInterest = vStarsInterest;
  }

  @NonNull
  public static LayoutSendRatingDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = LayoutSendRatingDialogHeaderBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class};
    // The argument array, the static flag true and paramTypes describe this exact call; the int
    // identifier is passed through as it stands.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31221, paramTypes, LayoutSendRatingDialogHeaderBinding.class);
    if (proxy.isSupported) {
      return (LayoutSendRatingDialogHeaderBinding) proxy.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSendRatingDialogHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can sit in the Object[]
    // argument array while paramTypes still lists Boolean.TYPE.
    Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : 0);
    ChangeQuickRedirect changeQuickRedirect = LayoutSendRatingDialogHeaderBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 31220, paramTypes, LayoutSendRatingDialogHeaderBinding.class);
    if (proxy.isSupported) {
      return (LayoutSendRatingDialogHeaderBinding) proxy.result;
    }
    // With root null and attachToRoot false the returned binding's root view is not attached to
    // any parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSendRatingDialogHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding made for it; the cast relies on that binding extending this class.
    return (LayoutSendRatingDialogHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_send_rating_dialog_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSendRatingDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the inflated root gets
    // no layout params from a parent.
    return (LayoutSendRatingDialogHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_send_rating_dialog_header, null, false, component);
  }

  public static LayoutSendRatingDialogHeaderBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = LayoutSendRatingDialogHeaderBinding.changeQuickRedirect;
    Class[] paramTypes = {View.class};
    // Same proxy check as the inflate overloads; when no patch handles it, the default component
    // is used.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31222, paramTypes, LayoutSendRatingDialogHeaderBinding.class);
    if (proxy.isSupported) {
      return (LayoutSendRatingDialogHeaderBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSendRatingDialogHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding for view by this layout's resource id, so view must
    // have been inflated from that layout.
    return (LayoutSendRatingDialogHeaderBinding) ViewDataBinding.bind(component, view, R.layout.layout_send_rating_dialog_header);
  }
}
