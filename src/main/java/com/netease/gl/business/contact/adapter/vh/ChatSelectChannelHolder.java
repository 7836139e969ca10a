/*
 * Binds one chat-room Channel to a row of a selection list: it loads the channel icon with rounded
 * corners, shows the name (highlighted against the view model's keyword when one is set), shows
 * the online and member counts only when someone is online, and gives the row a bottom or middle
 * background. findViews must run before binding so that the view fields are set. The untyped bind
 * entry point casts its data to Channel and hands it to the typed bind. The last-row check uses
 * the search adapter's channel list when there is one, and otherwise falls back to the base class
 * check.
 */
package com.netease.gl.business.contact.adapter.vh;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.netease.gl.business.contact.adapter.ChatSelectSearchAdapter;
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.xcrash.Util;

import java.util.List;

public class ChatSelectChannelHolder extends BaseViewHolder {
    private ImageView ivChannelAvatar;
    private TextView tvChannelName;
    private ImageView ivOnlineStatus;
    private TextView tvChannelMember;
    /**
     * Stays null when the holder is built with the two-argument constructor, and then names are
     * shown without highlighting.
     */
    private ChatSelectViewModel viewModel;

    public ChatSelectChannelHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    /**
     * Inflates the channel row layout and stores the adapter, which the last-row check and the
     * search highlight both read.
     */
    public ChatSelectChannelHolder(BaseAdapter mAdapter, ViewGroup parent, ChatSelectViewModel viewModel) {
        this(parent, R.layout.item_chat_select_channel);
        this.viewModel = viewModel;
        this.mAdapter = mAdapter;
    }

    @Override
    public void findViews() {
        ivChannelAvatar = itemView.findViewById(R.id.iv_channel_avatar);
        tvChannelName = itemView.findViewById(R.id.tv_channel_name);
        ivOnlineStatus = itemView.findViewById(R.id.iv_online_status);
        tvChannelMember = itemView.findViewById(R.id.tv_channel_member);
    }

    /**
     * 判断是否是最后一个数据
     */
    private boolean isLastItem(Channel bean) {
        // With a search adapter, the row is last when its channel id equals the id of the final
        // entry in getChannels. A null or empty list, a null bean, a null last entry or a null id
        // falls back to the base position check.
        if (mAdapter instanceof ChatSelectSearchAdapter) {
            List<Channel> channels = ((ChatSelectSearchAdapter) mAdapter).getChannels();
            if (channels == null || channels.isEmpty() || bean == null) {
                return super.isLastItem();
            } else {
                Channel channel = channels.get(channels.size() - 1);
                if (channel != null && bean.getChannelId() != null) {
                    return bean.getChannelId().equals(channel.getChannelId());
                }
            }
        }
        return super.isLastItem();
    }

    private void loadChannelIcon(String channelIcon) {
        // A null context loads nothing at all.
        if (context != null) {
            Activity activity = ActivityUtils.scanForActivity(context);
            // Returns early when the hosting activity is finishing or destroyed, so no image load
            // starts for a page that is going away.
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }

            final int defaultIcon = R.drawable.avatar_default_head;
            // Corner radius of 4dp, converted to pixels for the RoundedCorners transformation.
            int cornerRadius = DisplayUtil.dip2px(context, 4);

            // A non-empty icon is center-cropped, then rounded, and decoded at a 31dp square, with
            // the default head shown while loading and on error. An empty icon sets the default
            // head directly, which also replaces any image left by an earlier binding of this
            // recycled view.
            if (!TextUtils.isEmpty(channelIcon)) {
                GLImageLoader.build(activity)
                        .options()
                        .setErrorPlaceHolder(defaultIcon)
                        .setLoadingPlaceHolder(defaultIcon)
                        .setTransformations(new CenterCrop(), new RoundedCorners(cornerRadius))
                        .setOverrideSize(new Pair<>(DisplayUtil.dip2px(context, 31),
                                DisplayUtil.dip2px(context, 31)))
                        .load(channelIcon)
                        .into(ivChannelAvatar);
            } else {
                ivChannelAvatar.setImageResource(defaultIcon);
            }
        }
    }

    public void onBindViewHolder(Channel bean, List<Object> payloads) {
        Channel channelService = bean;
        // bean is dereferenced with no null check, so callers must pass a non-null Channel.
        loadChannelIcon(channelService.getIcon());

        String name = channelService.getName();
        if (viewModel != null && !TextUtils.isEmpty(viewModel.getKeyWord())) {
            SearchMatchHelper.setHighlightDefault(tvChannelName, name, viewModel.getKeyWord());
        } else {
            // A null name is shown as empty text rather than the literal text "null".
            tvChannelName.setText(name == null ? "" : name);
        }

        Integer onlineNum = channelService.getOnlineNum();
        Integer memberCount = channelService.getMemberCount();
        // Missing counts count as 0. For example, online 3 and members 10 give the text "3", then
        // the string from Util.d, then "10".
        int onlineCount = onlineNum != null ? onlineNum : 0;
        int memberNum = memberCount != null ? memberCount : 0;
        tvChannelMember.setText(onlineCount + Util.d("0w==\n") + memberNum);

        // The online icon and the count text are hidden together whenever nobody is online, even
        // when the member count is above zero, as with 0 online and 10 members.
        if (onlineCount > 0) {
            ivOnlineStatus.setVisibility(View.VISIBLE);
            tvChannelMember.setVisibility(View.VISIBLE);
        } else {
            ivOnlineStatus.setVisibility(View.GONE);
            tvChannelMember.setVisibility(View.GONE);
        }

        Drawable drawable;
        // The last row gets the bottom-shaped background and every other row the middle one, so
        // the list reads as one grouped block.
        if (isLastItem(channelService)) {
            drawable = SkinUtils.getDrawable(context, R.drawable.sh_common_item_bottom);
        } else {
            drawable = SkinUtils.getDrawable(context, R.drawable.sh_common_item_center);
        }
        itemView.setBackground(drawable);

        // 搜索结果页面 需要高亮
        ChatSelectSearchAdapter.showLight(mAdapter, getAdapterPosition(), itemView);
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        // Throws ClassCastException if the adapter passes anything other than a Channel.
        onBindViewHolder((Channel) data, payloads);
    }
}
