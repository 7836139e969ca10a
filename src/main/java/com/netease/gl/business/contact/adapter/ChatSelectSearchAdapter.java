/*
 * Flattens chat-select search results from several sources into one list of typed rows for a list
 * adapter. Each setter stores one source list and calls buildList, which clears listDataList and
 * re-adds rows in a fixed order: recent contacts, friends, groups (teams, gangs, game groups),
 * game friends, channels. A text header goes before each non-empty section unless the view model
 * is in single-search mode, and a global-search entry may be added at the end. getItemCount,
 * getItemViewType and getData all read listDataList, and onCreateViewHolder maps each row type to
 * a holder class. The first row added in each rebuild is flagged light, and the static showLight
 * applies that flag to ItemLightRelativeLayout item views.
 */
package com.netease.gl.business.contact.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.contact.adapter.vh.ChatSelectChannelHolder;
import com.netease.gl.business.contact.adapter.vh.ChatSelectContactViewHolder;
import com.netease.gl.business.contact.adapter.vh.ChatSelectGameGangHolder;
import com.netease.gl.business.contact.adapter.vh.ChatSelectGameGroupHolder;
import com.netease.gl.business.contact.adapter.vh.ChatSelectRecentContactViewHolder;
import com.netease.gl.business.contact.adapter.vh.ChatSelectTeamHolder;
import com.netease.gl.business.contact.adapter.vh.GlobalSearchEnterHolder;
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel;
import com.netease.gl.business.gamefriend.adapter.vh.GameFriendInfoHolder;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.service.base.ui.widget.customview.ItemLightRelativeLayout;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 聊天选择搜索结果Adapter
 */
public class ChatSelectSearchAdapter extends BaseAdapter {

    /**
     * Redirect handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Flat rows in display order, rebuilt from scratch on every buildList call; adapter positions
     * index straight into it.
     */
    private List<ListData> listDataList = new ArrayList<>();

    /**
     * Each source list may be null or empty, and either way its section is left out of the rebuilt
     * rows.
     */
    private List<RecentContact> recentContacts;
    private List<UserInfo> userInfos;
    private List<TeamResult> teams;
    private List<TeamResult> gangs;
    private List<ChatRoleEntity> gameFriends;
    private List<TeamResult> gameGroup;
    private List<Channel> channels;

    private ChatSelectViewModel viewModel;
    /**
     * Set once a rebuild has flagged its first row light, and reset by buildList, so at most one
     * row per rebuild carries the flag.
     */
    boolean itemLightAdd = false;
    private Listener listener;

    public ChatSelectSearchAdapter(OnItemClickListener listener, ChatSelectViewModel viewModel) {
        super(null, listener);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // When the patch proxy reports the call as supported, its result replaces the method body;
        // every method that opens with this guard follows the same rule.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4612, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return listDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4613, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The row's type doubles as the view type, and onCreateViewHolder switches on the same
        // ListData constants.
        return listDataList.get(position).type;
    }

    @Override
    public Object getData(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4614, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else if (position < 0) {
            return null;
        } else {
            return listDataList.get(position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4610, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (proxyResult.isSupported) {
            holder = (BaseViewHolder) proxyResult.result;
        } else {
            switch (viewType) {
                case ListData.VIEW_TYPE_HEADER:
                    holder = new HeaderViewHolder(this, parent);
                    break;
                case ListData.VIEW_TYPE_RECENT:
                    holder = new ChatSelectRecentContactViewHolder(this, parent, viewModel);
                    break;
                case ListData.VIEW_TYPE_CONTACT:
                    holder = new ChatSelectContactViewHolder(this, parent, viewModel);
                    break;
                case ListData.VIEW_TYPE_TEAM:
                    holder = new ChatSelectTeamHolder(this, parent, viewModel);
                    break;
                case ListData.VIEW_TYPE_GAME_GANG:
                    holder = new ChatSelectGameGangHolder(this, parent, viewModel);
                    break;
                case ListData.VIEW_TYPE_GAME_FRIEND:
                    // The game-friend and global-search holders are the two that are built without
                    // this adapter passed in.
                    holder = new GameFriendInfoHolder(parent, null, true);
                    break;
                case ListData.VIEW_TYPE_GLOBAL_SEARCH_ENTER:
                    holder = new GlobalSearchEnterHolder(parent, viewModel);
                    break;
                case ListData.VIEW_TYPE_GAME_GROUP:
                    holder = new ChatSelectGameGroupHolder(this, parent, viewModel);
                    break;
                case ListData.VIEW_TYPE_CHANNEL:
                    holder = new ChatSelectChannelHolder(this, parent, viewModel);
                    break;
                default:
                    holder = null;
                    break;
            }
            // Views are looked up once here, when the holder is created, so they exist before any
            // bind.
            holder.findViews();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4611, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The holder gets the row's payload (a RecentContact, UserInfo, TeamResult,
        // ChatRoleEntity, Channel, a header String, or null for the global-search entry), not the
        // ListData wrapper. showLight reads the wrapper back through getData.
        holder.bindViewHolder(listDataList.get(position).data);
        listenClick(holder);
    }

    /**
     * Flags the most recently added row light, but only on the first call after buildList resets
     * itemLightAdd; later calls do nothing.
     */
    private void checkItemLight() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4623, new Class[0], Void.TYPE).isSupported && !itemLightAdd) {
            // Needs a non-empty list, and every call site comes straight after an add. Example:
            // with two recent contacts and no single-search mode, the header is added and flagged,
            // and the two contact rows are not.
            listDataList.get(listDataList.size() - 1).light = true;
            itemLightAdd = true;
        }
    }

    /**
     * Rebuilds every row from the stored source lists, then notifies the listener and the adapter;
     * each setter calls it, so it must stay cheap enough to run once per setter call.
     */
    public void buildList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is cleared together with the list so the first row of this rebuild can be
        // flagged again.
        listDataList.clear();
        itemLightAdd = false;
        //最近聊天
        if (recentContacts != null && !recentContacts.isEmpty()) {
            // header
            if (!viewModel.isSingleSearchType()) {
                // The header text comes from the global context, and HeaderViewHolder binds it as
                // a String.
                listDataList.add(new ListData(ListData.VIEW_TYPE_HEADER, ContextProvider.getGlobalContext().getString(R.string.main_chat_select_search_adapter_recent_contact)));
                checkItemLight();
            }
            int count = recentContacts.size();
            for (int i = 0; i < count; i++) {
                RecentContact recentContact = recentContacts.get(i);
                // count and i record the row's place inside its section. Three contacts give
                // typeIndex 0, 1 and 2 with typeSize 3, so isTypeLast is true only for index 2.
                listDataList.add(new ListData(ListData.VIEW_TYPE_RECENT, recentContact, count, i));
                checkItemLight();
            }
        }

        //好友
        if (userInfos != null && !userInfos.isEmpty()) {
            if (!viewModel.isSingleSearchType()) {
                listDataList.add(new ListData(ListData.VIEW_TYPE_HEADER, ContextProvider.getGlobalContext().getString(R.string.main_chat_select_search_adapter_good_friend)));
                checkItemLight();
            }
            int count = userInfos.size();
            for (int i = 0; i < count; i++) {
                UserInfo userInfo1 = userInfos.get(i);
                listDataList.add(new ListData(ListData.VIEW_TYPE_CONTACT, userInfo1, count, i));
                checkItemLight();
            }
        }

        //群组
        if ((teams != null && !teams.isEmpty()) || (gangs != null && !gangs.isEmpty()) || (gameGroup != null && !gameGroup.isEmpty())) {
            // One group-chat header covers teams, gangs and game groups, and it shows when any of
            // the three is non-empty.
            if (!viewModel.isSingleSearchType()) {
                listDataList.add(new ListData(ListData.VIEW_TYPE_HEADER, ContextProvider.getGlobalContext().getString(R.string.main_chat_select_search_adapter_group_chat)));
                checkItemLight();
            }

            if (teams != null && !teams.isEmpty()) {
                int count = teams.size();
                for (int i = 0; i < count; i++) {
                    TeamResult teamResult = teams.get(i);
                    listDataList.add(new ListData(ListData.VIEW_TYPE_TEAM, teamResult, count, i));
                    checkItemLight();
                }
            }

            if (gangs != null && !gangs.isEmpty()) {
                // typeSize and typeIndex restart for each sublist, so isTypeLast is true at the
                // end of teams, of gangs and of game groups, not just once for the whole group
                // section.
                int count = gangs.size();
                for (int i = 0; i < count; i++) {
                    TeamResult gang = gangs.get(i);
                    listDataList.add(new ListData(ListData.VIEW_TYPE_GAME_GANG, gang, count, i));
                    checkItemLight();
                }
            }

            if (gameGroup != null && !gameGroup.isEmpty()) {
                int count = gameGroup.size();
                for (int i = 0; i < count; i++) {
                    TeamResult gang = gameGroup.get(i);
                    listDataList.add(new ListData(ListData.VIEW_TYPE_GAME_GROUP, gang, count, i));
                    checkItemLight();
                }
            }
        }

        //游戏好友
        if (gameFriends != null && !gameFriends.isEmpty()) {
            // header
            if (!viewModel.isSingleSearchType()) {
                // The header uses the same single-search check as the other sections, so in
                // single-search mode only item rows appear.
                listDataList.add(new ListData(ListData.VIEW_TYPE_HEADER, ContextProvider.getGlobalContext().getString(R.string.main_chat_select_search_adapter_game_buddies)));
                checkItemLight();
            }
            int count = gameFriends.size();
            for (int i = 0; i < count; i++) {
                ChatRoleEntity chatRoleEntity = gameFriends.get(i);
                listDataList.add(new ListData(ListData.VIEW_TYPE_GAME_FRIEND, chatRoleEntity, count, i));
                checkItemLight();
            }
        }


        //频道
        if (channels != null && !channels.isEmpty()) {
            // header
            if (!viewModel.isSingleSearchType()) {
                listDataList.add(new ListData(ListData.VIEW_TYPE_HEADER, ContextProvider.getGlobalContext().getString(R.string.main_chat_select_search_adapter_channel)));
                checkItemLight();
            }
            int count = channels.size();
            for (int i = 0; i < count; i++) {
                Channel channel = channels.get(i);
                listDataList.add(new ListData(ListData.VIEW_TYPE_CHANNEL, channel, count, i));
                checkItemLight();
            }
        }

        // Added after all sections and without checkItemLight, so this entry is never light. If it
        // is the only row, no row is light, yet the list still counts as non-empty.
        if (viewModel.isSupportGlobalSearch() && !TextUtils.isEmpty(viewModel.getKeyWord())) {
            listDataList.add(new ListData(ListData.VIEW_TYPE_GLOBAL_SEARCH_ENTER));
        }

        // The listener is told before notifyDataSetChanged; isEmpty is true only when no section
        // and no global-search entry was added.
        if (listener != null) {
            listener.onDataChange(listDataList.isEmpty());
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the stored reference itself, which may be null before the setter is called.
     */
    public List<RecentContact> getRecentContacts() {
        return recentContacts;
    }

    /**
     * Each setter keeps the caller's list by reference and rebuilds at once. Setting all seven
     * sources in turn therefore rebuilds and notifies seven times, and later changes to a passed
     * list show only after the next rebuild.
     */
    public void setRecentContacts(List<RecentContact> recentContacts) {
        if (!PatchProxy.proxy(new Object[]{recentContacts}, this, changeQuickRedirect, false, 4615, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.recentContacts = recentContacts;
            buildList();
        }
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<UserInfo> userInfos) {
        if (!PatchProxy.proxy(new Object[]{userInfos}, this, changeQuickRedirect, false, 4616, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.userInfos = userInfos;
            buildList();
        }
    }

    public List<TeamResult> getTeams() {
        return teams;
    }

    public void setTeams(List<TeamResult> teams) {
        if (!PatchProxy.proxy(new Object[]{teams}, this, changeQuickRedirect, false, 4617, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.teams = teams;
            buildList();
        }
    }

    public List<TeamResult> getGangs() {
        return gangs;
    }

    public void setGangs(List<TeamResult> gangs) {
        if (!PatchProxy.proxy(new Object[]{gangs}, this, changeQuickRedirect, false, 4618, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.gangs = gangs;
            buildList();
        }
    }

    public void setGameGroup(List<TeamResult> gameGroup) {
        if (!PatchProxy.proxy(new Object[]{gameGroup}, this, changeQuickRedirect, false, 4619, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.gameGroup = gameGroup;
            buildList();
        }
    }

    public List<ChatRoleEntity> getGameFriends() {
        return gameFriends;
    }

    public void setGameFriends(List<ChatRoleEntity> gameFriends) {
        if (!PatchProxy.proxy(new Object[]{gameFriends}, this, changeQuickRedirect, false, 4620, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.gameFriends = gameFriends;
            buildList();
        }
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        if (!PatchProxy.proxy(new Object[]{channels}, this, changeQuickRedirect, false, 4621, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.channels = channels;
            buildList();
        }
    }

    /**
     * May stay null, and buildList checks for that before calling it.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Receives true when a rebuild ends with no rows at all.
     */
    public interface Listener {
        void onDataChange(boolean isEmpty);
    }

    /**
     * Highlights the item view when its list entry is marked as light.
     */
    public static void showLight(BaseAdapter mAdapter, int position, View itemView) {
        if (PatchProxy.proxy(new Object[]{mAdapter, new Integer(position), itemView}, null, changeQuickRedirect, true, 4624, new Class[]{BaseAdapter.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only ItemLightRelativeLayout views are changed; other item views are left as they are.
        if (itemView instanceof ItemLightRelativeLayout) {
            Object data = mAdapter.getData(position);
            // A row without a ListData (such as null from a negative position) is set to not
            // light, so a reused view doesn't keep an old highlight.
            if (data instanceof ListData) {
                ListData listData = (ListData) data;
                ((ItemLightRelativeLayout) itemView).setLight(listData.light);
            } else {
                ((ItemLightRelativeLayout) itemView).setLight(false);
            }
        }
    }

    /**
     * Holder for section header rows; it shows the header text and takes part in the same light
     * highlighting as item rows.
     */
    public final class HeaderViewHolder extends BaseViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private TextView headTv;

        public HeaderViewHolder(ViewGroup parent, int currentViewRes) {
            super(parent, currentViewRes);
        }

        public HeaderViewHolder(BaseAdapter mAdapter, ViewGroup parent) {
            // Inflates the header layout and keeps the adapter so showLight can look this row up
            // by position.
            this(parent, R.layout.item_chat_select_header);
            this.mAdapter = mAdapter;
        }

        @Override
        public boolean enable() {
            // Header rows return false here, unlike the item holders, which keep the base
            // behaviour.
            return false;
        }

        @Override
        public void findViews() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4626, new Class[0], Void.TYPE).isSupported) {
                headTv = (TextView) itemView.findViewById(R.id.header_tv);
            }
        }

        @Override
        public void onBindViewHolder(Object o, List payloads) {
            if (!PatchProxy.proxy(new Object[]{o, payloads}, this, changeQuickRedirect, false, 4628, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
                // Header rows always carry the String built in buildList, so the generic payload
                // is cast and passed to the typed overload.
                onBindViewHolder((String) o, payloads);
            }
        }

        public void onBindViewHolder(String s, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{s, payloads}, this, changeQuickRedirect, false, 4627, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null title is shown as empty text.
            headTv.setText(s == null ? "" : s);
            // The position is read at bind time, so the flag comes from the row now in that slot.
            showLight(mAdapter, getAdapterPosition(), itemView);
        }
    }

    /**
     * One flattened row: its view type, its payload, and its index within its own section.
     */
    public static class ListData {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * These values are used as adapter view types and must stay distinct, because
         * onCreateViewHolder picks the holder by them.
         */
        public static final int VIEW_TYPE_HEADER = 1;
        public static final int VIEW_TYPE_RECENT = 2;
        public static final int VIEW_TYPE_CONTACT = 3;
        public static final int VIEW_TYPE_TEAM = 4;
        public static final int VIEW_TYPE_GAME_GANG = 5;
        public static final int VIEW_TYPE_GAME_FRIEND = 6;
        public static final int VIEW_TYPE_GLOBAL_SEARCH_ENTER = 7;
        public static final int VIEW_TYPE_GAME_GROUP = 8;
        public static final int VIEW_TYPE_CHANNEL = 9;

        public int type;
        public Object data;
        public int typeSize;
        public int typeIndex;

        public boolean light = false;


        /**
         * Used for the global-search entry, which has no payload; typeSize and typeIndex stay 0.
         */
        public ListData(int type) {
            this.type = type;
        }

        /**
         * Used for header rows; with typeSize 0, isTypeLast checks 0 == -1 and is false.
         */
        public ListData(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        public ListData(int type, Object data, int typeSize, int typeIndex) {
            this.type = type;
            this.data = data;
            this.typeSize = typeSize;
            this.typeIndex = typeIndex;
        }

        /**
         * With typeSize 4, only typeIndex 3 is last; header and global-search rows are never last.
         */
        public boolean isTypeLast() {
            return typeIndex == typeSize - 1;
        }

        /**
         * Unchecked cast to whatever type the caller expects; if the payload is of another type,
         * the ClassCastException surfaces where the caller uses the result.
         */
        public <T> T getData() {
            return (T) data;
        }
    }
}
