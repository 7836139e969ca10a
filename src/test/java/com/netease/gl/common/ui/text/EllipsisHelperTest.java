package com.netease.gl.common.ui.text;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EllipsisHelperTest {

    @Test
    public void anEmptyMarkedPartStaysEmptyWhenTheViewIsTooNarrow() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        SpannableStringBuilder text = new SpannableStringBuilder("来自群聊的一条很长很长的消息");
        text.setSpan(new EllipsisMarkSpan(), 2, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        view.setLayoutParams(new ViewGroup.LayoutParams(60, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        EllipsisHelper.INSTANCE.doOmit(view);

        assertEquals("来自群聊的一条很长很长的消息", view.getText().toString());
    }
}
