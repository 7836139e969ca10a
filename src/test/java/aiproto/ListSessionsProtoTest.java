package aiproto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class ListSessionsProtoTest {

    /** The assistant's history list: the first page sends no cursor, the next the last session's id. */
    @Test
    public void packsCursorOnlyAfterTheFirstPage() {
        JsonObject first = new ListSessionsProto(null, ListSessionsProto.DEFAULT_SIZE).packParams().getAsJsonObject();
        assertFalse(first.has("cursorSessionId"));
        assertEquals(20, first.get("size").getAsInt());
        JsonObject next = new ListSessionsProto("s-9", 10).packParams().getAsJsonObject();
        assertEquals("s-9", next.get("cursorSessionId").getAsString());
    }

    /** Sessions keep the server's order; a title falls back to the session's name; bad rows are skipped. */
    @Test
    public void readsAPageOfSessions() {
        ListSessionsProto proto = new ListSessionsProto(null, 20);
        proto.unpackResults(JsonParser.parseString("{\"hasMore\":true,\"sessions\":["
                + "{\"sessionId\":\"s-2\",\"title\":\"new\",\"updateTime\":9},"
                + "\"junk\","
                + "{\"sessionId\":\"s-1\",\"sessionName\":\"old\"}]}").getAsJsonObject());
        assertTrue(proto.getHasMore());
        assertEquals(2, proto.getSessions().size());
        assertEquals("s-2", proto.getSessions().get(0).getSessionId());
        assertEquals(9L, proto.getSessions().get(0).getUpdateTime());
        assertEquals("old", proto.getSessions().get(1).getTitle());
    }
}
