package com.netease.gl.libmediabase.nos;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Pair;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.nos.NosURLStrategy.SizeType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The size rules by which the image loader asks NOS for a scaled image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NosConvertUtilsTest {

    private static final String NOS = "https://nos.netease.com/bucket/a.png";

    private Application app;
    private int quarter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ScreenUtil.init(app);
        NosConvertUtils.init(app);
        quarter = ScreenUtil.getDisplayWidth(app) / 4;
    }

    private static String convert(int w, int h, SizeType type, Pair<Integer, Integer> size, boolean webp, boolean still) {
        return NosConvertUtils.convertUrl(NOS, w, h, type, size, null, webp, still);
    }

    @Test
    public void viewSizedRulesUseTheViewAndFallBackToWebpWithoutOne() {
        assertEquals(NOS + "?imageView&thumbnail=200z100&type=webp", convert(200, 100, SizeType.AutoView, null, true, false));
        assertEquals(NOS + "?imageView&thumbnail=200y100", convert(200, 100, SizeType.AutoViewCorp, null, false, false));
        assertEquals(NOS + "?imageView&thumbnail=200y100&axis=2&type=webp", convert(200, 100, SizeType.AutoViewCorpTop1of5, null, true, false));
        assertEquals(NOS + "?imageView&type=webp", convert(0, 100, SizeType.AutoViewCorp, null, true, false));
        assertEquals(NOS, convert(200, 100, SizeType.Nop, null, true, false));
    }

    @Test
    public void aRequestedSizeWinsOverTheViewsAndStillImagesAskForTheFirstFrame() {
        assertEquals(NOS + "?imageView&thumbnail=50y60&axis=0&type=webp&tostatic=1",
                convert(200, 100, SizeType.RequestSizeCorpTop, new Pair<>(50, 60), true, true));
        assertEquals(NOS + "?imageView&thumbnail=200y100&axis=0",
                convert(200, 100, SizeType.RequestSizeCorpTop, null, false, false));
    }

    @Test
    public void screenAndAvatarRulesUseTheSizesTakenAtInit() {
        int half = quarter * 2;
        assertEquals(NOS + "?imageView&thumbnail=" + quarter + "z" + quarter,
                convert(quarter + 1, 10, SizeType.AutoWidthNoCrop, null, false, false));
        assertEquals(NOS + "?imageView&thumbnail=" + half + "z" + half,
                convert(half + 1, 10, SizeType.AutoWidthNoCrop, null, false, false));
        assertEquals(NOS + "?imageView&thumbnail=40z40", convert(40, 10, SizeType.AutoWidthNoCrop, null, false, false));
        int avatar = DisplayUtil.dip2px(app, 80f);
        assertEquals(NOS + "?imageView&thumbnail=" + avatar + "y" + avatar + "&type=webp",
                convert(0, 0, SizeType.Avatar, null, true, false));
    }
}
