/*
 * Holds typed references to the fifteen id-bearing views of the activity_qrcode_login_pick_urs_mix
 * layout, and offers static factories that inflate or bind that layout. Each factory without a
 * component argument first asks PatchProxy whether a patch takes over the call. If a patch does,
 * its result is returned; otherwise the factory delegates to the matching deprecated overload with
 * DataBindingUtil's default component. Those overloads pass the layout id to ViewDataBinding,
 * which returns a binding whose constructor fills the final fields below.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.qrcode.scan.view.SwipeRefreshLayoutIntercepted;

/**
 * Abstract: instances are subclasses such as ActivityQrcodeLoginPickUrsMixBindingImpl, reached
 * through the inflate and bind factories, so every field is ready as soon as a factory returns.
 */
public abstract class ActivityQrcodeLoginPickUrsMixBinding extends ViewDataBinding {
    // Robust hot-patch redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout glListEmpty;
    @NonNull
    public final CustomRecycleView glLoginMobileList;
    @NonNull
    public final CustomRecycleView mkeyBoundUrsList;
    @NonNull
    public final LinearLayout mkeyListEmpty;
    @NonNull
    public final NestedScrollView scrollview;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final SwipeRefreshLayoutIntercepted swipeRefreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvGlListEmptyAction;
    @NonNull
    public final TextView tvGlListEmptyTip;
    @NonNull
    public final TextView tvGlTitle;
    @NonNull
    public final TextView tvMkeyListEmptyAction;
    @NonNull
    public final TextView tvMkeyListEmptyTip;
    @NonNull
    public final TextView tvMkeyManager;
    @NonNull
    public final TextView tvMkeyTitle;

    /**
     * Each view must arrive in this exact parameter order, because the subclass fills it by
     * picking fixed slots out of its bindings array. A swapped argument would put the wrong view
     * behind a field name, or fail the subclass's casts.
     */
    public ActivityQrcodeLoginPickUrsMixBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout glListEmpty, CustomRecycleView glLoginMobileList, CustomRecycleView mkeyBoundUrsList,
            LinearLayout mkeyListEmpty, NestedScrollView scrollview, StatusBarView statusBar,
            SwipeRefreshLayoutIntercepted swipeRefreshLayout, Toolbar toolbar, TextView tvGlListEmptyAction,
            TextView tvGlListEmptyTip, TextView tvGlTitle, TextView tvMkeyListEmptyAction,
            TextView tvMkeyListEmptyTip, TextView tvMkeyManager, TextView tvMkeyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glListEmpty = glListEmpty;
        this.glLoginMobileList = glLoginMobileList;
        this.mkeyBoundUrsList = mkeyBoundUrsList;
        this.mkeyListEmpty = mkeyListEmpty;
        this.scrollview = scrollview;
        this.statusBar = statusBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.tvGlListEmptyAction = tvGlListEmptyAction;
        this.tvGlListEmptyTip = tvGlListEmptyTip;
        this.tvGlTitle = tvGlTitle;
        this.tvMkeyListEmptyAction = tvMkeyListEmptyAction;
        this.tvMkeyListEmptyTip = tvMkeyListEmptyTip;
        this.tvMkeyManager = tvMkeyManager;
        this.tvMkeyTitle = tvMkeyTitle;
    }

    @NonNull
    public static ActivityQrcodeLoginPickUrsMixBinding inflate(@NonNull LayoutInflater inflater) {
        // The boxed arguments and the parameter-type array describe this call to the patch hook.
        // When no patch claims the call, isSupported is false and the normal inflation below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118077,
                new Class[]{LayoutInflater.class}, ActivityQrcodeLoginPickUrsMixBinding.class);
        if (result.isSupported) {
            return (ActivityQrcodeLoginPickUrsMixBinding) result.result;
        }
        // Inflates with no parent and attachToRoot false, so the returned root is not attached
        // anywhere until the caller adds it, for example with setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Skips the patch check and inflates directly with whatever component is given, including
     * null.
     */
    @Deprecated
    @NonNull
    public static ActivityQrcodeLoginPickUrsMixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // The layout id tells ViewDataBinding which layout to inflate and which binding to build
        // for it.
        return ViewDataBinding.<ActivityQrcodeLoginPickUrsMixBinding>inflateInternal(inflater, R.layout.activity_qrcode_login_pick_urs_mix, null, false, _bindingComponent);
    }

    @NonNull
    public static ActivityQrcodeLoginPickUrsMixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte, 1 for true and 0 for false, while the type array still
        // lists Boolean.TYPE for that slot.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 118076,
                new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE},
                ActivityQrcodeLoginPickUrsMixBinding.class);
        if (result.isSupported) {
            return (ActivityQrcodeLoginPickUrsMixBinding) result.result;
        }
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No patch check here; callers of this overload bypass any installed patch.
     */
    @Deprecated
    @NonNull
    public static ActivityQrcodeLoginPickUrsMixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ActivityQrcodeLoginPickUrsMixBinding>inflateInternal(inflater, R.layout.activity_qrcode_login_pick_urs_mix, root, attachToRoot, _bindingComponent);
    }

    /**
     * Binds a view tree that was already inflated from this layout; a patch can still supply the
     * result first, as in inflate.
     */
    public static ActivityQrcodeLoginPickUrsMixBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118078,
                new Class[]{View.class}, ActivityQrcodeLoginPickUrsMixBinding.class);
        if (result.isSupported) {
            return (ActivityQrcodeLoginPickUrsMixBinding) result.result;
        }
        // Falls back to the default component, the same choice the inflate factories make.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQrcodeLoginPickUrsMixBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        // The layout id selects which binding ViewDataBinding builds for view; the cast assumes
        // that binding is of this type.
        return (ActivityQrcodeLoginPickUrsMixBinding)bind(_bindingComponent, view, R.layout.activity_qrcode_login_pick_urs_mix);
    }
}
