/*
 * Multi-item card of FeedEntity items with the fixed type 19627; two cards match when each pair of
 * feeds matches by FeedEntity.isContentSame.
 */
package com.netease.gl.servicesearch.bean;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import java.util.List;

public class SearchCompositeStrategyCardEntity extends SearchCompositeMultiCardEntity<FeedEntity> {

    public SearchCompositeStrategyCardEntity(List<FeedEntity> data, boolean showMore) {
        super(data);
        // Sets the package-private flag directly instead of using the Boolean constructor.
        this.showMore = showMore;
    }

    @Override
    public int getType() {
        return 19627;
    }

    @Override
    public boolean isListDataSame(FeedEntity data1, Object data2) {
        if (data2 instanceof FeedEntity) {
            return data1.isContentSame((FeedEntity) data2);
        }
        // An element that is not a FeedEntity never matches.
        return false;
    }
}
