/*
 * View holders for the ranking list adapter. The normal variant wraps a GameRankingItemView. On
 * each bind it forwards the data to that view, installs a click listener that routes to the entity
 * and logs the click, and logs an exposure. Both log methods first copy the entity's id, name,
 * type and value into the PromoteInfo they are given, then send it with the row's friend-state
 * text to CardLogger. Because the adapter passes one PromoteInfo to every row, those fields hold
 * whichever entity was logged last. The no-more variant only holds its inflated view.
 */
package com.netease.gl.compfeed.discovery.rank;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.feed.list.adapter.block.GameRankingItemView;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.square.GameAndBookFriendStatus;
import com.netease.gl.servicefeed.feed.bean.square.SquareFriendInterest;
import com.netease.gl.servicefeed.feed.log.bean.FriendStatusInfo;
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.Map;

import tracking.ViewClickTracker;

public class GameRankingItemViewHolder extends RecyclerView.ViewHolder {

    public GameRankingItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

     public static class NormalGameRankingItemViewHolder extends GameRankingItemViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stays null when the view is not a GameRankingItemView, and then setData does nothing.
         */
        private GameRankingItemView mItemView;
        public NormalGameRankingItemViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof GameRankingItemView) {
                mItemView = (GameRankingItemView) itemView;
            }
        }

        /**
         * Writes into the caller's PromoteInfo rather than a copy, so the single* fields change
         * for every row sharing that object.
         */
        public void logClickSingle(String pageId, PromoteInfo promoteInfo, AppConfigEntity entity) {
            if (PatchProxy.proxy(new Object[]{pageId, promoteInfo, entity}, this, changeQuickRedirect, false, 27655, new Class[]{String.class, PromoteInfo.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            // Nothing is logged when either the PromoteInfo or the entity is null.
            if (promoteInfo != null && entity != null) {
                promoteInfo.singleId = entity.id;
                promoteInfo.singleName = entity.name;
                promoteInfo.singleType = entity.type;
                promoteInfo.singleValue = entity.value;
                String friendState;
                // Read from the item view after setData has run for this row, so the text matches
                // the current entity.
                if (mItemView != null) {
                    friendState = mItemView.getFriendStateContent();
                } else {
                    friendState = Util.d("");
                }
                CardLogger.clk_promote_card_single(promoteInfo, false, pageId, new FriendStatusInfo(friendState));
            }

        }
        /**
         * Same field copying as logClickSingle, sent to the exposure logger instead.
         */
        public void logExposeSingle(String pageId, PromoteInfo promoteInfo, AppConfigEntity entity) {
            if (PatchProxy.proxy(new Object[]{pageId, promoteInfo, entity}, this, changeQuickRedirect, false, 27656, new Class[]{String.class, PromoteInfo.class, AppConfigEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            if (promoteInfo != null && entity != null) {
                promoteInfo.singleId = entity.id;
                promoteInfo.singleName = entity.name;
                promoteInfo.singleType = entity.type;
                promoteInfo.singleValue = entity.value;
                String friendState;
                if (mItemView != null) {
                    friendState = mItemView.getFriendStateContent();
                } else {
                    friendState = Util.d("");
                }
                CardLogger.exposure_promote_card_single(promoteInfo, false, pageId, new FriendStatusInfo(friendState));
            }
        }

         public void setData(int totalItems, AppConfigEntity entity, Map<String, GameInfoEntity> gameInfoEntityMap, GLFragment fragment,
                             int position, boolean showLine, PromoteInfo promoteInfo, boolean showTag,
                             boolean showFriendStatus, Pair<List<SquareFriendInterest>, List<GameAndBookFriendStatus>> gameStatuPair) {
            // The three booleans are boxed as Bytes, 1 or 0, for PatchProxy; a supported result
            // skips the whole bind.
            if (PatchProxy.proxy(new Object[]{new Integer(totalItems), entity, gameInfoEntityMap, fragment, new Integer(position), new Byte(showLine ? (byte) 1 : (byte) 0), promoteInfo, new Byte(showTag ? (byte) 1 : (byte) 0), new Byte(showFriendStatus ? (byte) 1 : (byte) 0), gameStatuPair}, this, changeQuickRedirect, false, 27654, new Class[]{Integer.TYPE, AppConfigEntity.class, Map.class, GLFragment.class, Integer.TYPE, Boolean.TYPE, PromoteInfo.class, Boolean.TYPE, Boolean.TYPE, Pair.class}, Void.TYPE).isSupported) {
                return;
            }
            if (mItemView != null) {
                mItemView.setData(totalItems, entity, gameInfoEntityMap, 1, fragment, position, showLine, promoteInfo, showTag, showFriendStatus, gameStatuPair);
                // The page id is looked up once per bind and captured by the listener below.
                String pageId = PageUtils.findPageId(fragment);

                // Each bind sets a new listener in place of the old one, so a recycled view routes
                // to the entity it now shows.
                mItemView.setOnClickListener(v -> {
                    // trackClick runs on every path, whether the click is handled, throttled or
                    // has no entity.
                    if (PatchProxy.proxy(new Object[]{entity, pageId, promoteInfo, v}, this, changeQuickRedirect, false, 27657, new Class[]{AppConfigEntity.class, String.class, PromoteInfo.class, View.class}, Void.TYPE).isSupported) {
                        ViewClickTracker.trackClick(v);
                    } else if (!Utils.isFastClick() && entity != null) {
                        FeedRouter.router.glRouterHandle(mItemView.getContext(), entity);
                        logClickSingle(pageId, promoteInfo, entity);
                        ViewClickTracker.trackClick(v);
                    } else {
                        ViewClickTracker.trackClick(v);
                    }
                });
                // Runs on every bind, so scrolling a row back into view logs its exposure again.
                logExposeSingle(pageId, promoteInfo, entity);
            }
        }
    }

    /**
     * Holds the no-more layout; it declares no fields and is never bound by the adapter.
     */
    public static class NomoreGameRankingItemViewHolder extends GameRankingItemViewHolder {
        public NomoreGameRankingItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
