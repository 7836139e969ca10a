/*
 * Exposes the eight id-bearing views of the activity_product_comment_layout layout as public final
 * fields, together with static bind and inflate entry points that produce the binding. The
 * layout's views include a title row, an EditText, text views and a ProductLikeView. The
 * non-deprecated entries consult PatchProxy first and return its result when it reports support.
 * Otherwise they delegate to the deprecated overloads with DataBindingUtil's default component,
 * and those call into ViewDataBinding with R.layout.activity_product_comment_layout. The field
 * values come from the concrete subclass's constructor.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.service.base.widget.product.widget.ProductLikeView;

public abstract class ActivityProductCommentLayoutBinding extends ViewDataBinding {

    /**
     * Consulted by each static entry point on every call. The calls pass a null receiver and the
     * static flag true, since no instance exists yet.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final EditText comment;
    @NonNull
    public final TextView counter;
    @NonNull
    public final TextView likeTitle;
    @NonNull
    public final ProductLikeView productLike;
    @NonNull
    public final TextView send;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * The concrete subclass passes views it has already found in the inflated tree. The argument
     * order here must match the order in which that subclass pulls them from its bindings array.
     */
    public ActivityProductCommentLayoutBinding(Object bindingComponent, View view, int localFieldCount, TextView cancel, EditText comment, TextView counter, TextView likeTitle, ProductLikeView productLike, TextView send, TextView title, RelativeLayout titleLayout) {
        super(bindingComponent, view, localFieldCount);
        this.cancel = cancel;
        this.comment = comment;
        this.counter = counter;
        this.likeTitle = likeTitle;
        this.productLike = productLike;
        this.send = send;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    public static ActivityProductCommentLayoutBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14619, clsArr, ActivityProductCommentLayoutBinding.class);
        // When PatchProxy supports the call its cast result is returned. Otherwise binding uses
        // the default component, which matches calling the deprecated overload with
        // DataBindingUtil.getDefaultComponent().
        return proxy.isSupported ? (ActivityProductCommentLayoutBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductCommentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which generated binder to apply to the given view.
        return (ActivityProductCommentLayoutBinding) ViewDataBinding.bind(component, view, R.layout.activity_product_comment_layout);
    }

    @NonNull
    public static ActivityProductCommentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 14618, clsArr, ActivityProductCommentLayoutBinding.class);
        // Without patch support this goes to the two-argument overload, which inflates with no
        // parent and does not attach.
        return proxy.isSupported ? (ActivityProductCommentLayoutBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProductCommentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot is sent as a Byte, 1 for true and 0 for false, though clsArr lists Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 14617, clsArr, ActivityProductCommentLayoutBinding.class);
        // Only reaches the four-argument overload when PatchProxy does not handle the call, and
        // then passes the default component along with the caller's parent and attach choice.
        return proxy.isSupported ? (ActivityProductCommentLayoutBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProductCommentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root is added to viewGroup. A null viewGroup means no parent layout
        // params apply.
        return (ActivityProductCommentLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_product_comment_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityProductCommentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The root comes back detached, with no parent layout params applied, so the caller is
        // responsible for placing it in a hierarchy.
        return (ActivityProductCommentLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_product_comment_layout, null, false, component);
    }
}
