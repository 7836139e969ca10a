package incentive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;

public class DoAndGrantTaskRequestTest {

    /** The guide video only reports its watch time (doTask=false); a blank tag is left out, feedIds always goes. */
    @Test
    public void packsGuideVideoWithoutDoingTheTask() {
        JsonObject guide = new DoAndGrantTaskRequest("sq-1", "app-1", "t-1", "VIDEO_NEW_USER_GUIDE",
                null, 30, " ", 2).packParams().getAsJsonObject();
        assertEquals("sq-1", guide.get("squareId").getAsString());
        assertEquals(30, guide.get("currentProgress").getAsInt());
        assertFalse(guide.get("doTask").getAsBoolean());
        assertEquals(0, guide.getAsJsonArray("feedIds").size());
        assertFalse(guide.has("tag"));
        assertEquals(2, guide.get("incentiveVersion").getAsInt());

        JsonObject signIn = new DoAndGrantTaskRequest("sq-1", "app-1", "t-2", "SIGN_IN",
                Arrays.asList("f-1", "f-2"), 0, "daily", null).packParams().getAsJsonObject();
        assertFalse(signIn.has("doTask"));
        assertEquals("f-2", signIn.getAsJsonArray("feedIds").get(1).getAsString());
        assertEquals("daily", signIn.get("tag").getAsString());
        assertFalse(signIn.has("incentiveVersion"));
    }

    @Test
    public void readsProgressAndGrant() {
        DoAndGrantTaskRequest request = new DoAndGrantTaskRequest("sq-1", "app-1", "t-2", "SIGN_IN", null, 0, null, null);
        request.unpackResults(JsonParser.parseString("{\"progress\":3,\"todayFinish\":true,\"grantAmount\":20}").getAsJsonObject());
        assertEquals(3, request.getProgress());
        assertTrue(request.getTodayFinish());
        assertEquals(20, request.getGrantAmount());
    }
}
