/*
 * Gives typed access to the views of the fragment_contact_select_search_list layout, including the
 * search EmojiAppCompatEditText, the clear and content FrameLayouts, and the empty view. The
 * static inflate and bind methods that take no component consult PatchProxy.proxy first, and
 * return its result when isSupported is true. Otherwise they go on with the default
 * DataBindingUtil component to the overloads that take a component. Those overloads pass this
 * layout's id to ViewDataBinding. The view fields are final and are set once, by the constructor,
 * from what a subclass passes in.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;

public abstract class FragmentContactSelectSearchListBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout flClear;

  @NonNull
  public final FrameLayout flContent;

  /**
   * This static hook is passed to PatchProxy.proxy by inflate and bind. Because it is not final,
   * it can be replaced at runtime.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSearchLayout;

  @NonNull
  public final EmojiAppCompatEditText searchEt;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * The eight views arrive in a fixed order and are stored unchanged. _localFieldCount goes to
   * ViewDataBinding for its observer bookkeeping.
   */
  public FragmentContactSelectSearchListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelAction, TextView emptyView, FrameLayout flClear,
      FrameLayout flContent, CustomRecyclerView recyclerView, RelativeLayout rlSearchLayout,
      EmojiAppCompatEditText searchEt, StatusBarView statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAction = cancelAction;
    this.emptyView = emptyView;
    this.flClear = flClear;
    this.flContent = flContent;
    this.recyclerView = recyclerView;
    this.rlSearchLayout = rlSearchLayout;
    this.searchEt = searchEt;
    this.statusBar = statusBar;
  }

  @NonNull
  public static FragmentContactSelectSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
		// The boolean is sent as a Byte, 1 for true and 0 for false, while the declared parameter
		// type in the Class array stays boolean.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : 0)}, null, changeQuickRedirect, true, 77815, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentContactSelectSearchListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentContactSelectSearchListBinding) proxyResult.result;
    }
		// With no patch result, this passes the same root and attachToRoot, plus the default
		// component, to the four-argument overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactSelectSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The search list layout is inflated through inflateInternal, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentContactSelectSearchListBinding>inflateInternal(inflater, R.layout.fragment_contact_select_search_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactSelectSearchListBinding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77816, new Class[]{LayoutInflater.class}, FragmentContactSelectSearchListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentContactSelectSearchListBinding) proxyResult.result;
    }
		// This goes to the two-argument overload, which inflates with no parent and does not
		// attach.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactSelectSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root with false means the returned binding's root view has no parent yet.
    return ViewDataBinding.<FragmentContactSelectSearchListBinding>inflateInternal(inflater, R.layout.fragment_contact_select_search_list, null, false, component);
  }

  public static FragmentContactSelectSearchListBinding bind(@NonNull View view) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77817, new Class[]{View.class}, FragmentContactSelectSearchListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentContactSelectSearchListBinding) proxyResult.result;
    }
		// This wraps an existing view with the default component; the view must have been inflated
		// from this layout.
		return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactSelectSearchListBinding bind(@NonNull View view, @Nullable Object component) {
    // This uses the inherited static bind with the search list layout id, and casts the result
    // back to this type.
    return (FragmentContactSelectSearchListBinding)bind(component, view, R.layout.fragment_contact_select_search_list);
  }
}
