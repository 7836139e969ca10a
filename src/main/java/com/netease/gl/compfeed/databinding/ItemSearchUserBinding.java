/*
 * Abstract binding for the user item layout that exposes six views: the follow button, the
 * included user info view, the container, the user info frame and two plain Views. The static
 * factories follow the same pattern as the other bindings. Each first checks the Robust hook, then
 * delegates with DataBindingUtil's default component to overloads that call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_search_user. The subclass resolves
 * and casts the views before passing them to the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FollowBtnV2;

public abstract class ItemSearchUserBinding extends androidx.databinding.ViewDataBinding {

    // Robust hot-patch hook
    public static ChangeQuickRedirect  changeQuickRedirect;
    @NonNull
    public final FollowBtnV2 btnFollow;

    /**
     * Typed only as View, so callers must cast it to reach anything specific to the included
     * layout.
     */
    @NonNull
    public final View includeUserInfo;

    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final FrameLayout userInfo;

    /**
     * vBottomDivider and vTopMargin are also plain Views, so only the View API is available on
     * them here.
     */
    @NonNull
    public final View vBottomDivider;

    @NonNull
    public final View vTopMargin;

    /**
     * Three of the parameters share the type View, so passing two of them in swapped order would
     * still compile but bind the wrong views.
     */
    public ItemSearchUserBinding(Object component, View root, int localFieldCount
        , com.netease.gl.service.base.widget.FollowBtnV2 btnFollow
        , android.view.View includeUserInfo
        , android.widget.RelativeLayout rlContainer
        , android.widget.FrameLayout userInfo
        , android.view.View vBottomDivider
        , android.view.View vTopMargin
        ) {
        super(component, root, localFieldCount);
            this.btnFollow = btnFollow;
            this.includeUserInfo = includeUserInfo;
            this.rlContainer = rlContainer;
            this.userInfo = userInfo;
            this.vBottomDivider = vBottomDivider;
            this.vTopMargin = vTopMargin;
    }

    @NonNull
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
        // A hook result marked as supported is returned directly. Otherwise the call falls through
        // to the default-component overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30747, new Class[]{LayoutInflater.class}, ItemSearchUserBinding.class);
        if(result.isSupported) {
            return (ItemSearchUserBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null parent and attachToRoot false.
        return (ItemSearchUserBinding)inflateInternal(inflater, R.layout.item_search_user, null, false, component);
    }

    public static ItemSearchUserBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30748, new Class[]{View.class}, ItemSearchUserBinding.class);
        if(result.isSupported) {
            return (ItemSearchUserBinding) result.result;
        }
        // Uses the default component when the hook does not handle the call.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchUserBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSearchUserBinding)bind(component, view, R.layout.item_search_user);
    }



    @NonNull
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot becomes Byte 1 or 0 in the argument array, while the type array declares
        // boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot? (byte)1:(byte)0)}, null, changeQuickRedirect, true, 30746, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchUserBinding.class);
        if(result.isSupported) {
            return (ItemSearchUserBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Makes the same inflateInternal call as the two-argument overload, but with the caller's
        // parent and attach choice.
        return (ItemSearchUserBinding)inflateInternal(inflater, R.layout.item_search_user, root, attachToRoot, component);
    }
}
