/*
 * Typed handle for the skinned match zone layout and its static factories. It carries seven views,
 * adding a promotion background image and a navigation-bar mask view to the scroll, header,
 * content, list and loading views. The header uses the skin variant of the header layout.
 * Factories without a component let a PatchProxy patch answer first. Otherwise they fall through
 * to the deprecated overloads with DataBindingUtil.getDefaultComponent(), and those pass
 * R.layout.fragment_match_zone_skin to ViewDataBinding, which creates the concrete binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchNestedScrollView;
import com.netease.gl.compfeed.match.view.MatchZoneHeaderSkinLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentMatchZoneSkinBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView compRecyclerView;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final MatchZoneHeaderSkinLayout headerLayout;
    @NonNull
    public final ImageView ivPromotionBg;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final MatchNestedScrollView nsRoot;
    @NonNull
    public final View vNavBarMask;


    // change quick redirect block
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A subclass must supply all seven views in this parameter order, already cast. Each is stored
     * once in a final field, and _localFieldCount goes to ViewDataBinding as the observable field
     * count.
     */
    public FragmentMatchZoneSkinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView compRecyclerView
        , FrameLayout contentLayout
        , MatchZoneHeaderSkinLayout headerLayout
        , ImageView ivPromotionBg
        , ListItemLoadWidget loadWidget
        , MatchNestedScrollView nsRoot
        , View vNavBarMask
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compRecyclerView = compRecyclerView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.ivPromotionBg = ivPromotionBg;
        this.loadWidget = loadWidget;
        this.nsRoot = nsRoot;
        this.vNavBarMask = vNavBarMask;
    }

    @NonNull
    public static FragmentMatchZoneSkinBinding inflate(@NonNull LayoutInflater inflater) {
        // The null receiver and true mark a static call. When a patch supports it, the patched
        // binding is returned and no inflation happens here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28883, new Class[]{LayoutInflater.class}, FragmentMatchZoneSkinBinding.class);
        if (result.isSupported) {
            return (FragmentMatchZoneSkinBinding) result.result;
        }
        // Inflates detached: the parent is null and attachToRoot is false, so the caller adds the
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMatchZoneSkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed as a Byte of 1 or 0 in the patch arguments.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28882, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentMatchZoneSkinBinding.class);
        if (result.isSupported) {
            return (FragmentMatchZoneSkinBinding) result.result;
        }
        // root only provides layout parameters unless attachToRoot is true, in which case the
        // inflated tree is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMatchZoneSkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate overload ends in this method or the next with the skin layout id. The
        // result is cast to this type, so the layout must map to a binding of this class.
        return (FragmentMatchZoneSkinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_match_zone_skin, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentMatchZoneSkinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, the inflated root has no layout parameters from a parent until the
        // caller adds it somewhere.
        return (FragmentMatchZoneSkinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_match_zone_skin, null, false, bindingComponent);
    }

    public static FragmentMatchZoneSkinBinding bind(@NonNull View view) {
        // Binds an already inflated view tree. A supporting patch returns its own binding instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28884, new Class[]{View.class}, FragmentMatchZoneSkinBinding.class);
        if (result.isSupported) {
            return (FragmentMatchZoneSkinBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMatchZoneSkinBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the component first and the layout id last. ViewDataBinding uses the id to build
        // the binding for view.
        return (FragmentMatchZoneSkinBinding) bind(bindingComponent, view, R.layout.fragment_match_zone_skin);
    }
}
