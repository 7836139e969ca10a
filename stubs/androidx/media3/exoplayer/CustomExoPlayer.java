// Stand-in for CustomExoPlayer, a class the app added to its own build of media3 (androidx.media3.exoplayer; the
// media3 on Maven Central has no such class): the short-video editor's player. Its callers use only what
// SimpleExoPlayer has (and sendSurfaceSize, whose size is only kept), so this one is a SimpleExoPlayer made from
// the builder CustomExoPlayerFactory fills.
package androidx.media3.exoplayer;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;

@OptIn(markerClass = UnstableApi.class)
@SuppressWarnings("deprecation")
public class CustomExoPlayer extends SimpleExoPlayer {
    private int surfaceWidth;
    private int surfaceHeight;

    public CustomExoPlayer(SimpleExoPlayer.Builder builder) {
        super(builder);
    }

    /** The size of the surface the video is drawn on, kept for the player's renderers. */
    public void sendSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }
}
