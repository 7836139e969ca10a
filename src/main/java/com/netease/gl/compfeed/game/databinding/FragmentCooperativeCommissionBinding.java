/*
 * Gives typed access to the views of the fragment_cooperative_commission layout through ten public
 * final fields, each set once by the constructor. Callers get an instance through the static bind
 * or inflate methods. Each non-deprecated entry first offers the call to PatchProxy together with
 * changeQuickRedirect. Only when no supported result comes back does it fall through to the
 * deprecated overload, passing DataBindingUtil's default component. Those overloads end in
 * ViewDataBinding.bind or inflateInternal, and the result is cast back to this abstract type.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentCooperativeCommissionBinding extends ViewDataBinding {
    /**
     * Read afresh on each factory call and handed to PatchProxy along with the call's arguments
     * and their parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final MediaList feedList;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivHeadVideoPlay;
    @NonNull
    public final RelativeLayout layoutHead;
    @NonNull
    public final RelativeLayout layoutHeadVideo;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final DefaultVideoReceiver playerHead;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View viewOuterPlayerMask;

    /**
     * Stores each child view as given. The subclass supplies the views from the slot array built
     * for the layout, so this parameter order must match the casts it performs. localFieldCount
     * goes to the base class unchanged.
     */
    public FragmentCooperativeCommissionBinding(Object bindingComponent, View view, int localFieldCount, MediaList mediaList, ImageView headImage, ImageView headVideoPlayImage, RelativeLayout headLayout, RelativeLayout headVideoLayout, ListItemLoadWidget listItemLoadWidget, DefaultVideoReceiver defaultVideoReceiver, GLRefreshLayout glRefreshLayout, Toolbar toolbar, View outerPlayerMask) {
        super(bindingComponent, view, localFieldCount);
        this.feedList = mediaList;
        this.ivHead = headImage;
        this.ivHeadVideoPlay = headVideoPlayImage;
        this.layoutHead = headLayout;
        this.layoutHeadVideo = headVideoLayout;
        this.loadingWidget = listItemLoadWidget;
        this.playerHead = defaultVideoReceiver;
        this.refreshLayout = glRefreshLayout;
        this.toolbar = toolbar;
        this.viewOuterPlayerMask = outerPlayerMask;
    }

    public static FragmentCooperativeCommissionBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The Object array holds the single View argument and the Class array its declared type.
        // When the returned result is marked supported, that object is cast and returned, and the
        // view is not bound here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 54920, new Class[]{View.class}, FragmentCooperativeCommissionBinding.class);
        if (result.isSupported) {
            return (FragmentCooperativeCommissionBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCooperativeCommissionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view under this layout id; the cast expects a binding of this
        // type to come back.
        return (FragmentCooperativeCommissionBinding) ViewDataBinding.bind(component, view, R.layout.fragment_cooperative_commission);
    }

    @NonNull
    public static FragmentCooperativeCommissionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 54919, new Class[]{LayoutInflater.class}, FragmentCooperativeCommissionBinding.class);
        if (result.isSupported) {
            return (FragmentCooperativeCommissionBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCooperativeCommissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 so it can travel in the Object argument array
        // handed to PatchProxy.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, redirect, true, 54918, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentCooperativeCommissionBinding.class);
        if (result.isSupported) {
            return (FragmentCooperativeCommissionBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCooperativeCommissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup may be null, in which case the inflated tree gets no parent even if
        // attachToRoot is true.
        return (FragmentCooperativeCommissionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_cooperative_commission, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCooperativeCommissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return (FragmentCooperativeCommissionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_cooperative_commission, (ViewGroup) null, false, component);
    }
}
