/*
 * Lists announcements in a RecyclerView-style adapter, with one row layout per announcement. Each
 * row shows the content with optional inline icons, the author's nickname, the creation time and a
 * feedback-status line. Data enters through setData, which replaces the list, or appendData, which
 * extends it. The single delegate always creates ViewHolderAnnouncement. Nicknames come from
 * GangDataCache for game guilds; for groups they come from the team member LiveData, falling back
 * to the user-info cache. The holder also reports exposure when at least two thirds of the row is
 * on screen.
 */
package com.netease.gl.business.teamannouncement.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.cache.TeamDataCache;
import com.netease.gl.common.log.AnnouncementLogHelper;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.emoji.view.CenteredImageSpan;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.im.R;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity;
import com.netease.gl.serviceim.cache.GangDataCache;
import com.netease.gl.serviceim.helper.AnnouncementHelper;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnnouncementsAdapter extends BaseAdapter<AnnouncementEntity> {
    private static final String TAG = "AnnouncementsAdapter";
    public static ChangeQuickRedirect changeQuickRedirect;

    public AnnouncementsAdapter(OnItemClickListener onItemClickListener) {
        super(null, onItemClickListener);
        // The delegate returns view type 0 for every item, so every row is inflated from
        // item_announcement.
        setDelegate(new BaseDelegate() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public int getItemViewType(Object data, int position) {
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 10191, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                if (result.isSupported) {
                    return (BaseViewHolder) result.result;
                }
                return new ViewHolderAnnouncement(parent);
            }
        });
    }

    /**
     * Appends only when the current list already holds items; if dataList is null or empty the
     * call returns and the new items are dropped, so the first page has to go through setData.
     */
    public void appendData(List<AnnouncementEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10190, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtil.isEmpty(dataList)) {
            return;
        }
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<AnnouncementEntity> getData() {
        return dataList;
    }

    /**
     * A null argument becomes a new empty ArrayList, so dataList stays non-null after this call; a
     * non-null list is stored as given, not copied.
     */
    public void setData(List<AnnouncementEntity> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10189, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.dataList = data;
        if (data == null) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList = data;
        }
        notifyDataSetChanged();
    }

    /**
     * Binds one announcement row and implements CommonCardLog, so its exposure can be logged once
     * the visibility check passes.
     */
    public class ViewHolderAnnouncement extends BaseViewHolder<AnnouncementEntity> implements CommonCardLog {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView tvContent, tvNick, tvTime, tvInfo;

        public ViewHolderAnnouncement(ViewGroup parent) {
            super(parent, R.layout.item_announcement);
        }

        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10192, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            tvContent = itemView.findViewById(R.id.tv_content);
            tvNick = itemView.findViewById(R.id.tv_nick);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }

        /**
         * Builds the content text in a SpannableStringBuilder so icons can replace leading
         * placeholder characters. It then fills the nickname, the time and the feedback line; a
         * null item leaves the row's views untouched.
         */
        @Override
        public void onBindViewHolder(final AnnouncementEntity data, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 10193, new Class[]{AnnouncementEntity.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (data == null) {
                return;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();

            /** 判断是否属于置顶公告 */
            if(data.top){
                // 处理置顶文字
                builder.append(Util.d(""));

                // The pinned icon is drawn at 26x14 dp over the first character of the builder,
                // replacing the placeholder text appended above.
                Drawable topIcon = ContextProvider.getGlobalContext().getResources().getDrawable(R.drawable.ic_set_on_top);
                topIcon.setBounds(0, 0, UiUtil.dp2px(26), UiUtil.dp2px(14));
                builder.setSpan(new CenteredImageSpan(topIcon), 0,1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // The send-new icon shows only for announcements that AnnouncementHelper.isCharger
            // accepts and that have sendNew set. It is 58x14 dp.
            if(AnnouncementHelper.isCharger(data) && data.sendNew){
                Drawable sendResICon = ContextProvider.getGlobalContext().getResources().getDrawable(R.drawable.ic_send_new_members);
                sendResICon.setBounds(0, 0, UiUtil.dp2px(58), UiUtil.dp2px(14));
                builder.append(Util.d(""));

                // When the pinned placeholder comes first, the send-new icon spans offsets 2 to 3
                // so it lands on its own appended text; otherwise its placeholder starts the
                // builder at offset 0.
                if (data.top) { // 如果有置顶Icon
                    builder.setSpan(new CenteredImageSpan(sendResICon), 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    builder.setSpan(new CenteredImageSpan(sendResICon), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

            builder.append(data.content);
            tvContent.setText(builder);

            // Guild nicknames are read synchronously from GangDataCache using the app key, server,
            // guild id and sender role id. If the member is missing or has an empty nick, a fixed
            // fallback text is shown.
            if(data.isGameGuild()){
                ChatRoleEntity member = GangDataCache.getInstance().getGangMember(data.appKey, data.server, data.guildId, data.fromRoleId);
                if (member != null && !TextUtils.isEmpty(member.getNick())) {
                    tvNick.setText(member.getNick());
                } else {
                    tvNick.setText(Util.d(""));
                }
            } else{ // 群
                final LiveData<TeamMember> teamMemberLd = TeamDataCache.getInstance().getTeamMember(data.cgid, data.from);
                // The observer removes itself on its first onChanged, so it acts as a one-shot
                // read of the member. tvNick is updated whenever that first value arrives, which
                // may be after this method returns.
                teamMemberLd.observeForever(new Observer<TeamMember>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(TeamMember member) {
                        if (PatchProxy.proxy(new Object[]{member}, this, changeQuickRedirect, false, 10198, new Class[]{TeamMember.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        teamMemberLd.removeObserver(this);
                        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
                            tvNick.setText(member.getTeamNick());
                        } else {
                            // Without a team nickname, the nick from the user-info cache is used,
                            // and an empty string is shown if that entry is missing.
                            UserInfoEntity entity = Sdks.getServiceUserSdk().userInfoCache().getUserInfoEntity(data.from);
                            tvNick.setText(entity != null ? entity.getNick() : "");
                        }
                    }
                });
            }

            // createTime is used as epoch milliseconds for java.util.Date and formatted with the
            // pattern from Util.d.
            SimpleDateFormat format = new SimpleDateFormat(Util.d(""));
            tvTime.setText(format.format(new Date(data.createTime)));
            // 表明反馈的状态
            SpannableString info;
            String need2confirm = Util.d("");
            String noNeed2confirm = Util.d("");
            // The status line branches first on isCharger. A charger who has feedback data sees
            // the completion progress, while anyone else sees only their own done or not-done
            // state.
            if (AnnouncementHelper.isCharger(data)) {
                if (data.feedbackStatus) { // 已反馈
                    // Progress shows while completed is below the snapshot count. With 3 of 10
                    // completed, the formatted text gets 3 and the emphasize color. With 0 of 10
                    // on a needConfirm announcement, a fixed text is used instead. With 10 of 10
                    // the else branch shows the tick.
                    if (data.completeCount < data.snapshotCount) {
                        if (data.completeCount<1&&data.needConfirm){
                            info = new SpannableString(Util.d(""));
                        } else {
                            String infoTxt = data.needConfirm ? String.format(Util.d(""), data.completeCount) : String.format(Util.d(""), data.completeCount);
                            info = new SpannableString(infoTxt);
                        }

                        tvInfo.setTextColor(ContextProvider.getGlobalContext().getResources().getColor(R.color.textColorEmphasize));
                    } else {
                        String infoTxt = data.needConfirm ? Util.d("") : Util.d("");
                        info = new SpannableString(infoTxt);

                        Drawable drawable = ContextProvider.getGlobalContext().getResources().getDrawable(R.drawable.ic_group_announcement_tick);
                        drawable.setBounds(0, 0, UiUtil.dp2px(12), UiUtil.dp2px(12));

                        // The 12x12 dp tick replaces the first character of the done text and is
                        // paired with the secondary text color.
                        info.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        tvInfo.setTextColor(ContextProvider.getGlobalContext().getResources().getColor(R.color.textColorSecondary));
                    }
                } else { // 未反馈
                    String txt = data.needConfirm ? need2confirm : noNeed2confirm;
                    info = new SpannableString(txt);

                    tvInfo.setTextColor(ContextProvider.getGlobalContext().getResources().getColor(R.color.textColorEmphasize));
                }
            } else {
                // For other users, feedbackStatus alone picks between the tick line and the
                // need-confirm or no-need-confirm prompt in the emphasize color.
                if (data.feedbackStatus) {
                    String infoTxt = data.needConfirm ? Util.d("") : Util.d("");
                    info = new SpannableString(infoTxt);

                    Drawable drawable = ContextProvider.getGlobalContext().getResources().getDrawable(R.drawable.ic_group_announcement_tick);
                    drawable.setBounds(0, 0, UiUtil.dp2px(12), UiUtil.dp2px(12));

                    info.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    tvInfo.setTextColor(ContextProvider.getGlobalContext().getResources().getColor(R.color.textColorSecondary));
                } else {
                    String txt = data.needConfirm ? need2confirm : noNeed2confirm;
                    info = new SpannableString(txt);

                    tvInfo.setTextColor(ContextProvider.getGlobalContext().getResources().getColor(R.color.textColorEmphasize));
                }
            }

            tvInfo.setText(info);
        }

        @Override
        public void logExposure() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10194, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Logs exposure only once a row has been bound. Game-guild rows are identified by app
            // key, server and guild id, formatted into one string; group rows use cgid.
            if (mBindData != null) {
                AnnouncementLogHelper.exposureGroupPubCard(context, mBindData.isGameGuild(),
                        mBindData.isGameGuild() ? String.format(Util.d(""), mBindData.appKey, mBindData.server, mBindData.guildId) : mBindData.cgid,
                        mBindData.id, mBindData.needConfirm, Util.d(""));
            }
        }

        @Override
        public boolean isVailLogUnit() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10195, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return isVailLogUnit(itemView);
        }

        /**
         * A null view counts as not visible. Otherwise the measured height must be positive and at
         * most 1.5 times the on-screen height, which means roughly two thirds of the row must be
         * visible.
         */
        public boolean isVailLogUnit(View view) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10196, new Class[]{View.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else if (view == null) {
                return false;
            } else {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int startY = rect.top;
                int endY = rect.bottom;
                int height = view.getMeasuredHeight();
                int critical = endY - startY;
                // Example: with a height of 300 and 200 px visible, 200*3/2 is 300, so the row is
                // logged. With 199 px visible, the integer result is 298, so it is not.
                return height > 0 && height <= (critical * 3) / 2;
            }
        }

        @Override
        public void logConsume(long j) {
        }
    }
}
