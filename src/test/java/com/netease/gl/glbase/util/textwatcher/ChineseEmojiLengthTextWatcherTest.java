package com.netease.gl.glbase.util.textwatcher;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChineseEmojiLengthTextWatcherTest {

    @Test
    public void anOverLongEditAfterClearingLeavesTheFieldEmptyRatherThanBringingBackTheClearedText() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.addTextChangedListener(new ChineseEmojiLengthTextWatcher(5, edit));

        edit.setText("abc");
        edit.setText("");
        edit.setText("abcdefgh");

        assertEquals("", edit.getText().toString());
    }
}
