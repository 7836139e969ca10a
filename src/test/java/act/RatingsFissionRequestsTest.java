package act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.serviceact.model.RatingsFissionConfig;

import org.junit.Test;

public class RatingsFissionRequestsTest {

    /** configs comes as a JSON string inside the result; the parsed config carries the result's actId. */
    @Test
    public void configIsParsedFromItsStringAndCarriesTheActId() {
        RatingsFissionConfigRequest request = new RatingsFissionConfigRequest("sq-1");
        assertEquals("sq-1", request.packParams().getAsJsonObject().get("squareId").getAsString());

        request.unpackResults(JsonParser.parseString(
                "{\"actId\":\"act-7\",\"configs\":\"{\\\"mainTitle\\\":\\\"Rate it\\\",\\\"themeColor\\\":\\\"#FF0000\\\"}\"}")
                .getAsJsonObject());
        RatingsFissionConfig config = request.getConfig();
        assertEquals("act-7", request.getActId());
        assertEquals("act-7", config.getActId());
        assertEquals("Rate it", config.getMainTitle());
        assertEquals("#FF0000", config.getThemeColor());
    }

    @Test
    public void inviteSendsTheCodeAndReadsTheInviter() {
        RatingsFissionInviteRequest request = new RatingsFissionInviteRequest("act-7", "as-1",
                RatingsFissionInviteRequest.MODULE_TYPE_RATINGS_FISSION, "CODE42");
        JsonObject params = request.packParams().getAsJsonObject();
        assertEquals("act-7", params.get("actId").getAsString());
        assertEquals(55, params.get("asType").getAsInt());
        assertEquals("CODE42", params.get("inviteCode").getAsString());

        request.unpackResults(JsonParser.parseString(
                "{\"inviteSuccess\":true,\"showToast\":true,\"inviterInfo\":{\"nick\":\"Ann\",\"uid\":\"u1\"}}")
                .getAsJsonObject());
        assertTrue(request.getInviteSuccess());
        assertTrue(request.getShowToast());
        assertNull(request.getFailMsg());
        assertEquals("Ann", request.getInviterNick());

        RatingsFissionInviteRequest refused = new RatingsFissionInviteRequest("act-7", "as-1", 55, "BAD");
        refused.unpackResults(JsonParser.parseString("{\"inviteSuccess\":false,\"failMsg\":\"used\"}").getAsJsonObject());
        assertFalse(refused.getInviteSuccess());
        assertEquals("used", refused.getFailMsg());
        assertNull(refused.getInviterNick());
    }

    @Test
    public void infoReadsTheInviteCode() {
        RatingsFissionInfoRequest request = new RatingsFissionInfoRequest("act-7", "as-1", 55);
        assertEquals("as-1", request.packParams().getAsJsonObject().get("asId").getAsString());
        request.unpackResults(JsonParser.parseString(
                "{\"startTime\":1,\"endTime\":2,\"inviteCode\":\"MINE\"}").getAsJsonObject());
        assertEquals("MINE", request.getInviteCode());
    }
}
