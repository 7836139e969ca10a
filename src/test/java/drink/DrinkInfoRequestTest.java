package drink;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo;

import org.junit.Test;

public class DrinkInfoRequestTest {

    @Test
    public void parsedItemsCarryTheRequestActId() {
        JsonObject item = new JsonObject();
        item.addProperty("asId", "as-1");
        item.addProperty("showIndex", 2);
        JsonArray results = new JsonArray();
        results.add(item);

        DrinkInfoRequest request = new DrinkInfoRequest("act-9", null, "square-1");
        request.unpackResults(results);

        ActDrinkInfo info = request.getActDrinkInfoResult().getTaskDrinkList().get(0);
        assertEquals("as-1", info.getAsId());
        assertEquals("act-9", info.actId);
    }
}
