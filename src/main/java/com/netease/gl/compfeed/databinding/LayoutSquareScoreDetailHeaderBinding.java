/*
 * Binds the score detail header layout's views to typed public fields. These include image and
 * text views, two LinearLayouts, five numbered groups of ivScore, ivStart and progress views, and
 * a nested binding for a star-rating sub-layout. Static factories inflate
 * R.layout.layout_square_score_detail_header or bind a view already inflated from it. Each public
 * non-deprecated factory first calls PatchProxy.proxy with the shared changeQuickRedirect field
 * and returns the proxy result when it reports isSupported. Otherwise it calls the deprecated
 * overload with DataBindingUtil.getDefaultComponent(), and ViewDataBinding builds the concrete
 * binding, which is then cast to this abstract type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutSquareScoreDetailHeaderBinding extends ViewDataBinding {
  /**
   * Static hook read by each public non-deprecated static method and passed to PatchProxy.proxy;
   * its isSupported result decides whether the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Declared as a plain View, so only View methods are available through this field without a
   * cast.
   */
  @NonNull
  public final View guideLine;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  /**
   * ivScore1 to ivScore5, ivStart1 to ivStart5 and progress1 to progress5 are separate fields
   * rather than arrays, so code that works on them by index must map each number to its field
   * itself.
   */
  @NonNull
  public final ImageView ivScore1;

  @NonNull
  public final ImageView ivScore2;

  @NonNull
  public final ImageView ivScore3;

  @NonNull
  public final ImageView ivScore4;

  @NonNull
  public final ImageView ivScore5;

  @NonNull
  public final ImageView ivStart1;

  @NonNull
  public final ImageView ivStart2;

  @NonNull
  public final ImageView ivStart3;

  @NonNull
  public final ImageView ivStart4;

  @NonNull
  public final ImageView ivStart5;

  @NonNull
  public final LinearLayout layoutListEntrance;

  /**
   * Unlike the other fields this holds a binding, not a view; the sub-layout's own views are
   * reached through LayoutScoreDetailHeaderRatingStarsBinding.
   */
  @NonNull
  public final LayoutScoreDetailHeaderRatingStarsBinding layoutScoreStars;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ProgressBar progress1;

  @NonNull
  public final ProgressBar progress2;

  @NonNull
  public final ProgressBar progress3;

  @NonNull
  public final ProgressBar progress4;

  @NonNull
  public final ProgressBar progress5;

  @NonNull
  public final TextView tvRankingEntrance;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreCount;

  @NonNull
  public final TextView tvScoreState;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores the references the subclass passes; the argument order must match the subclass's
   * call exactly, since several parameters share a type and a swap would still compile.
   */
  public LayoutSquareScoreDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View guideLine, ImageView ivBg, ImageView ivIcon, ImageView ivScore1, ImageView ivScore2,
      ImageView ivScore3, ImageView ivScore4, ImageView ivScore5, ImageView ivStart1,
      ImageView ivStart2, ImageView ivStart3, ImageView ivStart4, ImageView ivStart5,
      LinearLayout layoutListEntrance, LayoutScoreDetailHeaderRatingStarsBinding layoutScoreStars,
      LinearLayout layoutTitle, ProgressBar progress1, ProgressBar progress2, ProgressBar progress3,
      ProgressBar progress4, ProgressBar progress5, TextView tvRankingEntrance, TextView tvScore,
      TextView tvScoreCount, TextView tvScoreState, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideLine = guideLine;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivScore1 = ivScore1;
    this.ivScore2 = ivScore2;
    this.ivScore3 = ivScore3;
    this.ivScore4 = ivScore4;
    this.ivScore5 = ivScore5;
    this.ivStart1 = ivStart1;
    this.ivStart2 = ivStart2;
    this.ivStart3 = ivStart3;
    this.ivStart4 = ivStart4;
    this.ivStart5 = ivStart5;
    this.layoutListEntrance = layoutListEntrance;
    this.layoutScoreStars = layoutScoreStars;
    this.layoutTitle = layoutTitle;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progress5 = progress5;
    this.tvRankingEntrance = tvRankingEntrance;
    this.tvScore = tvScore;
    this.tvScoreCount = tvScoreCount;
    this.tvScoreState = tvScoreState;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutSquareScoreDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = LayoutSquareScoreDetailHeaderBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class};
    // The argument array, the static flag true and paramTypes describe this call; the int
    // identifier is passed through as it stands.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31225, paramTypes, LayoutSquareScoreDetailHeaderBinding.class);
    if (proxy.isSupported) {
      return (LayoutSquareScoreDetailHeaderBinding) proxy.result;
    }
    // Reached only when no patch handled the call; the view is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSquareScoreDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object[] argument
    // array while paramTypes lists Boolean.TYPE.
    Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : 0);
    ChangeQuickRedirect changeQuickRedirect = LayoutSquareScoreDetailHeaderBinding.changeQuickRedirect;
    Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 31224, paramTypes, LayoutSquareScoreDetailHeaderBinding.class);
    if (proxy.isSupported) {
      return (LayoutSquareScoreDetailHeaderBinding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSquareScoreDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true;
    // the cast relies on the returned binding extending this class.
    return (LayoutSquareScoreDetailHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_square_score_detail_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSquareScoreDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the inflated root gets no layout params from a parent.
    return (LayoutSquareScoreDetailHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_square_score_detail_header, null, false, component);
  }

  public static LayoutSquareScoreDetailHeaderBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = LayoutSquareScoreDetailHeaderBinding.changeQuickRedirect;
    Class[] paramTypes = {View.class};
    // Same proxy check as the inflate overloads before binding with the default component.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31226, paramTypes, LayoutSquareScoreDetailHeaderBinding.class);
    if (proxy.isSupported) {
      return (LayoutSquareScoreDetailHeaderBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSquareScoreDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind finds the binding by this layout's resource id, so view must come from
    // that layout.
    return (LayoutSquareScoreDetailHeaderBinding) ViewDataBinding.bind(component, view, R.layout.layout_square_score_detail_header);
  }
}
