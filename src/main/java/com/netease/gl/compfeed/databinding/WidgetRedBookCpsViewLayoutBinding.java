/*
 * Holds typed references to the thirteen views of the widget_red_book_cps_view_layout layout and
 * offers the static entry points that create or attach such a binding. Callers use inflate to
 * build the view tree from the layout resource, or bind to wrap a view that was already inflated.
 * Both routes end in ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the
 * concrete subclass and hand it the matched views. The public entry points that take no component
 * argument first ask PatchProxy.proxy whether it handles the call, and use the default path only
 * when it does not.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class WidgetRedBookCpsViewLayoutBinding extends ViewDataBinding {
    /**
     * Read by all three PatchProxy.proxy calls in this class; when a returned result is not
     * supported, the default path below runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is final, so it is set once in the constructor and never reassigned
     * afterwards.
     */
    @NonNull
    public final ItemGameActionView gameAction;
    @NonNull
    public final ConstraintLayout gameLayout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivGameIcon;
    @NonNull
    public final ImageView ivReward1;
    @NonNull
    public final ImageView ivReward2;
    @NonNull
    public final ImageView ivReward3;
    @NonNull
    public final LinearLayout rewardLayout;
    @NonNull
    public final TextView tvAction;
    @NonNull
    public final TextView tvApkSize;
    @NonNull
    public final TextView tvGameTitle;
    @NonNull
    public final TextView tvOriginApkSize;
    @NonNull
    public final TextView tvReward;

    /**
     * Receives the views already located by the subclass and stores each one in its matching
     * field; _localFieldCount is passed on to ViewDataBinding unchanged.
     */
    public WidgetRedBookCpsViewLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ItemGameActionView gameAction,
            ConstraintLayout gameLayout, ImageView ivClose, ImageView ivGameIcon,
            ImageView ivReward1, ImageView ivReward2, ImageView ivReward3,
            LinearLayout rewardLayout, TextView tvAction, TextView tvApkSize,
            TextView tvGameTitle, TextView tvOriginApkSize, TextView tvReward) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameAction = gameAction;
        this.gameLayout = gameLayout;
        this.ivClose = ivClose;
        this.ivGameIcon = ivGameIcon;
        this.ivReward1 = ivReward1;
        this.ivReward2 = ivReward2;
        this.ivReward3 = ivReward3;
        this.rewardLayout = rewardLayout;
        this.tvAction = tvAction;
        this.tvApkSize = tvApkSize;
        this.tvGameTitle = tvGameTitle;
        this.tvOriginApkSize = tvOriginApkSize;
        this.tvReward = tvReward;
    }

    @NonNull
    public static WidgetRedBookCpsViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument array and the parameter-type array describe this exact overload to
        // PatchProxy.proxy; when isSupported is false, the call goes to the two-argument inflate
        // with the default component, which inflates with no parent and without attaching.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31915, new Class[]{LayoutInflater.class}, WidgetRedBookCpsViewLayoutBinding.class);
        return patchProxyResult.isSupported ? (WidgetRedBookCpsViewLayoutBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetRedBookCpsViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte holding 1 or 0, while its declared type is given as
        // Boolean.TYPE; if the proxy does not handle the call, the four-argument overload does the
        // work with the default component.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31914, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetRedBookCpsViewLayoutBinding.class);
        return patchProxyResult.isSupported ? (WidgetRedBookCpsViewLayoutBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetRedBookCpsViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding built for it, cast to this type.
        return (WidgetRedBookCpsViewLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_red_book_cps_view_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetRedBookCpsViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with no parent and attachToRoot false, so the caller
        // must add the returned root view to a hierarchy itself.
        return (WidgetRedBookCpsViewLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_red_book_cps_view_layout, null, false, component);
    }

    public static WidgetRedBookCpsViewLayoutBinding bind(@NonNull View view) {
        // Wraps a view inflated elsewhere; unless the proxy supplies the result, it defers to
        // bind(view, component) with the default component.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31916, new Class[]{View.class}, WidgetRedBookCpsViewLayoutBinding.class);
        return patchProxyResult.isSupported ? (WidgetRedBookCpsViewLayoutBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetRedBookCpsViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding registered for this layout id from the given
        // view, and the cast assumes that binding is this class or a subclass of it.
        return (WidgetRedBookCpsViewLayoutBinding) ViewDataBinding.bind(component, view, R.layout.widget_red_book_cps_view_layout);
    }
}
