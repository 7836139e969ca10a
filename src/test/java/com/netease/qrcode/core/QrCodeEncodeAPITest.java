package com.netease.qrcode.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The QR code encoder that serviceqrcode's QrCodeEncoder draws through: what it draws reads back as its content. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeEncodeAPITest {

    private static String read(Bitmap bitmap) throws Exception {
        // the encoder crops the quiet zone away; put a white border back so that a reader finds the code
        int border = 8;
        int w = bitmap.getWidth() + 2 * border;
        int h = bitmap.getHeight() + 2 * border;
        int[] pixels = new int[w * h];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        int[] code = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(code, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int y = 0; y < bitmap.getHeight(); y++) {
            System.arraycopy(code, y * bitmap.getWidth(), pixels, (y + border) * w + border, bitmap.getWidth());
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void drawnCodeReadsBackAsItsContent() throws Exception {
        String content = "https://example.com/u?id=42&name=测试";
        Bitmap plain = new QrCodeEncodeAPI().create(content, 300, 300);
        assertNotNull(plain);
        assertEquals(content, read(plain));

        Bitmap noLogo = new QrCodeEncodeAPI().create(content, 300, null, 0, 0);
        assertNotNull(noLogo);
        assertEquals(content, read(noLogo));
    }
}
