/*
 * Draws a conversation avatar in one of three forms: a single head image, a grid of up to three
 * member tiles, or a combined multi-image view, plus a badge icon and sizing controls. The
 * constructor inflates the layout, sizes the root from this view's XML layout_width and
 * layout_height, and scales the tiles from that width. Most setAvatar overloads choose one form by
 * making it visible and hiding the other two. The RecentContact overload may resolve a game role's
 * avatar URL through LiveData; it keeps the pending source and observer in two fields so that a
 * later bind can detach the lookup before its result arrives.
 */
package com.netease.gl.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.ui.widget.CircleMultiImageView;

import java.util.ArrayList;
import java.util.List;

public class NimRecentContactAvatar extends FrameLayout {
	// Robust hotfix redirect; every public method asks PatchProxy first and skips its own body if a patch handled it.
	public static ChangeQuickRedirect changeQuickRedirect;
	private View rootView;
	private HeadImageView imgHead21;
	private HeadImageView imgHead22;
	private HeadImageView imgHead23;
	private RelativeLayout imgHead2;
	private HeadImageView imgHead;
	private FrameLayout flHead;
	private ImageView ivHeadOutline;
	private ImageView ivHeadBg;
	private ImageView ivIconV;
	private CircleMultiImageView imgTeamEmpty;
	/**
	 * Tiles in grid order. The fill loops give tile i the i-th list entry and give every remaining
	 * tile an empty string.
	 */
	protected HeadImageView[] imgHead2Array;

	/**
	 * Border width from the inflated layout, read once in the constructor. setAvatar(int) sets the
	 * border to 0, and the other overloads put this value back.
	 */
	private int imgHeadBorderWidth;

	/**
	 * Source and observer of the single game-avatar lookup in flight, both null when there is
	 * none. cancelPendingAvatar detaches and clears them together.
	 */
	private LiveData<String> pendingAvatarLd;
	private Observer<String> pendingAvatarObserver;

	public NimRecentContactAvatar(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NimRecentContactAvatar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflated without attaching, so the layout params built from the XML stay on rootView.
		// addView then uses them, and the styled attributes below resize them.
		rootView = LayoutInflater.from(context).inflate(R.layout.nim_recent_contact_avatar_layout, this, false);
		imgHead21 = rootView.findViewById(R.id.img_head_2_1);
		imgHead22 = rootView.findViewById(R.id.img_head_2_2);
		imgHead23 = rootView.findViewById(R.id.img_head_2_3);
		imgHead2 = rootView.findViewById(R.id.img_head_2);
		imgHead = rootView.findViewById(R.id.img_head);
		flHead = rootView.findViewById(R.id.head_fl);
		ivHeadOutline = rootView.findViewById(R.id.head_bg_iv_outline);
		ivHeadBg = rootView.findViewById(R.id.head_bg_iv);
		ivIconV = rootView.findViewById(R.id.iv_icon_v);
		imgTeamEmpty = rootView.findViewById(R.id.avatar_team_empty);
		imgHead2Array = new HeadImageView[]{
				imgHead21, imgHead22, imgHead23
		};
		addView(rootView);

		// Reads this view's own layout_width and layout_height through the styleable.
		// getLayoutDimension returns 0 when an attribute is absent.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NimRecentContactAvatar, defStyleAttr, 0);
		try {
			int layoutWidth = a.getLayoutDimension (R.styleable.NimRecentContactAvatar_android_layout_width, 0);
			int layoutHeight = a.getLayoutDimension (R.styleable.NimRecentContactAvatar_android_layout_height, 0);

			ViewGroup.LayoutParams rootParams = rootView.getLayoutParams ();
			rootParams.width = layoutWidth;
			rootParams.height = layoutHeight;

			// Tiles are 44/76 of the width, using integer division. For example, a 76px width
			// gives 44px tiles and a 114px width gives 66px tiles.
			int imgHead2Size = 44 * layoutWidth / 76;
			imgHead2.setPadding(0, 0, 0, 0);

			for (HeadImageView headImageView : imgHead2Array) {
				ViewGroup.LayoutParams layoutParams = headImageView.getLayoutParams ();
				layoutParams.width = imgHead2Size;
				layoutParams.height = imgHead2Size;
			}
		} finally {
			a.recycle();
		}

		// Captured after inflation so the XML border can be restored after setAvatar(int) zeroes
		// it.
		imgHeadBorderWidth = imgHead.getBorderWidth ();
	}

	public ImageView getAvatar () {
		return imgHead;
	}

	/**
	 * Shows a drawable in the single head with no border and hides the grid and the combined view.
	 * setDefault and the game-icon fallback both route through here.
	 */
	public void setAvatar(int resource) {
		if (PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 12905, new Class[]{int.class}, Void.TYPE).isSupported) {
			return;
		}
		imgHead.glideClear();
		imgHead.setBorderWidth(0);
		imgHead.setImageResource (resource);
		imgHead2.setVisibility(GONE);
		imgHead.setVisibility(VISIBLE);
		imgTeamEmpty.setVisibility(GONE);
	}

	public void setAvatar(SessionTypeEnum sessionType, String account) {
		if (PatchProxy.proxy(new Object[]{sessionType, account}, this, changeQuickRedirect, false, 12906, new Class[]{SessionTypeEnum.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		setAvatar(sessionType, account, false);
	}

	/**
	 * Only P2P and Team are handled. For any other type the border is reset and the combined view
	 * hidden, but the head and the grid keep their previous visibility.
	 */
	public void setAvatar(SessionTypeEnum sessionType, String account, boolean isShowImgTeamEmpty) {
		if (PatchProxy.proxy(new Object[]{sessionType, account, Byte.valueOf(isShowImgTeamEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12907, new Class[]{SessionTypeEnum.class, String.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		imgHead.setBorderWidth(imgHeadBorderWidth);
		imgTeamEmpty.setVisibility(GONE);

		if (sessionType == SessionTypeEnum.P2P) {
			imgHead.loadBuddyAvatar(account);
			imgHead2.setVisibility(GONE);
			imgHead.setVisibility(VISIBLE);
		} else if (sessionType == SessionTypeEnum.Team) {
			Team team = NimUIKit.getTeamProvider().getTeamById(account);
			if (team != null) {
				if (TextUtils.isEmpty(team.getIcon())) {
					// Member avatars are requested with a limit argument of 4. The grid shows at
					// most the first three, while the combined view receives the whole list.
					ArrayList<String> avatars = TeamHelper.getTeamAvatarOfMembers(account, false, 4);
					if (avatars != null && !avatars.isEmpty()) {
						if (isShowImgTeamEmpty) {
							imgTeamEmpty.setVisibility(VISIBLE);
							imgHead2.setVisibility(GONE);
							imgHead.setVisibility(GONE);

							imgTeamEmpty.setAccounts(avatars);
						} else {
							// With two avatars, tiles 0 and 1 load them and tile 2 loads an empty
							// account.
							for (int i = 0; i < imgHead2Array.length; i++) {
								if (i < avatars.size()) {
									imgHead2Array[i].loadBuddyAvatar(avatars.get(i));
								} else {
									imgHead2Array[i].loadBuddyAvatar("");
								}
							}
							imgHead2.setVisibility(VISIBLE);
							imgHead.setVisibility(GONE);
						}
					} else {
						// No member avatars were found, so the single head falls back to the team
						// icon loader.
						imgHead2.setVisibility(GONE);
						imgHead.setVisibility(VISIBLE);
						imgHead.loadTeamIconByTeam(team);
					}
				} else {
					imgHead.loadTeamIconByTeam(team);
					imgHead2.setVisibility(GONE);
					imgHead.setVisibility(VISIBLE);
				}
			} else {
				// The provider has no such team, so loadTeamIconByTeam receives null here.
				imgHead2.setVisibility(GONE);
				imgHead.setVisibility(VISIBLE);
				imgHead.loadTeamIconByTeam(team);
			}
		}
	}

	public void setAvatar(RecentContact recentContact) {
		if (PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 12911, new Class[]{RecentContact.class}, Void.TYPE).isSupported) {
			return;
		}
		setAvatar(recentContact, false);
	}

	public void setAvatar(RecentContact recentContact, boolean isShowImgTeamEmpty) {
		if (PatchProxy.proxy(new Object[]{recentContact, Byte.valueOf(isShowImgTeamEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12910, new Class[]{RecentContact.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// Detaches any lookup left by an earlier bind, as when this view is reused in a list, so a
		// URL for the previous contact cannot replace this one. Only this overload cancels; a
		// pending URL still lands after calls to the other overloads.
		cancelPendingAvatar();
		imgHead.setBorderWidth(imgHeadBorderWidth);
		if (recentContact == null) {
			// A null contact is drawn as a P2P avatar for an empty account.
			setAvatar(SessionTypeEnum.P2P, "", isShowImgTeamEmpty);
		} else if (GlGameChatHelper.isGameSession (recentContact)) {
			ChatRoleEntity peerRole = GlGameChatHelper.parsePeerRole (recentContact.getContactId());

			// The cached role is preferred. When the cache has none, the role carried by a
			// GameAttachment is used, except in guild sessions.
			ChatRoleEntity newPeerRole = ImSdks.serviceUserSdk.chatRoleDataCache().getChatRole(peerRole.getAppKey(), peerRole.getServer(), peerRole.getRole());
			if (newPeerRole == null) {
				MsgAttachment attachment = recentContact.getAttachment();
				if ((attachment instanceof GameAttachment) && !GlGameChatHelper.isGameGuild(recentContact)) {
					newPeerRole = ((GameAttachment) attachment).getPeerRole();
				}
			}

			if (newPeerRole != null) {
				// The avatar URL arrives asynchronously. The observer detaches on its first value,
				// or when this view is bound again, so at most one setAvatar(String) call follows.
				LiveData<String> avatarLd = ImSdks.serviceUserSdk.gameUtil().getAvatar(newPeerRole.getAppKey(), newPeerRole.getAvatar());
				Observer<String> avatarObserver = new Observer<String>() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onChanged(String url) {
						if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 12915, new Class[]{String.class}, Void.TYPE).isSupported) {
							return;
						}
						// Removes itself and clears both fields before drawing, so a later value
						// or a rebind triggers nothing more.
						avatarLd.removeObserver(this);
						cancelPendingAvatar();
						NimRecentContactAvatar.this.setAvatar(url);
					}
				};
				// The fields are set before observeForever because LiveData delivers an already
				// held value during that call. onChanged then clears the fields at once, leaving
				// no stale reference behind.
				pendingAvatarLd = avatarLd;
				pendingAvatarObserver = avatarObserver;
				avatarLd.observeForever(avatarObserver);
			} else {
				// No role was found, so the app icon for the peer's appKey is shown instead. If
				// the app or its icon is missing, the ic_gangs drawable is used, and that path
				// drops the border through setAvatar(int).
				String appKey = peerRole.getAppKey();
				AppInfoEntity appInfo = ImSdks.serviceConfigSdk.appInfoManager().getAppInfoByKey (appKey);
				if (appInfo == null || appInfo.getIcon () == null) {
					setAvatar(R.drawable.ic_gangs);
				} else {
					setAvatar(appInfo.getIcon ());
				}
			}
		} else {
			// Non-game contacts are drawn by session type and contact id.
			setAvatar(recentContact.getSessionType(), recentContact.getContactId(), isShowImgTeamEmpty);
		}
	}

	/**
	 * A team icon takes precedence. Otherwise up to three member accounts fill the grid, and with
	 * no accounts the head calls the team icon loader with an empty string.
	 */
	public void setAvatar(Team team, List<String> avatars) {
		if (PatchProxy.proxy(new Object[]{team, avatars}, this, changeQuickRedirect, false, 12908, new Class[]{Team.class, List.class}, Void.TYPE).isSupported) {
			return;
		}
		imgHead.setBorderWidth(imgHeadBorderWidth);
		imgTeamEmpty.setVisibility(GONE);

		if (team != null && !TextUtils.isEmpty(team.getIcon())) {
			imgHead.loadTeamIconByTeam(team);
			imgHead2.setVisibility(GONE);
			imgHead.setVisibility(VISIBLE);
		} else {
			if (avatars == null || avatars.isEmpty()) {
				imgHead2.setVisibility(GONE);
				imgHead.setVisibility(VISIBLE);
				imgHead.loadTeamIconByTeam("");
			} else {
				for (int i = 0; i < imgHead2Array.length; i++) {
					if (i < avatars.size()) {
						imgHead2Array[i].loadBuddyAvatar(avatars.get(i));
					} else {
						imgHead2Array[i].loadBuddyAvatar("");
					}
				}
				imgHead2.setVisibility(VISIBLE);
				imgHead.setVisibility(GONE);
			}
		}
	}

	/**
	 * Loads a single avatar URL with the normal border. This is also where the asynchronous
	 * game-role lookup ends up.
	 */
	public void setAvatar(String url) {
		if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 12912, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		imgHead.setBorderWidth(imgHeadBorderWidth);
		imgHead.loadAvatarByUrl(url);
		imgHead2.setVisibility(GONE);
		imgHead.setVisibility(VISIBLE);
		imgTeamEmpty.setVisibility(GONE);
	}

	/**
	 * Makes the same choice as the Team overload, except that a non-empty url replaces the team
	 * check and is passed to the team icon loader.
	 */
	public void setAvatar(String url, List<String> avatars) {
		if (PatchProxy.proxy(new Object[]{url, avatars}, this, changeQuickRedirect, false, 12909, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
			return;
		}
		imgHead.setBorderWidth(imgHeadBorderWidth);
		imgTeamEmpty.setVisibility(GONE);
		if (!TextUtils.isEmpty(url)) {
			imgHead.loadTeamIconByTeam (url);
			imgHead2.setVisibility(GONE);
			imgHead.setVisibility(VISIBLE);
		} else {
			if (avatars == null || avatars.isEmpty ()) {
				imgHead2.setVisibility(GONE);
				imgHead.setVisibility(VISIBLE);
				imgHead.loadTeamIconByTeam("");
			} else {
				for (int i = 0; i < imgHead2Array.length; i++) {
					if (i < avatars.size()) {
						imgHead2Array[i].loadBuddyAvatar(avatars.get(i));
					} else {
						imgHead2Array[i].loadBuddyAvatar("");
					}
				}
				imgHead2.setVisibility(VISIBLE);
				imgHead.setVisibility(GONE);
			}
		}
	}

	/**
	 * Unlike the other grid fillers, the tiles here load by URL instead of by account.
	 */
	public void setAvatar(List<String> urls, boolean isShowImgTeamEmpty) {
		if (PatchProxy.proxy(new Object[]{urls, Byte.valueOf(isShowImgTeamEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12913, new Class[]{List.class, boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// The combined view receives the whole list, and this branch leaves the head's border
		// unchanged.
		if (isShowImgTeamEmpty) {
			imgTeamEmpty.setVisibility(VISIBLE);
			imgHead2.setVisibility(GONE);
			imgHead.setVisibility(GONE);

			imgTeamEmpty.setImageUrls(urls);
		} else {
			imgHead.setBorderWidth(imgHeadBorderWidth);
			imgTeamEmpty.setVisibility(GONE);
			if (urls == null || urls.isEmpty()) {
				imgHead2.setVisibility(GONE);
				imgHead.setVisibility(VISIBLE);
				imgHead.loadTeamIconByTeam("");
			} else {
				for (int i = 0; i < imgHead2Array.length; i++) {
					if (i < urls.size()) {
						imgHead2Array[i].loadAvatarByUrl(urls.get(i));
					} else {
						imgHead2Array[i].loadAvatarByUrl("");
					}
				}
				imgHead2.setVisibility(VISIBLE);
				imgHead.setVisibility(GONE);
			}
		}
	}

	/**
	 * Removing the observer needs both fields, but both are cleared either way, so calling this
	 * twice is harmless.
	 */
	private void cancelPendingAvatar() {
		if (pendingAvatarLd != null && pendingAvatarObserver != null) {
			pendingAvatarLd.removeObserver(pendingAvatarObserver);
		}
		pendingAvatarLd = null;
		pendingAvatarObserver = null;
	}

	/**
	 * Uses the default head drawable, so, as with setAvatar(int), no border is shown.
	 */
	public void setDefault() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12914, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		setAvatar(R.drawable.avatar_default_head);
	}

	public void setIconV(boolean show) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12902, new Class[]{boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		ivIconV.setVisibility(show ? VISIBLE : GONE);
	}

	/**
	 * A null argument leaves the badge drawable unchanged. Otherwise the identity drawable from
	 * getData() is resolved through SkinUtils against this view's context.
	 */
	public void setIconVType(RecentContactIdentityAuthHelper.IdentityData iconVAvatarStr) {
		if (PatchProxy.proxy(new Object[]{iconVAvatarStr}, this, changeQuickRedirect, false, 12903, new Class[]{RecentContactIdentityAuthHelper.IdentityData.class}, Void.TYPE).isSupported) {
			return;
		}
		if (iconVAvatarStr != null) {
			ivIconV.setImageDrawable(SkinUtils.getDrawable(getContext(), iconVAvatarStr.getData().getIdentityDrawable()));
		}
	}

	/**
	 * The width sizes the root as a width-by-width square, and the height sizes the head frame,
	 * outline and background as height-by-height squares. The tile sizes set in the constructor
	 * are not recomputed.
	 */
	public void updateWidthHeight(int width, int height) {
		if (PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 12904, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
		rootParams.width = width;
		rootParams.height = width;
		rootView.setLayoutParams(rootParams);

		ViewGroup.LayoutParams headParams = flHead.getLayoutParams();
		headParams.width = height;
		headParams.height = height;
		flHead.setLayoutParams(headParams);

		ViewGroup.LayoutParams headOutlineParams = ivHeadOutline.getLayoutParams();
		headOutlineParams.width = height;
		headOutlineParams.height = height;
		ivHeadOutline.setLayoutParams(headOutlineParams);

		ViewGroup.LayoutParams headBgParams = ivHeadBg.getLayoutParams();
		headBgParams.width = height;
		headBgParams.height = height;
		ivHeadBg.setLayoutParams(headBgParams);
	}
}
