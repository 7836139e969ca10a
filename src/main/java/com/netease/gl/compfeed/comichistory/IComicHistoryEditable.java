package com.netease.gl.compfeed.comichistory;

import java.util.List;

/** A page of the comic history that can be edited: entries selected and deleted. */
public interface IComicHistoryEditable {

    boolean isInEditMode();

    void enterEditMode();

    void exitEditMode();

    int getSelectedCount();

    void selectAll(boolean isSelectAll);

    void deleteSelected();

    List<String> getSelectedColumnIds();

    /** The name of the sub tab shown now, for the logs; null when the page has none. */
    String getCurrentSubTabName();
}
