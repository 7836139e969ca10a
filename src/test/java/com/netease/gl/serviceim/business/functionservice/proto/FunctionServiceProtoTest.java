package com.netease.gl.serviceim.business.functionservice.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The function-service requests that FunctionServiceRepoImp sends: the list of all services, and one service by its id. */
public class FunctionServiceProtoTest {
    private static final String SERVICE_A = "{\"id\":\"s1\",\"name\":\"Help desk\",\"desc\":\"d\",\"gameCode\":\"g1\","
            + "\"avatar\":\"a.png\",\"menuEnable\":true,"
            + "\"menus\":[{\"name\":\"FAQ\",\"type\":\"t\",\"link\":\"https://example.test/faq\",\"children\":[]}],"
            + "\"notificationSwitches\":[{\"name\":\"News\",\"profileType\":\"p1\"}]}";

    @Test
    public void allServicesReadsEachServiceWithItsMenus() {
        GetAllFunctionServiceProto proto = new GetAllFunctionServiceProto();
        proto.unpackResults(JsonParser.parseString("[" + SERVICE_A + ",{\"id\":\"s2\",\"name\":\"Shop\"}]").getAsJsonArray());

        List<FunctionServiceInfoEntity> list = proto.getInfoEntityList();
        assertEquals(2, list.size());
        FunctionServiceInfoEntity a = list.get(0);
        assertEquals("s1", a.getServiceId());
        assertEquals("Help desk", a.getDisplayName());
        assertEquals("a.png", a.getDisplayAvatar());
        assertEquals("g1", a.getGameCode());
        assertTrue(a.getMenuEnable());
        assertEquals(1, a.getMenus().size());
        assertEquals("FAQ", a.getMenus().get(0).getName());
        assertEquals("https://example.test/faq", a.getMenus().get(0).getLink());
        assertEquals(1, a.getNotifications().size());
        assertEquals("s2", list.get(1).getId());
        assertEquals("Shop", list.get(1).getName());
    }

    @Test
    public void serviceByIdSendsTheIdAndReadsTheService() {
        GetFunctionServiceByIdProto proto = new GetFunctionServiceByIdProto("s1");
        JsonObject params = new JsonObject();
        proto.packParams(params);
        assertEquals(1, params.size());
        Map.Entry<String, JsonElement> sent = params.entrySet().iterator().next();
        assertEquals("s1", sent.getValue().getAsString());

        JsonObject none = new JsonObject();
        new GetFunctionServiceByIdProto(null).packParams(none);
        assertFalse(none.entrySet().iterator().hasNext());

        proto.unpackResults(JsonParser.parseString(SERVICE_A).getAsJsonObject());
        assertEquals("s1", proto.getServiceInfo().getId());
        assertEquals("Help desk", proto.getServiceInfo().getName());
        assertEquals("FAQ", proto.getServiceInfo().getMenus().get(0).getName());
    }
}
