/*
 * Gives typed access to the ten views of the fragment_chatroom_list layout: the title bar with its
 * close button, the search bar, a category tab strip with a view pager, a chatroom recycler view
 * and a loading widget. The patch-aware static inflate and bind overloads fall back to
 * DataBindingUtil's default component and pass on to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with this layout id, and the library chooses the
 * concrete subclass that fills the fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentChatroomListBinding extends ViewDataBinding {
    /**
     * PatchProxy.proxy checks this hook in the static factories; when a patch reports isSupported,
     * its result is returned and the normal inflation is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CustomTabLayout categoryTab;
    @NonNull
    public final ViewPager categoryViewpager;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvChatroom;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvTitle;

    /**
     * The ten views come in the alphabetical field order, not layout order. A subclass must match
     * this order exactly, because several parameters share a type, such as the two RelativeLayouts
     * and the two TextViews.
     */
    public FragmentChatroomListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomTabLayout categoryTab
            , ViewPager categoryViewpager
            , ImageView ivClose
            , ListItemLoadWidget loadingWidget
            , RelativeLayout rlSearch
            , RelativeLayout rlTitle
            , RecyclerView rvChatroom
            , StatusBarView statusBar
            , TextView tvSearch
            , TextView tvTitle
    ) {
        // The view fields are assigned once and stay fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryTab = categoryTab;
        this.categoryViewpager = categoryViewpager;
        this.ivClose = ivClose;
        this.loadingWidget = loadingWidget;
        this.rlSearch = rlSearch;
        this.rlTitle = rlTitle;
        this.rvChatroom = rvChatroom;
        this.statusBar = statusBar;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
    }
    // bind methods
    @NonNull
    public static FragmentChatroomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed into a Byte, 1 for true and 0 for false, so it fits in the Object
        // array. The Class array keeps boolean.class as the declared type.
        Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 77783, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentChatroomListBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomListBinding) patchProxyResult.result;
        }
        // With no patch, the default component is substituted before inflating.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatroomListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77784, new Class[]{LayoutInflater.class}, FragmentChatroomListBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomListBinding) patchProxyResult.result;
        }
        // The call goes to the two-argument overload, which inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChatroomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the layout is added to root. A null root leaves the view
        // detached with no parent layout params.
        return (FragmentChatroomListBinding) ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.fragment_chatroom_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentChatroomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false always returns a detached hierarchy, which the
        // caller must attach.
        return (FragmentChatroomListBinding) ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.fragment_chatroom_list, null, false, component);
    }

    /**
     * For a view already inflated from fragment_chatroom_list, this gets its binding without
     * inflating again.
     */
    public static FragmentChatroomListBinding bind(@NonNull View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77785, new Class[]{View.class}, FragmentChatroomListBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomListBinding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatroomListBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding library which generated binding to create, so the
        // view must come from this layout.
        return (FragmentChatroomListBinding) bind(component, view, com.netease.gl.im.R.layout.fragment_chatroom_list);
    }
}
