package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Sets up a list's scrolling; the mode is a View.OVER_SCROLL_* value. */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    public static void configure(RecyclerView recyclerView, int overScrollMode) {
        recyclerView.setOverScrollMode(overScrollMode);
    }
}
