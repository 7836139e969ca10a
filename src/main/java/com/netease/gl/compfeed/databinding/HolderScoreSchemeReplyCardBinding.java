/*
 * Gives typed access to the holder_score_scheme_reply_card layout's eight id-mapped views, among
 * them custom FixedRatioImageView and ScoreSimpleGradientTextView widgets. Its static inflate and
 * bind factories consult PatchProxy first and return a supported result unchanged. Otherwise they
 * pass DataBindingUtil's default component on to ViewDataBinding.inflateInternal or bind with this
 * layout id. The views reach the fields only through the constructor, which a subclass calls after
 * mapping the inflated tree.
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
import com.netease.gl.compfeed.creation.catalog.trending.view.ScoreSimpleGradientTextView;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;

@SuppressWarnings("unchecked")
public abstract class HolderScoreSchemeReplyCardBinding extends ViewDataBinding {
  /**
   * Patch hook read by the factories below; each copies it into a local before calling
   * PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Declared as FixedRatioImageView, so the view at this id must be that class or a subclass, or
   * the cast in HolderScoreSchemeReplyCardBindingImpl fails.
   */
  @NonNull
  public final FixedRatioImageView ivTop;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvDateDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as the custom ScoreSimpleGradientTextView rather than TextView, giving callers its own
   * methods without a cast.
   */
  @NonNull
  public final ScoreSimpleGradientTextView tvPopularity;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final View vSchemeBg;

  /**
   * Parameters follow field names in alphabetical order, not slot order; the subclass passes slots
   * 4, 2, 7, 8, 5, 3, 6 and 1 to them.
   */
  public HolderScoreSchemeReplyCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, FixedRatioImageView ivTop, TextView tvAnswer,
      TextView tvDateDesc, TextView tvName, ScoreSimpleGradientTextView tvPopularity,
      TextView tvQuestion, View vSchemeBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivTop = ivTop;
    this.tvAnswer = tvAnswer;
    this.tvDateDesc = tvDateDesc;
    this.tvName = tvName;
    this.tvPopularity = tvPopularity;
    this.tvQuestion = tvQuestion;
    this.vSchemeBg = vSchemeBg;
  }

  @NonNull
  public static HolderScoreSchemeReplyCardBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.HolderScoreSchemeReplyCardBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29613, new Class[]{LayoutInflater.class}, HolderScoreSchemeReplyCardBinding.class);
    if (result.isSupported) {
      return (HolderScoreSchemeReplyCardBinding) result.result;
    }
    // Inflates with no parent, so the card comes back detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderScoreSchemeReplyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.HolderScoreSchemeReplyCardBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 29612, new Class[]{LayoutInflater.class, ViewGroup.class,Boolean.TYPE}, HolderScoreSchemeReplyCardBinding.class);
    if (result.isSupported) {
      return (HolderScoreSchemeReplyCardBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderScoreSchemeReplyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent is used according to attachToRoot: true adds the card to root, while false only
    // takes root's layout parameters.
    return (HolderScoreSchemeReplyCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_score_scheme_reply_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderScoreSchemeReplyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated card gets no layout parameters from
    // a parent.
    return (HolderScoreSchemeReplyCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_score_scheme_reply_card, null, false, component);
  }

  public static HolderScoreSchemeReplyCardBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = com.netease.gl.compfeed.databinding.HolderScoreSchemeReplyCardBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29614, new Class[]{View.class}, HolderScoreSchemeReplyCardBinding.class);
    if (result.isSupported) {
      return (HolderScoreSchemeReplyCardBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderScoreSchemeReplyCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind here is ViewDataBinding's protected static method, resolved by the Object, View, int
    // argument order, not a recursive call to this class's bind.
    return (HolderScoreSchemeReplyCardBinding)bind(component, view, R.layout.holder_score_scheme_reply_card);
  }
}
