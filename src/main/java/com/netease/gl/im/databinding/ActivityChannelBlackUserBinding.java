/*
 * Holds typed references to the channel black-user list screen's views and static factories for
 * its layout. The factories call a patch redirect first; otherwise they add the default binding
 * component and delegate to deprecated overloads that inflate or bind the layout by id through
 * ViewDataBinding. A subclass passes the inflated views into the constructor, which assigns each
 * final field once.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class ActivityChannelBlackUserBinding extends ViewDataBinding {
    /**
     * Static patch redirect checked by the non-deprecated factories. A supported result is
     * returned as is; otherwise the normal path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivEmpty;
    /**
     * List loading widget that sits alongside the RecyclerView and the empty-state views.
     */
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final RecyclerView rvAdminList;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvEmptyTips;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vIcSearch;
    @NonNull
    public final RelativeLayout vStatus;
    /**
     * Views arrive in alphabetical field order. Several parameters share TextView or ImageView
     * types, so callers must keep this order exactly or views land in the wrong fields without a
     * compile error.
     */
    public ActivityChannelBlackUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flSearch
        , ImageView ivBack
        , ImageView ivEmpty
        , ListItemLoadWidget loadingWidget
        , RecyclerView rvAdminList
        , TextView tvEdit
        , TextView tvEmptyTips
        , TextView tvSearch
        , TextView tvTitle
        , View vIcSearch
        , RelativeLayout vStatus
    ) {
        // The subclass shown passes 0, since it observes no local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.flSearch = flSearch;
        this.ivBack = ivBack;
        this.ivEmpty = ivEmpty;
        this.loadingWidget = loadingWidget;
        this.rvAdminList = rvAdminList;
        this.tvEdit = tvEdit;
        this.tvEmptyTips = tvEmptyTips;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
        this.vIcSearch = vIcSearch;
        this.vStatus = vStatus;
    }
    
    @NonNull
    public static ActivityChannelBlackUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 so it fits the Object argument array given to
        // the patch proxy.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 77382, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityChannelBlackUserBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelBlackUserBinding) proxyResult.result;
        }
        // Unpatched path: the default component is added and the work goes to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChannelBlackUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the black-user layout by id. With attachToRoot false, root only supplies layout
        // parameters.
        return (ActivityChannelBlackUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_black_user, root, attachToRoot, bindingComponent);
    }
    
    public static ActivityChannelBlackUserBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77384, new Class[]{View.class}, ActivityChannelBlackUserBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelBlackUserBinding) proxyResult.result;
        }
        // Without a patch, this delegates to the two-argument bind using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChannelBlackUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Gets the binding for a view that was already inflated from this layout, identified by
        // its layout id.
        return (ActivityChannelBlackUserBinding)bind(bindingComponent, view, R.layout.activity_channel_black_user);
    }
    
    @NonNull
    public static ActivityChannelBlackUserBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77383, new Class[]{LayoutInflater.class}, ActivityChannelBlackUserBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelBlackUserBinding) proxyResult.result;
        }
        // Same as inflating with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ActivityChannelBlackUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false attach give a detached root with no parent layout parameters.
        return (ActivityChannelBlackUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_black_user, null, false, bindingComponent);
    }
}
