/*
 * Declares one native method taking PCM and MP3 paths plus encoding settings; the static block
 * loads its native library once, when the class is first initialized.
 */
package com.netease.gl.mp3lame;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.xcrash.StringDecrept;

public class SimpleLame 
{
    public static ChangeQuickRedirect changeQuickRedirect;

    static 
	{
        System.loadLibrary(StringDecrept.de(""));
    }

    public native static void convertMp3(String pcm, String mp3, int mode, int channelCount, int sampleRate, int bitRate, int quality, int brMode);
}
