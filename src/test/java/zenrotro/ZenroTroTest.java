package zenrotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZenroTroTest {

    private static AppConfigEntity item(String value) {
        AppConfigEntity entity = new AppConfigEntity();
        entity.value = value;
        entity.name = value;
        return entity;
    }

    @Test
    public void entrancesFollowEntranceListAndBubbleListRanksFirst() {
        AppConfigEntity config = new AppConfigEntity();
        config.setItemList(Arrays.asList(item("a"), item("b"), item("c")));
        config.setExtString("{\"entranceList\":[\"c\",\"a\",\"missing\"],\"yellowBubbleList\":[\"a\"]}");

        List<ZenroTro.EntranceItem> items = new ZenroTro(config).getEntranceItemList();

        assertEquals(2, items.size());
        assertEquals("c", items.get(0).getId());
        assertEquals("a", items.get(1).getId());
        assertEquals(0, items.get(1).getYellowBubbleTipPriority());
        assertEquals(1, items.get(0).getYellowBubbleTipPriority());
    }

    @Test
    public void defaultTradingZoneEntranceShowsItsImageAsIcon() {
        ContextProvider.Companion.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        ZenroTro.EntranceItem cbg = null;
        for (ZenroTro.EntranceItem item : new ZenroTro(null).getEntranceItemList()) {
            if (ZenroTro.ENTRANCE_ID_CBG_ZONE.equals(item.getId())) {
                cbg = item;
            }
        }

        assertNotNull(cbg);
        assertEquals("https://static.example/entrance/1660812424738_tyshji.png", cbg.getIcon());
        assertNull(cbg.getUrl());
    }
}
