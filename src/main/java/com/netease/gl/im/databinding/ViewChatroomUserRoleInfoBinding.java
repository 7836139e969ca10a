/*
 * Holds typed, public, final references to the views of the chatroom user role info layout, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Each public factory first lets PatchProxy answer the call. Only when the hook does not
 * claim the call does the factory forward to a deprecated overload, which supplies
 * DataBindingUtil's default component and lets ViewDataBinding build the binding. A subclass fills
 * the fields once in the constructor, and they never change afterwards.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ViewChatroomUserRoleInfoBinding extends ViewDataBinding {
    /**
     * Static hook that every public factory passes to PatchProxy.proxy before doing its normal
     * work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the layout; the subclass fills it from binding slot 0.
     */
    @NonNull
    public final ConstraintLayout clRootBg;
    @NonNull
    public final Guideline guidelineRoleInfoEnd;
    @NonNull
    public final Guideline guidelineRoleInfoStart;
    @NonNull
    public final ImageView ivCopyRoleName;
    @NonNull
    public final RoundedImageView ivGameAvatar;
    @NonNull
    public final LinearLayout llRoleInfo1;
    @NonNull
    public final LinearLayout llRoleInfo2;
    @NonNull
    public final LinearLayout llRoleInfo3;
    @NonNull
    public final LinearLayout llRoleInfo4;
    @NonNull
    public final LinearLayout llRoleInfoAction;
    @NonNull
    public final LinearLayout llRoleInfoContainer;
    @NonNull
    public final LinearLayout llRoleName;
    @NonNull
    public final RoundedImageView rivRoleAvatar;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvRoleInfoAction;
    @NonNull
    public final TextView tvRoleInfoDetail;
    @NonNull
    public final TextView tvRoleInfoTag1;
    @NonNull
    public final TextView tvRoleInfoTag2;
    @NonNull
    public final TextView tvRoleInfoTag3;
    @NonNull
    public final TextView tvRoleInfoTag4;
    @NonNull
    public final FontTextView tvRoleInfoValue1;
    @NonNull
    public final FontTextView tvRoleInfoValue2;
    @NonNull
    public final FontTextView tvRoleInfoValue3;
    @NonNull
    public final FontTextView tvRoleInfoValue4;
    @NonNull
    public final TextView tvRoleName;
    @NonNull
    public final TextView tvRoleServer;

    /**
     * Stores each view exactly as passed, so the NonNull contract on the fields rests on the
     * caller, which must supply views found in the matching layout. _localFieldCount goes to
     * ViewDataBinding, which sizes its tracking of observed fields by it.
     */
    public ViewChatroomUserRoleInfoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout clRootBg, Guideline guidelineRoleInfoEnd,
            Guideline guidelineRoleInfoStart, ImageView ivCopyRoleName,
            RoundedImageView ivGameAvatar, LinearLayout llRoleInfo1, LinearLayout llRoleInfo2,
            LinearLayout llRoleInfo3, LinearLayout llRoleInfo4, LinearLayout llRoleInfoAction,
            LinearLayout llRoleInfoContainer, LinearLayout llRoleName,
            RoundedImageView rivRoleAvatar, TextView tvGameName, TextView tvRoleInfoAction,
            TextView tvRoleInfoDetail, TextView tvRoleInfoTag1, TextView tvRoleInfoTag2,
            TextView tvRoleInfoTag3, TextView tvRoleInfoTag4, FontTextView tvRoleInfoValue1,
            FontTextView tvRoleInfoValue2, FontTextView tvRoleInfoValue3,
            FontTextView tvRoleInfoValue4, TextView tvRoleName, TextView tvRoleServer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRootBg = clRootBg;
        this.guidelineRoleInfoEnd = guidelineRoleInfoEnd;
        this.guidelineRoleInfoStart = guidelineRoleInfoStart;
        this.ivCopyRoleName = ivCopyRoleName;
        this.ivGameAvatar = ivGameAvatar;
        this.llRoleInfo1 = llRoleInfo1;
        this.llRoleInfo2 = llRoleInfo2;
        this.llRoleInfo3 = llRoleInfo3;
        this.llRoleInfo4 = llRoleInfo4;
        this.llRoleInfoAction = llRoleInfoAction;
        this.llRoleInfoContainer = llRoleInfoContainer;
        this.llRoleName = llRoleName;
        this.rivRoleAvatar = rivRoleAvatar;
        this.tvGameName = tvGameName;
        this.tvRoleInfoAction = tvRoleInfoAction;
        this.tvRoleInfoDetail = tvRoleInfoDetail;
        this.tvRoleInfoTag1 = tvRoleInfoTag1;
        this.tvRoleInfoTag2 = tvRoleInfoTag2;
        this.tvRoleInfoTag3 = tvRoleInfoTag3;
        this.tvRoleInfoTag4 = tvRoleInfoTag4;
        this.tvRoleInfoValue1 = tvRoleInfoValue1;
        this.tvRoleInfoValue2 = tvRoleInfoValue2;
        this.tvRoleInfoValue3 = tvRoleInfoValue3;
        this.tvRoleInfoValue4 = tvRoleInfoValue4;
        this.tvRoleName = tvRoleName;
        this.tvRoleServer = tvRoleServer;
    }

    @NonNull
    public static ViewChatroomUserRoleInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect = ViewChatroomUserRoleInfoBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // The boolean is carried to PatchProxy as a Byte of 1 or 0, next to the Boolean.TYPE entry
        // in paramTypes.
        Object[] args = new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))};
        PatchProxyResult proxy = PatchProxy.proxy(args, null, changeQuickRedirect, true, 78741, paramTypes, ViewChatroomUserRoleInfoBinding.class);
        // When the hook claims this call, its result is returned as is and the default inflation
        // below never runs.
        if (proxy.isSupported) {
            return (ViewChatroomUserRoleInfoBinding) proxy.result;
        }
        // Falls through to the four-argument overload with the process-wide default
        // DataBindingComponent, which is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewChatroomUserRoleInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout resource into root, attaching it only when attachToRoot is true, and
        // casts the binding that ViewDataBinding creates for that layout to this abstract type.
        return (ViewChatroomUserRoleInfoBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.view_chatroom_user_role_info, root, attachToRoot, component);
    }

    @NonNull
    public static ViewChatroomUserRoleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ViewChatroomUserRoleInfoBinding.changeQuickRedirect;
        Class[] paramTypes = new Class[]{LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78742, paramTypes, ViewChatroomUserRoleInfoBinding.class);
        // Same rule as above: a supported hook result replaces the whole inflation path.
        if (proxy.isSupported) {
            return (ViewChatroomUserRoleInfoBinding) proxy.result;
        }
        // Delegates with no parent, so the returned root is detached and the caller must add it to
        // a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewChatroomUserRoleInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, LayoutInflater applies no parent layout
        // params to the new root view.
        return (ViewChatroomUserRoleInfoBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.view_chatroom_user_role_info, null, false, component);
    }

    public static ViewChatroomUserRoleInfoBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ViewChatroomUserRoleInfoBinding.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78743, paramTypes, ViewChatroomUserRoleInfoBinding.class);
        // A supported hook result is returned directly, and the default binding lookup is skipped.
        if (proxy.isSupported) {
            return (ViewChatroomUserRoleInfoBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewChatroomUserRoleInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Nothing is inflated here. The binding for an existing view is resolved through this
        // layout's id, so the view must come from view_chatroom_user_role_info.
        return (ViewChatroomUserRoleInfoBinding) ViewDataBinding.bind(component, view, R.layout.view_chatroom_user_role_info);
    }
}
