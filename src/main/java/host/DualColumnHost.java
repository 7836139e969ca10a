package host;

import com.netease.gl.compfeed.circle2025.dual.welfare.DualColumnWelfareLogic;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;

/**
 * A feed page that can show its list in two staggered columns. The feed adapter builds the
 * dual-column holders for it under its namespace; a host that needs no more keeps the defaults.
 */
public interface DualColumnHost {

    default boolean isDualColumn() {
        return true;
    }

    default String getNamespace() {
        return null;
    }

    default boolean isDualColumnEnabled() {
        return true;
    }

    default boolean isStaggeredEnabled() {
        return true;
    }

    default boolean isWelfareHidden() {
        return false;
    }

    /** The welfare cards shown between the feed's columns; none by default. */
    default DualColumnWelfareLogic getWelfareLogic() {
        return null;
    }

    /** Adds this page's parameters to the video stream it opens. */
    default void onVideoStreamEvent(GlVideoStreamActivityV2.Builder builder) {
    }
}
