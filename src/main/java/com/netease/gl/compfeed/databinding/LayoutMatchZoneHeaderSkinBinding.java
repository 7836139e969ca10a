/*
 * Gives typed access to the four views of the skinned match-zone header layout: a live-skin
 * container, two RecyclerViews and a schedule label. It also offers static ways to inflate or bind
 * that layout. Every public entry point without a component argument first offers the call to
 * PatchProxy with the shared changeQuickRedirect hook. When the hook reports isSupported, its
 * result is returned; otherwise the call goes on to the overload that supplies DataBindingUtil's
 * default component. The component-taking overloads pass this layout's id to ViewDataBinding,
 * which creates the matching concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.match.view.MatchZoneLiveSkinLayout;

public abstract class LayoutMatchZoneHeaderSkinBinding extends ViewDataBinding {
    /**
     * Static hook shared by all instances and passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final MatchZoneLiveSkinLayout liveLayout;
    @NonNull
    public final RecyclerView rvLiveTab;
    @NonNull
    public final RecyclerView rvMatchSchedule;
    @NonNull
    public final TextView tvModuleSchedule;
    /**
     * Views arrive already cast by the subclass, and the final fields keep them for the binding's
     * lifetime. _localFieldCount sizes the base class's tracking of observed fields.
     */
    public LayoutMatchZoneHeaderSkinBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, MatchZoneLiveSkinLayout liveLayout, RecyclerView rvLiveTab,
                                               RecyclerView rvMatchSchedule, TextView tvModuleSchedule) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveLayout = liveLayout;
        this.rvLiveTab = rvLiveTab;
        this.rvMatchSchedule = rvMatchSchedule;
        this.tvModuleSchedule = tvModuleSchedule;
    }

    @NonNull
    public static LayoutMatchZoneHeaderSkinBinding inflate(@NonNull LayoutInflater inflater) {
        // Hands the inflater to the hook first, so a handled call can supply its own binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31145, new Class[]{LayoutInflater.class}, LayoutMatchZoneHeaderSkinBinding.class);
        if (result.isSupported) {
            return (LayoutMatchZoneHeaderSkinBinding) result.result;
        }
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutMatchZoneHeaderSkinBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxed for the hook's Object array. The type array still names boolean.class to match the
        // declared parameter.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31144, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutMatchZoneHeaderSkinBinding.class);
        if (result.isSupported) {
            return (LayoutMatchZoneHeaderSkinBinding) result.result;
        }
        // When attachToRoot is true, the inflated tree is added to root; the binding is returned
        // in both cases.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMatchZoneHeaderSkinBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot,
                                                           @Nullable Object component) {
        // Uses the skin layout's resource id, which decides the binding class created and keeps
        // the cast valid.
        return ViewDataBinding.<LayoutMatchZoneHeaderSkinBinding>inflateInternal(inflater, R.layout.layout_match_zone_header_skin, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutMatchZoneHeaderSkinBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Equivalent to the four-argument overload with a null root and no attachment.
        return ViewDataBinding.<LayoutMatchZoneHeaderSkinBinding>inflateInternal(inflater, R.layout.layout_match_zone_header_skin, null, false, component);
    }

    /**
     * Binds an existing view tree inflated from the skin layout, using the default component
     * unless the hook handles the call.
     */
    public static LayoutMatchZoneHeaderSkinBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31146, new Class[]{View.class}, LayoutMatchZoneHeaderSkinBinding.class);
        if (result.isSupported) {
            return (LayoutMatchZoneHeaderSkinBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMatchZoneHeaderSkinBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the skin layout's id, so the result is the binding type created for this layout.
        return (LayoutMatchZoneHeaderSkinBinding)bind(component, view, R.layout.layout_match_zone_header_skin);
    }
}
