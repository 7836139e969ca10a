package danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DanmakuSendValidatorTest {

    private static DanmakuSendRequest request(String text, String presetId) {
        return new DanmakuSendRequest("feed-1", "uid-1", text, 1200L, null, null, presetId,
                DanmakuSendValidator.MAX_CODE_POINTS);
    }

    @Test
    public void blankTextIsRefusedWithItsCode() {
        assertEquals(Integer.valueOf(920), DanmakuSendValidator.INSTANCE.validate(request("   ", null)));
    }

    @Test
    public void textOverTheLimitIsRefused() {
        String longText = "弹".repeat(DanmakuSendValidator.MAX_CODE_POINTS + 1);
        assertEquals(Integer.valueOf(921), DanmakuSendValidator.INSTANCE.validate(request(longText, null)));
    }

    @Test
    public void goodRequestPasses() {
        // 30 emoji are 60 chars but 30 code points: still within the limit.
        String emoji = "\uD83D\uDE00".repeat(DanmakuSendValidator.MAX_CODE_POINTS);
        assertNull(DanmakuSendValidator.INSTANCE.validate(request(emoji, null)));
    }
}
