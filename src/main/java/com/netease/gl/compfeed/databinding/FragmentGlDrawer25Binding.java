/*
 * Holds typed references to the views of the fragment_gl_drawer_25 layout in thirteen final
 * fields, each filled once by the constructor and never reassigned. Callers get an instance in one
 * of two ways: inflate builds a new view tree from the layout, and bind wraps a tree that is
 * already inflated. The non-deprecated overloads first offer the call to PatchProxy through the
 * shared changeQuickRedirect field. Only when no replacement handles it do they fall through to
 * the deprecated overloads with DataBindingUtil's default component, and those hand the layout id
 * to ViewDataBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.sidebar.view.GLDrawerGameInfoView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

/**
 * Data binding for the layout <code>fragment_gl_drawer_25.xml</code>.
 */
public abstract class FragmentGlDrawer25Binding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clAiTemplate;

  @NonNull
  public final RecyclerView cycleList;

  @NonNull
  public final LinearLayout gameCircleBucket;

  @NonNull
  public final TextView gameCircleLabel;

  @NonNull
  public final GLDrawerGameInfoView gameInfoView;

  @NonNull
  public final LinearLayout menuBucket;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAiTemplate;

  @NonNull
  public final TextView scanButton;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tvAiTemplateLabel;

  @NonNull
  public final CenterDrawableTextView tvAiTemplateMore;

  /**
   * Receives the views already pulled from the mapped view array by the subclass, in this exact
   * parameter order; _localFieldCount goes to ViewDataBinding and is 0 for this layout because it
   * observes no fields.
   */
  public FragmentGlDrawer25Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAiTemplate, RecyclerView cycleList, LinearLayout gameCircleBucket,
      TextView gameCircleLabel, GLDrawerGameInfoView gameInfoView, LinearLayout menuBucket,
      ImageView rightArrow, ConstraintLayout rootView, RecyclerView rvAiTemplate,
      TextView scanButton, TextView tipText, TextView tvAiTemplateLabel,
      CenterDrawableTextView tvAiTemplateMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAiTemplate = clAiTemplate;
    this.cycleList = cycleList;
    this.gameCircleBucket = gameCircleBucket;
    this.gameCircleLabel = gameCircleLabel;
    this.gameInfoView = gameInfoView;
    this.menuBucket = menuBucket;
    this.rightArrow = rightArrow;
    this.rootView = rootView;
    this.rvAiTemplate = rvAiTemplate;
    this.scanButton = scanButton;
    this.tipText = tipText;
    this.tvAiTemplateLabel = tvAiTemplateLabel;
    this.tvAiTemplateMore = tvAiTemplateMore;
  }

  /**
   * Static and shared by every PatchProxy.proxy call in this class; whatever it holds decides
   * whether a call is answered by a replacement instead of the normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static FragmentGlDrawer25Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The patch dispatcher receives the flag as a Byte
    Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The Object array carries the arguments and the Class array their declared types so this
    // exact overload can be matched; the null target goes with the method being static.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 28818, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGlDrawer25Binding.class);
    // A supported result means a replacement already produced the binding, so it is returned
    // unchanged and no layout is inflated here.
    if (result.isSupported) {
      return (FragmentGlDrawer25Binding) result.result;
    }
    // Normal path: delegates with the default binding component that DataBindingUtil holds for the
    // whole process.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGlDrawer25Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28819, new Class[]{LayoutInflater.class}, FragmentGlDrawer25Binding.class);
    if (result.isSupported) {
      return (FragmentGlDrawer25Binding) result.result;
    }
    // Same as the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGlDrawer25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root (if any) only
    // supplies layout parameters for the tree's top view.
    return ViewDataBinding.<FragmentGlDrawer25Binding>inflateInternal(inflater, R.layout.fragment_gl_drawer_25, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGlDrawer25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree is detached and its top view gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentGlDrawer25Binding>inflateInternal(inflater, R.layout.fragment_gl_drawer_25, null, false, component);
  }

  /**
   * Wraps an existing view instead of creating one; the view must be the root of a tree inflated
   * from this layout for the lookup below to succeed.
   */
  public static FragmentGlDrawer25Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28820, new Class[]{View.class}, FragmentGlDrawer25Binding.class);
    if (result.isSupported) {
      return (FragmentGlDrawer25Binding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGlDrawer25Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id and returns the general ViewDataBinding
    // type, hence the cast.
    return (FragmentGlDrawer25Binding)bind(component, view, R.layout.fragment_gl_drawer_25);
  }
}
