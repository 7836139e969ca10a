package com.netease.gl.glbase.ui.adpter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvancedAdapterTest {

    static final int TYPE_HEADER = 1;
    static final int TYPE_NAME = 2;

    static class NameHolder extends BaseViewHolder<String> {
        NameHolder(ViewGroup parent) {
            super(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(String data, List<Object> payloads) {
            ((TextView) itemView).setText(data);
        }
    }

    static class HeaderHolder extends NameHolder {
        HeaderHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public boolean enable() {
            return false;
        }
    }

    @Test
    public void rowsShowTheirDataAndClicksHandOnTheRowsItem() {
        List<Object[]> clicks = new ArrayList<>();
        AdvancedAdapter adapter = new AdvancedAdapter(new DefaultItemClickLister<BaseViewHolderData>() {
            @Override
            public void onClick(View view, int position, BaseViewHolderData data) {
                clicks.add(new Object[]{position, data});
            }
        });
        adapter.setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == TYPE_HEADER ? new HeaderHolder(parent) : new NameHolder(parent);
            }
        });
        adapter.add(TYPE_HEADER, "Members");
        adapter.add(TYPE_NAME, "alice");
        adapter.add(TYPE_NAME, "bob");

        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(adapter);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);

        assertEquals(3, rv.getChildCount());
        assertEquals(TYPE_NAME, adapter.getItemViewType(2));
        assertEquals("bob", ((TextView) rv.getChildAt(2)).getText().toString());
        NameHolder holder = (NameHolder) rv.getChildViewHolder(rv.getChildAt(1));
        assertEquals("alice", holder.getData());

        rv.getChildAt(0).performClick(); // the header does not take clicks
        rv.getChildAt(2).performClick();
        assertEquals(1, clicks.size());
        assertEquals(2, clicks.get(0)[0]);
        assertSame(adapter.getData(2), clicks.get(0)[1]);
        assertNull(adapter.getData(5));
    }
}
