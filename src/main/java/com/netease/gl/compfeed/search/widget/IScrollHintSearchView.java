package com.netease.gl.compfeed.search.widget;

import com.netease.gl.service.base.widget.MarqueeView;
import com.netease.gl.servicesearch.proto.model.SearchPreWordsEntity;

import java.util.List;

/** A search bar that scrolls hint words through its field while it is empty. */
public interface IScrollHintSearchView {

    MarqueeView getSearchMarqueeView();

    void setMarqueeHintText(List<SearchPreWordsEntity> entities);

    /** Whether the page under the bar is the hint page (where the words scroll). */
    void isHintPage(boolean isHintPage);
}
