/*
 * Gives typed access to the nine views of the activity_my_ai_generation layout: toolbar and title,
 * manage action, list, load widget, and a batch bar with select-all and delete controls. The
 * static inflate and bind factories first consult PatchProxy through the shared
 * changeQuickRedirect hook and use its result when it reports isSupported. Otherwise they call the
 * deprecated overloads with DataBindingUtil's default component, and those overloads do the
 * inflation or lookup for this layout id. The concrete subclass supplies the views through the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class ActivityMyAiGenerationBinding extends ViewDataBinding {
  /**
   * Static hook read by each proxied factory below; a supported proxy result replaces the normal
   * inflate or bind path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Although its name starts with cb, this field is typed as an ImageView, so checkbox methods are
   * not available on it.
   */
  @NonNull
  public final ImageView cbSelectAll;

  @NonNull
  public final ConstraintLayout clBatchActionBar;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView selectedAllLabel;

  /**
   * This is the AndroidX AppCompat Toolbar, not the platform Toolbar class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvManage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field name order; the subclass reads each one from its own bindings slot, so
   * the two orders differ.
   */
  public ActivityMyAiGenerationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cbSelectAll, ConstraintLayout clBatchActionBar, ListItemLoadWidget loadWidget,
      RecyclerView rvList, TextView selectedAllLabel, Toolbar toolbar, TextView tvDelete,
      TextView tvManage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelectAll = cbSelectAll;
    this.clBatchActionBar = clBatchActionBar;
    this.loadWidget = loadWidget;
    this.rvList = rvList;
    this.selectedAllLabel = selectedAllLabel;
    this.toolbar = toolbar;
    this.tvDelete = tvDelete;
    this.tvManage = tvManage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityMyAiGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = ActivityMyAiGenerationBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // attachToRoot is boxed as Byte 1 or 0 so that the values and parameterTypes line up by index
    // for the proxy call.
    Object[] parameters = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
    PatchProxyResult proxy = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 28138, parameterTypes, ActivityMyAiGenerationBinding.class);
    // When the proxy does not handle the call, this delegates to the four-argument overload with
    // the default component.
    return (proxy.isSupported ? (ActivityMyAiGenerationBinding)proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static ActivityMyAiGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ActivityMyAiGenerationBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class};
    Object[] parameters = new Object[]{inflater};
    PatchProxyResult proxy = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 28139, parameterTypes, ActivityMyAiGenerationBinding.class);
    return (proxy.isSupported ? (ActivityMyAiGenerationBinding)proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent()));
  }

  @Deprecated
  @NonNull
  public static ActivityMyAiGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_my_ai_generation under root, attaching only when attachToRoot is true, and
    // returns the binding created for the new root.
    return ViewDataBinding.<ActivityMyAiGenerationBinding>inflateInternal(inflater, R.layout.activity_my_ai_generation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMyAiGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller is responsible for placing the
    // returned root view.
    return ViewDataBinding.<ActivityMyAiGenerationBinding>inflateInternal(inflater, R.layout.activity_my_ai_generation, null, false, component);
  }

  public static ActivityMyAiGenerationBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ActivityMyAiGenerationBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{View.class};
    Object[] parameters = new Object[]{view};
    PatchProxyResult proxy = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 28140, parameterTypes, ActivityMyAiGenerationBinding.class);
    // When the proxy declines, the existing view is bound with the default component.
    return (proxy.isSupported ? (ActivityMyAiGenerationBinding)proxy.result : bind(view, DataBindingUtil.getDefaultComponent()));
  }

  @Deprecated
  public static ActivityMyAiGenerationBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view of this layout id and casts it to this
    // type.
    return (ActivityMyAiGenerationBinding)bind(component, view, R.layout.activity_my_ai_generation);
  }
}
