/*
 * Exposes the views of the fragment_contact_select_list layout as typed final fields, and offers
 * static inflate and bind factories that return this type. The factories that take no component
 * first call PatchProxy.proxy with changeQuickRedirect. When the returned result reports
 * isSupported, that result is cast and returned, and the normal path is skipped. Otherwise the
 * call is forwarded with DataBindingUtil.getDefaultComponent() to the overload that takes a
 * component. That overload passes R.layout.fragment_contact_select_list to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass such as
 * FragmentContactSelectListBindingImpl fills the fields through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

public abstract class FragmentContactSelectListBinding extends ViewDataBinding {
  @NonNull
  public final LetterIndexView livIndex;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCtrl;

  @NonNull
  public final CustomRecyclerView rvContactSelect;

  @NonNull
  public final StatusBarView statusBar;

  /**
   * This field holds the binding of an included layout, not a View. The subclass registers it as a
   * contained binding, so its rebinds and lifecycle follow this binding.
   */
  @NonNull
  public final IncludeCustomTitleBinding titleLayout;

  /**
   * It is static and not final, so it can be assigned from outside the class; every factory here
   * that takes no component passes it to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
	@NonNull
  public final TextView tvMaxSelectedCount;

  @NonNull
  public final TextView tvSelect;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks.
   * The views are stored exactly as passed, so the caller alone decides which view lands in which
   * field.
   */
  public FragmentContactSelectListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LetterIndexView livIndex, RecyclerView recyclerView,
      RelativeLayout rlCtrl, CustomRecyclerView rvContactSelect, StatusBarView statusBar,
      IncludeCustomTitleBinding titleLayout, TextView tvMaxSelectedCount, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.livIndex = livIndex;
    this.recyclerView = recyclerView;
    this.rlCtrl = rlCtrl;
    this.rvContactSelect = rvContactSelect;
    this.statusBar = statusBar;
    this.titleLayout = titleLayout;
    this.tvMaxSelectedCount = tvMaxSelectedCount;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static FragmentContactSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
		// attachToRoot is boxed as a Byte in the argument array, true as 1 and false as 0, while
		// the matching Class entry stays boolean.class.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : 0)}, null, changeQuickRedirect, true, 77807, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentContactSelectListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentContactSelectListBinding) proxyResult.result;
    }
		// With no patch result, this forwards to the four-argument overload, so root and
		// attachToRoot are applied by inflateInternal.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root, attached only if attachToRoot is true, and
    // returns it typed as this binding; component may be null.
    return ViewDataBinding.<FragmentContactSelectListBinding>inflateInternal(inflater, R.layout.fragment_contact_select_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactSelectListBinding inflate(@NonNull LayoutInflater inflater) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77808, new Class[]{LayoutInflater.class}, FragmentContactSelectListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentContactSelectListBinding) proxyResult.result;
    }
		// This reaches the two-argument overload, which inflates with a null parent and
		// attachToRoot false, so the caller must attach the returned root view itself.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactSelectListBinding>inflateInternal(inflater, R.layout.fragment_contact_select_list, null, false, component);
  }

  public static FragmentContactSelectListBinding bind(@NonNull View view) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77809, new Class[]{View.class}, FragmentContactSelectListBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentContactSelectListBinding) proxyResult.result;
    }
		// bind wraps a view that is already inflated instead of inflating a new one, so the view
		// must be the root of this layout.
		return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactSelectListBinding bind(@NonNull View view, @Nullable Object component) {
    // This calls the inherited static bind with this layout's id and casts the result to this
    // type.
    return (FragmentContactSelectListBinding)bind(component, view, R.layout.fragment_contact_select_list);
  }
}
