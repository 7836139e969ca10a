/*
 * Declares the typed binding for the fragment_circle_community layout, with its two FrameLayouts,
 * communityFragment and rlRoot, and the static entry points that create it. The three
 * non-deprecated factories first ask PatchProxy whether the hook in changeQuickRedirect takes the
 * call, and return that result when it reports isSupported. Otherwise they fall through to a
 * deprecated overload that carries DataBindingUtil's default component. Those overloads pass the
 * layout id to ViewDataBinding, which inflates or binds the views and returns the binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class FragmentCircleCommunityBinding extends ViewDataBinding {
  /**
   * Class-wide hook read on every call to inflate(inflater, root, attachToRoot), inflate(inflater)
   * and bind(view); only a result marked isSupported replaces their normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout communityFragment;

  @NonNull
  public final FrameLayout rlRoot;

  /**
   * Called by the subclass with views already pulled from the inflated tree; _localFieldCount is
   * the number of observable fields the binding tracks, and the subclass passes 0.
   */
  public FragmentCircleCommunityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout communityFragment, FrameLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityFragment = communityFragment;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static FragmentCircleCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag has to travel inside the Object[] given to PatchProxy, so it is boxed as a Byte: 1
    // for true, 0 for false.
    Byte attachToRootBoxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
         ChangeQuickRedirect changeQuickRedirect = FragmentCircleCommunityBinding.changeQuickRedirect;
    Class paramClasses[] = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // The null receiver and the true flag mark a static call; the trailing arguments give the
    // declared parameter types and the return type.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed}, null, changeQuickRedirect, true, 28591, paramClasses, FragmentCircleCommunityBinding.class);
    if (patchProxyResult.isSupported) {
                     return (FragmentCircleCommunityBinding)patchProxyResult.result;
    } else {
            // No redirect took the call, so delegate with the app-wide default
            // DataBindingComponent, which stays null unless DataBindingUtil.setDefaultComponent
            // was called.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static FragmentCircleCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleCommunityBinding.changeQuickRedirect;
    Class paramClasses[] = new Class[]{LayoutInflater.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28592, paramClasses, FragmentCircleCommunityBinding.class);
    if (patchProxyResult.isSupported) {
             return (FragmentCircleCommunityBinding)patchProxyResult.result;
    } else {
        // This form has no parent, so the chained overload inflates a detached view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  @Deprecated
  public static FragmentCircleCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding; attachToRoot decides
    // whether the new view is added to root, while a non-null root still supplies layout params.
    return ViewDataBinding.<FragmentCircleCommunityBinding>inflateInternal(inflater, R.layout.fragment_circle_community, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCircleCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the new view unattached, so its root layout
    // params are not resolved against any parent.
    return ViewDataBinding.<FragmentCircleCommunityBinding>inflateInternal(inflater, R.layout.fragment_circle_community, null, false, component);
  }

  public static FragmentCircleCommunityBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleCommunityBinding.changeQuickRedirect;
    Class paramClasses[] = new Class[]{View.class};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28593, paramClasses, FragmentCircleCommunityBinding.class);
    if (patchProxyResult.isSupported) {
             return (FragmentCircleCommunityBinding)patchProxyResult.result;
    } else {
            // Binds to views already inflated from this layout instead of inflating new ones.
            return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static FragmentCircleCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class by layout id, so view must come from
    // fragment_circle_community for the cast to hold.
    return (FragmentCircleCommunityBinding)bind(component, view,R.layout.fragment_circle_community);
  }
}
