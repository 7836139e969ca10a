/*
 * Holds typed, non-null references to the views of R.layout.layout_pk_head and offers static ways
 * to inflate that layout or to bind to a view already built from it. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The concrete
 * binding those calls produce passes each view to the constructor here, which stores it once in a
 * public final field. The three overloads without a component argument first offer the call to
 * PatchProxy, and only when no patch takes it do they fall through to the deprecated overloads
 * with DataBindingUtil's default component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.blurbg.SafeDrawImageView;
import com.netease.gl.compfeed.widget.HexagonProgressView;
import com.netease.gl.compfeed.widget.SkewTextView;
import com.netease.gl.compfeed.widget.pk.PkDanmuView;
import com.netease.gl.compfeed.widget.pk.PkHeadJudgeAvatarView;
import com.netease.gl.compfeed.widget.pk.PkSideProgressView;

/**
 * Abstract because it only stores view references; the rebinding methods ViewDataBinding requires
 * come from the layout-specific subclass that inflateInternal and bind create.
 */
public abstract class LayoutPkHeadBinding extends ViewDataBinding {
  /**
   * Shared by every PatchProxy.proxy call in this class. Each call hands it over with the
   * arguments and their types, and if the returned result is supported, that result replaces the
   * method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final PkDanmuView danmu;

  /**
   * The four Guideline fields are ConstraintLayout anchors; the subclass fills them from
   * bindings[5], [6], [8] and [9], in that order.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final HexagonProgressView hpvProgress;

  @NonNull
  public final SafeDrawImageView ivBbkingTitleBg;

  @NonNull
  public final SafeDrawImageView ivBgOpinionDescN;

  @NonNull
  public final SafeDrawImageView ivBgOpinionDescP;

  @NonNull
  public final SafeDrawImageView ivDisciplineBg;

  @NonNull
  public final SafeDrawImageView ivDisciplineIcon;

  @NonNull
  public final SafeDrawImageView ivHjAfterName;

  @NonNull
  public final SafeDrawImageView ivHjVip;

  @NonNull
  public final PkHeadJudgeAvatarView ivJudgeAvatar;

  @NonNull
  public final SafeDrawImageView ivJudgeBg;

  @NonNull
  public final SafeDrawImageView ivJudgeLabel;

  @NonNull
  public final SafeDrawImageView ivKolOpinionTitleBg;

  @NonNull
  public final SafeDrawImageView ivLayoutBbKingBg;

  @NonNull
  public final SafeDrawImageView ivLayoutKolOptionsBg;

  @NonNull
  public final SafeDrawImageView ivPkHeadBg;

  @NonNull
  public final SafeDrawImageView ivTitleBg;

  @NonNull
  public final LinearLayout layoutBbKing;

  @NonNull
  public final RelativeLayout layoutBbKingContent;

  @NonNull
  public final RelativeLayout layoutDiscipline;

  @NonNull
  public final RelativeLayout layoutJudge;

  @NonNull
  public final LinearLayout layoutKolOptions;

  @NonNull
  public final LinearLayout layoutKolOptionsContent;

  @NonNull
  public final ConstraintLayout layoutOpinionDesc;

  @NonNull
  public final ConstraintLayout layoutOpinions;

  @NonNull
  public final PkSideProgressView pspvProgressN;

  @NonNull
  public final PkSideProgressView pspvProgressP;

  @NonNull
  public final SVGAImageView svgaAgentN;

  @NonNull
  public final SVGAImageView svgaAgentP;

  @NonNull
  public final SVGAImageView svgaPkHeadBg;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvBbkingRule;

  @NonNull
  public final SkewTextView tvBbkingTitle;

  @NonNull
  public final TextView tvDisciplineText;

  @NonNull
  public final TextView tvJudgeNick;

  @NonNull
  public final TextView tvJudgeOpinion;

  @NonNull
  public final SkewTextView tvKolOpinionTitle;

  @NonNull
  public final TextView tvOpinionDescN;

  @NonNull
  public final TextView tvOpinionDescP;

  @NonNull
  public final SkewTextView tvPkDesc;

  @NonNull
  public final SkewTextView tvPkTitle;

  /**
   * Stores each argument unchanged in its field. The subclass passes array slots by position, and
   * fourteen parameters share the SafeDrawImageView type while several others share TextView or
   * SkewTextView. A swapped argument therefore still compiles but silently wires the wrong view.
   */
  public LayoutPkHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PkDanmuView danmu, Guideline guideline1, Guideline guideline2, Guideline guideline3,
      Guideline guideline4, HexagonProgressView hpvProgress, SafeDrawImageView ivBbkingTitleBg,
      SafeDrawImageView ivBgOpinionDescN, SafeDrawImageView ivBgOpinionDescP,
      SafeDrawImageView ivDisciplineBg, SafeDrawImageView ivDisciplineIcon,
      SafeDrawImageView ivHjAfterName, SafeDrawImageView ivHjVip,
      PkHeadJudgeAvatarView ivJudgeAvatar, SafeDrawImageView ivJudgeBg,
      SafeDrawImageView ivJudgeLabel, SafeDrawImageView ivKolOpinionTitleBg,
      SafeDrawImageView ivLayoutBbKingBg, SafeDrawImageView ivLayoutKolOptionsBg,
      SafeDrawImageView ivPkHeadBg, SafeDrawImageView ivTitleBg, LinearLayout layoutBbKing,
      RelativeLayout layoutBbKingContent, RelativeLayout layoutDiscipline,
      RelativeLayout layoutJudge, LinearLayout layoutKolOptions,
      LinearLayout layoutKolOptionsContent, ConstraintLayout layoutOpinionDesc,
      ConstraintLayout layoutOpinions, PkSideProgressView pspvProgressN,
      PkSideProgressView pspvProgressP, SVGAImageView svgaAgentN, SVGAImageView svgaAgentP,
      SVGAImageView svgaPkHeadBg, ConstraintLayout titleLayout, TextView tvBbkingRule,
      SkewTextView tvBbkingTitle, TextView tvDisciplineText, TextView tvJudgeNick,
      TextView tvJudgeOpinion, SkewTextView tvKolOpinionTitle, TextView tvOpinionDescN,
      TextView tvOpinionDescP, SkewTextView tvPkDesc, SkewTextView tvPkTitle) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.danmu = danmu;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.hpvProgress = hpvProgress;
    this.ivBbkingTitleBg = ivBbkingTitleBg;
    this.ivBgOpinionDescN = ivBgOpinionDescN;
    this.ivBgOpinionDescP = ivBgOpinionDescP;
    this.ivDisciplineBg = ivDisciplineBg;
    this.ivDisciplineIcon = ivDisciplineIcon;
    this.ivHjAfterName = ivHjAfterName;
    this.ivHjVip = ivHjVip;
    this.ivJudgeAvatar = ivJudgeAvatar;
    this.ivJudgeBg = ivJudgeBg;
    this.ivJudgeLabel = ivJudgeLabel;
    this.ivKolOpinionTitleBg = ivKolOpinionTitleBg;
    this.ivLayoutBbKingBg = ivLayoutBbKingBg;
    this.ivLayoutKolOptionsBg = ivLayoutKolOptionsBg;
    this.ivPkHeadBg = ivPkHeadBg;
    this.ivTitleBg = ivTitleBg;
    this.layoutBbKing = layoutBbKing;
    this.layoutBbKingContent = layoutBbKingContent;
    this.layoutDiscipline = layoutDiscipline;
    this.layoutJudge = layoutJudge;
    this.layoutKolOptions = layoutKolOptions;
    this.layoutKolOptionsContent = layoutKolOptionsContent;
    this.layoutOpinionDesc = layoutOpinionDesc;
    this.layoutOpinions = layoutOpinions;
    this.pspvProgressN = pspvProgressN;
    this.pspvProgressP = pspvProgressP;
    this.svgaAgentN = svgaAgentN;
    this.svgaAgentP = svgaAgentP;
    this.svgaPkHeadBg = svgaPkHeadBg;
    this.titleLayout = titleLayout;
    this.tvBbkingRule = tvBbkingRule;
    this.tvBbkingTitle = tvBbkingTitle;
    this.tvDisciplineText = tvDisciplineText;
    this.tvJudgeNick = tvJudgeNick;
    this.tvJudgeOpinion = tvJudgeOpinion;
    this.tvKolOpinionTitle = tvKolOpinionTitle;
    this.tvOpinionDescN = tvOpinionDescN;
    this.tvOpinionDescP = tvOpinionDescP;
    this.tvPkDesc = tvPkDesc;
    this.tvPkTitle = tvPkTitle;
  }

  @NonNull
  public static LayoutPkHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a loaded patch the chance to replace this method. Null stands in for an instance
    // because the method is static, and the parameter and return classes let the patch match the
    // call.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null,changeQuickRedirect,true,31153,new Class[]{LayoutInflater.class},LayoutPkHeadBinding.class);
    if(result.isSupported){
       return (LayoutPkHeadBinding)result.result;
    }
    // No patch handled it, so inflate without a parent using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPkHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is carried as a Byte so it fits the Object array; attachToRoot true travels as 1
    // and false as 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)}, null,changeQuickRedirect,true,31152,new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class},LayoutPkHeadBinding.class);
    if(result.isSupported){
       return (LayoutPkHeadBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPkHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root and attaches it only when attachToRoot is
    // true, then returns the binding built for the inflated tree.
    return ViewDataBinding.<LayoutPkHeadBinding>inflateInternal(inflater, R.layout.layout_pk_head, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPkHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false yields a detached view whose root layout parameters are
    // not applied until a caller adds it to a parent.
    return ViewDataBinding.<LayoutPkHeadBinding>inflateInternal(inflater, R.layout.layout_pk_head, null, false, component);
  }

  /**
   * For a view already inflated from this layout, for example one obtained from a parent's child
   * list rather than through inflate.
   */
  public static LayoutPkHeadBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null,changeQuickRedirect,true,31154,new Class[]{View.class},LayoutPkHeadBinding.class);
    if(result.isSupported){
       return (LayoutPkHeadBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPkHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks the binding up by this layout id; the cast assumes the view
    // really came from R.layout.layout_pk_head.
    return (LayoutPkHeadBinding)bind(component, view, R.layout.layout_pk_head);
  }
}
