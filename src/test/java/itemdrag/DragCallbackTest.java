package itemdrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import drag.DragAdapter;
import drag.DragItem;
import drag.TabDragCallback;

@RunWith(RobolectricTestRunner.class)
public class DragCallbackTest {

    /** Message tabs: a drag over a tab that may swap swaps the data; held over a folder it merges on drop. */
    @Test
    public void swapsOrMergesOnDrop() {
        List<Object> data = new ArrayList<>(Arrays.asList("a", "b", "folder"));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 1000);
        DragItem item = new DragItem() {
            public boolean canDrag(RecyclerView.ViewHolder h) { return true; }
            public boolean canMerge(RecyclerView.ViewHolder h) { return true; }
            public boolean acceptMerge(RecyclerView.ViewHolder h) { return h.getAdapterPosition() == 2; }
            public void showDragState(RecyclerView.ViewHolder h, boolean active) { }
            public void showMergePreview(RecyclerView.ViewHolder h, boolean show) { }
        };
        List<String> steps = new ArrayList<>();
        DragCallback callback = new DragCallback(new DragAdapter() {
            public List<Object> getDragData() { return data; }
            public DragItem getDragItem(RecyclerView.ViewHolder h) { return item; }
        }, true, false);
        callback.setDragHandler(new TabDragCallback() {
            public boolean swapPosition(int from, int to) { return to != 2; }
            public void onBeforeSwap(int from, int to) { }
            public void onAfterSwap(int from, int to) { steps.add("swap " + from + ">" + to); }
            public void onMergeData(int from, int to) { steps.add("merge " + from + ">" + to); }
            public void onStartDrag(RecyclerView.ViewHolder h) { steps.add("start"); }
            public void onStopDrag(boolean merged) { steps.add("stop " + merged); }
        });
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder folder = list.findViewHolderForAdapterPosition(2);

        callback.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        assertTrue(callback.onMove(list, first, second));
        assertEquals(Arrays.asList("b", "a", "folder"), data);
        assertFalse(callback.onMove(list, second, folder));
        callback.clearView(list, second);

        assertEquals(Arrays.asList("start", "swap 0>1", "merge 1>2", "stop true"), steps);
        assertEquals(Arrays.asList("b", "a", "folder"), data);
    }
}
