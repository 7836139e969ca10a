/*
 * Holds direct references to the views of the fragment_profile_complete layout, so callers reach
 * them without repeated lookups, and offers static factories that either inflate that layout or
 * bind a view that is already inflated. Each public factory first offers the call to PatchProxy
 * through changeQuickRedirect. Only when the returned result is not supported does it fall through
 * to the overload that takes a binding component, and that overload hands the work to
 * ViewDataBinding. The view fields are final and set once in the constructor, which a concrete
 * subclass calls after it has located every view.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.ui.widget.expandablelayout.ExpandableLayout;

public abstract class FragmentProfileCompleteBinding extends ViewDataBinding {
  /**
   * Static hook shared by every PatchProxy call in this class; whether a factory's normal body
   * runs depends on the result PatchProxy returns for it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Every field below is final and marked NonNull, so a subclass must supply a view of the
   * matching type for each one through the constructor.
   */
  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ImageView ivArrowBirth;

  @NonNull
  public final ImageView ivRandNick;

  @NonNull
  public final ImageView ivSelectBoy;

  @NonNull
  public final ImageView ivSelectGirl;

  @NonNull
  public final ImageView ivUnselectBoy;

  @NonNull
  public final ImageView ivUnselectGirl;

  @NonNull
  public final LinearLayout llChosenGender;

  @NonNull
  public final LinearLayout llErrorTips;

  @NonNull
  public final ImageView nickClear;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlBoy;

  @NonNull
  public final RelativeLayout rlGirl;

  /**
   * Despite its prefix, this is typed as FrameLayout, so code that treats it as a RelativeLayout
   * fails.
   */
  @NonNull
  public final FrameLayout rlHead;

  @NonNull
  public final RelativeLayout rlNick;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvBirthHint;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvSelectBoy;

  @NonNull
  public final TextView tvSelectGirl;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Views are matched to fields by position only, so a subclass that passes them in another order
   * assigns the wrong view; same-typed neighbours, such as the four ImageView selection icons,
   * would not even fail a cast.
   */
  public FragmentProfileCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatar, TextView done, EditText etNick, ExpandableLayout expandableLayout,
      ImageView ivArrowBirth, ImageView ivRandNick, ImageView ivSelectBoy, ImageView ivSelectGirl,
      ImageView ivUnselectBoy, ImageView ivUnselectGirl, LinearLayout llChosenGender,
      LinearLayout llErrorTips, ImageView nickClear, RelativeLayout rlBirthday,
      RelativeLayout rlBoy, RelativeLayout rlGirl, FrameLayout rlHead, RelativeLayout rlNick,
      StatusBarView statusBar, TextView tvBirthHint, TextView tvBirthday, TextView tvChange,
      TextView tvErrorTips, TextView tvSelectBoy, TextView tvSelectGirl, TextView tvSkip,
      TextView tvWelcome) {
    // Passes the binding component, the root view and the count of observed local fields up to
    // ViewDataBinding before any field is assigned, as Java requires.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.done = done;
    this.etNick = etNick;
    this.expandableLayout = expandableLayout;
    this.ivArrowBirth = ivArrowBirth;
    this.ivRandNick = ivRandNick;
    this.ivSelectBoy = ivSelectBoy;
    this.ivSelectGirl = ivSelectGirl;
    this.ivUnselectBoy = ivUnselectBoy;
    this.ivUnselectGirl = ivUnselectGirl;
    this.llChosenGender = llChosenGender;
    this.llErrorTips = llErrorTips;
    this.nickClear = nickClear;
    this.rlBirthday = rlBirthday;
    this.rlBoy = rlBoy;
    this.rlGirl = rlGirl;
    this.rlHead = rlHead;
    this.rlNick = rlNick;
    this.statusBar = statusBar;
    this.tvBirthHint = tvBirthHint;
    this.tvBirthday = tvBirthday;
    this.tvChange = tvChange;
    this.tvErrorTips = tvErrorTips;
    this.tvSelectBoy = tvSelectBoy;
    this.tvSelectGirl = tvSelectGirl;
    this.tvSkip = tvSkip;
    this.tvWelcome = tvWelcome;
  }

  @NonNull
  public static FragmentProfileCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Offers the call with the inflater, a null receiver because the method is static, the static
    // flag true, a fixed method index, and the parameter and return types; a supported result is
    // cast and returned in place of the normal inflation.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72526, new Class[]{LayoutInflater.class}, FragmentProfileCompleteBinding.class);
    if (result.isSupported) {
        return (FragmentProfileCompleteBinding) result.result;
    } else {
        // Otherwise inflates with the default component from DataBindingUtil and no parent, so the
        // caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static FragmentProfileCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean attachToRoot travels in the argument array as a Byte of 1 or 0, while the type
    // array still names the primitive boolean, so any replacement has to read it that way.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 72525, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentProfileCompleteBinding.class);
    if (result.isSupported) {
        return (FragmentProfileCompleteBinding) result.result;
    } else {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static FragmentProfileCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_profile_complete into root when attachToRoot is true; otherwise root,
    // which may be null, serves only for layout parameters, and the binding built for that layout
    // is returned.
    return ViewDataBinding.<FragmentProfileCompleteBinding>inflateInternal(inflater, R.layout.fragment_profile_complete, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProfileCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above, fixed to a null parent and no attaching.
    return ViewDataBinding.<FragmentProfileCompleteBinding>inflateInternal(inflater, R.layout.fragment_profile_complete, null, false, component);
  }

  public static FragmentProfileCompleteBinding bind(@NonNull View view) {
    // Same PatchProxy check as the inflate factories, keyed by this method's own index.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72527, new Class[]{View.class}, FragmentProfileCompleteBinding.class);
    if (result.isSupported) {
        return (FragmentProfileCompleteBinding) result.result;
    } else {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static FragmentProfileCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating one; the layout id tells the runtime which
    // binding class to build, and the result is cast to this type.
    return (FragmentProfileCompleteBinding)bind(component, view, R.layout.fragment_profile_complete);
  }
}
