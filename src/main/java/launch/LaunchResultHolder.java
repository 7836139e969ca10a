package launch;

import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;

/**
 * Posted when a square's sign-in result comes in, so that the square's header components reload.
 * sHasResult tells whether a game circle's config has loaded since the app started.
 */
public class LaunchResultHolder {
    public static volatile boolean sHasResult;

    private final String squareId;
    private final SquareSignInfo signInfo;

    public LaunchResultHolder(String squareId, SquareSignInfo signInfo) {
        this.squareId = squareId;
        this.signInfo = signInfo;
    }

    public String getSquareId() {
        return squareId;
    }
}
