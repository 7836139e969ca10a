package app.diagnostics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.epay.sdk.base.npm.NpmInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NpmStatCollectorTest {

    private static NpmInfo call(String url) {
        NpmInfo info = new NpmInfo();
        info.url = url;
        info.upwardBodySize = 4000;
        return info;
    }

    /** The speed counts as sufficient only once enough different URLs have fresh samples. */
    @Test
    public void sufficientOnlyWithEnoughDistinctUrls() {
        NpmStatCollector collector = new NpmStatCollector();
        int needed = LoadingOptConfig.getInstance().getReferenceDataSize();
        for (int i = 0; i < needed - 1; i++) {
            collector.onNpmInfo(call("https://pay/a" + i));
        }
        collector.onNpmInfo(call("https://pay/a0"));
        assertFalse(collector.isSpeedSufficient());

        collector.onNpmInfo(call("https://pay/last"));
        assertTrue(collector.isSpeedSufficient());
    }
}
