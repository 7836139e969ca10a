package feedfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;
import com.netease.gl.servicefeed.feed.proto.ad.MediaDetailPageProto;

import org.junit.Test;

public class FeedFilterProviderTest {

    /** The media detail page's ad: one with neither an id nor anything to show is dropped. */
    @Test
    public void mediaDetailAdWithNothingToShowIsDropped() {
        MediaDetailPageProto empty = new MediaDetailPageProto("f-1");
        empty.unpackResults(JsonParser.parseString("{\"themeId\":\"t\"}").getAsJsonObject());
        assertNull(empty.resultData);

        MediaDetailPageProto shown = new MediaDetailPageProto("f-1");
        shown.unpackResults(JsonParser.parseString("{\"image\":\"https://img/ad.png\"}").getAsJsonObject());
        assertEquals("https://img/ad.png", shown.resultData.image);
    }
}
