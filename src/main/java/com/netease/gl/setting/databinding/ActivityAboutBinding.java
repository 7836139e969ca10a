/*
 * Holds typed references to the twenty-one views of the activity_about layout, with static
 * factories that inflate that layout or bind an already inflated view to it. Each factory without
 * a component argument first calls PatchProxy.proxy with the shared changeQuickRedirect field.
 * When the returned result reports isSupported, that result is cast and returned. Otherwise the
 * call falls through to the overload that takes DataBindingUtil.getDefaultComponent(), which ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_about.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compsetting.widget.LoadingWidget;
import com.netease.gl.setting.R;

/**
 * Abstract, so instances come only from a subclass such as ActivityAboutBindingImpl, which maps
 * the view tree; callers reach them through the static inflate and bind methods.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    /**
     * Passed to every PatchProxy.proxy call below; it starts null as a static reference and
     * nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each view field is final and marked non-null, so it is set exactly once in the constructor
     * and never reassigned afterwards.
     */
    @NonNull
    public final TextView agreement;
    @NonNull
    public final TextView algorithm;
    @NonNull
    public final CheckBox cbAutoDownload;
    @NonNull
    public final TextView convention;
    @NonNull
    public final TextView copyright;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RelativeLayout layoutLogoff;
    @NonNull
    public final TextView legal;
    @NonNull
    public final LoadingWidget loading;
    @NonNull
    public final RelativeLayout rlVersion;
    @NonNull
    public final TextView third;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBuild;
    @NonNull
    public final TextView tvCcLiveVersion;
    @NonNull
    public final TextView tvICP;
    @NonNull
    public final TextView tvLogoff;
    @NonNull
    public final AppCompatTextView tvNewVersion;
    @NonNull
    public final TextView tvNoNewVersion;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVersion;

    @Deprecated
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAboutBinding) ViewDataBinding.bind(component, view, R.layout.activity_about);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 132244, new Class[]{LayoutInflater.class}, ActivityAboutBinding.class);
        // The PatchProxy result is used only when isSupported is true; otherwise the default
        // component is supplied and the two-argument overload does the work.
        return proxy.isSupported ? (ActivityAboutBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is returned detached, and the caller
        // must add it to a hierarchy itself.
        return (ActivityAboutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_about, (ViewGroup) null, false, component);
    }

    /**
     * Views arrive in this parameter order, and ActivityAboutBindingImpl casts each one from a
     * fixed index of its mapped array. Reordering either side would put views in the wrong fields
     * or make a cast fail. localFieldCount goes to ViewDataBinding, and the subclass passes 0.
     */
    public ActivityAboutBinding(Object bindingComponent, View view, int localFieldCount, TextView agreement, TextView algorithm, CheckBox cbAutoDownload, TextView convention, TextView copyright, ImageView ivArrow, ImageView ivIcon, RelativeLayout layoutLogoff, TextView legal, LoadingWidget loading, RelativeLayout rlVersion, TextView third, Toolbar toolbar, TextView tvBuild, TextView tvCcLiveVersion, TextView tvICP, TextView tvLogoff, AppCompatTextView tvNewVersion, TextView tvNoNewVersion, TextView tvTitle, TextView tvVersion) {
        super(bindingComponent, view, localFieldCount);
        this.agreement = agreement;
        this.algorithm = algorithm;
        this.cbAutoDownload = cbAutoDownload;
        this.convention = convention;
        this.copyright = copyright;
        this.ivArrow = ivArrow;
        this.ivIcon = ivIcon;
        this.layoutLogoff = layoutLogoff;
        this.legal = legal;
        this.loading = loading;
        this.rlVersion = rlVersion;
        this.third = third;
        this.toolbar = toolbar;
        this.tvBuild = tvBuild;
        this.tvCcLiveVersion = tvCcLiveVersion;
        this.tvICP = tvICP;
        this.tvLogoff = tvLogoff;
        this.tvNewVersion = tvNewVersion;
        this.tvNoNewVersion = tvNoNewVersion;
        this.tvTitle = tvTitle;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, inside the Object array,
        // while Boolean.TYPE in the Class array records the declared parameter type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 132243, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityAboutBinding.class);
        return proxy.isSupported ? (ActivityAboutBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup may be null. With attachToRoot true and a non-null viewGroup, the inflated root is
        // attached to it.
        return (ActivityAboutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_about, viewGroup, attachToRoot, component);
    }

    /**
     * Unlike the deprecated overload, this one consults PatchProxy first and only then binds with
     * the default component.
     */
    public static ActivityAboutBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 132245, new Class[]{View.class}, ActivityAboutBinding.class);
        return proxy.isSupported ? (ActivityAboutBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }
}
