/*
 * Provides typed fields for the fragment_contact_select_team_list layout, which has a
 * CustomRecyclerView, a StatusBarView and an included title binding. The static inflate and bind
 * entry points that take no component call PatchProxy.proxy first. A result marked isSupported is
 * returned directly. Otherwise the call continues with the default DataBindingUtil component into
 * the overloads that take a component, which pass R.layout.fragment_contact_select_team_list to
 * ViewDataBinding. All three fields are final and are set only by the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding;

public abstract class FragmentContactSelectTeamListBinding extends ViewDataBinding {
  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * This is the binding object of the included title layout, not a plain view, so it carries its
   * own rebind state.
   */
  @NonNull
  public final IncludeCustomTitleBinding titleLayout;

  /**
   * This hook is shared by every static entry point in this class and is passed unchanged to
   * PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The three parts are stored exactly as given. _localFieldCount is forwarded to
	 * ViewDataBinding, which sizes its local-field tracking with it.
	 */
	public FragmentContactSelectTeamListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRecyclerView recyclerView, StatusBarView statusBar,
      IncludeCustomTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static FragmentContactSelectTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
		// attachToRoot is packed as a Byte, where true becomes 1 and false becomes 0, alongside
		// boolean.class in the type array.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : 0)}, null, changeQuickRedirect, true, 77819, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentContactSelectTeamListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentContactSelectTeamListBinding) proxyResult.result;
    }
		// When no patch applies, the default component is added and the call moves to the overload
		// that does the inflating.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactSelectTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the team list layout under root, attaching it only when
    // attachToRoot is true, and returns the typed binding.
    return ViewDataBinding.<FragmentContactSelectTeamListBinding>inflateInternal(inflater, R.layout.fragment_contact_select_team_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactSelectTeamListBinding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77820, new Class[]{LayoutInflater.class}, FragmentContactSelectTeamListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentContactSelectTeamListBinding) proxyResult.result;
    }
		// This passes the default component to the two-argument overload, whose result has no
		// parent view.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactSelectTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the caller must add the returned root view to a parent.
    return ViewDataBinding.<FragmentContactSelectTeamListBinding>inflateInternal(inflater, R.layout.fragment_contact_select_team_list, null, false, component);
  }

  public static FragmentContactSelectTeamListBinding bind(@NonNull View view) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77821, new Class[]{View.class}, FragmentContactSelectTeamListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentContactSelectTeamListBinding) proxyResult.result;
    }
		// This binds an existing view with the default component; the view must come from the team
		// list layout.
		return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactSelectTeamListBinding bind(@NonNull View view, @Nullable Object component) {
    // This uses the inherited static bind with the team list layout id and casts the result to
    // this type.
    return (FragmentContactSelectTeamListBinding)bind(component, view, R.layout.fragment_contact_select_team_list);
  }
}
