/*
 * Draws time-windowed sticker bitmaps onto each frame of an overlay filter. Callers add or remove
 * stickers, set the current presentation time, and may set an edit-surface resolution before
 * createBitmap. drawCanvas then draws every sticker whose time window holds that time. It draws
 * either straight onto the frame or onto an offscreen edit-surface bitmap, which is cropped to the
 * output's aspect ratio and fitted into the frame. A sticker that leaves its window posts one
 * StickerFilterEndEvent, tracked through its isDrawing flag. Several methods first ask PatchProxy
 * whether another implementation handles the call, and skip their body if so.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.media.PhotoUtil;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoStickerItem;
import com.netease.gl.serviceshortvideo.shortvideo.event.StickerFilterEndEvent;

import java.util.LinkedList;

public class GlStickerFilter extends GlOverlayFilter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stickers are drawn in list order, so later-added stickers land on top of earlier ones.
     */
    private LinkedList<VideoStickerItem> stickerList;

    /**
     * Compared in drawCanvas against sticker start and end times multiplied by 1,000,000.
     */
    long presentationTimeUs;

    /**
     * Read only by setPresentationTimeUsForImage, so it must be set before that call.
     */
    long presentationTimeUsOffset;

    private Bitmap editSurfaceBitmap = null;
    private Resolution editSurfaceResolution;

    /**
     * Both rects are recomputed in createBitmap, and only when an edit-surface resolution was
     * given.
     */
    public Rect srcRect = new Rect();
    public RectF dstRect = new RectF();

    public GlStickerFilter() {
        stickerList = new LinkedList<>();
    }

    public void addSticker(VideoStickerItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 122582, new Class[]{VideoStickerItem.class}, Void.TYPE).isSupported) {
            stickerList.add(item);
        }
    }

    public void removeSticker(VideoStickerItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 122583, new Class[]{VideoStickerItem.class}, Void.TYPE).isSupported) {
            // Removes the first equal element and does nothing if the item is absent.
            stickerList.remove(item);
        }
    }

    public void setEditSurfaceResolution(Resolution editSurfaceResolution) {
        this.editSurfaceResolution = editSurfaceResolution;
    }

    public void setPresentationTimeUs(long presentationTimeUs) {
        this.presentationTimeUs = presentationTimeUs;
    }

    public void setPresentationTimeUsForImage(long presentationTimeUs) {
        // Offset is scaled by 1,000 and the time by 1,000,000; offset 500 and time 2 give 500,000
        // + 2,000,000 = 2,500,000.
        this.presentationTimeUs = presentationTimeUsOffset * 1000 +presentationTimeUs * 1000 * 1000;
    }

    public void setPresentationTimeUsOffset(long presentationTimeUsOffset) {
        this.presentationTimeUsOffset = presentationTimeUsOffset;
    }

    @Override
    public void createBitmap() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122584, new Class[0], Void.TYPE).isSupported) {
            super.createBitmap();
            if (editSurfaceResolution != null) {
                // Frees the previous surface bitmap, so repeated calls don't keep the old one
                // alive.
                releaseBitmap(editSurfaceBitmap);
                editSurfaceBitmap = Bitmap.createBitmap(editSurfaceResolution.width(), editSurfaceResolution.height(), Bitmap.Config.ARGB_8888);
                // Crop the edit surface to the aspect ratio of the output bitmap
                if (bitmapResolution.rate() > editSurfaceResolution.rate()) {
                    // With a bitmap rate of 1.0 above the rate of a 1080x1920 surface, offset =
                    // (1920 - 1080 / 1.0) / 2 = 420, so srcRect becomes (0, 420, 1080, 1500).
                    int offset = (int) (editSurfaceResolution.height() - editSurfaceResolution.width() / bitmapResolution.rate()) / 2;
                    srcRect.set(0, offset, editSurfaceBitmap.getWidth(), editSurfaceBitmap.getHeight() - offset);
                } else {
                    int offset = (int) (editSurfaceResolution.width() - editSurfaceResolution.height() * bitmapResolution.rate()) / 2;
                    srcRect.set(offset, 0, editSurfaceBitmap.getWidth() - offset, editSurfaceBitmap.getHeight());
                }
                // Scales the cropped source to fit centered inside the output bitmap's size.
                dstRect = PhotoUtil.getFitCenterRect(dstRect, srcRect.width(), srcRect.height(), bitmapResolution.width(), bitmapResolution.height());
            }
        }

    }

    @Override
    public void drawCanvas(Canvas c) {
        if (!PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 122585, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            if (editSurfaceBitmap != null) {
                // The surface bitmap is reused across frames, so it is cleared to transparent;
                // otherwise stickers from earlier frames would stay visible.
                editSurfaceBitmap.eraseColor(Color.argb(0, 0, 0, 0));
                Canvas editSurfaceCanvas = new Canvas(editSurfaceBitmap);
                for (VideoStickerItem sticker : stickerList) {
                    // The window is inclusive at both ends.
                    if (presentationTimeUs >= sticker.getStartTimeMs() * 1000000L &&
                            presentationTimeUs <= sticker.getEndTimeMs() * 1000000L) {
                        Bitmap bitmap = sticker.getBitmap(sticker.getStartTimeMs(),presentationTimeUs/1000000L);
                        // Centers the sticker and then shifts it by its left and top; a 1080-wide
                        // canvas and a 200-wide bitmap with left 50 give x = 440 + 50 = 490.
                        editSurfaceCanvas.drawBitmap(bitmap, (editSurfaceCanvas.getWidth() - bitmap.getWidth()) / 2 + sticker.getLeft(),
                                (editSurfaceCanvas.getHeight() - bitmap.getHeight()) / 2 + sticker.getTop(), null);
                        sticker.isDrawing = true;
                    } else {
                        // The event fires only on the change from drawn to not drawn, so once per
                        // exit; a sticker that was never drawn posts nothing.
                        if (sticker.isDrawing) {
                            sticker.isDrawing = false;
                            EventbusUtil.post(new StickerFilterEndEvent(sticker));
                        }
                    }
                }
                // Copies only the cropped srcRect region, scaled into dstRect on the frame.
                c.drawBitmap(editSurfaceBitmap, srcRect, dstRect, null);
            } else {
                // Without an edit surface, stickers are positioned relative to the frame canvas
                // itself.
                for (VideoStickerItem sticker : stickerList) {
                    if (presentationTimeUs >= sticker.getStartTimeMs() * 1000000L &&
                            presentationTimeUs <= sticker.getEndTimeMs() * 1000000L) {
                        Bitmap bitmap = sticker.getBitmap(sticker.getStartTimeMs(),presentationTimeUs/1000000L);
                        c.drawBitmap(bitmap, (c.getWidth() - bitmap.getWidth()) / 2 + sticker.getLeft(),
                                (c.getHeight() - bitmap.getHeight()) / 2 + sticker.getTop(), null);
                        sticker.isDrawing = true;
                    } else {
                        if (sticker.isDrawing) {
                            sticker.isDrawing = false;
                            EventbusUtil.post(new StickerFilterEndEvent(sticker));
                        }
                    }
                }
            }

        }
    }

    public boolean isFilterNotEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122586, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True as soon as at least one sticker is held, whether or not any is currently in its
        // time window.
        return !stickerList.isEmpty() ;
    }
}
