/*
 * Declares the abstract binding for the team-up invite message item, holding final references to
 * fourteen views of R.layout.nim_message_item_team_up_invite and offering static inflate and bind
 * entry points. Each non-deprecated entry point first asks PatchProxy whether a replacement
 * applies, and otherwise forwards to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads pass the layout id to
 * ViewDataBinding's inflateInternal or bind, which resolve the binding object that fills these
 * fields.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.shape.ShapeLinearLayout;
import com.netease.gl.service.base.widget.FakeBoldEllipsisTextView;

public abstract class NimMessageItemFenlaRenInviteBinding extends ViewDataBinding {
    /**
     * Static hook handed to each PatchProxy.proxy call in this class; those calls consult it
     * before the normal body of inflate or bind runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final HorizontalScrollView hsv1;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RoundedImageView ivGameIcon;
    @NonNull
    public final ShapeLinearLayout layoutGame;
    @NonNull
    public final ShapeLinearLayout layoutNum;
    @NonNull
    public final LinearLayout layoutTag;
    @NonNull
    public final LinearLayout llJoinTeam;
    @NonNull
    public final RecyclerView ryMember;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvJoinTeam;
    @NonNull
    public final TextView tvMemberCount;
    @NonNull
    public final TextView tvMemberLimit;
    @NonNull
    public final FakeBoldEllipsisTextView tvTitle;

    /**
     * Stores each view reference handed in by a subclass; the arguments come in the same order as
     * the fields, so a subclass must cast its mapped views into exactly this order.
     * _localFieldCount goes to ViewDataBinding as the number of observable fields to track.
     */
    public NimMessageItemFenlaRenInviteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clContent, HorizontalScrollView hsv1, ImageView ivArrow
        , RoundedImageView ivGameIcon, ShapeLinearLayout layoutGame, ShapeLinearLayout layoutNum
        , LinearLayout layoutTag, LinearLayout llJoinTeam, RecyclerView ryMember
        , TextView tvGameName, TextView tvJoinTeam, TextView tvMemberCount
        , TextView tvMemberLimit, FakeBoldEllipsisTextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.hsv1 = hsv1;
        this.ivArrow = ivArrow;
        this.ivGameIcon = ivGameIcon;
        this.layoutGame = layoutGame;
        this.layoutNum = layoutNum;
        this.layoutTag = layoutTag;
        this.llJoinTeam = llJoinTeam;
        this.ryMember = ryMember;
        this.tvGameName = tvGameName;
        this.tvJoinTeam = tvJoinTeam;
        this.tvMemberCount = tvMemberCount;
        this.tvMemberLimit = tvMemberLimit;
        this.tvTitle = tvTitle;
    }

    @Deprecated
    @NonNull
    public static NimMessageItemFenlaRenInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching it only when attachToRoot is true, and binds
        // it with the given component; the three-argument overload ends up here.
        return inflateInternal(inflater, R.layout.nim_message_item_team_up_invite, root, attachToRoot, component);
    }
    @NonNull
    public static NimMessageItemFenlaRenInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Packs the argument and its type into arrays so PatchProxy can match a patched version;
        // when result.isSupported is true, the patched value is returned and the default path
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater} , null , changeQuickRedirect , true, 78624, new Class[]{LayoutInflater.class} , NimMessageItemFenlaRenInviteBinding.class);
        if (result.isSupported) {
            return (NimMessageItemFenlaRenInviteBinding) result.result;
        }
        // Default path goes through the deprecated two-argument overload, which inflates with no
        // parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NimMessageItemFenlaRenInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated view detached, for the caller
        // to add wherever it needs.
        return inflateInternal(inflater, R.layout.nim_message_item_team_up_invite, null, false, component);
    }
    @NonNull
    public static NimMessageItemFenlaRenInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot enters the argument array as a Byte of 1 or 0, while the type array still
        // lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)} , null , changeQuickRedirect , true, 78623, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class} , NimMessageItemFenlaRenInviteBinding.class);
        if (result.isSupported) {
            return (NimMessageItemFenlaRenInviteBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static NimMessageItemFenlaRenInviteBinding bind(@NonNull View view) {
        // Same patch check as the inflate overloads; without a patch, the existing view is bound
        // with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view} , null , changeQuickRedirect , true, 78625, new Class[]{View.class} , NimMessageItemFenlaRenInviteBinding.class);
        if (result.isSupported) {
            return (NimMessageItemFenlaRenInviteBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NimMessageItemFenlaRenInviteBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for view against the team-up invite layout id;
        // the cast assumes that binding is of this type.
        return (NimMessageItemFenlaRenInviteBinding)bind(component, view, R.layout.nim_message_item_team_up_invite);
    }
}
