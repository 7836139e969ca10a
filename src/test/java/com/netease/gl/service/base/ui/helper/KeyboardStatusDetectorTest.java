package com.netease.gl.service.base.ui.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class KeyboardStatusDetectorTest {

    @Test
    public void reportsOnlyTheChangesAndTakesAQuarterOfTheRootAsTheKeyboard() {
        List<Boolean> seen = new ArrayList<>();
        KeyboardStatusDetector detector = new KeyboardStatusDetector().setVisibilityListener(seen::add);
        detector.onLayout(2000, 100);   // a status bar's worth: no keyboard
        detector.onLayout(2000, 900);
        detector.onLayout(2000, 950);
        detector.onLayout(2000, 0);
        detector.onLayout(0, 0);
        assertEquals("[true, false]", seen.toString());
    }
}
