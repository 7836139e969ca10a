/*
 * Abstract binding for a layout with three TextViews for rank, score and title, each exposed as a
 * final field. Every public factory asks PatchProxy first. When the result does not report
 * isSupported, it falls back to a deprecated overload using DataBindingUtil's default component.
 * That overload calls ViewDataBinding.bind or inflateInternal with this class's fixed layout
 * argument.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemComponentScoreBoardV4Binding extends ViewDataBinding {
    /**
     * Static hook that every factory here passes to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvTitle;

    /**
     * All three views share the TextView type, so a subclass that passes them out of order still
     * compiles. The order must be rank, score, then title.
     */
    public ItemComponentScoreBoardV4Binding(Object component, View view, int localFieldCount, TextView tvRank, TextView tvScore, TextView tvTitle) {
        super(component, view, localFieldCount);
        this.tvRank = tvRank;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
    }

    public static ItemComponentScoreBoardV4Binding bind(@NonNull View view) {
        // bind asks the proxy first. Without isSupported, it binds with the default component
        // through the deprecated overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29907, new Class[]{View.class}, ItemComponentScoreBoardV4Binding.class);
        return proxy.isSupported ? (ItemComponentScoreBoardV4Binding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentScoreBoardV4Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // The normal path inflates without a parent and leaves the root unattached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29906, new Class[]{LayoutInflater.class}, ItemComponentScoreBoardV4Binding.class);
        return proxy.isSupported ? (ItemComponentScoreBoardV4Binding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentScoreBoardV4Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag is sent to the proxy as a Byte of 1 or 0. The fallback receives the
        // original boolean, parent and default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29905, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemComponentScoreBoardV4Binding.class);
        return proxy.isSupported ? (ItemComponentScoreBoardV4Binding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemComponentScoreBoardV4Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails with ClassCastException if the binding returned for the view is of
        // another class.
        return (ItemComponentScoreBoardV4Binding) ViewDataBinding.bind(component, view, R.layout.item_component_score_board_v4);
    }

    @Deprecated
    @NonNull
    public static ItemComponentScoreBoardV4Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the new view joins the given parent. When it is false, the
        // parent only supplies layout params.
        return (ItemComponentScoreBoardV4Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_score_board_v4, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemComponentScoreBoardV4Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemComponentScoreBoardV4Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_score_board_v4, null, false, component);
    }
}
