/*
 * Holds one image, four text views and three plain views of the item_currency_activity_entrance
 * layout as public final fields, each assigned once in the constructor, and offers static
 * factories that return a binding. The overloads without a component parameter check the Robust
 * PatchProxy first. When no patch supports the call, they add DataBindingUtil's default component
 * and forward to the deprecated overloads. Those overloads end in ViewDataBinding.inflateInternal
 * or bind with the same layout id, so the layout and this type must stay in step.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemCurrencyActivityEntranceBinding extends ViewDataBinding {
public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public final ImageView ivPicture;
    @NonNull
    public final TextView tvCoinBalance;
    @NonNull
    public final TextView tvSuperCoinBalance;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vCoin;
    @NonNull
    public final View vRedDot;
    @NonNull
    public final View vSuperCoin;
    /**
     * Argument order must match the subclass's casts; for example, the seventh view argument
     * becomes vRedDot.
     */
    public ItemCurrencyActivityEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPicture
        , TextView tvCoinBalance
        , TextView tvSuperCoinBalance
        , TextView tvTime
        , TextView tvTitle
        , View vCoin
        , View vRedDot
        , View vSuperCoin
    ) {
        // The base class keeps the component, the root and the observed-field count, and the views
        // are stored after it returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPicture = ivPicture;
        this.tvCoinBalance = tvCoinBalance;
        this.tvSuperCoinBalance = tvSuperCoinBalance;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vCoin = vCoin;
        this.vRedDot = vRedDot;
        this.vSuperCoin = vSuperCoin;
    }

    @NonNull
    public static ItemCurrencyActivityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hotfix hook: a loaded patch may supply the result
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29942, new Class[]{LayoutInflater.class}, ItemCurrencyActivityEntranceBinding.class);
        // A supported patch result is cast and returned without inflating anything.
        if (proxyResult.isSupported) {
            return (ItemCurrencyActivityEntranceBinding) proxyResult.result;
        }

        // Routes through the deprecated two-argument overload, which inflates with no parent and
        // without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCurrencyActivityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // PatchProxy needs objects, so the flag is boxed; the boolean.class entry keeps the
        // signature matched to the primitive parameter.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29941, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemCurrencyActivityEntranceBinding.class);
        if (proxyResult.isSupported) {
            return (ItemCurrencyActivityEntranceBinding) proxyResult.result;
        }

        // Keeps the caller's parent and attach choice when forwarding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemCurrencyActivityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated root gets no layout params from one, and the caller must
        // attach it later.
        return (ItemCurrencyActivityEntranceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_currency_activity_entrance, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemCurrencyActivityEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root.
        return (ItemCurrencyActivityEntranceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_currency_activity_entrance, root, attachToRoot, bindingComponent);
    }
    public static ItemCurrencyActivityEntranceBinding bind(@NonNull View view) {
        // Same patch check, keyed on the existing view.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29943, new Class[]{View.class}, ItemCurrencyActivityEntranceBinding.class);
        if (proxyResult.isSupported) {
            return (ItemCurrencyActivityEntranceBinding) proxyResult.result;
        }

        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCurrencyActivityEntranceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Creates a binding over a view already inflated from this layout instead of inflating a
        // new tree.
        return (ItemCurrencyActivityEntranceBinding)bind(bindingComponent, view, R.layout.item_currency_activity_entrance);
    }
}
