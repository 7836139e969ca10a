/*
 * Gives typed access to the three views of the fragment_chatroom_apply_notice layout: an
 * empty-state widget, a recycler view and a refresh layout. The patch-aware inflate and bind
 * overloads substitute DataBindingUtil's default component and pass on to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or bind with this layout id. The data
 * binding library then picks the concrete subclass that fills the fields.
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
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentChatroomApplyNoticeBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final CustomRecyclerView recyclerView;
    @NonNull
    public final GLRefreshLayout refreshLayout;

    /**
     * _localFieldCount is passed straight to ViewDataBinding and sets how many observable fields
     * the subclass may register. Each view field is assigned once here and never reassigned.
     */
    public FragmentChatroomApplyNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ListItemLoadWidget emptyView
            , CustomRecyclerView recyclerView
            , GLRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    // bind methods
    @NonNull
    public static FragmentChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed into a Byte, 1 for true and 0 for false, so it can travel in the
        // Object array. The Class array still declares boolean.class as the parameter type.
        Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 77779, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentChatroomApplyNoticeBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomApplyNoticeBinding) patchProxyResult.result;
        }
        // With no patch active, the default binding component is supplied.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77780, new Class[]{LayoutInflater.class}, FragmentChatroomApplyNoticeBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomApplyNoticeBinding) patchProxyResult.result;
        }
        // The single-argument form inflates with no parent, so the view comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root. With a null root it
        // stays detached and gets no layout params from a parent.
        return (FragmentChatroomApplyNoticeBinding) ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.fragment_chatroom_apply_notice, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentChatroomApplyNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false always yields a detached view, which the caller must
        // add to a hierarchy.
        return (FragmentChatroomApplyNoticeBinding) ViewDataBinding.inflateInternal(inflater, com.netease.gl.im.R.layout.fragment_chatroom_apply_notice, null, false, component);
    }

    /**
     * For a view that was already inflated from fragment_chatroom_apply_notice, this obtains the
     * binding instead of inflating again.
     */
    public static FragmentChatroomApplyNoticeBinding bind(@NonNull View view) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77781, new Class[]{View.class}, FragmentChatroomApplyNoticeBinding.class);
        if (patchProxyResult.isSupported) {
            return (FragmentChatroomApplyNoticeBinding) patchProxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatroomApplyNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding library which generated binding to build for the
        // view, so the view must come from this exact layout.
        return (FragmentChatroomApplyNoticeBinding) bind(component, view, com.netease.gl.im.R.layout.fragment_chatroom_apply_notice);
    }
}
