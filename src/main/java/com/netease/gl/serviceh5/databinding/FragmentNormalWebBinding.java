/*
 * Holds typed references to the twenty-two views of the normal web page layout, from toolbar parts
 * to the web view container and the load progress bar. Also offers the static inflate and bind
 * entry points for R.layout.fragment_normal_web. The non-deprecated overloads ask the PatchProxy
 * hook first. Otherwise they fall through to deprecated overloads with DataBindingUtil's default
 * component, which call ViewDataBinding.inflateInternal or bind. A subclass supplies the views
 * through the constructor, which assigns them to final fields by position.
 */
package com.netease.gl.serviceh5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.JCropImageView;
import com.netease.gl.serviceh5.R;

public abstract class FragmentNormalWebBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Robust redirect for the static entry points; each proxy call passes null as the instance and
     * its own constant to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed only as View, so just the View methods are available without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivCloseNew;
    /**
     * ivFloatClose and ivFloatExpand are typed AppCompatImageView, so that class's methods can be
     * used without a cast.
     */
    @NonNull
    public final AppCompatImageView ivFloatClose;
    @NonNull
    public final AppCompatImageView ivFloatExpand;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivMoreNew;
    @NonNull
    public final FrameLayout layoutMore;
    @NonNull
    public final RelativeLayout layoutWebRoot;
    @NonNull
    public final LinearLayout llActionLayoutNew;
    @NonNull
    public final ProgressBar loadProgress;
    /**
     * In FragmentNormalWebBindingImpl this is the layout's top-level RelativeLayout from
     * bindings[0], distinct from layoutWebRoot.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView toolbarBgColor;
    @NonNull
    public final JCropImageView toolbarBgImg;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vDividerActionNew;
    @NonNull
    public final FrameLayout webviewContainer;


    /**
     * localFieldCount is passed straight to ViewDataBinding. The twenty-two views are assigned by
     * position, so a subclass must pass them in exactly this order or the fields will hold the
     * wrong views.
     */
    public FragmentNormalWebBinding(Object bindingComponent,
                                       View root,
                                       int localFieldCount,
                                       View divider,
                                       ImageView ivBack,
                                       ImageView ivClose,
                                       ImageView ivCloseNew,
                                       AppCompatImageView ivFloatClose,
                                       AppCompatImageView ivFloatExpand,
                                       ImageView ivMore,
                                       ImageView ivMoreNew,
                                       FrameLayout layoutMore,
                                       RelativeLayout layoutWebRoot,
                                       LinearLayout llActionLayoutNew,
                                       ProgressBar loadProgress,
                                       RelativeLayout rootView,
                                       StatusBarView statusBar,
                                       Toolbar toolbar,
                                       ImageView toolbarBgColor,
                                       JCropImageView toolbarBgImg,
                                       TextView tvMore,
                                       TextView tvSubTitle,
                                       TextView tvTitle,
                                       View vDividerActionNew,
                                       FrameLayout webviewContainer) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivCloseNew = ivCloseNew;
        this.ivFloatClose = ivFloatClose;
        this.ivFloatExpand = ivFloatExpand;
        this.ivMore = ivMore;
        this.ivMoreNew = ivMoreNew;
        this.layoutMore = layoutMore;
        this.layoutWebRoot = layoutWebRoot;
        this.llActionLayoutNew = llActionLayoutNew;
        this.loadProgress = loadProgress;
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.toolbarBgColor = toolbarBgColor;
        this.toolbarBgImg = toolbarBgImg;
        this.tvMore = tvMore;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vDividerActionNew = vDividerActionNew;
        this.webviewContainer = webviewContainer;
    }


    @Deprecated
    @NonNull
    public static FragmentNormalWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned binding's root is not
        // attached to any view group.
        return ViewDataBinding.<FragmentNormalWebBinding>inflateInternal(inflater, R.layout.fragment_normal_web, null, false, component);
    }
    @NonNull
    public static FragmentNormalWebBinding inflate(@NonNull LayoutInflater inflater) {
        // The parameter type list lets a patch match this single-argument overload.
        Class[] clsArr = new Class[]{LayoutInflater.class};
        // A patch that answers this call replaces the inflation; otherwise the deprecated
        // two-argument overload runs with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 111396, clsArr, FragmentNormalWebBinding.class);
        return result.isSupported ? (FragmentNormalWebBinding) result.result
                : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FragmentNormalWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root; the cast
        // relies on the layout mapping to a FragmentNormalWebBinding.
        return (FragmentNormalWebBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_normal_web, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNormalWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag goes into the proxy's argument array as a Byte of 1 or 0, while the type list
        // names Boolean.TYPE.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 111395, clsArr, FragmentNormalWebBinding.class);
        // The patch's result is cast and returned when supported; otherwise the four-argument
        // deprecated overload inflates the layout.
        return result.isSupported ? (FragmentNormalWebBinding) result.result
                : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }





    /**
     * Wraps an already inflated view instead of creating one.
     */
    public static FragmentNormalWebBinding bind(@NonNull View view) {
        Class[] clsArr = new Class[]{View.class};
        // A supported patch decides the result; otherwise the deprecated bind runs with the
        // default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 111397, clsArr, FragmentNormalWebBinding.class);
        return result.isSupported ? (FragmentNormalWebBinding) result.result
                : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNormalWebBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands this layout's id to ViewDataBinding.bind so that the binding for
        // fragment_normal_web is built around view.
        return (FragmentNormalWebBinding)bind(component, view, R.layout.fragment_normal_web);
    }
}
