/*
 * Holds direct references to the six views of the cash-prize reward item layout: an icon, an info
 * container and four text views, all set once through the constructor. The static entry points
 * either inflate R.layout.item_act_task_win_reward_cash_prize or bind to a view already inflated
 * from it. The one- and three-argument inflate and the one-argument bind first offer the call to
 * PatchProxy. If it is not handled, they continue with DataBindingUtil's default component into
 * overloads that call ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemActTaskWinRewardCashPrizeBinding extends ViewDataBinding {
    /**
     * Redirect handle passed to each PatchProxy.proxy call in this class; no code here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only stores the supplied views; whoever constructs the binding must pass each view in the
     * position of its field.
     */
    public ItemActTaskWinRewardCashPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon,
                                                   LinearLayout layoutInfo, TextView tvAction, TextView tvInfo,
                                                   TextView tvName, TextView tvWinTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.layoutInfo = layoutInfo;
        this.tvAction = tvAction;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvWinTime = tvWinTime;
    }
    /**
     * All six view fields are final and marked non-null, so every view must be supplied at
     * construction.
     */
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvWinTime;
    /**
     * Inflates a new, unattached item layout. A result PatchProxy marks as handled is returned
     * unchanged; otherwise the call goes to the two-argument overload with the default component.
     */
    @NonNull
    public static ItemActTaskWinRewardCashPrizeBinding inflate(@NonNull LayoutInflater inflater) {
        // The parameter types listed here must match the arguments passed in the same order.
        Class[] parameterTypes = {LayoutInflater.class};
        PatchProxyResult proxy =
                PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29762, parameterTypes, ItemActTaskWinRewardCashPrizeBinding.class);
        if (proxy.isSupported) {
            return (ItemActTaskWinRewardCashPrizeBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates into an optional parent; after the proxy check it calls the four-argument overload
     * with the default component.
     */
    @NonNull
    public static ItemActTaskWinRewardCashPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] parameterTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean is packed as a Byte of 1 or 0 in the argument array, while the type array
        // lists Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29761, parameterTypes, ItemActTaskWinRewardCashPrizeBinding.class);
        if (proxy.isSupported) {
            return (ItemActTaskWinRewardCashPrizeBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.inflateInternal inflates the item layout and returns its binding, cast to
     * this type here.
     */
    @Deprecated
    @NonNull
    public static ItemActTaskWinRewardCashPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemActTaskWinRewardCashPrizeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_act_task_win_reward_cash_prize, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root in
     * a view tree.
     */
    @Deprecated
    @NonNull
    public static ItemActTaskWinRewardCashPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemActTaskWinRewardCashPrizeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_act_task_win_reward_cash_prize, null, false, component);
    }

    /**
     * Wraps an already inflated item view instead of inflating; after the proxy check it supplies
     * the default component.
     */
    public static ItemActTaskWinRewardCashPrizeBinding bind(@NonNull View view) {
        Class[] parameterTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29763, parameterTypes, ItemActTaskWinRewardCashPrizeBinding.class);
        if (proxy.isSupported) {
            return (ItemActTaskWinRewardCashPrizeBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding's bind uses the layout id passed here to build the binding for this layout
     * from the view.
     */
    @Deprecated
    public static ItemActTaskWinRewardCashPrizeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemActTaskWinRewardCashPrizeBinding)bind(component, view, R.layout.item_act_task_win_reward_cash_prize);
    }
}
