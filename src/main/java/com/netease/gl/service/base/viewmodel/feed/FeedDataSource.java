/*
 * Feed data source whose Data and Output are the same IFeed type, so get returns stored items
 * directly.
 */
package com.netease.gl.service.base.viewmodel.feed;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

/**
 *
 * 用于缓存的数据列表
 *
 *
 **/
public class FeedDataSource extends AbsDataSource<IFeed, IFeed> {

    @Override
    public IFeed get(int index) {
        return getList().get(index);
    }

    @Override
    public void remove(IFeed data) {
        getList().remove(data);
    }

    @Override
    public void replace(IFeed data) {
        List<IFeed> list = getList();
        for (int i = 0; i < list.size(); i++) {
            IFeed feedData = list.get(i);
            // Matching uses equals, and every equal item, not only the first, is updated in place
            // through its own replace method.
            if (feedData.equals(data)) {
                feedData.replace(data);
            }
        }
    }
}
