/*
 * Plays one of two SVGA animations, a red variant and a white variant, on a given SVGAImageView.
 * Both start methods share one lazily created static SVGAParser. Each start method passes
 * startSVGA an asset path, its variant's cached SoftObject and a callback. On a cache hit the
 * drawable is built at once; on a miss the asset is decoded asynchronously, and the callback
 * stores the result in that variant's static field for later calls. stopSVGA halts playback only
 * when the view is animating.
 */
package com.netease.gl.compfeed.cclive.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGADrawable;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.cc.svgaplayer.SVGAVideoEntity;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.runtime.reference.SoftObject;
import com.netease.xcrash.Util;

public class LivingSvgaHelper {
    private static final String LIVING_WHITE_ANIM_PATH = "";
    private static final String LIVING_RED_ANIM_PATH = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on first use in startSVGA with the global context and reused by every later call; no
     * code here resets it.
     */
    private static SVGAParser svgaParser;
    /**
     * Per-variant cache slots, null until the first successful decode and written only by the
     * CacheUpdater lambdas, never by startSVGA itself.
     */
    private static SoftObject<SVGAVideoEntity> svgaWhiteObjRef;
    private static SoftObject<SVGAVideoEntity> svgaRedObjRef;

    public static void startLivingRedSVGA(SVGAImageView svgaView) {
        // Robust patch hook: when a patch claims this call, the original body is skipped.
        if (PatchProxy.proxy(new Object[]{svgaView}, null, changeQuickRedirect, true, 15818, new Class[]{SVGAImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The current red cache is read at call time and may be null. The lambda writes the static
        // field directly because startSVGA receives the SoftObject reference by value and cannot
        // reassign the field itself.
        startSVGA(svgaView, Util.decode(""), svgaRedObjRef, entity -> {
            if (PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 15822, new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            svgaRedObjRef = new SoftObject<>(entity);
        });
    }

    public static void startLivingSVGA(SVGAImageView svgaView) {
        if (PatchProxy.proxy(new Object[]{svgaView}, null, changeQuickRedirect, true, 15817, new Class[]{SVGAImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        startSVGA(svgaView, Util.decode(""), svgaWhiteObjRef, entity -> {
            if (PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 15823, new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            svgaWhiteObjRef = new SoftObject<>(entity);
        });
    }

    private static void startSVGA(SVGAImageView svgaView, String path, SoftObject<SVGAVideoEntity> softObject, CacheUpdater cacheUpdater) {
        // A null view ends the call before the parser is created or any decode starts.
        if (PatchProxy.proxy(new Object[]{svgaView, path, softObject, cacheUpdater}, null, changeQuickRedirect, true, 15819, new Class[]{SVGAImageView.class, String.class, SoftObject.class, CacheUpdater.class}, Void.TYPE).isSupported || svgaView == null) {
            return;
        }
        if (svgaParser == null) {
            svgaParser = new SVGAParser(ContextProvider.getGlobalContext());
        }
        SVGAVideoEntity svgaVideoEntity = null;
        // A null wrapper (never decoded) and a wrapper whose get returns null both fall through to
        // a fresh decode.
        if (softObject != null) {
            svgaVideoEntity = softObject.get();
        }

        if (svgaVideoEntity != null) {
            updateSVGADrawable(svgaView, svgaVideoEntity);
        } else {
            // The view and updater are captured for the callbacks. Two calls made before the first
            // decode completes each start their own decode, and the later completion overwrites
            // the cache.
            svgaParser.decodeFromAssets(path, new SVGAParser.ParseCompletion() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoEntity) {
                    if (PatchProxy.proxy(new Object[]{videoEntity}, this, changeQuickRedirect, false, 15825, new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Caching happens before display, so later calls can reuse the entity whatever
                    // happens to this view.
                    cacheUpdater.update(videoEntity);
                    updateSVGADrawable(svgaView, videoEntity);
                }

                @Override
                public void onError(@NonNull Exception e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 15826, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    e.printStackTrace();
                    // On failure the view is hidden rather than left blank; a later successful
                    // call makes it VISIBLE again in updateSVGADrawable.
                    svgaView.setVisibility(View.GONE);
                }
            });
        }
    }

    private static void updateSVGADrawable(SVGAImageView svgaView, SVGAVideoEntity svgaVideoEntity) {
        if (PatchProxy.proxy(new Object[]{svgaView, svgaVideoEntity}, null, changeQuickRedirect, true, 15820, new Class[]{SVGAImageView.class, SVGAVideoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (svgaView == null || svgaVideoEntity == null) {
            return;
        }
        // Each call wraps the entity in a new SVGADrawable, so one cached entity can be shown on
        // more than one view.
        svgaView.setVisibility(View.VISIBLE);
        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
        svgaView.setImageDrawable(drawable);
        svgaView.startAnimation();
    }

    public static void stopSVGA(SVGAImageView svgaView) {
        if (PatchProxy.proxy(new Object[]{svgaView}, null, changeQuickRedirect, true, 15821, new Class[]{SVGAImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or idle views are skipped, so calling this repeatedly is harmless.
        if (svgaView != null && svgaView.isAnimating()) {
            svgaView.stopAnimation(false);
        }
    }

    /**
     * Callback through which each start method receives a freshly decoded entity and stores it in
     * its own static cache field.
     */
    public interface CacheUpdater {
        void update(SVGAVideoEntity entity);
    }
}
