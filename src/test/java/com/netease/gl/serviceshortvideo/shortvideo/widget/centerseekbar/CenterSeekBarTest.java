package com.netease.gl.serviceshortvideo.shortvideo.widget.centerseekbar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceshortvideo.shortvideo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The centre seek bar of the beauty panels: a value set while the screen is still being built shows
 * at its place once the bar is laid out.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterSeekBarTest {

    private Context savedContext;

    @Before
    public void setContext() {
        savedContext = AppProfile.context;
        AppProfile.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreContext() {
        AppProfile.context = savedContext;
    }

    @Test
    public void progressSetBeforeLayoutPlacesTheThumbAfterLayout() {
        CenterSeekBar bar = new CenterSeekBar(RuntimeEnvironment.getApplication());
        bar.setProgress(25);

        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 40);

        ImageView thumb = bar.findViewById(R.id.iv_thumb);
        assertEquals(300f, thumb.getTranslationX(), 0.5f);
        assertEquals(25f, bar.getProgress(), 0.5f);
    }
}
