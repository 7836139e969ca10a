package com.netease.gl.compfeed.widget.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.gl.compfeed.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** OpinionPKActivity's "post your opinion" tip: each side shows its own text and colour; close dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class OpinionPKVoteTipsDialogTest {

    @Test
    public void showsTheChosenSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        OpinionPKVoteTipsDialog positive = new OpinionPKVoteTipsDialog(activity, true, "d1", "1", "Yes",
                Collections.singletonList("t"), null);
        positive.show();
        TextView tips = positive.findViewById(R.id.opinion_vote_tips);
        assertEquals(activity.getString(R.string.opinion_send_opinion_text_positive), tips.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.opinion_pk_default_positive), tips.getCurrentTextColor());
        positive.findViewById(R.id.opinion_vote_close).performClick();
        assertFalse(positive.isShowing());

        OpinionPKVoteTipsDialog negative = new OpinionPKVoteTipsDialog(activity, false, "d1", "2", "No",
                Collections.emptyList(), null);
        negative.show();
        tips = negative.findViewById(R.id.opinion_vote_tips);
        assertEquals(activity.getString(R.string.opinion_send_opinion_text_negative), tips.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.opinion_pk_default_negative), tips.getCurrentTextColor());
    }
}
