/*
 * Shows a modal card for one ranked chat group, built entirely in onCreate from the entity, app
 * config, referring page id and icon given to the constructor. onCreate inflates the layout, loads
 * the icon, styles the rank badge by rank value, fills in the group name and server, and wires two
 * buttons. The close button dismisses the dialog. The copy button puts the group name on the
 * clipboard, logs the click with the referring page id, shows a toast and dismisses; getGroupName
 * only supplies a word for that toast.
 */
package com.netease.gl.compfeed.circle.view;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GroupRankLogHelper;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.widget.CircleImageView;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.discovery.RankChatGroupEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class DialogJoinGameGroup extends SafeAppCompatDialog {

    /**
     * Kept for inflating the layout, looking up strings and colors, and reaching the clipboard
     * service, all of which happen after construction.
     */
    private Context mContext;

    private RankChatGroupEntity mEntity;

    /**
     * Read only by getGroupName, so it must be non-null by the time the copy button is tapped.
     */
    private AppConfigEntity mConfigEntity;

    private View mRootView;

    /**
     * Sent with the copy-name click log so the event records which page opened the dialog.
     */
    private String mReferPageId;

    private String mIcon;

    public DialogJoinGameGroup(Context context, RankChatGroupEntity entity, AppConfigEntity configEntity, String referPageId, String icon) {
        super(context);
        mContext = context;
        mEntity = entity;
        mConfigEntity = configEntity;
        mReferPageId = referPageId;
        mIcon = icon;
    }

    /**
     * Chooses the word used in the copy toast: the onmyoryou string when the config name equals
     * the onmyoji string, otherwise the gang string. A null config name fails the TextUtils
     * comparison and yields gang.
     */
    private String getGroupName() {
        return TextUtils.equals(mConfigEntity.name, mContext.getString(R.string.onmyoji)) ?
                mContext.getString(R.string.onmyoryou) : mContext.getString(R.string.gang);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null entity or a null chatGroup, nothing is inflated and no content view is set.
        if (mEntity != null && mEntity.chatGroup != null) {
            // Held in a final local so both click listeners can capture it.
            final RankChatGroupEntity.RankGroupInfo group = mEntity.chatGroup;
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_join_game_group, null, false);
            setContentView(mRootView);

            // Checked for null before the dialog's default background is replaced with a
            // transparent drawable.
            final Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.default_transparent);
            }

            GLImageLoader.build(mRootView).displayAvatar(mIcon).setPlaceHolder(R.drawable.ic_im_team_avatar).into((ImageView) mRootView.findViewById(R.id.iv_avatar));

            mRootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    dismiss();
                }
            });

            // Ranks 1 to 3 each get their own tint and badge image, and the numeric text is
            // hidden. Any other rank uses the fourth tint, hides the badge and shows the text view
            // instead.
            int rank = mEntity.rank;
            if (rank == 1) {
                ((CircleImageView) mRootView.findViewById(R.id.iv_head_bg)).setColorFilter(SkinUtils.getColor(getContext(), R.color.circle_group_rank_1));
                mRootView.findViewById(R.id.iv_game_group_rank_top).setVisibility(View.VISIBLE);
                ((ImageView) mRootView.findViewById(R.id.iv_game_group_rank_top)).setImageDrawable(SkinUtils.getDrawable(mContext, R.drawable.ic_group_rank_dialog_1));
                mRootView.findViewById(R.id.tv_game_group_rank).setVisibility(View.GONE);
            } else if (rank == 2) {
                ((CircleImageView) mRootView.findViewById(R.id.iv_head_bg)).setColorFilter(SkinUtils.getColor(getContext(), R.color.circle_group_rank_2));
                mRootView.findViewById(R.id.iv_game_group_rank_top).setVisibility(View.VISIBLE);
                ((ImageView) mRootView.findViewById(R.id.iv_game_group_rank_top)).setImageDrawable(SkinUtils.getDrawable(mContext, R.drawable.ic_group_rank_dialog_2));
                mRootView.findViewById(R.id.tv_game_group_rank).setVisibility(View.GONE);
            } else if (rank == 3) {
                ((CircleImageView) mRootView.findViewById(R.id.iv_head_bg)).setColorFilter(SkinUtils.getColor(getContext(), R.color.circle_group_rank_3));
                mRootView.findViewById(R.id.iv_game_group_rank_top).setVisibility(View.VISIBLE);
                ((ImageView) mRootView.findViewById(R.id.iv_game_group_rank_top)).setImageDrawable(SkinUtils.getDrawable(mContext, R.drawable.ic_group_rank_dialog_3));
                mRootView.findViewById(R.id.tv_game_group_rank).setVisibility(View.GONE);
            } else {
                ((CircleImageView) mRootView.findViewById(R.id.iv_head_bg)).setColorFilter(SkinUtils.getColor(getContext(), R.color.circle_group_rank_4));
                mRootView.findViewById(R.id.iv_game_group_rank_top).setVisibility(View.GONE);
                mRootView.findViewById(R.id.tv_game_group_rank).setVisibility(View.VISIBLE);
                // Ranks up to 500, including zero or negative values, are printed as digits at
                // 18sp; for example, rank 37 shows "37". Above 500, for example rank 501, the
                // fixed text from Util.d is shown at the smaller 14sp instead.
                if (mEntity.rank <= 500) {
                    ((TextView) mRootView.findViewById(R.id.tv_game_group_rank)).setText("" + mEntity.rank);
                    ((TextView) mRootView.findViewById(R.id.tv_game_group_rank)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    ((TextView) mRootView.findViewById(R.id.tv_game_group_rank)).setText(Util.d(""));
                    ((TextView) mRootView.findViewById(R.id.tv_game_group_rank)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
            ((TextView) mRootView.findViewById(R.id.tv_group_name)).setText(group.name);
            // A null or empty server name hides the server line; otherwise the name is formatted
            // into the server_name template.
            if (TextUtils.isEmpty(group.serverName)) {
                mRootView.findViewById(R.id.tv_group_server).setVisibility(View.GONE);
            } else {
                mRootView.findViewById(R.id.tv_group_server).setVisibility(View.VISIBLE);
                ((TextView) mRootView.findViewById(R.id.tv_group_server)).setText(String.format(mContext.getString(R.string.server_name), group.serverName));
            }
            mRootView.findViewById(R.id.tv_copy_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    // The returned service is cast to the android.text ClipboardManager. When it
                    // is null, the tap does nothing further: no log, no copy, no toast and no
                    // dismiss.
                    ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Util.d(""));
                    if (mClipboardManager != null) {
                        GroupRankLogHelper.log_clk_group_rankings_apply_copy_group_name(mReferPageId, group.groupId);
                        // Concatenating with an empty string turns a null group name into the text
                        // "null" rather than throwing.
                        mClipboardManager.setText("" + group.name);
                        ToastUtil.showToast(mContext, String.format(mContext.getString(R.string.copy_group_name_success), getGroupName()));
                        dismiss();
                    }
                }
            });
        }
    }
}
