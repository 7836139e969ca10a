/*
 * Binds a TeamResult into a group-chat list row and takes one of two paths by item.type. Type 0
 * reads from item.team and fetches the team member count asynchronously. Any other type reads from
 * item.gang and may load an app icon through an Rx stream. The count view is tagged with its item,
 * so a late callback can tell whether the holder was rebound to another item. The stored avatar
 * subscription is disposed at the start of each bind, and both paths end by setting the divider
 * and background from the row's position.
 */
package com.netease.gl.ui.adapter.holder;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.R;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.xcrash.Util;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class BaseGroupChatHolder extends BaseViewHolder<TeamResult> {
    private NimRecentContactAvatar avatar;
    private TextView groupNameTv;
    private View lineV;
    private TextView tvNameCount;
    protected View maskV;
    private ImageView ivGameType;
    protected View rootLayout;
    /**
     * Subscription for the app-icon lookup of the current bind; it is disposed on each rebind so
     * an icon from an earlier item cannot land on this row.
     */
    private Disposable avatarDisposable;

    public BaseGroupChatHolder(ViewGroup parent) {
        this(parent, R.layout.item_relation_group_chat);
    }

    public BaseGroupChatHolder(ViewGroup parent, int layoutID) {
        super(parent, layoutID);
    }

    @Override
    public void findViews() {
        avatar = itemView.findViewById(R.id.avatar);
        groupNameTv = itemView.findViewById(R.id.tv_group_name);
        lineV = itemView.findViewById(R.id.v_line);
        tvNameCount = itemView.findViewById(R.id.tv_name_count);
        rootLayout = itemView.findViewById(R.id.layout_root);
        maskV = itemView.findViewById(R.id.v_mask);
        ivGameType = itemView.findViewById(R.id.ic_game_type);
    }

    /**
     * True only on the last row, so the divider under the final item is hidden; onBindViewHolder
     * reads it after the content is bound.
     */
    public boolean isNeedLineGone() {
        return isLastItem();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(TeamResult item, List<Object> payloads) {
        // Text placed before and after the member count; both come from Util.d and are reused by
        // every count branch below.
        String suffix = Util.d("E0B1\n");
        String prefix = Util.d("E0B0\n");
        // Cancel the previous bind's icon request first, or a recycled holder could still receive
        // the old item's icon.
        if (avatarDisposable != null) {
            avatarDisposable.dispose();
            avatarDisposable = null;
        }
        // The tag marks the item this row currently shows; the member-count callback compares
        // against it by reference.
        tvNameCount.setTag(item);
        if (item.type == 0) {
            // Caps the name width at 21/40 of the screen, multiplying before dividing so integer
            // division loses less: a 1000 px screen gives 21000 / 40 = 525 px. No cap is set while
            // screenWidth is still 0.
            int w = (ScreenUtil.screenWidth * 21) / 40;
            if (w > 0) groupNameTv.setMaxWidth(w);
            // Unnamed teams show member display names joined with '、'; the joined string is cached
            // in item.memberNames so later binds of the same item skip the lookup.
            if (TextUtils.isEmpty(item.team.getName())) {
                String n = item.memberNames;
                if (TextUtils.isEmpty(n)) {
                    n = CollectionUtil.join(TeamHelper.getDisplayNameWithoutTeamNick(item.avatarUids), '、');
                    item.memberNames = n;
                }
                groupNameTv.setText(n);
            } else {
                groupNameTv.setText(item.team.getName());
            }

            if (item.team != null) {
                // Asks the IM team service for the member count; the result arrives in a callback
                // after this method has returned.
                Sdks.serviceIMSdk.teamService().queryTeamMembeListCount(item.team.getId(), new RequestCallbackWrapper<Integer>() {
                    @Override
                    public void onResult(int code, Integer result, Throwable exception) {
                        // Drops the result if the holder has since been bound to another item,
                        // because the tag is then a different object.
                        if (tvNameCount != null && tvNameCount.getTag() == item) {
                            String suffix = Util.d("E0B1\n");
                            String prefix = Util.d("E0B0\n");
                            // A null or zero result falls back to the count stored on the team, so
                            // the row still shows a number.
                            if (result == null || result.intValue() == 0) {
                                tvNameCount.setText(prefix + (item.team != null ? item.team.getMemberCount() : 0) + suffix);
                            } else {
                                tvNameCount.setText(prefix + result + suffix);
                            }
                        }

                    }
                });
            } else {
                tvNameCount.setText(prefix + (item.team != null ? item.team.getMemberCount() : 0) + suffix);
            }
            avatar.setAvatar(item.team, item.avatarUids);
            ivGameType.setVisibility(View.GONE);
        } else {
            // Non-team rows: game groups carry their own count and avatar, while other gangs use
            // the cached member list and an app icon.
            groupNameTv.setText(item.gang.getName());
            if (item.gang instanceof GameGroupEntity) {
                tvNameCount.setText(prefix + ((GameGroupEntity) item.gang).getMemberCount() + suffix);
                avatar.setAvatar(((GameGroupEntity) item.gang).getAvatar());
            } else {
                // Count from the gang data cache; an empty or absent list clears the count text
                // instead of showing zero.
                List<?> accounts = GangDataCache.getInstance().getGangMembers(item.gang);
                if (accounts != null && !accounts.isEmpty()) {
                    tvNameCount.setText(prefix + accounts.size() + suffix);
                } else {
                    tvNameCount.setText("");
                }
                IGameGroup gameGroup = item.gang;
                // Without an app key there is nothing to look up, so the default gang icon is set
                // at once.
                if (gameGroup != null && !TextUtils.isEmpty(gameGroup.getAppKey())) {
                    // Fetches app info on an IO thread and delivers it on the main thread; a
                    // missing entry, an empty icon or an error all fall back to the default gang
                    // icon.
                    avatarDisposable = com.netease.gl.app.Sdks.getServiceConfigSdk().appInfoManager()
                            .getAppInfoByKeyRx(item.gang.getAppKey())
                            .compose(Rx2Schedulers.<AppInfoEntity>observableIoToMain())
                            .subscribe((AppInfoEntity appInfoEntity) -> {
                                if(appInfoEntity == null || TextUtils.isEmpty(appInfoEntity.getIcon())) {
                                    avatar.setAvatar(R.drawable.ic_gangs);
                                } else
                                    avatar.setAvatar(appInfoEntity.getIcon());
                            }, (Throwable throwable) -> {
                                throwable.printStackTrace();
                                avatar.setAvatar(R.drawable.ic_gangs);
                            });
                } else {
                    avatar.setAvatar(R.drawable.ic_gangs);
                }
            }
            // The game-type badge shows only for non-team rows.
            ivGameType.setVisibility(View.VISIBLE);
        }
        lineV.setVisibility(isNeedLineGone() ? View.GONE : View.VISIBLE);
        updateBackground();
    }

    /**
     * Picks a rounded background by position: a lone row uses the full shape, the first row the
     * top, the last row the bottom, and all others the center. The mask is visible only on the
     * last row of a list with more than one row.
     */
    public void updateBackground() {
        Drawable bg;
        if (isFirstItem() && isLastItem()) {
            maskV.setVisibility(View.GONE);
            bg = SkinUtils.getDrawable(context, R.drawable.se_common_item);
        } else if (isFirstItem()) {
            maskV.setVisibility(View.GONE);
            bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_top);
        } else if (isLastItem()) {
            maskV.setVisibility(View.VISIBLE);
            bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_bottom);
        } else {
            maskV.setVisibility(View.GONE);
            bg = SkinUtils.getDrawable(context, R.drawable.se_common_item_center);
        }
        rootLayout.setBackground(bg);
    }

}
