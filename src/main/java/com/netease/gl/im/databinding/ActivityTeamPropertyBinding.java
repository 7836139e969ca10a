/*
 * Binding for the R.layout.activity_team_property layout, holding thirteen typed view fields set
 * once by the constructor. The static inflate and bind methods are the ways to get an instance.
 * The overloads without a component first give a PatchProxy patch the chance to return the
 * binding, then add the default DataBindingUtil component. The component overloads call into
 * ViewDataBinding, which creates the concrete binding for this layout id.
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
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityTeamPropertyBinding extends ViewDataBinding {
  /**
   * Patch hook shared by all static entry points below; each proxy call passes it together with
   * the method's arguments and parameter types.
   */
  public static ChangeQuickRedirect changeQuickRedirect;


  @NonNull
  public final EmojiAppCompatEditText etTeamProperty;

  @NonNull
  public final ImageView ivPropertyEmpty;

  @NonNull
  public final ImageView ivWipe;

  @NonNull
  public final RelativeLayout layoutPropertyCanEdit;

  @NonNull
  public final RelativeLayout layoutPropertyOnlyRead;

  @NonNull
  public final TextView publish;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMaxCount;

  @NonNull
  public final TextView tvPropertyEmpty;

  @NonNull
  public final EmojiAppCompatTextView tvTeamProperty;

  @NonNull
  public final TextView tvTeamPropertyName;

  @NonNull
  public final TextView tvTips;

  /**
   * The parameter order must match the order in which the concrete class passes its cast slots,
   * since several parameters share the type TextView and a swap would not fail to compile.
   */
  public ActivityTeamPropertyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiAppCompatEditText etTeamProperty, ImageView ivPropertyEmpty, ImageView ivWipe,
      RelativeLayout layoutPropertyCanEdit, RelativeLayout layoutPropertyOnlyRead,
      TextView publish, Toolbar toolbar, TextView tvCount, TextView tvMaxCount,
      TextView tvPropertyEmpty, EmojiAppCompatTextView tvTeamProperty, TextView tvTeamPropertyName,
      TextView tvTips) {
    // Passes the binding component and root through to the base class, which keeps them for later
    // rebinds.
    super(_bindingComponent, _root, _localFieldCount);
    this.etTeamProperty = etTeamProperty;
    this.ivPropertyEmpty = ivPropertyEmpty;
    this.ivWipe = ivWipe;
    this.layoutPropertyCanEdit = layoutPropertyCanEdit;
    this.layoutPropertyOnlyRead = layoutPropertyOnlyRead;
    this.publish = publish;
    this.toolbar = toolbar;
    this.tvCount = tvCount;
    this.tvMaxCount = tvMaxCount;
    this.tvPropertyEmpty = tvPropertyEmpty;
    this.tvTeamProperty = tvTeamProperty;
    this.tvTeamPropertyName = tvTeamPropertyName;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityTeamPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // When a patch handles the call, its result is returned as is and the default inflation below
    // never runs.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77648, new Class[]{LayoutInflater.class}, ActivityTeamPropertyBinding.class);
    if (result.isSupported) {
      return (ActivityTeamPropertyBinding) result.result;
    }
    // Falls to the component overload, which inflates with no parent, so the returned root view
    // has no parent LayoutParams.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  public static ActivityTeamPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean attachToRoot cannot be placed in the Object array directly, so it travels as a
    // Byte holding 1 or 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77647, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityTeamPropertyBinding.class);
    if (result.isSupported) {
      return (ActivityTeamPropertyBinding) result.result;
    }
    // Default path keeps the caller's parent and attach choice intact.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTeamPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal resolves the binding class from R.layout.activity_team_property; the cast
    // holds only while that layout maps to a subclass of this type.
    return (ActivityTeamPropertyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_property, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTeamPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false.
    return (ActivityTeamPropertyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_team_property, null, false, component);
  }

  public static ActivityTeamPropertyBinding bind(@NonNull View view) {
    // Lets a patch supply the binding for an existing view before the default bind path runs.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77649, new Class[]{View.class}, ActivityTeamPropertyBinding.class);
    if (result.isSupported) {
      return (ActivityTeamPropertyBinding) result.result;
    }
    // Binds with the default component; the view is expected to be the root of an already inflated
    // activity_team_property tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeamPropertyBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id to the base bind, which uses it to pick the binding class for the
    // given view.
    return (ActivityTeamPropertyBinding)bind(component, view, R.layout.activity_team_property);
  }
}
