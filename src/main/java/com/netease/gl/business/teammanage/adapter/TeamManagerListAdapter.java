/*
 * Lists team manager accounts with avatar, display name, owner badge and identity icons, and opens
 * another screen for the tapped account. The adapter holds the team id and an in-team flag that
 * the holder reads while binding, which is why the holder is a non-static inner class. setDataList
 * rebuilds all rows from account strings. Binding resolves each account through the UI kit's user
 * info provider.
 */
package com.netease.gl.business.teammanage.adapter;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class TeamManagerListAdapter extends AdvancedAdapter {

    private static final int TYPE_NORMAL = 1;
    /**
     * Team whose nicknames and owner are looked up for each row.
     */
    private String mTeamId;
    /**
     * When false, the team-nickname step in the name fallback is skipped.
     */
    private boolean mInTeam;

    public TeamManagerListAdapter(String teamId, boolean inTeam) {
        super();
        mTeamId = teamId;
        mInTeam = inTeam;

        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TeamManagerHolder(parent);
            }
        });
    }

    /**
     * A null or empty list is ignored and the old rows stay; otherwise the rows are cleared,
     * rebuilt with one view type, and fully redrawn.
     */
    public void setDataList(List<String> dataList) {
        if (CollectionUtil.isEmpty(dataList)) {
            return;
        }

        clear();

        for (String itemData : dataList) {
            this.dataList.add(new BaseViewHolderData(TYPE_NORMAL, itemData));
        }

        notifyDataSetChanged();
    }

    public class TeamManagerHolder extends BaseViewHolder<String> {

        private HeadImageView mHeadImageView;
        private ImageView mIvIconV;
        private ImageView mIvAfterName;
        private TextView mNameTv;
        private TextView mOwnerTv;

        public TeamManagerHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_team_manager_list);
        }

        @Override
        public void findViews() {
            mHeadImageView = itemView.findViewById(R.id.iv_manager_avatar);
            mNameTv = itemView.findViewById(R.id.tv_manager_name);
            mOwnerTv = itemView.findViewById(R.id.tv_team_owner);
            mIvIconV = itemView.findViewById(R.id.iv_icon_v);
            mIvAfterName = itemView.findViewById(R.id.iv_after_name);
        }

        public void onBindViewHolder(final String account, List<Object> payloads) {
            final UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
            if(userInfo != null) {
                mHeadImageView.loadAvatar(userInfo.getAvatar());
                // The name falls back from follow alias, to team nickname only when mInTeam, to
                // the profile name. For example, with no alias, mInTeam false and a team nick
                // "Lead", the row still shows the profile name, not "Lead".
                String followName = ImSdks.serviceUserSdk.followedDataCache().getAlias(userInfo.getAccount());

                if(mInTeam && TextUtils.isEmpty(followName)) {
                    followName = TeamHelper.getTeamNick(mTeamId, userInfo.getAccount());
                }

                if(TextUtils.isEmpty(followName)) {
                    followName = userInfo.getName();
                }
                mNameTv.setText(followName);

                // The owner badge is set either way because holders are reused; otherwise a stale
                // badge could show on a recycled row.
                if (TeamHelper.isTeamOwner(mTeamId, account)) {
                    mOwnerTv.setVisibility(View.VISIBLE);
                } else {
                    mOwnerTv.setVisibility(View.GONE);
                }
                // Identity icons and name styling come from the account's identity data in the
                // user info repo.
                IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(RepoHelper.getUInfoRepo(), userInfo.getAccount()), mIvAfterName, mNameTv, mIvIconV);
            } else {
                // For an unknown account the row gets a blank avatar, an empty name and no badge,
                // so a recycled row doesn't keep the previous user's avatar, name or badge.
                mHeadImageView.loadAvatar("");
                mNameTv.setText("");
                mOwnerTv.setVisibility(View.GONE);
            }
            // The click listener is reset on every bind in both branches, so each row opens for
            // the account currently bound to it rather than an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);
                    Intent intent = new Intent();
                    // The target activity is named by a class-name string from Util.d within this
                    // app's package, and the account goes in as an extra under a Util.d key.
                    intent.setComponent(new ComponentName(context.getPackageName(), Util.d("")));
                    intent.putExtra(Util.d(""), account);
                    context.startActivity(intent);
                }
            });
        }
    }
}
