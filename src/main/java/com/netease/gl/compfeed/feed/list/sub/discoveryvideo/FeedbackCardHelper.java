/*
 * Locates FeedbackCardFeedItem entries in an untyped item list by the triple of cardId, uid and
 * squareId. Both public helpers return nothing (0 or null) when cardId is null, and they skip
 * elements of any other type. matchesCard holds the equality rule. findCardAt is the
 * bounds-checked single-position probe that findUniqueCard uses for its fast paths.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;

import com.netease.gl.servicefeed.feed.db.entity.feedbackcard.FeedbackCardFeedItem;

import java.util.List;
import java.util.Objects;

/**
 * 反馈卡片工具类。
 */
final class FeedbackCardHelper {

    private FeedbackCardHelper() {
    }

    /**
     * 统计 items 中匹配 cardId+uid+squareId 的反馈卡数量。
     */
    static int countMatchingCards(List items, String cardId, String uid, String squareId) {
        // A null cardId returns 0 before items is touched, so items may be null in that case;
        // otherwise iterating a null list throws NullPointerException.
        if (cardId == null) return 0;
        int count = 0;
        for (Object item : items) {
            if (item instanceof FeedbackCardFeedItem
                    && matchesCard((FeedbackCardFeedItem) item, cardId, uid, squareId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 在 items 中唯一查找反馈卡。
     * <p>查找顺序：</p>
     * <ol>
     *   <li>newIndex 与 oldIndex 相同时，查 newIndex 处</li>
     *   <li>newIndex 为 oldIndex + 1 时，查 newIndex - 1 处</li>
     *   <li>全局查找；匹配不止一个时返回 null</li>
     * </ol>
     *
     * @param items     待查找的条目列表。
     * @param cardId    反馈卡 cardId；为 null 时直接返回 null。
     * @param uid       反馈卡 uid。
     * @param squareId  反馈卡 squareId。
     * @param oldIndex  旧位置。
     * @param newIndex  当前位置。
     */
    static FeedbackCardFeedItem findUniqueCard(List items, String cardId, String uid,
                                               String squareId, int oldIndex, int newIndex) {
        if (cardId == null) return null;

        // The position probes return the first hit without looking for other matches, so a
        // duplicate elsewhere is only caught by the global scan. Example: oldIndex 3 and newIndex
        // 4 probe index 3, the old slot.
        if (newIndex == oldIndex) {
            FeedbackCardFeedItem candidate = findCardAt(items, newIndex, cardId, uid, squareId);
            if (candidate != null) {
                return candidate;
            }
        } else if (newIndex == oldIndex + 1) {
            FeedbackCardFeedItem previousCandidate = findCardAt(items, newIndex - 1, cardId, uid, squareId);
            if (previousCandidate != null) {
                return previousCandidate;
            }
        }

        FeedbackCardFeedItem found = null;
        for (Object item : items) {
            if (!(item instanceof FeedbackCardFeedItem)) continue;
            FeedbackCardFeedItem card = (FeedbackCardFeedItem) item;
            if (!matchesCard(card, cardId, uid, squareId)) continue;
            // A second match makes the result ambiguous, so the scan stops and returns null;
            // finding no match also ends in null.
            if (found != null) {
                return null;
            }
            found = card;
        }
        return found;
    }

    private static FeedbackCardFeedItem findCardAt(List<?> items, int position,
                                                   String cardId, String uid, String squareId) {
        // An out-of-range position, such as -1 when newIndex is 0 and oldIndex is -1, yields null
        // instead of throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        }
        Object item = items.get(position);
        if (!(item instanceof FeedbackCardFeedItem)) {
            return null;
        }
        FeedbackCardFeedItem card = (FeedbackCardFeedItem) item;
        return matchesCard(card, cardId, uid, squareId) ? card : null;
    }

    private static boolean matchesCard(FeedbackCardFeedItem card, String cardId,
                                       String uid, String squareId) {
        // Objects.equals lets a null uid or squareId match a card whose field is also null.
        return Objects.equals(cardId, card.getCardId())
                && Objects.equals(uid, card.getUid())
                && Objects.equals(squareId, card.getSquareId());
    }
}
