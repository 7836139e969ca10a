/*
 * Holds typed handles to the views of R.layout.layout_sync_feed_setting_activity and the static
 * ways to get a binding for it. Each public inflate and bind call first goes to PatchProxy.proxy.
 * If the result reports isSupported, that result is cast and returned. Otherwise the call passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class LayoutSyncFeedSettingActivityBinding extends ViewDataBinding {
  /**
   * Static hook that every PatchProxy.proxy call in this class reads; as a static reference field
   * it holds null until something assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is final and is set only once, in the constructor. Callers can read these
   * handles directly but cannot swap them.
   */
  @NonNull
  public final TextView allFeed;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivCheckAllFeed;

  @NonNull
  public final ImageView ivCheckNoSync;

  @NonNull
  public final ImageView ivCheckOriginalFeed;

  @NonNull
  public final TextView noSync;

  @NonNull
  public final TextView originalFeed;

  @NonNull
  public final RelativeLayout rlAllFeed;

  @NonNull
  public final RelativeLayout rlNoSync;

  @NonNull
  public final RelativeLayout rlOriginalFeed;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores views that the subclass has already resolved. _localFieldCount goes straight to
   * ViewDataBinding, and the subclass passes 0 for it.
   */
  public LayoutSyncFeedSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView allFeed, AppBarLayout appBarLayout, ImageView ivCheckAllFeed,
      ImageView ivCheckNoSync, ImageView ivCheckOriginalFeed, TextView noSync,
      TextView originalFeed, RelativeLayout rlAllFeed, RelativeLayout rlNoSync,
      RelativeLayout rlOriginalFeed, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFeed = allFeed;
    this.appBarLayout = appBarLayout;
    this.ivCheckAllFeed = ivCheckAllFeed;
    this.ivCheckNoSync = ivCheckNoSync;
    this.ivCheckOriginalFeed = ivCheckOriginalFeed;
    this.noSync = noSync;
    this.originalFeed = originalFeed;
    this.rlAllFeed = rlAllFeed;
    this.rlNoSync = rlNoSync;
    this.rlOriginalFeed = rlOriginalFeed;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutSyncFeedSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The Object array and the Class array both describe this one-parameter signature. The return
    // class goes along so that a handled result can be cast back to this type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78473, new Class[]{LayoutInflater.class}, LayoutSyncFeedSettingActivityBinding.class);
    if (result.isSupported) {
      return (LayoutSyncFeedSettingActivityBinding)result.result;
    }
    // With no patch result, this uses the two-argument overload, which inflates with a null parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSyncFeedSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A boolean cannot sit in an Object array as a primitive, so it is boxed as a Byte: true
    // becomes 1 and false becomes 0. The Class array still lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78472, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutSyncFeedSettingActivityBinding.class);
    if (result.isSupported) {
      return (LayoutSyncFeedSettingActivityBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSyncFeedSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through LayoutInflater. When root is non-null and attachToRoot is true, the
    // inflated tree is added to root.
    return ViewDataBinding.<LayoutSyncFeedSettingActivityBinding>inflateInternal(inflater, R.layout.layout_sync_feed_setting_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSyncFeedSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has the same effect as the four-argument form with root null and attachToRoot false, so the
    // caller must attach the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_sync_feed_setting_activity, null, false, component);
  }

  /**
   * For views that already exist; view is expected to be the root of this layout rather than a
   * child.
   */
  public static LayoutSyncFeedSettingActivityBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78474, new Class[]{View.class}, LayoutSyncFeedSettingActivityBinding.class);
    if (result.isSupported) {
      return (LayoutSyncFeedSettingActivityBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSyncFeedSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library method returns a ViewDataBinding, so the result is narrowed with a cast.
    return (LayoutSyncFeedSettingActivityBinding)bind(component, view, R.layout.layout_sync_feed_setting_activity);
  }
}
