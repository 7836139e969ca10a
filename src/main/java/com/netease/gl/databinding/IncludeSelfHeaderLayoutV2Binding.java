/*
 * Abstract data-binding class for the include_self_header_layout_v2 layout, holding typed
 * references to the header's views and containers with no nested bindings. The concrete subclass
 * passes every view through the constructor, and each reference is then fixed for the binding's
 * lifetime. Its static inflate and bind entries try the patch proxy first, then fall back to
 * DataBindingUtil's default component, and finally hand this layout id to ViewDataBinding to
 * create or attach the concrete binding.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class IncludeSelfHeaderLayoutV2Binding extends ViewDataBinding {
  /**
   * The patch proxy checks this field for this class's guarded static entries only.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ConstraintLayout customEntryLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarUnlogin;

  @NonNull
  public final ImageView ivCustomEntryArrow;

  @NonNull
  public final ImageView ivCustomEntryIcon;

  @NonNull
  public final ImageView ivPrivilegeHead;

  @NonNull
  public final ImageView ivV;

  @NonNull
  public final ImageView ivVBg;

  @NonNull
  public final FrameLayout layoutSelfHeader;

  @NonNull
  public final ConstraintLayout loginBucket;

  @NonNull
  public final TextView loginButton;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView fields, so AppCompat-specific setters
   * work without a cast.
   */
  @NonNull
  public final AppCompatTextView loginTips;

  @NonNull
  public final TextView tvCustomEntryText;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final ConstraintLayout unloginBucket;

  @NonNull
  public final AppCompatTextView upValueText;

  @NonNull
  public final AppCompatImageView upValueTextRightArrow;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewCustomEntryRedDot;

  @NonNull
  public final LinearLayout vipEntryLayout;

  @NonNull
  public final AppCompatImageView vipIcon;

  /**
   * Parameters follow field names in alphabetical order, and seven are ImageView, so passing two
   * of them in swapped order compiles but binds the wrong views.
   */
  public IncludeSelfHeaderLayoutV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout customEntryLayout, ImageView ivAvatar,
      ImageView ivAvatarUnlogin, ImageView ivCustomEntryArrow, ImageView ivCustomEntryIcon,
      ImageView ivPrivilegeHead, ImageView ivV, ImageView ivVBg, FrameLayout layoutSelfHeader,
      ConstraintLayout loginBucket, TextView loginButton, AppCompatTextView loginTips,
      TextView tvCustomEntryText, TextView tvNick, ConstraintLayout unloginBucket,
      AppCompatTextView upValueText, AppCompatImageView upValueTextRightArrow,
      View viewCustomEntryRedDot, LinearLayout vipEntryLayout, AppCompatImageView vipIcon) {
    // Base setup runs first; the final fields are then assigned from the arguments exactly as
    // passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.customEntryLayout = customEntryLayout;
    this.ivAvatar = ivAvatar;
    this.ivAvatarUnlogin = ivAvatarUnlogin;
    this.ivCustomEntryArrow = ivCustomEntryArrow;
    this.ivCustomEntryIcon = ivCustomEntryIcon;
    this.ivPrivilegeHead = ivPrivilegeHead;
    this.ivV = ivV;
    this.ivVBg = ivVBg;
    this.layoutSelfHeader = layoutSelfHeader;
    this.loginBucket = loginBucket;
    this.loginButton = loginButton;
    this.loginTips = loginTips;
    this.tvCustomEntryText = tvCustomEntryText;
    this.tvNick = tvNick;
    this.unloginBucket = unloginBucket;
    this.upValueText = upValueText;
    this.upValueTextRightArrow = upValueTextRightArrow;
    this.viewCustomEntryRedDot = viewCustomEntryRedDot;
    this.vipEntryLayout = vipEntryLayout;
    this.vipIcon = vipIcon;
  }

  @NonNull
  public static IncludeSelfHeaderLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the boolean argument is handed to the patch proxy boxed as a Byte
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 72586, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeSelfHeaderLayoutV2Binding.class);
    // When the proxy handles the call, its result is returned and no layout is inflated.
    if (proxy.isSupported) {
      return (IncludeSelfHeaderLayoutV2Binding) proxy.result;
    }
    // Continues with the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSelfHeaderLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72587, new Class[]{LayoutInflater.class}, IncludeSelfHeaderLayoutV2Binding.class);
    if (proxy.isSupported) {
      return (IncludeSelfHeaderLayoutV2Binding) proxy.result;
    }
    // Without a parent, the layout is inflated detached, with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSelfHeaderLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, where inflateInternal inflates the v2 layout and returns its
    // registered binding.
    return ViewDataBinding.<IncludeSelfHeaderLayoutV2Binding>inflateInternal(inflater, R.layout.include_self_header_layout_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeSelfHeaderLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but fixed to no parent and no attachment.
    return ViewDataBinding.<IncludeSelfHeaderLayoutV2Binding>inflateInternal(inflater, R.layout.include_self_header_layout_v2, null, false, component);
  }

  /**
   * Attaches to views that already exist; the proxy check comes first, as in inflate.
   */
  public static IncludeSelfHeaderLayoutV2Binding bind(@NonNull View view) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72588, new Class[]{View.class}, IncludeSelfHeaderLayoutV2Binding.class);
    if (proxy.isSupported) {
      return (IncludeSelfHeaderLayoutV2Binding) proxy.result;
    }
    // Supplies the default component for the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSelfHeaderLayoutV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from include_self_header_layout_v2.
    return (IncludeSelfHeaderLayoutV2Binding)bind(component, view, R.layout.include_self_header_layout_v2);
  }
}
