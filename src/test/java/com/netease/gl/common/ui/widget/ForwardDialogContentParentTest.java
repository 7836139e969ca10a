package com.netease.gl.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForwardDialogContentParentTest {

    // A parent 1080 x 600 laid out at (100, 200), with a child 800 wide.
    private static View layOut(int childHeight) {
        ForwardDialogContentParent parent = new ForwardDialogContentParent(RuntimeEnvironment.getApplication(), null);
        View child = new View(parent.getContext());
        parent.addView(child, new FrameLayout.LayoutParams(800, childHeight));
        parent.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        parent.layout(100, 200, 1180, 800);
        return child;
    }

    @Test
    public void theChildTakesItsHeightFromTheParentsHeightAndIsCenteredInIt() {
        assertEquals(600, layOut(ViewGroup.LayoutParams.MATCH_PARENT).getMeasuredHeight());
        View child = layOut(400);
        assertEquals(new Rect(140, 100, 940, 500), new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
    }
}
