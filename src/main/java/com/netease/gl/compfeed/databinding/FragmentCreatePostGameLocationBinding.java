/*
 * Holds typed references for the fragment_create_post_game_location layout: three plain views and
 * titleLayout, which is the binding of an included title layout, not a view. The public factories
 * let PatchProxy.proxy answer first and, when it does not, fall through to the component-taking
 * overloads with DataBindingUtil.getDefaultComponent(). Those overloads give the layout id to the
 * data binding library, which creates the concrete subclass and feeds the mapped views and the
 * nested binding into this constructor.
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
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding;

/**
 * Abstract because the concrete subclass supplies the flag handling, including forwarding
 * invalidation, pending checks and the lifecycle owner to titleLayout.
 */
public abstract class FragmentCreatePostGameLocationBinding extends ViewDataBinding {
  // Robust hotfix redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final EmojiAppCompatEditText etLocationName;

  @NonNull
  public final ImageView ivClear;

  /**
   * The views of the included title are reached through this nested binding; the concrete subclass
   * registers it as contained so rebinds stay in step with this one.
   */
  @NonNull
  public final IncludeCustomTitleBinding titleLayout;

  @NonNull
  public final TextView tvSelectedGameName;

  /**
   * The concrete subclass passes 1 for _localFieldCount because titleLayout is observed as field
   * 0.
   */
  public FragmentCreatePostGameLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmojiAppCompatEditText etLocationName, ImageView ivClear,
      IncludeCustomTitleBinding titleLayout, TextView tvSelectedGameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLocationName = etLocationName;
    this.ivClear = ivClear;
    this.titleLayout = titleLayout;
    this.tvSelectedGameName = tvSelectedGameName;
  }

  @NonNull
  public static FragmentCreatePostGameLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Static call: null receiver and true; when the result isSupported the replacement's return
    // value is used as is.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 24168, new Class[]{LayoutInflater.class}, FragmentCreatePostGameLocationBinding.class);
    if (result.isSupported) {
      return (FragmentCreatePostGameLocationBinding)result.result;
    }
    // Delegates with the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreatePostGameLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 while its declared type stays boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 24167, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentCreatePostGameLocationBinding.class);
    if (result.isSupported) {
      return (FragmentCreatePostGameLocationBinding)result.result;
    }
    // Same fall-through as the single-argument inflate, keeping root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreatePostGameLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id; the library picks the concrete binding for it and attaches the
    // view to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentCreatePostGameLocationBinding>inflateInternal(inflater, R.layout.fragment_create_post_game_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCreatePostGameLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the returned view is detached and its root layout params are not resolved.
    return ViewDataBinding.<FragmentCreatePostGameLocationBinding>inflateInternal(inflater, R.layout.fragment_create_post_game_location, null, false, component);
  }

  public static FragmentCreatePostGameLocationBinding bind(@NonNull View view) {
    // Static bind path with the same PatchProxy short-circuit as the inflate factories.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 24169, new Class[]{View.class}, FragmentCreatePostGameLocationBinding.class);
    if (result.isSupported) {
      return (FragmentCreatePostGameLocationBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreatePostGameLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result; the view must be the root of this layout for the lookup to
    // match.
    return (FragmentCreatePostGameLocationBinding)bind(component, view, R.layout.fragment_create_post_game_location);
  }
}
