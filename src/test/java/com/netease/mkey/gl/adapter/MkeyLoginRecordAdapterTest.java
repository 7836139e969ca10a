package com.netease.mkey.gl.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.mkey.entity.MkeyItem;
import com.netease.gl.mkey.entity.MkeyLoginRecord;
import com.netease.mkey.gl.adapter.holder.MkeyTip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The scan-login record list (MkeyLoginRecordActivity): a page that arrives after a game switch has
 * cleared the list is appended with its end tip.
 */
@RunWith(RobolectricTestRunner.class)
public class MkeyLoginRecordAdapterTest {

    @Test
    public void aPageAppendedToAClearedListGetsItsEndTip() {
        MkeyLoginRecordAdapter adapter = new MkeyLoginRecordAdapter(new OnItemClickListener<MkeyItem>() {
            @Override
            public void onClick(View view, int position, MkeyItem data) {
            }

            @Override
            public boolean onLongClick(View view, int position, MkeyItem data) {
                return false;
            }
        });
        adapter.updateData(null, true, true);
        MkeyLoginRecord record = new MkeyLoginRecord("someone@example.com", "so***@example.com", null, "QRCODE", 1700000000000L, "g37", "Game");
        adapter.updateData(Collections.singletonList(record), false, false);

        assertEquals(2, adapter.getItemCount());
        assertEquals(record, adapter.getData(0));
        assertTrue(adapter.getData(1) instanceof MkeyTip);
    }
}
