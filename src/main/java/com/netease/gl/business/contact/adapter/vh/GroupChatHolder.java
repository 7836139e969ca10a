/*
 * Binds one group-chat row of the contact list from a TeamResult, with three paths chosen by its
 * type: a regular team (type 0), a game group (type 2), or any other gang. findViews looks up the
 * child views once. Each onBindViewHolder call cancels the previous icon request, fills in name,
 * member count and avatar, then calls updateBackground, which uses the adapter position to pick
 * the divider, margins and rounded background. The count label's tag holds the item currently
 * bound, so asynchronous results can tell whether the row has since been reused.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.gl.business.contact.adapter.GroupChatListAdapter;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.xcrash.Util;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class GroupChatHolder extends BaseViewHolder {
    NimRecentContactAvatar avatar;
    TextView   groupNameTv;
    View       lineV;
    TextView   tvNameCount;
    RelativeLayout rootLayout;
    private View vTopMargin;
    private View vBottomMargin;

    private ImageView ivGameType;
    /**
     * Pending icon lookup for gang rows, kept so a rebind can cancel it before it writes into a
     * recycled row.
     */
    private Disposable avatarDisposable;

    public GroupChatHolder(ViewGroup parent) {
        this(parent, R.layout.item_group_chat);
    }

    public GroupChatHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void findViews() {
        avatar = itemView.findViewById(R.id.avatar);
        groupNameTv = itemView.findViewById(R.id.tv_group_name);
        lineV = itemView.findViewById(R.id.v_line);
        tvNameCount = itemView.findViewById(R.id.tv_name_count);
        rootLayout = itemView.findViewById(R.id.rl_root);
        vTopMargin = itemView.findViewById(R.id.v_top_margin);
        vBottomMargin = itemView.findViewById(R.id.v_bottom_margin);
        ivGameType = itemView.findViewById(R.id.ic_game_type);
    }

    @Override
    public boolean isFirstItem() {
        // Only adapter position 1 counts as first, so position 0 is never treated as the first row
        // by this holder.
        if (getAdapterPosition() == 1) {
            return true;
        }
        return false;
    }


    @Override
    public boolean isLastItem() {
        // With GroupChatListAdapter the row before the final one counts as last (10 items:
        // position 8); with any other adapter the final position does.
        if (mAdapter instanceof GroupChatListAdapter) {
            if (mAdapter.getItemCount() - 2 == getAdapterPosition()) {
                return true;
            }
        } else if (mAdapter.getItemCount() - 1 == getAdapterPosition()) {
            return true;
        }

        return false;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onBindViewHolder(Object item, List payload) {
        onBindViewHolder((TeamResult) item, payload);
    }

    @SuppressLint("CheckResult")
    public void onBindViewHolder(TeamResult teamResult, List<Object> payload) {
        // Cancelled first so an icon request started for a previous item cannot overwrite this
        // row's avatar.
        if (avatarDisposable != null) {
            avatarDisposable.dispose();
            avatarDisposable = null;
        }
        // The tag records which item this row shows now; the count callback below compares it by
        // identity.
        tvNameCount.setTag(teamResult);
        if (teamResult.type == 0) {
            // Caps the name at 21/40 of the screen width, so a 1080 px screen gives 567 px; the
            // positive check skips the cap when the width is 0.
            int mMaxNameWidth = (ScreenUtil.screenWidth * 21) / 40;
            if (mMaxNameWidth > 0) {
                groupNameTv.setMaxWidth(mMaxNameWidth);
            }
            // Unnamed teams show their members' display names joined with '、'; these are built
            // from avatarUids once and cached in memberNames for later binds.
            if (TextUtils.isEmpty(teamResult.team.getName())) {
                String memberStr = teamResult.memberNames;
                if (TextUtils.isEmpty(teamResult.memberNames)) {
                    List<String> nameList = teamResult.avatarUids;
                    memberStr = CollectionUtil.join(TeamHelper.getDisplayNameWithoutTeamNick(nameList), '、');
                    teamResult.memberNames = memberStr;
                }

                groupNameTv.setText(memberStr);
            } else {
                groupNameTv.setText(teamResult.team.getName());
            }

            if (teamResult.team != null) {
                Sdks.serviceIMSdk.teamService().queryTeamMembeListCount(teamResult.team.getId(), new RequestCallbackWrapper<Integer>() {
                    @Override
                    public void onResult(int code, Integer result, Throwable exception) {
                        // The row may have been rebound to another item before the query returns,
                        // in which case the result is dropped.
                        if (tvNameCount.getTag() != teamResult) {
                            return;
                        }
                        String memberStr = Util.d("");
                        String memberNumStr = Util.d("");
                        // A null or zero result falls back to the team's own member count.
                        if (result != null && result != 0) {
                            tvNameCount.setText(memberNumStr + result + memberStr);
                        } else {
                            tvNameCount.setText(memberNumStr + (teamResult.team != null ? teamResult.team.getMemberCount() : 0) + memberStr);
                        }
                    }
                });
            } else {
                tvNameCount.setText("");
            }
            avatar.setAvatar(teamResult.team, teamResult.avatarUids);
            ivGameType.setVisibility(View.GONE);
        } else {
            String memberStr = Util.d("");
            String memberNumStr = Util.d("");
            // Type 2 items are game groups, so the gang is cast to GameGroupEntity to read its
            // count and avatar.
            if (teamResult.type == 2) {
                groupNameTv.setText( teamResult.gang.getName());
                ivGameType.setVisibility(View.VISIBLE);
                tvNameCount.setText(memberNumStr + ((GameGroupEntity) teamResult.gang).getMemberCount() + memberStr);
                avatar.setAvatar(((GameGroupEntity) teamResult.gang).getAvatar());
            } else {
                groupNameTv.setText(teamResult.gang.getName());
                // Other gangs take their count from GangDataCache's member list; a missing or
                // empty list leaves the count blank.
                List<?> members = GangDataCache.getInstance().getGangMembers(teamResult.gang);
                if (members != null && !members.isEmpty()) {
                    int count = members.size();
                    tvNameCount.setText(memberNumStr + count + memberStr);
                } else {
                    tvNameCount.setText("");
                }

                IGameGroup group = teamResult.gang;
                // Without an app key the default gang icon is shown. Otherwise the app's icon is
                // fetched on an IO thread and applied on the main thread, falling back to the
                // default icon when the app has no icon or the request fails.
                if (group != null && !TextUtils.isEmpty(group.getAppKey())) {
                    avatarDisposable = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(teamResult.gang.getAppKey()).compose(Rx2Schedulers.observableIoToMain()).subscribe(appInfoEntity -> {
                        //加载图标
                        if (appInfoEntity != null && !TextUtils.isEmpty(appInfoEntity.getIcon())) {
                            avatar.setAvatar(appInfoEntity.getIcon());
                        } else {
                            avatar.setAvatar(R.drawable.ic_gangs);
                        }
                    }, throwable -> {
                        avatar.setAvatar(R.drawable.ic_gangs);
                    });
                } else {
                    avatar.setAvatar(R.drawable.ic_gangs);
                }
                ivGameType.setVisibility(View.VISIBLE);
            }
        }
        // Runs after every branch so the divider and rounded corners follow the current adapter
        // position.
        updateBackground();
    }

    /**
     * Keeps the first 8 characters and appends a suffix from Util.d when the value is longer; null
     * passes through unchanged.
     */
    private String wrapNick(String value) {
        if (value != null) {
            if (value.length() > 8) {
                value = value.substring(0, 8) + Util.d("");
            }
        }

        return value;
    }

    public void updateBackground() {
        lineV.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);

        // First-only rows get the top margin and top background, last-only rows the bottom ones, a
        // row that is both gets both margins and the single-item background, and any other row
        // gets neither margin.
        if (isFirstItem() && !isLastItem()) {
            vTopMargin.setVisibility(View.VISIBLE);
            vBottomMargin.setVisibility(View.GONE);
            rootLayout.setBackgroundResource(R.drawable.se_round_list_top_item);
        } else if (isLastItem() && !isFirstItem()) {
            vTopMargin.setVisibility(View.GONE);
            vBottomMargin.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundResource(R.drawable.se_round_list_bottom_item);
        } else if (isFirstItem() && isLastItem()) {
            vTopMargin.setVisibility(View.VISIBLE);
            vBottomMargin.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundResource(R.drawable.se_round_list_single_item);
        } else {
            vTopMargin.setVisibility(View.GONE);
            vBottomMargin.setVisibility(View.GONE);
            rootLayout.setBackgroundResource(R.drawable.se_round_list_normal_item);
        }
    }
}
