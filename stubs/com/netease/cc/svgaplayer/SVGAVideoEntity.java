/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): a parsed
 * animation. The stand-in keeps the file's bytes and decodes no frames: it has a canvas of size 0,
 * 20 frames a second and no frames, sounds or images.
 */
package com.netease.cc.svgaplayer;

import android.media.SoundPool;

import com.netease.cc.svgaplayer.entities.SVGAAudioEntity;
import com.netease.cc.svgaplayer.utils.SVGARect;

import java.util.ArrayList;
import java.util.List;

public class SVGAVideoEntity {
    public boolean antiAlias = true;
    public SVGARect videoSize = new SVGARect(0, 0, 0, 0);
    public int FPS = 20;
    public int frames = 0;
    public List<SVGAAudioEntity> audioList = new ArrayList<>();
    public SoundPool soundPool;
    private byte[] source;

    public SVGAVideoEntity(byte[] source) {
        this.source = source;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return FPS;
    }

    public int getFrames() {
        return frames;
    }

    public List<SVGAAudioEntity> getAudioList() {
        return audioList;
    }

    public SoundPool getSoundPool() {
        return soundPool;
    }

    public byte[] getSource() {
        return source;
    }

    public void clear() {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = null;
        audioList.clear();
    }
}
