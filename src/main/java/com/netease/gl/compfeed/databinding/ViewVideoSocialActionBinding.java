/*
 * Gives typed access to the eight views of the view_video_social_action layout, plus static
 * factories that inflate that layout or bind an already inflated view to it. The three public
 * factories without a component first offer the call to PatchProxy with changeQuickRedirect. Only
 * when the proxy does not take it do they forward, with DataBindingUtil's default component, to
 * the matching deprecated overload. Those overloads pass the layout resource to ViewDataBinding
 * and cast what it returns to this type, whose constructor stores the views.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ViewVideoSocialActionBinding extends ViewDataBinding {
    /**
     * Redirect handed to every PatchProxy.proxy call below; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is final and set once by the constructor, so a binding keeps the same views
     * for its lifetime.
     */
    @NonNull
    public final ImageView clickArrow;
    @NonNull
    public final HeadImageView icon1;
    @NonNull
    public final HeadImageView icon2;
    @NonNull
    public final HeadImageView icon3;
    @NonNull
    public final FrameLayout iconList;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final TextView likeTv;
    @NonNull
    public final TextView tvRelation;

    /**
     * Parameters arrive in the order the subclass casts them from its binding slots;
     * localFieldCount goes straight to ViewDataBinding, and the subclass passes 0.
     */
    public ViewVideoSocialActionBinding(Object bindingComponent, View view, int localFieldCount, ImageView clickArrow, HeadImageView icon1, HeadImageView icon2, HeadImageView icon3, FrameLayout iconList, ImageView likeIcon, TextView likeTv, TextView tvRelation) {
        super(bindingComponent, view, localFieldCount);
        this.clickArrow = clickArrow;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.iconList = iconList;
        this.likeIcon = likeIcon;
        this.likeTv = likeTv;
        this.tvRelation = tvRelation;
    }

    /**
     * Inflates with an explicit binding component. attachToRoot decides whether the new root is attached to
     * viewGroup.
     */
    @Deprecated
    @NonNull
    public static ViewVideoSocialActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ViewVideoSocialActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_video_social_action, viewGroup, attachToRoot, component);
    }

    public static ViewVideoSocialActionBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        // Passes the argument values, their types and this method's number; the static factories
        // pass a null target and true, while the subclass's instance method passes this and false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31812, clsArr, ViewVideoSocialActionBinding.class);
        // A supported result means the proxy already produced the binding, so the default path is
        // skipped.
        if (result.isSupported) {
            return (ViewVideoSocialActionBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVideoSocialActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 31811, clsArr, ViewVideoSocialActionBinding.class);
        if (result.isSupported) {
            return (ViewVideoSocialActionBinding) result.result;
        }
        // Forwards with no parent and attachToRoot false, so the new root is never attached
        // anywhere.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewVideoSocialActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // attachToRoot travels in the argument array as byte 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, (byte) (attachToRoot ? 1 : 0)}, null, changeQuickRedirect, true, 31810, clsArr, ViewVideoSocialActionBinding.class);
        if (result.isSupported) {
            return (ViewVideoSocialActionBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewVideoSocialActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ViewVideoSocialActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_video_social_action, null, false, component);
    }

    @Deprecated
    public static ViewVideoSocialActionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding returned for view_video_social_action is of this
        // type.
        return (ViewVideoSocialActionBinding) ViewDataBinding.bind(component, view, R.layout.view_video_social_action);
    }
}
