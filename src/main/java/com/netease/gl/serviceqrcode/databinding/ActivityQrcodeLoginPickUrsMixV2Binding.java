/*
 * Holds typed references to six views of the activity_qrcode_login_pick_urs_mix_v2 layout: a
 * status bar, a toolbar, a tab layout inside a NestedScrollFrameLayout, a view pager and a bottom
 * text view. Its static inflate and bind factories follow the same path as the first binding. Each
 * public overload gives PatchProxy the first chance to supply the result, then falls back to a
 * deprecated overload. That overload passes this layout id and a component to ViewDataBinding.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;
import com.netease.gl.serviceqrcode.R;

/**
 * Abstract: the fields are set once by the constructor and never reassigned, so they can be read
 * as soon as a factory returns.
 */
public abstract class ActivityQrcodeLoginPickUrsMixV2Binding extends ViewDataBinding {
    // Robust hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView bottomAction;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final CustomTabLayout tabLayout;
    @NonNull
    public final NestedScrollFrameLayout tabLy;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final BaseViewPager viewPager;

    /**
     * Parameter order decides which view lands in which field; the subclass fills it from numbered
     * slots, for example slot 6 becomes bottomAction.
     */
    public ActivityQrcodeLoginPickUrsMixV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView bottomAction, StatusBarView statusBar, CustomTabLayout tabLayout, NestedScrollFrameLayout tabLy,
            Toolbar toolbar, BaseViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomAction = bottomAction;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
        this.tabLy = tabLy;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityQrcodeLoginPickUrsMixV2Binding inflate(@NonNull LayoutInflater inflater) {
        // If a patch reports isSupported, its result is returned and no inflation happens here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118081,
                new Class[]{LayoutInflater.class}, ActivityQrcodeLoginPickUrsMixV2Binding.class);
        if (result.isSupported) {
            return (ActivityQrcodeLoginPickUrsMixV2Binding) result.result;
        }
        // Uses DataBindingUtil's default component, the same fallback every public factory in this
        // class uses.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityQrcodeLoginPickUrsMixV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Inflates detached, with no parent and attachToRoot false, and skips the patch check.
        return ViewDataBinding.<ActivityQrcodeLoginPickUrsMixV2Binding>inflateInternal(inflater, R.layout.activity_qrcode_login_pick_urs_mix_v2, null, false, _bindingComponent);
    }

    @NonNull
    public static ActivityQrcodeLoginPickUrsMixV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the type array still
        // lists Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 118080,
                new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE},
                ActivityQrcodeLoginPickUrsMixV2Binding.class);
        if (result.isSupported) {
            return (ActivityQrcodeLoginPickUrsMixV2Binding) result.result;
        }
        // With attachToRoot true the inflated tree joins root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No patch check here, so callers of this overload bypass any installed patch.
     */
    @Deprecated
    @NonNull
    public static ActivityQrcodeLoginPickUrsMixV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityQrcodeLoginPickUrsMixV2Binding>inflateInternal(inflater, R.layout.activity_qrcode_login_pick_urs_mix_v2, root, attachToRoot, _bindingComponent);
    }

    public static ActivityQrcodeLoginPickUrsMixV2Binding bind(@NonNull View view) {
        // Binds an already inflated view tree of this layout, with the patch consulted first as in
        // inflate.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118082,
                new Class[]{View.class}, ActivityQrcodeLoginPickUrsMixV2Binding.class);
        if (result.isSupported) {
            return (ActivityQrcodeLoginPickUrsMixV2Binding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQrcodeLoginPickUrsMixV2Binding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // The layout id selects the binding built for view; the cast assumes it is this type.
        return (ActivityQrcodeLoginPickUrsMixV2Binding)bind(_bindingComponent, view, R.layout.activity_qrcode_login_pick_urs_mix_v2);
    }
}
