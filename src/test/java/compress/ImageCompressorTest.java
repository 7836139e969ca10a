package compress;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageCompressorTest {

    /** A comment's picture is scaled to fit the post's size and written to the cache. */
    @Test
    public void scalesDownIntoTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File origin = new File(context.getFilesDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(origin)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File result = new ImageCompressor(context).setMaxWidth(400).setMaxHeight(400).setQuality(50)
                .compressToFile(origin);

        assertEquals(new File(context.getCacheDir(), "images/big.png"), result);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result.getPath(), bounds);
        assertEquals(400, bounds.outWidth);
        assertEquals(300, bounds.outHeight);
    }
}
