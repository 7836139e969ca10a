/*
 * Writes shared pictures, given as raw byte arrays, into the open-share directory and describes
 * each stored file as a YixinImage with its name, path, byte size, pixel size and timestamps.
 * getImagesBySharePictureByteArray passes each array through savePictureToLocal and collects the
 * ones that saved. Every method first lets a PatchProxy redirect supply its result.
 */
package com.netease.gl.serviceoauth.open;

import android.graphics.BitmapFactory;

import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class OpenSdkShareUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Meant for worker threads because each entry is written to disk. A null or empty list gives
     * null, not an empty list; arrays that fail to save are skipped, so the result can be shorter
     * than the input but keeps the input order.
     */
    @WorkerThread
    public static ArrayList<YixinImage> getImagesBySharePictureByteArray(List<byte[]> sharePictureByteArray) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sharePictureByteArray}, null, changeQuickRedirect, true, 117672, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (sharePictureByteArray == null || sharePictureByteArray.size() == 0) {
            return null;
        }
        ArrayList<YixinImage> images = new ArrayList<>();
        for (int i = 0; i < sharePictureByteArray.size(); i++) {
            YixinImage image = savePictureToLocal(sharePictureByteArray.get(i));
            if (image != null) {
                images.add(image);
            }
        }
        return images;
    }

    private static String getPicPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 117674, new Class[0], String.class);
        // The directory is resolved from the app context held by AppProfile.
        return result.isSupported ? (String) result.result : GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext());
    }

    public static YixinImage savePictureToLocal(byte[] picByte) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{picByte}, null, changeQuickRedirect, true, 117673, new Class[]{byte[].class}, YixinImage.class);
        if (result.isSupported) {
            return (YixinImage) result.result;
        }
        if (picByte == null) {
            return null;
        }
        try {
            YixinImage.Builder builder = YixinImage.Builder.newBuilder();
            // decode only the bounds to read the picture size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // No pixel memory is allocated here; bytes that are not a decodable image are still
            // written, carrying whatever sizes the decoder reported.
            BitmapFactory.decodeByteArray(picByte, 0, picByte.length, options);
            int width = options.outWidth;
            int height = options.outHeight;
            String dir = getPicPath();
            long time = System.currentTimeMillis();
            String fileName = Util.d("") + time;
            // The name is a prefix plus the current milliseconds, and dir is joined with no
            // separator, so getPicPath must already end with one; two saves in the same
            // millisecond get one path, and the later write replaces the earlier.
            String filePath = dir + fileName + Util.d("");
            File file = new File(filePath);
            // Missing parent directories are created before the stream is opened.
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            if (!file.exists()) file.createNewFile();
            FileOutputStream output = new FileOutputStream(file.getPath());
            output.write(picByte);
            output.close();
            // The stored times are the milliseconds multiplied by 1000, so 5 ms becomes 5000.
            builder.setName(fileName).setPath(filePath).setSize(picByte.length).setWidth(width).setHeight(height).setMimeType(Util.d(""))
                    .setAddTime(time * 1000L).setModTime(time * 1000L);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }
}
