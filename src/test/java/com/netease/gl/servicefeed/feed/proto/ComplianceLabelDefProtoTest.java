package com.netease.gl.servicefeed.feed.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.netease.gl.servicefeed.feed.statementlabel.StatementLabelItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The statement-label definitions request (FeedRepoImp.coldStartInitComplianceLabels fills the post page's label
 * cache from it): the answer's list becomes the labels, and its text is kept for the cache; an answer that is no
 * label list leaves nothing to keep.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplianceLabelDefProtoTest {

    @Test
    public void theAnswersListBecomesTheLabels() {
        JsonArray results = JsonParser.parseString("[{\"id\":\"1\",\"labelKey\":\"a\",\"optionText\":\"A\",\"priority\":3},"
                + "{\"id\":\"2\",\"labelKey\":\"b\",\"optionText\":\"B\",\"priority\":1,\"isFixed\":true}]").getAsJsonArray();
        ComplianceLabelDefProto proto = new ComplianceLabelDefProto();

        proto.unpackResults(results);

        assertEquals(2, proto.getLabels().size());
        StatementLabelItem first = proto.getLabels().get(0);
        assertEquals("a", first.getLabelKey());
        assertEquals("A", first.getOptionText());
        assertEquals(3, first.getPriority());
        assertTrue(proto.getLabels().get(1).isFixed());
        assertEquals(results.toString(), proto.getRawResponseJson());
    }

    @Test
    public void anAnswerThatIsNoLabelListKeepsNothing() {
        ComplianceLabelDefProto proto = new ComplianceLabelDefProto();

        proto.unpackResults(JsonParser.parseString("[1, 2]").getAsJsonArray());

        assertTrue(proto.getLabels().isEmpty());
        assertEquals("", proto.getRawResponseJson());
    }
}
