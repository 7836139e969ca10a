/*
 * Holds the view references for the nim_message_item_team_up_invite_v2 layout and provides the
 * static factories that inflate or bind it. Each public factory first offers its call to
 * PatchProxy.proxy and returns the proxy's result when isSupported is set. Otherwise it falls
 * through to an overload that adds DataBindingUtil.getDefaultComponent(). Every chain ends in a
 * deprecated overload that passes the fixed layout id to ViewDataBinding, so the concrete object
 * always comes from the data binding library, never from this abstract class.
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.shape.ShapeLinearLayout;

public abstract class NimMessageItemFenlaRenInviteV2Binding extends ViewDataBinding {

	/**
	 * Static hook passed to every PatchProxy.proxy call below; each factory asks the proxy before
	 * running its own body.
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
	public final EllipsisTextView tvTitle;

	@NonNull
	public final View viewGap;
	/**
	 * Stores views that the caller has already found in the inflated tree, one per field.
	 * ViewDataBinding sizes its table of observed local fields from _localFieldCount.
	 */
	public NimMessageItemFenlaRenInviteV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
	                                              ConstraintLayout clContent, HorizontalScrollView hsv1, ImageView ivArrow, RoundedImageView ivGameIcon, ShapeLinearLayout layoutGame, ShapeLinearLayout layoutNum, LinearLayout layoutTag, LinearLayout llJoinTeam, RecyclerView ryMember, TextView tvGameName, TextView tvJoinTeam, TextView tvMemberCount, TextView tvMemberLimit, EllipsisTextView tvTitle, View viewGap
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
		this.viewGap = viewGap;
	}

	@NonNull
	public static NimMessageItemFenlaRenInviteV2Binding inflate(@NonNull LayoutInflater inflater) {
		// The Object array and the Class array line up one entry per parameter; here each holds
		// only the inflater.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78628, new Class[]{LayoutInflater.class}, NimMessageItemFenlaRenInviteV2Binding.class);
		if (result.isSupported) {
			return (NimMessageItemFenlaRenInviteV2Binding) result.result;
		}
		// Takes the path with no parent: the overload it reaches inflates with root null and
		// attachToRoot false.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static NimMessageItemFenlaRenInviteV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// attachToRoot goes into the Object array as a Byte, 1 for true and 0 for false, while its
		// Class slot still names boolean.class.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte) (attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 78627, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimMessageItemFenlaRenInviteV2Binding.class);
		if (result.isSupported) {
			return (NimMessageItemFenlaRenInviteV2Binding) result.result;
		}
		// Passes root and attachToRoot through unchanged; when attachToRoot is true, the inflated
		// tree is added to root.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}


	@Deprecated
	@NonNull
	public static NimMessageItemFenlaRenInviteV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The layout id is fixed here, so every inflate path in this class builds
		// nim_message_item_team_up_invite_v2.
		return ViewDataBinding.<NimMessageItemFenlaRenInviteV2Binding>inflateInternal(inflater, R.layout.nim_message_item_team_up_invite_v2, root, attachToRoot, component);
	}

	@Deprecated
	@NonNull
	public static NimMessageItemFenlaRenInviteV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Behaves like the four-argument overload with root null and attachToRoot false, so the
		// caller must attach the returned root view itself.
		return ViewDataBinding.<NimMessageItemFenlaRenInviteV2Binding>inflateInternal(inflater, R.layout.nim_message_item_team_up_invite_v2, null, false, component);
	}

	public static NimMessageItemFenlaRenInviteV2Binding bind(@NonNull View view) {
		// Unlike inflate, bind wraps a view that is already inflated; the proxy check works the
		// same way.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78629, new Class[]{View.class}, NimMessageItemFenlaRenInviteV2Binding.class);
		if (result.isSupported) {
			return (NimMessageItemFenlaRenInviteV2Binding) result.result;
		}
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static NimMessageItemFenlaRenInviteV2Binding bind(@NonNull View view, @Nullable Object component) {
		// The cast relies on the library returning a binding of this type for this layout id.
		return (NimMessageItemFenlaRenInviteV2Binding) bind(component, view, R.layout.nim_message_item_team_up_invite_v2);
	}
}
