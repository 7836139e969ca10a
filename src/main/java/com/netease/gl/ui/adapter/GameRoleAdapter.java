/*
 * Builds a two-level expandable list of games and the roles under each. update sorts the given
 * roles and drops null roles and roles whose app key has no entry in the game map. It then groups
 * the rest under one GameFirstEntity per app, in the order each app first appears in the sorted
 * list, and hands the groups to setNewData. View types come from each entity's getItemType, and
 * getItemKey gives each row a string key built from app, server and role id.
 */
package com.netease.gl.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.gl.common.ui.recyclerview.entity.AbstractExpandableItem;
import com.netease.gl.common.ui.recyclerview.entity.MultiItemEntity;
import com.netease.gl.service.base.ui.extra.comparator.RoleComparator;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.ui.adapter.holder.GameFirstHolder;
import com.netease.gl.ui.adapter.holder.RoleSecondHolder;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GameRoleAdapter extends BaseMultiItemQuickAdapter {

    private final RoleComparator mComparator = new RoleComparator();

    private Callback mCallback;

    public GameRoleAdapter(RecyclerView recyclerView, List data) {
        super(recyclerView, data);

        // Binds each ViewType code to its layout and holder class; the codes must match those
        // returned by the entity classes below.
        addItemType(ViewType.GAME, R.layout.item_game_first, GameFirstHolder.class);
        addItemType(ViewType.ROLE, R.layout.item_role_second, RoleSecondHolder.class);
    }

    public void update(Map<String, AppInfoEntity> gameMap, List<RoleEntity> roleEntities) {
        // Sorts the caller's list in place, so the caller sees the new order too.
        Collections.sort(roleEntities, mComparator);

        List<MultiItemEntity> entities = new ArrayList<>();

        for (RoleEntity entity : roleEntities) {
            if (entity == null) {
                continue;
            }

            AppInfoEntity app = gameMap.get(entity.getAppKey());
            if (app == null) {
                continue;
            }

            GameFirstEntity gameFirstEntity = null;
            // Linear search over the groups built so far, matched by the app's own key, so each
            // role costs a scan of every existing group.
            for (MultiItemEntity multiItemEntity : entities) {
                if (multiItemEntity instanceof GameFirstEntity &&
                        ((GameFirstEntity) multiItemEntity).getGame() != null &&
                        TextUtils.equals(((GameFirstEntity) multiItemEntity).getGame().getAppKey(), app.getAppKey())) {
                    gameFirstEntity = (GameFirstEntity) multiItemEntity;
                    break;
                }
            }
            // The first role of an app creates its group, and later roles of the same app join it
            // in sorted order.
            if (gameFirstEntity == null) {
                gameFirstEntity = new GameFirstEntity(app);
                gameFirstEntity.addSubItem(new RoleSecondEntity(entity));
                entities.add(gameFirstEntity);
            } else {
                gameFirstEntity.addSubItem(new RoleSecondEntity(entity));
            }
        }

        setNewData(entities);
    }

    public int getViewType(MultiItemEntity item) {
        return item.getItemType();
    }

    @Override
    public int getViewType(Object item) {
        return getViewType((MultiItemEntity) item);
    }

    public String getItemKey(MultiItemEntity item) {
        String key = "";
        if (item instanceof GameFirstEntity) {
            // update never builds a group without an app, because it skips roles whose app lookup
            // fails.
            key = ((GameFirstEntity) item).getGame().getAppKey();
        } else if (item instanceof RoleSecondEntity) {
            RoleEntity role = ((RoleSecondEntity) item).getRoleEntity();
            // The separator comes from Util.d and joins app key, server and role id, so roles with
            // the same id on different servers or apps get different keys; any other item type
            // yields the empty key.
            String separator = Util.d("ow==\n");
            key = role.getAppKey() + separator + role.getServer() + separator + role.getRoleId();
        }
        return key;
    }

    @Override
    public String getItemKey(Object item) {
        return getItemKey((MultiItemEntity) item);
    }

    public interface Callback {
        void onRoleSelect(RoleEntity entity);

        RoleEntity getSelectedRole();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public Callback getCallback() {
        return mCallback;
    }

    /**
     * Row type codes shared by addItemType and the entities' getItemType.
     */
    public interface ViewType {
        int GAME = 1;
        int ROLE = 2;
    }

    public interface ViewLevel {
        /**
         * Games sit at expansion level 0, and their role rows are attached as sub items.
         */
        int GAME = 0;
    }

    public static class RoleSecondEntity implements MultiItemEntity {
        private final RoleEntity roleEntity;

        public RoleSecondEntity(RoleEntity roleEntity) {
            this.roleEntity = roleEntity;
        }

        @Override
        public int getItemType() {
            return ViewType.ROLE;
        }

        public RoleEntity getRoleEntity() {
            return roleEntity;
        }
    }

    public static class GameFirstEntity extends AbstractExpandableItem<RoleSecondEntity> implements MultiItemEntity {
        private final AppInfoEntity game;

        public GameFirstEntity(AppInfoEntity game) {
            this.game = game;
        }

        public AppInfoEntity getGame() {
            return game;
        }

        @Override
        public int getItemType() {
            return ViewType.GAME;
        }

        @Override
        public int getLevel() {
            return ViewLevel.GAME;
        }
    }
}
