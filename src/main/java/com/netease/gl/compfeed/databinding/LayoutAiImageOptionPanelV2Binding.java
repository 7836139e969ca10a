/*
 * Holds typed references to the nine views of the layout_ai_image_option_panel_v2 layout and
 * offers static ways to create or attach that binding. The three non-deprecated factories first
 * offer the call to the Robust PatchProxy through the shared changeQuickRedirect field. Only when
 * no patch handles it do they fall through to the deprecated overloads, passing DataBindingUtil's
 * default component. Those overloads either inflate the layout resource or bind a view that
 * already exists. The constructor fills the view fields once, and they are final afterwards.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutAiImageOptionPanelV2Binding extends ViewDataBinding {
  // Robust hot-patch hook; a loaded patch may take over the static factories
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final TextView btnPublish0;

  @NonNull
  public final TextView btnSaveImage;

  @NonNull
  public final TextView btnSaveImage0;

  /**
   * Typed as a plain View, so only View methods are available on layoutBottom without a cast.
   */
  @NonNull
  public final View layoutBottom;

  @NonNull
  public final LinearLayout panelWithSubTemplate;

  @NonNull
  public final LinearLayout panelWithoutSubTemplate;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final TextView tvBottomTip;

  /**
   * Called by the concrete subclass with views it has already located; _localFieldCount is passed
   * to ViewDataBinding unchanged.
   */
  public LayoutAiImageOptionPanelV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnPublish, TextView btnPublish0, TextView btnSaveImage,
      TextView btnSaveImage0, View layoutBottom, LinearLayout panelWithSubTemplate,
      LinearLayout panelWithoutSubTemplate, RecyclerView styleRecyclerView, TextView tvBottomTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.btnPublish0 = btnPublish0;
    this.btnSaveImage = btnSaveImage;
    this.btnSaveImage0 = btnSaveImage0;
    this.layoutBottom = layoutBottom;
    this.panelWithSubTemplate = panelWithSubTemplate;
    this.panelWithoutSubTemplate = panelWithoutSubTemplate;
    this.styleRecyclerView = styleRecyclerView;
    this.tvBottomTip = tvBottomTip;
  }

  @NonNull
  public static LayoutAiImageOptionPanelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = LayoutAiImageOptionPanelV2Binding.changeQuickRedirect;
    // The proxy takes its arguments as Object[], so attachToRoot is boxed as a Byte holding 1 or
    // 0. The Class[] still names boolean.class as the declared parameter type. A null
    // changeQuickRedirect is passed straight through.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 31068, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutAiImageOptionPanelV2Binding.class);
    // When the patch reports isSupported, its result is cast and returned and normal inflation
    // never runs; otherwise the four-argument overload does the work with the default component.
    return result.isSupported ? (LayoutAiImageOptionPanelV2Binding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAiImageOptionPanelV2Binding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = LayoutAiImageOptionPanelV2Binding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31069, new Class[]{LayoutInflater.class}, LayoutAiImageOptionPanelV2Binding.class);
    // The fallback inflates with no parent and attachToRoot false, so the caller must add the
    // returned root view to a container itself.
    return result.isSupported ? (LayoutAiImageOptionPanelV2Binding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutAiImageOptionPanelV2Binding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = LayoutAiImageOptionPanelV2Binding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31070, new Class[]{View.class}, LayoutAiImageOptionPanelV2Binding.class);
    // Attaches a binding to a view already inflated from this layout instead of inflating a new
    // one.
    return result.isSupported ? (LayoutAiImageOptionPanelV2Binding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAiImageOptionPanelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding for its root, cast to
    // this type; with attachToRoot true the root is also added to root.
    return ViewDataBinding.<LayoutAiImageOptionPanelV2Binding>inflateInternal(inflater, R.layout.layout_ai_image_option_panel_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAiImageOptionPanelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAiImageOptionPanelV2Binding>inflateInternal(inflater, R.layout.layout_ai_image_option_panel_v2, null, false, component);
  }

  @Deprecated
  public static LayoutAiImageOptionPanelV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base bind pick the matching binding class; the cast assumes the view
    // was inflated from this same layout.
    return (LayoutAiImageOptionPanelV2Binding)bind(component, view, R.layout.layout_ai_image_option_panel_v2);
  }
}
