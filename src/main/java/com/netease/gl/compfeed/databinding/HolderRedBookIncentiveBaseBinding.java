/*
 * Exposes twelve views of the incentive holder layout as typed final fields and provides the
 * static entry points that inflate or bind it. The public overloads give a Robust patch the first
 * chance to answer. Without a patch, they pass the default binding component to the deprecated
 * overloads, which inflate or bind R.layout.holder_red_book_incentive_base.
 * HolderRedBookIncentiveBaseBindingImpl takes the views from the slots filled while the tree was
 * mapped and passes them in through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class HolderRedBookIncentiveBaseBinding extends ViewDataBinding {
    /**
     * Patch hook for this class's PatchProxy calls; it is separate from the one in the Impl
     * subclass, which patches only the instance method there.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clActionLayout;
    @NonNull
    public final android.widget.ImageView ivAction;
    @NonNull
    public final RoundedImageView ivBg;
    @NonNull
    public final android.widget.ImageView ivCurrency;
    @NonNull
    public final android.widget.LinearLayout llPlaceholder;
    @NonNull
    public final android.widget.LinearLayout llPrizeList;
    @NonNull
    public final android.widget.TextView tvAction;
    @NonNull
    public final android.widget.TextView tvCurrencyHint;
    @NonNull
    public final android.widget.TextView tvCurrencyUnit;
    /**
     * Typed as FontTextView rather than TextView, so callers can use that class's own API without
     * a cast.
     */
    @NonNull
    public final FontTextView tvCurrencyValue;
    @NonNull
    public final android.widget.TextView tvPrizeHint;
    /**
     * Typed as FakeBoldFontTextView rather than a plain TextView.
     */
    @NonNull
    public final FakeBoldFontTextView tvTitle;

    /**
     * Each argument is stored unchanged in the field of the same name, and the parameters follow
     * the fields' alphabetical order, which the Impl must match when it passes its slots.
     */
    public HolderRedBookIncentiveBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout clActionLayout, android.widget.ImageView ivAction, RoundedImageView ivBg, android.widget.ImageView ivCurrency, android.widget.LinearLayout llPlaceholder, android.widget.LinearLayout llPrizeList, android.widget.TextView tvAction, android.widget.TextView tvCurrencyHint, android.widget.TextView tvCurrencyUnit, FontTextView tvCurrencyValue, android.widget.TextView tvPrizeHint, FakeBoldFontTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clActionLayout = clActionLayout;
        this.ivAction = ivAction;
        this.ivBg = ivBg;
        this.ivCurrency = ivCurrency;
        this.llPlaceholder = llPlaceholder;
        this.llPrizeList = llPrizeList;
        this.tvAction = tvAction;
        this.tvCurrencyHint = tvCurrencyHint;
        this.tvCurrencyUnit = tvCurrencyUnit;
        this.tvCurrencyValue = tvCurrencyValue;
        this.tvPrizeHint = tvPrizeHint;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static HolderRedBookIncentiveBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // A patch that claims this static method returns the binding itself and the default
        // inflation is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29589, new Class[]{LayoutInflater.class}, HolderRedBookIncentiveBaseBinding.class);
        if (result.isSupported) {
            return (HolderRedBookIncentiveBaseBinding) result.result;
        }
        // Inflates with no parent, so the root is not attached anywhere and has no parent layout
        // params until a caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HolderRedBookIncentiveBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the proxy argument array, with
        // boolean.class naming its declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29588, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderRedBookIncentiveBaseBinding.class);
        if (result.isSupported) {
            return (HolderRedBookIncentiveBaseBinding) result.result;
        }
        // Without a patch, this overload falls through to the four-argument overload with the
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderRedBookIncentiveBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the incentive layout into root, attaching it only when
        // attachToRoot is true, and returns the binding for the new view; root and component may
        // both be null.
        return ViewDataBinding.<HolderRedBookIncentiveBaseBinding>inflateInternal(inflater, R.layout.holder_red_book_incentive_base, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HolderRedBookIncentiveBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The same as the overload above with no parent and no attach.
        return ViewDataBinding.<HolderRedBookIncentiveBaseBinding>inflateInternal(inflater, R.layout.holder_red_book_incentive_base, null, false, component);
    }

    public static HolderRedBookIncentiveBaseBinding bind(@NonNull View view) {
        // Patchable in the same way as the inflate overloads, so a patch can replace how an
        // existing view is wrapped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29590, new Class[]{View.class}, HolderRedBookIncentiveBaseBinding.class);
        if (result.isSupported) {
            return (HolderRedBookIncentiveBaseBinding) result.result;
        }
        // view should be the root of a tree inflated from this layout, because the binding reads
        // its views from that tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderRedBookIncentiveBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind for this layout id is cast to this class.
        return (HolderRedBookIncentiveBaseBinding) bind(component, view, R.layout.holder_red_book_incentive_base);
    }

}
