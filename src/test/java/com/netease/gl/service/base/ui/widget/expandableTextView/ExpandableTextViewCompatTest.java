package com.netease.gl.service.base.ui.widget.expandableTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpandableTextViewCompatTest {

    @Test
    public void aLongTextShowsFoldedUntilItsLinkIsTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableTextViewCompat view = new ExpandableTextViewCompat(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMaxLines(2);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            text.append("word ").append(i).append(' ');
        }
        List<Integer> actions = new ArrayList<>();

        view.setText(text, false, actions::add);
        shadowOf(Looper.getMainLooper()).idle();

        Spanned folded = (Spanned) view.getText();
        assertTrue(folded.length() < text.length());
        ClickableSpan[] links = folded.getSpans(0, folded.length(), ClickableSpan.class);
        assertEquals(1, links.length);

        links[0].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text.toString(), view.getText().toString());
        assertEquals(1, actions.size());
        assertEquals(ExpandableTextViewCompat.ACTION_EXPAND, (int) actions.get(0));
    }
}
