package event;

import com.netease.gl.servicefeed.feed.proto.column.model.ColumnFav;

/** Posted on the event bus when a column is added to ({@code favorite} true) or removed from the favorites. */
public class ColumnFavEvent {

    private final ColumnFav columnFav;
    private final boolean favorite;

    public ColumnFavEvent(ColumnFav columnFav, boolean favorite) {
        this.columnFav = columnFav;
        this.favorite = favorite;
    }

    public ColumnFav getColumnFav() {
        return columnFav;
    }

    public ColumnFav getColumn() {
        return columnFav;
    }

    public String getColumnId() {
        return columnFav != null ? columnFav.getColumnId() : null;
    }

    public boolean isFav() {
        return favorite;
    }

    public boolean isCollected() {
        return favorite;
    }
}
