package zenrotro;

import static org.junit.Assert.assertEquals;

import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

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
}
