/*
 * Gives typed access to the views of the match-zone header layout, and static ways to get that
 * access by inflating the layout or by binding a view already inflated from it. Each public entry
 * point without a component argument first calls PatchProxy with the shared changeQuickRedirect
 * hook. When the hook reports isSupported, its result is returned; otherwise the call goes on to
 * the overload that passes DataBindingUtil's default component. The component-taking overloads
 * hand the layout id to ViewDataBinding, which creates the concrete binding for it. The view
 * fields are final and are set once by the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchLivingAnimView;
import com.netease.gl.glbase.ui.nuptboyzhb.PullDownLoadingView;

public abstract class LayoutMatchZoneHeaderBinding extends ViewDataBinding {
    /**
     * Static hook shared by every instance and handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView ccRoomTitle;
    @NonNull
    public final RelativeLayout flCcLive;
    @NonNull
    public final FrameLayout flLive;
    @NonNull
    public final FrameLayout flLivePlayer;
    @NonNull
    public final RelativeLayout flLoading;
    @NonNull
    public final PullDownLoadingView ivCcLivLoading;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivVolumeSwitch;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final RecyclerView rvMatchSchedule;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final MatchLivingAnimView vEnterLiving;
    /**
     * Stores each view exactly as the subclass passes it in, after the subclass has pulled it from
     * its mapped binding slot. _localFieldCount goes to ViewDataBinding and sizes its tracking of
     * observed fields.
     */
    public LayoutMatchZoneHeaderBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, TextView ccRoomTitle, RelativeLayout flCcLive,
                                           FrameLayout flLive, FrameLayout flLivePlayer, RelativeLayout flLoading,
                                           PullDownLoadingView ivCcLivLoading, ImageView ivCover, ImageView ivVolumeSwitch,
                                           LinearLayout llLoading, RecyclerView rvMatchSchedule, RelativeLayout topLayout,
                                           MatchLivingAnimView vEnterLiving) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ccRoomTitle = ccRoomTitle;
        this.flCcLive = flCcLive;
        this.flLive = flLive;
        this.flLivePlayer = flLivePlayer;
        this.flLoading = flLoading;
        this.ivCcLivLoading = ivCcLivLoading;
        this.ivCover = ivCover;
        this.ivVolumeSwitch = ivVolumeSwitch;
        this.llLoading = llLoading;
        this.rvMatchSchedule = rvMatchSchedule;
        this.topLayout = topLayout;
        this.vEnterLiving = vEnterLiving;
    }

    @NonNull
    public static LayoutMatchZoneHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // The boxed arguments and the parameter-type array describe this overload to the hook, so
        // a handled call can return its own binding in place of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31141, new Class[]{LayoutInflater.class}, LayoutMatchZoneHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutMatchZoneHeaderBinding) result.result;
        }
        // Inflates with no parent and no attachment, so no layout params from a parent are applied
        // to the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMatchZoneHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxed because the hook takes all arguments as Objects, while the type array below still
        // lists boolean.class to match the declared signature.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31140, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutMatchZoneHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutMatchZoneHeaderBinding) result.result;
        }
        // With attachToRoot true, the inflated tree is added to root; the binding is returned
        // either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMatchZoneHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        // The layout resource id tells inflateInternal which binding class to build, so the cast
        // to this type holds.
        return ViewDataBinding.<LayoutMatchZoneHeaderBinding>inflateInternal(inflater, R.layout.layout_match_zone_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutMatchZoneHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Same as the four-argument overload with a null root and attachToRoot false.
        return ViewDataBinding.<LayoutMatchZoneHeaderBinding>inflateInternal(inflater, R.layout.layout_match_zone_header, null, false, component);
    }

    /**
     * For a view tree already inflated from this layout, such as a recycled list item. The default
     * component is used when the hook does not handle the call.
     */
    public static LayoutMatchZoneHeaderBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31142, new Class[]{View.class}, LayoutMatchZoneHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutMatchZoneHeaderBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMatchZoneHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id, so the returned binding is the type created for this layout.
        return (LayoutMatchZoneHeaderBinding)bind(component, view, R.layout.layout_match_zone_header);
    }
}
