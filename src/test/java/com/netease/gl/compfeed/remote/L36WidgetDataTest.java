package com.netease.gl.compfeed.remote;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The L36 widget's data as L36RemoteUpdateManager.fetchData gets it: GetRoleLevelAndTaskListProto reads the
 * levels and tasks, then filterByConfig keeps the types the user chose (topped up to three) or the first three.
 */
public class L36WidgetDataTest {

    private static L36WidgetData unpack(String json) {
        GetRoleLevelAndTaskListProto proto = new GetRoleLevelAndTaskListProto("r1", "s1");
        proto.unpackResults((JsonObject) JsonParser.parseString(json));
        return proto.getWidgetData();
    }

    private static final String DATA = "{\"levelList\":["
            + "{\"levelType\":\"a\",\"levelName\":\"A\"},{\"levelType\":\"b\",\"levelName\":\"B\"},"
            + "{\"levelType\":\"c\",\"levelName\":\"C\"},{\"levelType\":\"d\",\"levelName\":\"D\"}],"
            + "\"taskList\":["
            + "{\"taskType\":\"t1\",\"completedTaskNum\":1,\"total\":3},{\"taskType\":\"t2\",\"completedTaskNum\":0,\"total\":2},"
            + "{\"taskType\":\"t3\"},{\"taskType\":\"t4\"}]}";

    private static List<String> levels(L36WidgetData d) {
        List<String> out = new ArrayList<>();
        for (L36WidgetLevel l : d.getLevelList()) out.add(l.getLevelType());
        return out;
    }

    private static List<String> tasks(L36WidgetData d) {
        List<String> out = new ArrayList<>();
        for (L36WidgetTask t : d.getTaskList()) out.add(t.getTaskType());
        return out;
    }

    @Test
    public void withoutConfigKeepsFirstThreeLevelsAndAllTasks() {
        L36WidgetData data = unpack(DATA);
        assertEquals(1, data.getTaskList().get(0).getCompletedTaskNum());
        assertEquals(3, data.getTaskList().get(0).getTotal());
        data.filterByConfig(null);
        assertEquals(Arrays.asList("a", "b", "c"), levels(data));
        assertEquals(Arrays.asList("t1", "t2", "t3", "t4"), tasks(data));
    }

    @Test
    public void chosenTypesComeFirstAndAreToppedUpToThree() {
        L36WidgetData data = unpack(DATA);
        data.filterByConfig(new NshLevelAndTaskConfig(Arrays.asList("d", "x", "y"), Arrays.asList("t4", "t2")));
        // only "d" exists of the three chosen levels: the others fill up to three
        assertEquals(Arrays.asList("d", "a", "b"), levels(data));
        // both chosen tasks exist: nothing else is added
        assertEquals(Arrays.asList("t2", "t4"), tasks(data));
    }
}
