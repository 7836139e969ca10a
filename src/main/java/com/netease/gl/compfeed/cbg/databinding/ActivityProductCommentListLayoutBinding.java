/*
 * Holds the nine id-bearing views of the activity_product_comment_list_layout layout as public
 * final fields, and supplies the static bind and inflate entry points that build such a binding.
 * The layout's views include a title row, a CustomTabLayout, a ViewPager and a comment row. Every
 * non-deprecated entry asks PatchProxy first and returns the patched result when supported.
 * Otherwise it calls its deprecated overload with DataBindingUtil's default component, and that
 * overload reaches ViewDataBinding using R.layout.activity_product_comment_list_layout. The
 * concrete subclass supplies the views.
 */
package com.netease.gl.compfeed.cbg.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public abstract class ActivityProductCommentListLayoutBinding extends ViewDataBinding {

    /**
     * Checked by each static entry point on every call, with a null receiver and the static flag
     * true, because those methods run before any instance exists.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View back;
    /**
     * back, backAppend and divider are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View backAppend;
    @NonNull
    public final TextView comment;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final ViewPager dataPager;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Filled by the concrete subclass from its mapped views. The parameter order must match the
     * casts in that subclass's constructor.
     */
    public ActivityProductCommentListLayoutBinding(Object bindingComponent, View view, int localFieldCount, View back, View backAppend, TextView comment, LinearLayout commentLayout, ViewPager dataPager, View divider, CustomTabLayout tabLayout, TextView title, RelativeLayout titleLayout) {
        super(bindingComponent, view, localFieldCount);
        this.back = back;
        this.backAppend = backAppend;
        this.comment = comment;
        this.commentLayout = commentLayout;
        this.dataPager = dataPager;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    public static ActivityProductCommentListLayoutBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14623, clsArr, ActivityProductCommentListLayoutBinding.class);
        // When PatchProxy supports the call, its result is cast and returned. Otherwise binding
        // proceeds with the default component, equivalent to bind(view,
        // DataBindingUtil.getDefaultComponent()).
        return proxy.isSupported ? (ActivityProductCommentListLayoutBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductCommentListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding uses the layout id to choose the generated binder for this view.
        return (ActivityProductCommentListLayoutBinding) ViewDataBinding.bind(component, view, R.layout.activity_product_comment_list_layout);
    }

    @NonNull
    public static ActivityProductCommentListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 14622, clsArr, ActivityProductCommentListLayoutBinding.class);
        // Without patch support this delegates to the two-argument overload, which inflates
        // without a parent.
        return proxy.isSupported ? (ActivityProductCommentListLayoutBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityProductCommentListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot travels as a Byte, 1 for true and 0 for false, while clsArr lists Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 14621, clsArr, ActivityProductCommentListLayoutBinding.class);
        // Reaches the four-argument overload only when PatchProxy declines, passing the caller's
        // parent and attach choice through with the default component.
        return proxy.isSupported ? (ActivityProductCommentListLayoutBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProductCommentListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root is added to viewGroup, which may be null.
        return (ActivityProductCommentListLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_product_comment_list_layout, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityProductCommentListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // No parent and no attach, so the root is returned detached without parent layout params,
        // and the caller must add it to a view hierarchy.
        return (ActivityProductCommentListLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_product_comment_list_layout, null, false, component);
    }
}
