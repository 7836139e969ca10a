/*
 * Declares typed view references for the channel announcement layout and static factories that
 * inflate or bind that layout. Each public factory first asks the patch redirect whether it
 * handles the call; otherwise it fills in the default binding component and delegates to a
 * deprecated overload. That overload reaches ViewDataBinding with the layout id. A subclass
 * supplies the actual view instances through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.util.CallbackFixEmotionTextView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ActivityChannelAnnouncementBinding extends ViewDataBinding {
    /**
     * Static patch redirect checked by the non-deprecated factories. When the redirect supports a
     * call, its result is returned unchanged and the normal path is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Every view field is final and assigned exactly once in the constructor. The layout root is
     * not one of these fields.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final HeadImageView ivAvatar;
    @NonNull
    public final AppCompatImageView ivAvatarPrivilege;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final ImageView ivIdentity;
    @NonNull
    public final ImageView ivLabel;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView title;
    @NonNull
    public final CallbackFixEmotionTextView tvContent;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final EmojiAppCompatTextView tvName;
    @NonNull
    public final TextView tvPublishTime;
    @NonNull
    public final TextView tvTips;
    /**
     * Parameters are listed in alphabetical order of the field names. A subclass must pass views
     * in this exact order, because several neighbours share a type and a swap would still compile.
     */
    public ActivityChannelAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintLayout
        , View divider
        , TextView emptyView
        , HeadImageView ivAvatar
        , AppCompatImageView ivAvatarPrivilege
        , ImageView ivBack
        , ImageView ivEmpty
        , ImageView ivIdentity
        , ImageView ivLabel
        , LinearLayout layoutEmpty
        , LinearLayout linearLayout
        , ScrollView scrollView
        , TextView title
        , CallbackFixEmotionTextView tvContent
        , TextView tvDelete
        , TextView tvEdit
        , EmojiAppCompatTextView tvName
        , TextView tvPublishTime
        , TextView tvTips
    ) {
        // The subclass in this package passes 0 here, since it observes no local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.divider = divider;
        this.emptyView = emptyView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarPrivilege = ivAvatarPrivilege;
        this.ivBack = ivBack;
        this.ivEmpty = ivEmpty;
        this.ivIdentity = ivIdentity;
        this.ivLabel = ivLabel;
        this.layoutEmpty = layoutEmpty;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.title = title;
        this.tvContent = tvContent;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvName = tvName;
        this.tvPublishTime = tvPublishTime;
        this.tvTips = tvTips;
    }
    
    @NonNull
    public static ActivityChannelAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte (1 or 0) for the patch argument array, while the type
        // list still names boolean.class.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 77378, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityChannelAnnouncementBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelAnnouncementBinding) proxyResult.result;
        }
        // With no patch, this fills in the default component and inflates through the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityChannelAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing attachToRoot as true adds the inflated layout to root; passing false only uses
        // root for layout parameters. The cast assumes the layout id maps to this binding type.
        return (ActivityChannelAnnouncementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_announcement, root, attachToRoot, bindingComponent);
    }
    
    public static ActivityChannelAnnouncementBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77380, new Class[]{View.class}, ActivityChannelAnnouncementBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelAnnouncementBinding) proxyResult.result;
        }
        // Unpatched calls use the default component and reach the two-argument bind below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChannelAnnouncementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding for a view already inflated from this layout by checking its layout
        // id.
        return (ActivityChannelAnnouncementBinding)bind(bindingComponent, view, R.layout.activity_channel_announcement);
    }
    
    @NonNull
    public static ActivityChannelAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77379, new Class[]{LayoutInflater.class}, ActivityChannelAnnouncementBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityChannelAnnouncementBinding) proxyResult.result;
        }
        // This single-argument form behaves like inflate with a null parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ActivityChannelAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attachToRoot is false, so the returned root has no parent and no
        // layout parameters from one.
        return (ActivityChannelAnnouncementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_channel_announcement, null, false, bindingComponent);
    }
}
