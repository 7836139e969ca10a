/*
 * Defines the data-binding type for the fragment_chat_room_message_tab layout. It exposes each
 * bound view, the binding of an included header layout and three view-stub proxies as final
 * fields, all set once by the constructor. The static inflate and bind factories fill in the
 * default binding component when none is given. They then hand the layout resource to the
 * ViewDataBinding runtime, which builds the concrete binding. The public factories first ask the
 * patch proxy for a replacement result and only run their own body when none is supported.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.RoundRectLayout;

public abstract class FragmentChatRoomMessageTabBinding extends ViewDataBinding {
    /**
     * Redirect consulted by every PatchProxy.proxy call in this class; while no patch supplies a
     * supported result, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RoundRectLayout headBackgroundLayout;
    /**
     * Holds the child binding of the included header layout rather than a plain View, so the
     * concrete subclass can forward invalidation, lifecycle and rebinding to it.
     */
    @NonNull
    public final LayoutChatRoomMessageTabHeaderBinding header;
    @NonNull
    public final ImageView ivBgBlur;
    @NonNull
    public final View ivBgBlurCover;
    @NonNull
    public final ImageView ivBindRole;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final ImageView ivHeaderBackground;
    @NonNull
    public final ImageView ivHeaderBackgroundBlur;
    @NonNull
    public final ImageView ivRoleAvatar;
    @NonNull
    public final ImageView ivRoleSwitch;
    @NonNull
    public final LinearLayout llRole;
    @NonNull
    public final View llSquareGap;
    @NonNull
    public final ConstraintLayout loadingWidget;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RoundRectLayout rlViewHeaderShadow;
    @NonNull
    public final TextView tvRoleName;
    @NonNull
    public final View viewHeaderShadow;
    /**
     * Each of the three stub proxies wraps a ViewStub that is not inflated at bind time, so its
     * getBinding() stays null until the stub is inflated.
     */
    @NonNull
    public final ViewStubProxy vsChatroomNotJoined;
    @NonNull
    public final ViewStubProxy vsChatroomRetry;
    @NonNull
    public final ViewStubProxy vsThemeSkinGuide;

    /**
     * Parameters arrive in the same order as the fields. _localFieldCount tells ViewDataBinding
     * how many observed local fields to track; the subclass passes 1, which is the header binding.
     */
    public FragmentChatRoomMessageTabBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount,
                                                RoundRectLayout headBackgroundLayout,
                                                LayoutChatRoomMessageTabHeaderBinding header,
                                                ImageView ivBgBlur,
                                                View ivBgBlurCover,
                                                ImageView ivBindRole,
                                                ImageView ivEmpty,
                                                ImageView ivHeaderBackground,
                                                ImageView ivHeaderBackgroundBlur,
                                                ImageView ivRoleAvatar,
                                                ImageView ivRoleSwitch,
                                                LinearLayout llRole,
                                                View llSquareGap,
                                                ConstraintLayout loadingWidget,
                                                RecyclerView recyclerView,
                                                RoundRectLayout rlViewHeaderShadow,
                                                TextView tvRoleName,
                                                View viewHeaderShadow,
                                                ViewStubProxy vsChatroomNotJoined,
                                                ViewStubProxy vsChatroomRetry,
                                                ViewStubProxy vsThemeSkinGuide) {
        // The base constructor must run before any field assignment; it records the root view and
        // the component used by later rebinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.headBackgroundLayout = headBackgroundLayout;
        this.header = header;
        this.ivBgBlur = ivBgBlur;
        this.ivBgBlurCover = ivBgBlurCover;
        this.ivBindRole = ivBindRole;
        this.ivEmpty = ivEmpty;
        this.ivHeaderBackground = ivHeaderBackground;
        this.ivHeaderBackgroundBlur = ivHeaderBackgroundBlur;
        this.ivRoleAvatar = ivRoleAvatar;
        this.ivRoleSwitch = ivRoleSwitch;
        this.llRole = llRole;
        this.llSquareGap = llSquareGap;
        this.loadingWidget = loadingWidget;
        this.recyclerView = recyclerView;
        this.rlViewHeaderShadow = rlViewHeaderShadow;
        this.tvRoleName = tvRoleName;
        this.viewHeaderShadow = viewHeaderShadow;
        this.vsChatroomNotJoined = vsChatroomNotJoined;
        this.vsChatroomRetry = vsChatroomRetry;
        this.vsThemeSkinGuide = vsThemeSkinGuide;
    }

    @NonNull
    public static FragmentChatRoomMessageTabBinding inflate(@NonNull LayoutInflater inflater) {
        // When the patch proxy reports isSupported, its result replaces the whole method;
        // otherwise control falls through to the component-taking overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77760, new Class[]{LayoutInflater.class}, FragmentChatRoomMessageTabBinding.class);
        if (result.isSupported) {
            return (FragmentChatRoomMessageTabBinding) result.result;
        }
        // Fills in the app-wide default binding component so callers need not supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatRoomMessageTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed here because the patch proxy takes its arguments as an Object
        // array.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 77759, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentChatRoomMessageTabBinding.class);
        if (result.isSupported) {
            return (FragmentChatRoomMessageTabBinding) result.result;
        }
        // Delegates with the default component, keeping root and attachToRoot unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChatRoomMessageTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource into root (attaching only if attachToRoot)
        // and returns the binding the runtime creates for that layout, cast to this type.
        return (FragmentChatRoomMessageTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_room_message_tab, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentChatRoomMessageTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view is detached and no parent layout
        // params are generated for its root element.
        return (FragmentChatRoomMessageTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_room_message_tab, null, false, component);
    }

    public static FragmentChatRoomMessageTabBinding bind(@NonNull View view) {
        // Same patch check as the inflate factories, keyed to this one-argument signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77761, new Class[]{View.class}, FragmentChatRoomMessageTabBinding.class);
        if (result.isSupported) {
            return (FragmentChatRoomMessageTabBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatRoomMessageTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout instead of inflating a new one; the layout
        // id lets the runtime choose the matching binding class.
        return (FragmentChatRoomMessageTabBinding) bind(component, view, R.layout.fragment_chat_room_message_tab);
    }
}
