package com.netease.gl.service.base.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FakeBoldFontTextViewTest {

    @Test
    public void boldIsDrawnByThePaintAndDroppedWithTheNormalStyle() {
        FakeBoldFontTextView view = new FakeBoldFontTextView(RuntimeEnvironment.getApplication());

        view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        assertTrue(view.getPaint().isFakeBoldText());
        assertFalse(view.getTypeface() != null && view.getTypeface().isBold());

        view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        assertFalse(view.getPaint().isFakeBoldText());
    }
}
