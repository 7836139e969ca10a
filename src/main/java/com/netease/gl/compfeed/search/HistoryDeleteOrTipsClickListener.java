/*
 * Callback for deleting all or one search history entry and for choosing a tip or history item.
 */
package com.netease.gl.compfeed.search;

public interface HistoryDeleteOrTipsClickListener{
    void onDeleteAllHistory();
    void onDeleteSingleHistory(String item, boolean isHistory);
    void onSelectedTipsOrHistory(String item, String tips);
}
