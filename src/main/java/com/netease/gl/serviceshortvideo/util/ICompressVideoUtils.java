package com.netease.gl.serviceshortvideo.util;

import android.content.Context;
import com.netease.gl.geo.model.YixinImage;

/** What CompressVideoUtils.java offers the other modules. */
public interface ICompressVideoUtils {
    boolean compressVideo(Context context, YixinImage outVideoFile);
}
