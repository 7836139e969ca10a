// Another version's lines of MediaPageInfoLayoutV2.onColumnInfoChanged (first-commit text, unchanged):
// the comic column's new-style entry, through a MediaPageWidgetLayoutV2.applyColumnInfo that no version of
// this tree has; without them the new style counts as not applied. Kept apart, out of the build.
package com.netease.gl.compfeed.exoplayer.verticalList.view

class MediaPageInfoLayoutV2OtherVersion {
    fun onColumnInfoChanged(columnInfo: FeedColumnInfo?) {
        // A widget layout that is not MediaPageWidgetLayoutV2 counts as the new style not applied.
        isComicStrengthenEntryNewStyleApplied = ((infoLayout.widgetLayout as? MediaPageWidgetLayoutV2)
            ?.applyColumnInfo(columnInfo) { logExposureColumn() } == true)

    }
}
