/*
 * Gives typed access to the eleven views of the nim_message_item_vote_v2 layout and the static
 * ways to obtain the binding. Each public factory first offers its call to PatchProxy.proxy with
 * changeQuickRedirect and returns that result when it reports isSupported. Otherwise it adds
 * DataBindingUtil's default component and falls through to a deprecated overload. That overload
 * either inflates the layout through inflateInternal or wraps an existing view through
 * ViewDataBinding.bind. The concrete subclass supplies the views to the constructor, which stores
 * them in final fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.netease.gl.im.R;

public abstract class NimMessageItemVoteV2Binding extends ViewDataBinding {

  /**
   * Static hook read by every PatchProxy.proxy call in this class; the factories leave their
   * normal path only when the proxy result reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull public final LinearLayout llAction;

  @NonNull public final RelativeLayout rlTop;

  @NonNull public final RecyclerView rvVoteOptions;

  @NonNull public final TextView tvActionEnd;

  @NonNull public final TextView tvActionResent;

  @NonNull public final TextView tvActionVote;

  @NonNull public final TextView tvCount;

  @NonNull public final TextView tvVoteTitle;

  @NonNull public final TextView tvVoteType;

  @NonNull public final View vDivider1;

  @NonNull public final View vDivider2;

  /**
   * Receives views the subclass has already located and stores them unchanged. The arguments
   * follow field-name order rather than layout order, so each one must match the slot cast for it
   * in the subclass; _localFieldCount goes to ViewDataBinding as given.
   */
  public NimMessageItemVoteV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout llAction, RelativeLayout rlTop,
                                        RecyclerView rvVoteOptions, TextView tvActionEnd, TextView tvActionResent,
                                        TextView tvActionVote, TextView tvCount, TextView tvVoteTitle, TextView tvVoteType,
                                        View vDivider1, View vDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAction = llAction;
    this.rlTop = rlTop;
    this.rvVoteOptions = rvVoteOptions;
    this.tvActionEnd = tvActionEnd;
    this.tvActionResent = tvActionResent;
    this.tvActionVote = tvActionVote;
    this.tvCount = tvCount;
    this.tvVoteTitle = tvVoteTitle;
    this.tvVoteType = tvVoteType;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
  }

  @NonNull
  public static NimMessageItemVoteV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The argument goes in an Object array next to its Class signature so the proxy can match the
    // call; a supported result is cast and returned instead of inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78636, new Class[]{LayoutInflater.class}, NimMessageItemVoteV2Binding.class);
    if (result.isSupported) {
      return (NimMessageItemVoteV2Binding)result.result;
    }else {
      // The normal path adds the default component; the overload it reaches inflates with no
      // parent and does not attach.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static NimMessageItemVoteV2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
      // attachToRoot is boxed as a Byte of 1 or 0 because the proxy takes all arguments as
      // Objects.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root,new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 78635, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemVoteV2Binding.class);
      if (result.isSupported) {
          return (NimMessageItemVoteV2Binding)result.result;
      }else {
          // root and attachToRoot pass through unchanged to the four-argument overload.
          return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
      }
  }

  @Deprecated
  @NonNull
  public static NimMessageItemVoteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.nim_message_item_vote_v2 and returns the binding inflateInternal creates
    // for it, typed through the generic argument.
    return ViewDataBinding.<NimMessageItemVoteV2Binding>inflateInternal(inflater, R.layout.nim_message_item_vote_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimMessageItemVoteV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<NimMessageItemVoteV2Binding>inflateInternal(inflater, R.layout.nim_message_item_vote_v2, null, false, component);
  }

  public static NimMessageItemVoteV2Binding bind(@NonNull View view) {
      // Binding an existing view is also offered to the proxy first; only an unsupported result
      // reaches the default-component path.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78637, new Class[]{View.class}, NimMessageItemVoteV2Binding.class);
      if (result.isSupported) {
          return (NimMessageItemVoteV2Binding)result.result;
      }else {
          return bind(view, DataBindingUtil.getDefaultComponent());
      }
  }

  @Deprecated
  public static NimMessageItemVoteV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Hands this layout id to the static ViewDataBinding.bind so an already inflated view is
    // wrapped, then casts the result to this type.
    return (NimMessageItemVoteV2Binding)bind(component, view, R.layout.nim_message_item_vote_v2);
  }
}
