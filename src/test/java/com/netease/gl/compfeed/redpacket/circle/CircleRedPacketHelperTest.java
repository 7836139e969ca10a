package com.netease.gl.compfeed.redpacket.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.compfeed.redpacket.circle.event.ReceiveRealTimePacketEvent;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The real-time circle red packets that RealtimePackService hands on: each id is kept once and
 * announced, and a packet taken is dropped from the list and counted as consumed.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleRedPacketHelperTest {

    private int received;

    @Subscribe
    public void onReceive(ReceiveRealTimePacketEvent event) {
        received++;
    }

    @Before
    public void setUp() {
        EventBusHelper.register(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(this);
        CircleRedPacketHelper.INSTANCE.clearRealTimePackets();
    }

    @Test
    public void receivedPacketsAreKeptOnceAndConsumedOnTaking() {
        CircleRedPacketHelper helper = CircleRedPacketHelper.INSTANCE;
        helper.receiveRealTimePackets("[{\"id\":\"p1\"},{\"id\":\"p1\"},{\"id\":\"\"},{\"id\":\"p2\"}]");

        List<SquareRedPacketInfo> packets = helper.getRealTimePackets();
        assertEquals(2, packets.size());
        assertEquals("p1", packets.get(0).getId());
        assertEquals("p2", packets.get(1).getId());
        assertEquals(1, received);
        assertFalse(helper.isConsumed("p1"));

        helper.consumePacket("p1");

        assertEquals(1, helper.getRealTimePackets().size());
        assertEquals("p2", helper.getRealTimePackets().get(0).getId());
        assertTrue(helper.isConsumed("p1"));
        assertTrue(helper.isConsumed(null));
    }

    @Test
    public void emptyListAnnouncesNothing() {
        CircleRedPacketHelper.INSTANCE.receiveRealTimePackets("[]");

        assertTrue(CircleRedPacketHelper.INSTANCE.getRealTimePackets().isEmpty());
        assertEquals(0, received);
    }
}
