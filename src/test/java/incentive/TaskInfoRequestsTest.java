package incentive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class TaskInfoRequestsTest {

    /** The list request sends the types by name and maps the answer's array onto tasks. */
    @Test
    public void listRequestSendsTypeNamesAndReadsTheTasks() {
        TaskListInfoRequest request = new TaskListInfoRequest("sq-1",
                Arrays.asList(IncentiveTask.Type.CONTINUE_SIGN_IN, IncentiveTask.Type.VIDEO_WATCH_COUNT));
        JsonObject params = request.packParams().getAsJsonObject();
        assertEquals("[\"CONTINUE_SIGN_IN\",\"VIDEO_WATCH_COUNT\"]", params.getAsJsonArray("types").toString());
        assertTrue(params.get("returnWatchTime").getAsBoolean());
        assertEquals(0, new TaskListInfoRequest("sq-1", null).packParams().getAsJsonObject()
                .getAsJsonArray("types").size());

        request.unpackResults(JsonParser.parseString(
                "[{\"id\":\"t-1\",\"type\":\"CONTINUE_SIGN_IN\",\"order\":1},"
                        + "{\"id\":\"t-2\",\"type\":\"VIDEO_WATCH_COUNT\",\"watchVideoIntervalSec\":15}]")
                .getAsJsonArray());
        List<IncentiveTask> tasks = request.getIncentiveTaskList();
        assertEquals(2, tasks.size());
        assertTrue(tasks.get(0).isSignInTask());
        assertTrue(tasks.get(1).isVideoCountingTask());
        assertEquals(15, tasks.get(1).getWatchVideoIntervalSec());
    }

    @Test
    public void infoRequestMapsTheWholeResultOntoOneTask() {
        TaskInfoRequest request = new TaskInfoRequest("sq-1", "VIDEO_FIXED_DURATION");
        JsonObject params = request.packParams().getAsJsonObject();
        assertEquals("VIDEO_FIXED_DURATION", params.get("type").getAsString());
        assertTrue(params.get("returnWatchTime").getAsBoolean());

        request.unpackResults(JsonParser.parseString(
                "{\"id\":\"t-3\",\"type\":\"VIDEO_FIXED_DURATION\",\"fixedDurationSec\":60}").getAsJsonObject());
        assertTrue(request.getIncentiveTask().isVideoTimingTask());
        assertEquals(60, request.getIncentiveTask().getFixedDurationSec());
    }

    @Test
    public void doTaskReadsTheProgress() {
        DoTaskRequest request = new DoTaskRequest("app-1", "sq-1", "t-1", "VIDEO_WATCH_COUNT", null, 2, null, null);
        JsonObject params = request.packParams().getAsJsonObject();
        assertEquals(2, params.get("currentProgress").getAsInt());
        assertEquals(0, params.getAsJsonArray("feedIds").size());
        request.unpackResults(JsonParser.parseString("{\"progress\":3}").getAsJsonObject());
        assertEquals(3, request.getProgress());
    }
}
