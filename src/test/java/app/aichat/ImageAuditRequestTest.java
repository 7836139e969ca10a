package app.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.assistant.model.AiImageInfo;

import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ImageAuditRequestTest {

    /** Only uploaded images with a size go for review, each once; the verdict is read back as accepted. */
    @Test
    public void sendsUploadedImagesOnceAndReadsTheVerdict() {
        ImageAuditRequest request = new ImageAuditRequest("trace-1", Arrays.asList(
                new AiImageInfo("https://nos/a.jpg", 100, 50),
                new AiImageInfo("file:///sdcard/b.jpg", 100, 50),
                new AiImageInfo("https://nos/c.jpg", 0, 50),
                new AiImageInfo("https://nos/a.jpg", 100, 50)));
        assertEquals("[{\"url\":\"https://nos/a.jpg\",\"w\":100,\"h\":50}]",
                request.packParams().getAsJsonObject().getAsJsonArray("images").toString());

        request.unpackResults(JsonParser.parseString("{\"traceId\":\"trace-1\",\"accepted\":true}").getAsJsonObject());
        assertTrue(request.getAccepted());

        ImageAuditRequest none = new ImageAuditRequest("trace-2", Collections.emptyList());
        assertEquals(0, none.packParams().getAsJsonObject().getAsJsonArray("images").size());
        none.unpackResults(JsonParser.parseString("{}").getAsJsonObject());
        assertFalse(none.getAccepted());
    }
}
