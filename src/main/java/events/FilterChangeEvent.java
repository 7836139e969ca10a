package events;

import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentFilterType;

/** Posted when the comment filter changes. */
public class FilterChangeEvent {

    public ScoreCommentFilterType type;

    public FilterChangeEvent(ScoreCommentFilterType type) {
        this.type = type;
    }

    public ScoreCommentFilterType getType() {
        return type;
    }
}
