/*
 * Stand-in for the list-animation adapter of the shrunk build (package animation; not served by Maven
 * Central): wraps a list's adapter and, once attached to the list, fades each row in the first time it shows.
 */
package animation;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class AnimationAdapter extends BaseAdapter {
    private static final long FADE_IN_MILLIS = 300;

    private final BaseAdapter mAdapter;
    private final SparseBooleanArray mShown = new SparseBooleanArray();
    private AbsListView mListView;

    public AnimationAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void attachTo(AbsListView listView) {
        mListView = listView;
    }

    @Override
    public int getCount() {
        return mAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = mAdapter.getView(position, convertView, parent);
        if (mListView != null && !mShown.get(position)) {
            mShown.put(position, true);
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(FADE_IN_MILLIS).start();
        }
        return view;
    }
}
