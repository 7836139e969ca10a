package com.netease.gl.service.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.NosThumbParam;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.utils.NosThumbImageUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;

/**
 * A round avatar: loads a user's or a team's icon through the IM service's avatar loader
 * ({@link com.netease.gl.serviceim.api.IAvatarUtils}).
 */
public class HeadImageView extends CircleImageView {

    /** The picture shown while an avatar loads, or when it has none. */
    public static final int DEFAULT_AVATAR_RES_ID = R.drawable.avatar_default_head;

    /** The edge, in pixels, of the square thumbnail asked of the image server for an avatar. */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = 150;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** An avatar by its image url. */
    /** Cancels the image load pending on this view, so that it cannot replace what is set next. */
    public void glideClear() {
        Glide.with(getContext().getApplicationContext()).clear(this);
    }

    public void loadAvatar(String url) {
        Sdks.serviceIMSdk.avatarUtils().loadAvatar(this, url == null ? "" : url);
    }

    /** An avatar by its image url, loaded without the user lookup. */
    public void loadAvatarByUrl(String url) {
        Sdks.serviceIMSdk.avatarUtils().loadAvatarByUrl(this, url == null ? "" : url);
    }

    /** The avatar of a user by account (uid). */
    public void loadBuddyAvatar(String account) {
        Sdks.serviceIMSdk.avatarUtils().loadBuddyAvatar(this, account == null ? "" : account);
    }

    /** The avatar of a message's sender. */
    public void loadBuddyAvatar(IMMessage message) {
        Sdks.serviceIMSdk.avatarUtils().loadBuddyAvatar(this, message);
    }

    /** A team's icon by its url. */
    public void loadTeamIconByTeam(String icon) {
        Sdks.serviceIMSdk.avatarUtils().loadTeamIconByTeam(this, icon == null ? "" : icon);
    }

    public void loadTeamIconByTeam(Team team) {
        Sdks.serviceIMSdk.avatarUtils().loadTeamIconByTeam(this, team);
    }

    /** The url of the image server's square crop of the avatar, {@code thumbSize} pixels a side. */
    public static String makeAvatarThumbNosUrl(String url, int thumbSize) {
        return thumbSize > 0 ? NosThumbImageUtil.makeImageThumbUrl(url, NosThumbParam.ThumbType.Crop, thumbSize, thumbSize) : url;
    }
}
