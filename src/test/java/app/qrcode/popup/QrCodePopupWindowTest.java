package app.qrcode.popup;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.compfeed.R;
import com.netease.gl.serviceqrcode.detect.QrCodeDetectResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class QrCodePopupWindowTest {

    /** Each found code gets its enter view over the code's centre in the shown image; unused ones stay hidden. */
    @Test
    public void enterViewsSitOverTheFoundCodes() {
        Application app = RuntimeEnvironment.getApplication();
        QrCodePopupWindow popup = new QrCodePopupWindow(app, "scan", "https://img/1.png", false);
        popup.setQrCodes(Arrays.asList(
                new QrCodeDetectResult("https://a", 100, 400, 200, 200, 1000, 1000),
                new QrCodeDetectResult("https://b", 600, 0, 200, 200, 1000, 1000)),
                new RectF(0f, 100f, 1080f, 1180f));

        View root = popup.getContentView();
        View first = root.findViewById(R.id.iv_enter1);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_enter2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_enter3).getVisibility());
        int dp16 = Math.round(16 * app.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) first.getLayoutParams();
        assertEquals(216 - dp16, lp.leftMargin);
        assertEquals(640 - dp16, lp.topMargin);
    }
}
