/*
 * Drives a contact-picking list, placing up to four fixed entry rows (search, game friend, team,
 * chat room, in that order) above the rows of a BaseSelectSessions. The search row is switched on
 * by a constructor flag and the other three by the view model. update installs new sessions,
 * rebuilds a map from each user to its session id, and refreshes the list. getItemViewType,
 * getData and onBindViewHolder each repeat the same offset walk past the fixed rows, so they must
 * agree on that order. The inner delegate turns view types into holders, and each holder reads the
 * adapter's flags to style itself.
 */
package com.netease.gl.business.contact.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.gl.ImSdks;
import com.netease.gl.business.contact.adapter.vh.ContactSelectItemViewHolder;
import com.netease.gl.business.contact.viewmodel.BaseSelectViewModel;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.im.R;
import com.netease.gl.service.base.model.BaseSelectSessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactSelectAdapter extends BaseAdapter {

    /**
     * Null until update is first called; count() and getLetters treat null as an empty list.
     */
    private BaseSelectSessions sessions;
    private final BaseSelectViewModel viewModel;
    /**
     * Filled only by update, mapping each user to the id of the session that holds it; getLetter
     * reads it.
     */
    private Map<UserInfo, String> letterMap = new HashMap<>();
    /**
     * When true, one search row is added at position 0, ahead of every other row.
     */
    private final boolean includeSearch;

    public ContactSelectAdapter(OnItemClickListener onItemClickListener, BaseSelectViewModel viewModel) {
        // Defaults to no search row.
        this(false, onItemClickListener, viewModel);
    }

    public ContactSelectAdapter(boolean includeSearch, OnItemClickListener onItemClickListener,
                                BaseSelectViewModel viewModel) {
        // No data list is handed to the base class; rows come from sessions and the fixed entries
        // instead.
        super(null, onItemClickListener);
        this.includeSearch = includeSearch;
        this.viewModel = viewModel;
        setDelegate(new ContactSelectDelegate());

    }

    /**
     * Session rows only; yields 0 before any sessions are set, so the list then shows just the
     * fixed rows.
     */
    private int count() {
        return sessions != null ? sessions.getCount() : 0;
    }

    @Override
    public int getItemCount() {
        // Each enabled fixed row adds one. For example, with search, game and team on, chat room
        // off and 10 session rows, the total is 10 + 1 + 1 + 1 + 0 = 13.
        int searchHeaderCount = includeSearch ? 1 : 0;
        int gameCount = viewModel.isSupportGameType() ? 1 : 0;
        int teamHeaderCount = viewModel.isIncludeTeamMode() ? 1 : 0;
        int chatRoomHeaderCount = viewModel.isIncludeChatRoom() ? 1 : 0;

        return count() + searchHeaderCount + gameCount + teamHeaderCount + chatRoomHeaderCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Each enabled fixed row either claims the current position or shifts it down by one.
        // Whatever is left is an index into sessions.
        int itemPosition = position;

        if (includeSearch) {
            if (itemPosition <= 0) {
                return ContactSelectDelegate.VIEW_TYPE_SEARCH;
            } else {
                itemPosition--;
            }
        }

        if (viewModel.isSupportGameType()) {
            if (itemPosition <= 0) {
                return ContactSelectDelegate.VIEW_TYPE_GAME_FRIEND;
            } else {
                itemPosition--;
            }
        }

        if (viewModel.isIncludeTeamMode()) {
            if (itemPosition <= 0) {
                return ContactSelectDelegate.VIEW_TYPE_TEAM;
            } else {
                itemPosition--;
            }
        }

        if (viewModel.isIncludeChatRoom()) {
            if (itemPosition <= 0) {
                return ContactSelectDelegate.VIEW_TYPE_CHATROOM;
            } else {
                itemPosition--;
            }
        }

        // A leftover index is either a section header or a contact. With search and team on and
        // the rest off, position 2 becomes session index 0.
        return sessions.isSessionHeader(itemPosition) ? ContactSelectDelegate.VIEW_TYPE_HEADER : ContactSelectDelegate.VIEW_TYPE_ITEM;
    }

    @Override
    public Object getData(int position) {
        // Walks the fixed rows in the same order as getItemViewType, so a position maps to the
        // same row in both.
        int itemPosition = position;

        if (includeSearch) {
            if (itemPosition <= 0) {
                // A new marker object is made on each call; it carries no data and only tags the
                // row.
                return new Search();
            } else {
                itemPosition--;
            }
        }

        if (viewModel.isSupportGameType()) {
            if (itemPosition <= 0) {
                return new GameFriend();
            } else {
                itemPosition--;
            }
        }

        if (viewModel.isIncludeTeamMode()) {
            if (itemPosition <= 0) {
                return new Team();
            } else {
                itemPosition--;
            }
        }

        if (viewModel.isIncludeChatRoom()) {
            if (itemPosition <= 0) {
                return new ChatRoomEntrance();
            } else {
                itemPosition--;
            }
        }

        boolean isHeader;
        // Any exception while checking the session index is logged, and the row then has no data.
        try {
            isHeader = sessions.isSessionHeader(itemPosition);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
            return null;
        }
        return isHeader ? sessions.getSessionHeader(itemPosition) : sessions.getItem(itemPosition);
    }

    public String getLetter(int index) {
        Object data = getData(index);
        // String row data is returned as is, a UserInfo gets its session id from letterMap, and
        // anything else, including a fixed row's marker, gives an empty string.
        return data == null ? "" : (data instanceof String ? (String) data : data instanceof UserInfo ? letterMap.get(data) : "");
    }

    public int getLetterIndex(String letter) {
        // Maps a section id to the index BaseSelectSessions reports for it. That index is not
        // shifted by the fixed rows.
        return sessions.getSessionIndex(letter);
    }

    public String[] getLetters() {
        // Yields null, not an empty array, while no sessions are set.
        return sessions != null ? sessions.getLetters() : null;
    }

    public BaseSelectSessions getSessions() {
        return sessions;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The fixed entry rows above the sessions are bound without data
        int currentPosition = position;
        // Each flag stays true only while no earlier fixed row has claimed the position. Once one
        // turns false, every later flag is false too and later checks are skipped.
        boolean canSearch = true;
        if (includeSearch) {
            if (currentPosition <= 0) {
                canSearch = false;
            } else {
                currentPosition--;
            }
        }

        boolean canGameFriend = canSearch;
        if (canSearch && viewModel.isSupportGameType()) {
            if (currentPosition <= 0) {
                canGameFriend = false;
            }
            // Unlike the search step, this decrement also runs when the game row claims the
            // position. That is harmless, because the holder is then bound with null.
            currentPosition--;
        }

        boolean canShowTeam = canGameFriend;
        if (canGameFriend && viewModel.isIncludeTeamMode()) {
            if (currentPosition <= 0) {
                canShowTeam = false;
            }
            currentPosition--;
        }

        boolean canShowChatRoom = canShowTeam;
        if (canShowTeam && viewModel.isIncludeChatRoom()) {
            if (currentPosition <= 0) {
                canShowChatRoom = false;
            }
            currentPosition--;
        }

        // With search and game on and the others off, position 1 leaves currentPosition at 0 and
        // is bound with null. Position 2 gets shifted to session index 0.
        if (!canShowChatRoom) {
            holder.bindViewHolder(null);
        } else {
            holder.bindViewHolder(sessions.isSessionHeader(currentPosition) ?
                            sessions.getSessionHeader(currentPosition) : sessions.getItem(currentPosition));
        }
        // Runs for every row, fixed entries included.
        listenClick(holder);
    }

    public ContactSelectItemViewHolder getBaseSelectItemViewHolder(ViewGroup parent) {
        // The view model builds contact rows, so the layout of VIEW_TYPE_ITEM rows depends on
        // which view model is passed in.
        return viewModel.getBaseSelectItemViewHolder(parent, viewModel, includeSearch);
    }

    public final void update(BaseSelectSessions sessions) {
        // Setting null is allowed; the list then shrinks to its fixed rows.
        this.sessions = sessions;
        letterMap.clear();
        if (sessions != null) {
            // Every contact in every session is recorded. A user that appears in more than one
            // session keeps the id of the last one, because put overwrites.
            for (int i = 0; i < sessions.getSessionCount(); ++i) {
                SessionsBase.SessionBase<UserInfo> item = sessions.getSession(i);
                if (item != null) {
                    String header = item.getId();
                    List items = item.items();
                    List<UserInfo> userInfos = new ArrayList<>();
                    // The raw list is cast unchecked, so each item's data is taken to be a
                    // UserInfo; any other type fails at the cast.
                    for (SessionsBase.SessionBase.Item subItem : (List<SessionsBase.SessionBase.Item>) items) {
                        letterMap.put((UserInfo) subItem.data, header);
                        userInfos.add((UserInfo) subItem.data);
                    }
                }
            }
        }
        // Refreshes the whole list, since counts, offsets and letters may all have changed.
        notifyDataSetChanged();
    }

    public final class ContactSelectDelegate extends BaseDelegate {
        /**
         * The adapter's getItemViewType returns these constants by position, and the switch below
         * must cover each of them.
         */
        private static final int VIEW_TYPE_SEARCH = -1;
        private static final int VIEW_TYPE_EMPTY = 0;
        private static final int VIEW_TYPE_HEADER = 1;
        private static final int VIEW_TYPE_ITEM = 2;
        private static final int VIEW_TYPE_TEAM = 3;
        private static final int VIEW_TYPE_GAME_FRIEND = 4;
        private static final int VIEW_TYPE_CHATROOM = 5;

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_SEARCH:
                    return new SearchViewHolder(parent);
                case VIEW_TYPE_EMPTY:
                    return new EmptyViewHolder(parent);
                case VIEW_TYPE_HEADER:
                    return new HeaderViewHolder(parent);
                case VIEW_TYPE_ITEM:
                    return getBaseSelectItemViewHolder(parent);
                case VIEW_TYPE_TEAM:
                    return new TeamViewHolder(parent);
                case VIEW_TYPE_GAME_FRIEND:
                    return new GameFriendViewHolder(parent);
                case VIEW_TYPE_CHATROOM:
                    return new ChatRoomViewHolder(parent);
                // Any type not listed gives a null holder.
                default:
                    return null;
            }
        }

        @Override
        public int getItemViewType(Object object, int position) {
            // Reports the empty type for any object and position.
            return VIEW_TYPE_EMPTY;
        }
    }

    public final class SearchViewHolder extends BaseViewHolder<String> {
        public SearchViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_contact_select_search);
        }

        public SearchViewHolder(ViewGroup parent, int resourceId) {
            super(parent, resourceId);
        }

        @Override
        public void findViews() {

        }

        @Override
        public void onBindViewHolder(String item, List<Object> payloads) {

        }
    }

    public final class HeaderViewHolder extends BaseViewHolder<String> {

        private TextView headTv;
        private View vTopMargin;

        public HeaderViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_contact_select_header);
        }

        public HeaderViewHolder(ViewGroup parent, int resourceId) {
            super(parent, resourceId);
        }

        @Override
        public void findViews() {
            headTv = (TextView) itemView.findViewById(R.id.header_tv);
            vTopMargin = itemView.findViewById(R.id.v_top_margin);
        }

        @Override
        public boolean enable() {
            return false;
        }

        @Override
        public void onBindViewHolder(String title, List<Object> payloads) {
            // Null or empty titles are shown as blank text.
            if (TextUtils.isEmpty(title)) {
                headTv.setText("");
            } else {
                headTv.setText(title);
            }
            boolean showSearchHeader = includeSearch;
            boolean showGame = viewModel.isSupportGameType();
            boolean showTeams = viewModel.isIncludeTeamMode();
            int position = getAdapterPosition();

            if (showGame || showTeams) {
                vTopMargin.setVisibility(View.GONE);
            } else {
                vTopMargin.setVisibility(View.GONE);
            }
            // Every header gets the same rounded background, whatever its position.
            headTv.setBackgroundResource(R.drawable.se_round_list_normal_item);
        }
    }

    public final class EmptyViewHolder extends BaseViewHolder<String> {
        public EmptyViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_at_empty);
        }

        public EmptyViewHolder(ViewGroup parent, int resourceId) {
            super(parent, resourceId);
        }

        @Override
        public void findViews() {

        }

        @Override
        public boolean enable() {
            return false;
        }

        @Override
        public void onBindViewHolder(String item, List<Object> payloads) {

        }
    }

    public final class TeamViewHolder extends BaseViewHolder<String> {
        private View divider;
        private RelativeLayout rootLayout;

        public TeamViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_contact_select_team);
        }

        public TeamViewHolder(ViewGroup parent, int resourceId) {
            super(parent, resourceId);
        }

        @Override
        public void findViews() {
            divider = itemView.findViewById(R.id.divider);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }

        @Override
        public boolean enable() {
            return true;
        }

        @Override
        public void onBindViewHolder(String item, List<Object> payloads) {
            // The divider is made visible only when a chat room row follows; nothing here sets it
            // back to hidden.
            if (viewModel.isIncludeChatRoom()) {
                divider.setVisibility(View.VISIBLE);
            }
            rootLayout.setBackgroundResource(R.drawable.se_round_list_single_item);
        }
    }

    public final class GameFriendViewHolder extends BaseViewHolder<String> {
        private View divider;
        private TextView gameRoleNameTv;
        private RelativeLayout rootLayout;

        public GameFriendViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_contact_select_game_friend);
        }

        public GameFriendViewHolder(ViewGroup parent, int resourceId) {
            super(parent, resourceId);
        }

        @Override
        public void findViews() {
            gameRoleNameTv = (TextView) itemView.findViewById(R.id.tv_game_role_name);
            divider = itemView.findViewById(R.id.divider);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }

        @Override
        public boolean enable() {
            return true;
        }

        @Override
        public void onBindViewHolder(String item, List<Object> payloads) {
            // The text comes from the current role in the user SDK's cache, not from the bound
            // item, which is null for this row.
            RoleEntity roleEntity = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
            if (roleEntity == null) {
                // With no current role, the method returns before setting any text, divider or
                // background. A recycled view keeps whatever it showed before.
                return;
            }

            // Missing server or nick values become empty strings, so the concatenation below never
            // prints the text "null".
            String server = TextUtils.isEmpty(roleEntity.getServerName()) ? "" : roleEntity.getServerName();
            String gameRoleName = TextUtils.isEmpty(roleEntity.getNick()) ? "" : roleEntity.getNick();
            // A separator is inserted only when both parts are present. Server "S1" with an empty
            // nick shows just "S1".
            String line = TextUtils.isEmpty(server) || TextUtils.isEmpty(gameRoleName) ? "" : Util.d("");
            gameRoleNameTv.setText(server + line + gameRoleName);


            // The divider is shown only if a team or chat room row sits below this one.
            if (viewModel.isIncludeTeamMode() || viewModel.isIncludeChatRoom()) {
                divider.setVisibility(View.VISIBLE);
            }
            rootLayout.setBackgroundResource(R.drawable.se_round_list_single_item);
        }
    }

    public final class ChatRoomViewHolder extends BaseViewHolder<String> {
        private View divider;
        private RelativeLayout rootLayout;

        public ChatRoomViewHolder(ViewGroup parent) {
            this(parent, R.layout.item_contact_select_chatroom);
        }

        public ChatRoomViewHolder(ViewGroup parent, int resourceId) {
            super(parent, resourceId);
        }

        @Override
        public void findViews() {
            divider = itemView.findViewById(R.id.divider);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        }

        @Override
        public boolean enable() {
            return true;
        }

        @Override
        public void onBindViewHolder(String item, List<Object> payloads) {
            // The divider is always shown here, unlike the team and game friend rows, which check
            // for a following row.
            divider.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundResource(R.drawable.se_round_list_single_item);
        }
    }

    /**
     * Empty marker types that getData returns for the fixed rows, so callers can tell those rows
     * from sessions data by type.
     */
    public final class Search {
    }

    public final class GameFriend {
    }

    public final class Team {
    }

    public final class ChatRoomEntrance {
    }

}
