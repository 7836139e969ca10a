package drink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;
import com.netease.gl.serviceact.bean.act.drink.DrinkPrizeInfo;

import org.junit.Test;

import java.util.List;

public class DrinkPrizeRequestTest {

    @Test
    public void appliesForTheNodeAndReadsThePrizesWon() {
        DrinkPrizeRequest request = new DrinkPrizeRequest("act-1", "as-1", "node-2", "");
        assertEquals("node-2", request.packParams().getAsJsonObject().get("nodeId").getAsString());
        assertFalse(request.packParams().getAsJsonObject().has("squareId"));

        request.unpackResults(JsonParser.parseString(
                "{\"winPrizeList\":[{\"prizeId\":\"p-1\",\"name\":\"Tea\",\"prizeType\":\"COUPON\"}]}").getAsJsonObject());
        List<DrinkPrizeInfo> prizes = request.getPrizeInfoList();
        assertEquals(1, prizes.size());
        assertEquals("p-1", prizes.get(0).getRewardId());
        assertEquals("Tea", prizes.get(0).getRewardName());

        DrinkPrizeRequest none = new DrinkPrizeRequest("act-1", "as-1", "node-2", null);
        none.unpackResults(JsonParser.parseString("{}").getAsJsonObject());
        assertNull(none.getPrizeInfoList());
    }
}
