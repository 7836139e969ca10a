package com.netease.gl.business.home.privateteammessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.coreim.chat.common.interfaces.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The conversation list of the message home, refreshed when a shown conversation's info changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivateTeamMessageAdapterTest {

    @Test
    public void aChangedConversationStaysInTheListGivenAtStart() throws Exception {
        RecentContact contact = (RecentContact) Proxy.newProxyInstance(RecentContact.class.getClassLoader(),
                new Class[]{RecentContact.class}, (p, m, a) -> m.getName().equals("getContactId") ? "1" : null);
        List<RecentContact> list = new ArrayList<>(Collections.singletonList(contact));
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        PrivateTeamMessageAdapter adapter = new PrivateTeamMessageAdapter(recyclerView, list, false);

        adapter.updateWhenItemInfoChanged(Collections.singletonList("1"));
        // the batched refresh runs within a second, then on the main thread
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, adapter.getDataList().size());
        adapter.clear();
    }
}
