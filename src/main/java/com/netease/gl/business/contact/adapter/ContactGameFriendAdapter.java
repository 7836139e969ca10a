/*
 * Builds a two-level expandable list in which each game role is a top-level row and its children
 * are that role's game friends, or a single placeholder row carrying a tip when there are none.
 * init sorts the roles, fills in children only for the first one and expands it. update later
 * attaches children to the role whose composite role key matches, then expands that role. Each
 * row's item type selects one of three registered layouts and holders, and getItemKey derives a
 * string key for each row.
 */
package com.netease.gl.business.contact.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.ImSdks;
import com.netease.gl.business.contact.adapter.vh.GameFriendEmptySecondHolder;
import com.netease.gl.business.contact.adapter.vh.GameFriendSecondHolder;
import com.netease.gl.business.contact.adapter.vh.GameRoleFirstHolder;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.gl.common.ui.recyclerview.entity.AbstractExpandableItem;
import com.netease.gl.common.ui.recyclerview.entity.MultiItemEntity;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.extra.comparator.RoleComparator;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.session.game.viewmodel.GameFriendViewModel;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ContactGameFriendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity> {
    private final GLFragment fragment;
    private final GameFriendViewModel gameFriendViewModel;
    private Callback mCallback;
    /**
     * Used only by init, which sorts the caller's role list in place with it.
     */
    private final RoleComparator mComparator = new RoleComparator();
    public ContactGameFriendAdapter(RecyclerView recyclerView,
                                    List<MultiItemEntity> data, GLFragment fragment, GameFriendViewModel gameFriendViewModel) {
        super(recyclerView, data);
        this.gameFriendViewModel = gameFriendViewModel;
        this.fragment = fragment;
        // Each ViewType constant is bound here to a layout and holder class, so the values
        // returned by the entities' getItemType must be one of these three.
        addItemType(ViewType.ROLE, R.layout.item_game_first, GameRoleFirstHolder.class);
        addItemType(ViewType.FRIEND, R.layout.item_role_second, GameFriendSecondHolder.class);
        addItemType(ViewType.EMPTY, R.layout.item_game_friend_empty, GameFriendEmptySecondHolder.class);
    }

    public GLFragment getFragment() {
        return fragment;
    }

    public GameFriendViewModel getGameFriendViewModel() {
        return gameFriendViewModel;
    }

    @Override
    public int getViewType(MultiItemEntity item) {
        // Delegates to the entity, so a friend row's FRIEND or EMPTY type follows whether it holds
        // a chat role.
        return item.getItemType();
    }
    /**
     * Role rows key on the app key alone, friend rows on app key, server and org id joined by the
     * separator string from Util.d, and placeholder rows on the app key plus one separator, so a
     * role and its placeholder child get different keys; any other item gets the empty string.
     */
    public String getItemKey(MultiItemEntity item) {

        if (item instanceof GameRoleFirstEntity) {
            return ((GameRoleFirstEntity) item).roleEntity.getAppKey();
        }
        else if (item instanceof GameFriendSecondEntity) {
            GameFriendSecondEntity entity = (GameFriendSecondEntity) item;
            ChatRoleEntity chatRoleEntity = entity.getChatRoleEntity();
            if (chatRoleEntity == null) {
                return entity.getAppKey()+Util.d("ow==\n");
            }else {
                return chatRoleEntity.getAppKey() + Util.d("ow==\n") + chatRoleEntity.getServer() + Util.d("ow==\n") + chatRoleEntity.getOrgId();
            }
        }
        return "";
    }

    /**
     * @param data 一级
     */
    public void init(List<RoleEntity> data, Map<String, List<ChatRoleEntity>> dataGameRole) {
        // Sorting comes before the loop so that index 0, the only role given children here, is the
        // first role in comparator order.
        Collections.sort(data, mComparator);
        List<MultiItemEntity> superGroups = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            RoleEntity roleEntity = data.get(i);
            // Null roles are skipped, so if the first sorted element is null no role receives
            // children during init.
            if (roleEntity == null) {
                continue;
            }
            GameRoleFirstEntity gameRoleFirstEntity = new GameRoleFirstEntity(roleEntity);
            // only the first role gets its friends filled in up front
            if (i == 0) {
                // A missing map entry and an empty list are treated alike: the role gets exactly
                // one placeholder child.
                List<ChatRoleEntity> chatRoleEntities = dataGameRole.get(roleEntity.getCompositeRoleKey());
                if (chatRoleEntities == null || chatRoleEntities.isEmpty()) {
                    gameRoleFirstEntity.addSubItem(generateSubItem(roleEntity, null));
                }
                else {
                    for (ChatRoleEntity chatRoleEntity : chatRoleEntities) {
                        gameRoleFirstEntity.addSubItem(generateSubItem(roleEntity, chatRoleEntity));
                    }
                }
            }
            superGroups.add(gameRoleFirstEntity);
        }
        // Replaces the whole adapter data with the new role rows, which start with no children
        // except the first.
        setNewData(superGroups);
        if (!superGroups.isEmpty()) {
            // The header count is the adapter position of the first role row; the guard avoids
            // expanding when there are no roles.
            expand(getHeaderLayoutCount());
        }
    }

    public Callback getCallback() {
        return mCallback;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Existing children of the matched role are kept, so calling this twice for the same role
     * appends a second set; if no role matches, nothing changes, and roleEntity must not be null
     * since its key is read for every role row.
     */
    public void update(RoleEntity roleEntity, List<ChatRoleEntity> chatRoleEntities) {
        synchronized (this) {
            List<MultiItemEntity> data = getData();
            for (int i = 0; i < data.size(); i++) {
                MultiItemEntity firstEntity = data.get(i);
                if (firstEntity instanceof GameRoleFirstEntity) {
                    RoleEntity currRole = ((GameRoleFirstEntity) firstEntity).getRoleEntity();
                    if (currRole != null && TextUtils.equals(currRole.getCompositeRoleKey(), roleEntity.getCompositeRoleKey())) {
                        if (chatRoleEntities == null || chatRoleEntities.isEmpty()) {
                            ((GameRoleFirstEntity) firstEntity).addSubItem(generateSubItem(roleEntity, null));
                        }
                        else {
                            for (ChatRoleEntity chatRoleEntity : chatRoleEntities) {
                                ((GameRoleFirstEntity) firstEntity).addSubItem(generateSubItem(roleEntity, chatRoleEntity));
                            }
                        }
                        // i is an index into getData(); adding the header count gives the adapter
                        // position, and this expands the matched role so its new children are shown.
                        expand(i + getHeaderLayoutCount());
                        // Only the first role with a matching composite key is updated.
                        break;
                    }
                }
            }
        }
    }

    private GameFriendSecondEntity generateSubItem(RoleEntity roleEntity, ChatRoleEntity chatRoleEntity) {
        if (chatRoleEntity == null) {
            // With no chat role, the placeholder tip depends on whether the game supports friends
            // for this app key and server.
            if (ImSdks.serviceUserSdk.gameUtil().isGameSupportFriend(roleEntity.getAppKey(), roleEntity.getServer())) {
                return new GameFriendSecondEntity(null, roleEntity.getAppKey(), AppProfile.getContext().getString(R.string.empty_tip_no_game_friends));
            }else{
                return new GameFriendSecondEntity(null, roleEntity.getAppKey(), AppProfile.getContext().getString(R.string.empty_tips_game_not_support));
            }
        }
        // The child stores the parent role's app key, not the chat role's, which getItemKey uses
        // only for placeholders.
        return new GameFriendSecondEntity(chatRoleEntity, roleEntity.getAppKey());
    }

    public static class GameRoleFirstEntity extends AbstractExpandableItem<GameFriendSecondEntity> implements MultiItemEntity {
        private final RoleEntity roleEntity;
        public GameRoleFirstEntity(RoleEntity role) {
            roleEntity = role;
        }

        public RoleEntity getRoleEntity() {
            return roleEntity;
        }

        @Override
        public int getLevel() {
            // Roles form the single expandable level, numbered 0.
            return ViewLevel.ROLE;
        }

        @Override
        public int getItemType() {
            return ViewType.ROLE;
        }
    }

    /**
     * A child row under a role, either a friend holding a chat role or a placeholder with a null
     * chat role and a tip string.
     */
    public static class GameFriendSecondEntity implements MultiItemEntity {
        private final ChatRoleEntity chatRoleEntity;
        private final String appKey;
        /**
         * Set only by the three-argument constructor, so it stays null for friend rows built with
         * two arguments.
         */
        private String emptyTip;
        public GameFriendSecondEntity(ChatRoleEntity chatRoleEntity, String appKey) {
            this.chatRoleEntity = chatRoleEntity;
            this.appKey = appKey;
        }

        public GameFriendSecondEntity(ChatRoleEntity chatRoleEntity,
                                      String appKey, String emptyTip) {
            this(chatRoleEntity, appKey);
            this.emptyTip = emptyTip;
        }

        public String getAppKey() {
            return appKey;
        }

        public ChatRoleEntity getChatRoleEntity() {
            return chatRoleEntity;
        }

        @Override
        public int getItemType() {
            // A null chat role is what makes a row a placeholder rather than a friend.
            if (chatRoleEntity != null) {
                return ViewType.FRIEND;
            }else {
                return ViewType.EMPTY;
            }
        }

        public String getEmptyTip() {
            return emptyTip;
        }
    }

    public interface ViewLevel {
        int ROLE = 0;
    }

    /**
     * These values must stay distinct, since getViewType returns them directly and the constructor
     * binds one layout to each.
     */
    public interface ViewType {
        int ROLE = 1;
        int FRIEND = 2;
        int EMPTY = 3;
    }

    public interface Callback {
        /**
         * Takes the chat role of a friend row, which for rows built here is never null.
         */
        void onClickGameFriend(ChatRoleEntity chatRoleEntity);
    }
}
