/*
 * Declares the typed view holder for the service message info screen: each public field is a view
 * or a nested binding for an included settings row, and the constructor fills them once from
 * whatever a concrete subclass found in the inflated tree. The static inflate and bind methods end
 * in ViewDataBinding.inflateInternal or the base bind, with the activity_service_msg_info layout.
 * The short overloads first give PatchProxy.proxy a chance to return a replacement result, and
 * otherwise fall through to the overloads that take the default DataBindingComponent.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;

public abstract class ActivityServiceMsgInfoBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.LinearLayout llSettings;
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView rivServiceIcon;
    /**
     * settingDetailInfo and settingPush share the arrow-row binding type, and settingNoNotify and
     * settingSticker share the toggle-row type, so the two fields in each pair can be told apart
     * only by field name.
     */
    @NonNull
    public final com.netease.gl.im.databinding.ItemSettingArrowBinding settingDetailInfo;
    @NonNull
    public final com.netease.gl.im.databinding.ItemSettingToggleBinding settingNoNotify;
    @NonNull
    public final com.netease.gl.im.databinding.ItemSettingArrowBinding settingPush;
    @NonNull
    public final com.netease.gl.im.databinding.ItemSettingToggleBinding settingSticker;
    @NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBarView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvAction;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvServiceName;

    public ActivityServiceMsgInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.LinearLayout llSettings
        , com.netease.gl.service.base.roundedimageview.RoundedImageView rivServiceIcon
        , com.netease.gl.im.databinding.ItemSettingArrowBinding settingDetailInfo
        , com.netease.gl.im.databinding.ItemSettingToggleBinding settingNoNotify
        , com.netease.gl.im.databinding.ItemSettingArrowBinding settingPush
        , com.netease.gl.im.databinding.ItemSettingToggleBinding settingSticker
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBarView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvAction
        , android.widget.TextView tvDesc
        , android.widget.TextView tvServiceName
    ) {
        // _localFieldCount tells the base class how many observable slots to reserve; the subclass
        // passes the number of nested bindings it watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.llSettings = llSettings;
        this.rivServiceIcon = rivServiceIcon;
        this.settingDetailInfo = settingDetailInfo;
        this.settingNoNotify = settingNoNotify;
        this.settingPush = settingPush;
        this.settingSticker = settingSticker;
        this.statusBarView = statusBarView;
        this.toolbar = toolbar;
        this.tvAction = tvAction;
        this.tvDesc = tvDesc;
        this.tvServiceName = tvServiceName;
    }

    @NonNull
    public static ActivityServiceMsgInfoBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.im.databinding.ActivityServiceMsgInfoBinding.changeQuickRedirect;
        Class<?>[] parameterTypes = {LayoutInflater.class};
        // If the proxy reports the call as supported, its result replaces the normal inflate;
        // otherwise the default component from DataBindingUtil is used.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77588, parameterTypes, ActivityServiceMsgInfoBinding.class);
        if (patchProxyResult.isSupported) {
            return (ActivityServiceMsgInfoBinding)patchProxyResult.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityServiceMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives the boolean as a Byte (1 or 0)
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // parameterTypes declares a primitive boolean for the third argument, while the argument
        // array carries it boxed as a Byte; both arrays must keep the same order as the method's
        // parameters.
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.im.databinding.ActivityServiceMsgInfoBinding.changeQuickRedirect;
        Class<?>[] parameterTypes = {LayoutInflater.class, ViewGroup.class,Boolean.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,root,attachToRootArg}, null, changeQuickRedirect, true, 77587, parameterTypes, ActivityServiceMsgInfoBinding.class);
        if (patchProxyResult.isSupported) {
            return (ActivityServiceMsgInfoBinding)patchProxyResult.result;
        }
        // With no patch result, root and attachToRoot are passed through unchanged, so a null root
        // with false returns a tree that is not attached to any parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityServiceMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_service_msg_info and returns the binding created for it; the
        // cast holds because that layout's binding class extends this one.
        return (ActivityServiceMsgInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_msg_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivityServiceMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
        // Same as the four-argument form with no parent and attachToRoot false, so the caller must
        // add the returned root to a container.
        return (ActivityServiceMsgInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_msg_info, null, false, bindingComponent);
    }

    public static ActivityServiceMsgInfoBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = com.netease.gl.im.databinding.ActivityServiceMsgInfoBinding.changeQuickRedirect;
        Class<?>[] parameterTypes = {View.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77589, parameterTypes, ActivityServiceMsgInfoBinding.class);
        if (patchProxyResult.isSupported) {
            return (ActivityServiceMsgInfoBinding)patchProxyResult.result;
        }
        // bind wraps a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityServiceMsgInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind checks the view against the activity_service_msg_info layout id, so the
        // view must come from that layout.
        return (ActivityServiceMsgInfoBinding)bind(bindingComponent, view, R.layout.activity_service_msg_info);
    }
}
