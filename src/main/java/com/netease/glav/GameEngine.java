/*
 * Runs a 12-second obstacle-dodging round in a coordinate space where screen fractions 0..1 map to
 * 1..-1. initObstacle lays out top/bottom obstacle pairs and starts the clock, getObstacle scrolls
 * them by elapsed time, and the flyer getters turn a three-entry location into an eight-float
 * quad, sweeping large moves and testing the flyer against each obstacle's bounding box.
 * renderCount, ticked per frame, drives the flash cycle that picks whether the normal or flash
 * quad is visible, and it ends the round as complete at 12 s; a collision ends it as over instead,
 * and either way finishCallback fires once. After the end the flyer freezes, the win or fail quad
 * and the score quad appear, and getGameResult scores and caches the elapsed time. reset clears
 * round state, but initObstacle must run again to restart the clock.
 */
package com.netease.glav;

import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.xcrash.Util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameEngine {
    /**
     * Hot-patch hook read by the PatchProxy.proxy call at the top of each proxied outer-class
     * method; when the proxy reports isSupported, that method returns the proxy's result and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 障碍物预制宽度
     */
    private float obstacleWidthScale = 0.23f;
    /**
     * 障碍物预制高度
     */
    private float obstacleHeightScale = 0.5f;

    /**
     * Width-to-height ratio used by getObstacle: a piece's full length is its width divided by
     * this, so 0.23 / 0.25 = 0.92 of the screen span.
     */
    private float obstacleWidthHeightRation = 0.5f / 2;

    /**
     * 初始障碍物间隙
     */
    private float marginLeft = 0.9f;
    /**
     * 障碍物间隔
     */
    private float obstacleSpace = 0.46f;
    /**
     * 上下边距
     */
    private float topBottomSpace = 0.5f / 2.5f;

    /**
     * 障碍物滚动速度
     */
    private float scrollSpeed = 0.017f;

    /**
     * Elapsed-realtime stamp of the last scroll step; initObstacle sets it and getObstacle
     * advances it, so each poll moves obstacles by the time since the previous poll.
     */
    private long lastScrollTime = 0;

    /**
     * Frame length that scrollSpeed is quoted against: every 16 ms of elapsed time moves obstacles
     * by one scrollSpeed.
     */
    private static final float UPDATE_SCROLL_TIME_IN_MILLSECOND = 16;

    private Random random = new Random();

    /**
     * While true, getNosPoints pins the flyer's vertical centre at 0.65 and only the horizontal
     * input moves it; nothing in this class changes the flag.
     */
    private boolean isJustControlVertical = true;
    /**
     * Round-end flags: a collision sets isGameOver and the 12-second timer sets isGameComplete.
     * renderCount sets complete only while not over, and the fly getter stops testing once either
     * is set, so along these paths a round reaches only one of them.
     */
    private boolean isGameOver = false;
    private boolean isGameComplete = false;


    /**
     * Round length in milliseconds (12 s), measured from initTime by renderCount.
     */
    private static final long COMPLETE_TIME = 1000 * 12;

    /**
     * Start of the round, set by initObstacle; the completion timer and the score in getGameResult
     * both measure from it.
     */
    private long initTime;

    private static final int TIME_OUT_SUCCESS = 1;
    private UBoatFinishCallback finishCallback;

    /**
     * Placeholder quad with every coordinate at -2, outside the -1..1 span that fractions 0..1 map
     * to. Callers get the shared static array itself, so they must not write into it.
     */
    public static final float[] UN_VISIBLE_POSITION = new float[]{-2f, -2f, -2f, -2f, -2f, -2f, -2f, -2f};

    /**
     * Frame counter bumped by renderCount and read by isFlashFly; it wraps back to 1 after passing
     * 10000.
     */
    private long isFlashFlyIndex = 0;
    /**
     * Number of frames after each multiple-of-20 frame during which isFlashFly stays true.
     */
    private static final long FLASH_RANGE = 6;
    /**
     * Counter value of the most recent multiple-of-20 frame, where the current flash window
     * started; 0 means no window has started since reset.
     */
    private long nowFlashIndex = 0;

    /**
     * Flyer quad from the last fly-position call; once the round ends it is returned unchanged, so
     * the flyer freezes where it was.
     */
    private float[] nowFlyPoints;

    /**
     * Maps a fraction d to 1 - 2d: 0 gives 1, 0.5 gives 0, 1 gives -1, and values outside 0..1
     * land beyond ±1, e.g. -0.52 gives 2.04.
     */
    private float addVerticalInNowCoordinatesystem(float d) {
        return 1 - 2 * d;
    }

    /**
     * Same 1 - 2d mapping for the horizontal axis, so a larger fraction gives a smaller
     * coordinate: left 0.9 maps to -0.8.
     */
    private float addHorizontalInNowCoordinatesystem(float d) {
        return 1 - 2 * d;
    }

    /**
     * 获取游戏结果监听器
     */
    private GetResultListener getResultListener;

    /**
     * Previous location passed to getFlyBitmapPotison, held as the caller's array reference;
     * isNeedCheckPath compares its horizontal entry with the new one to decide whether to sweep.
     */
    private float[] lastNosLocation;

    public static final int DEFAULT_OBSTACLE_SIZE = 30;

    /**
     * Turns a three-entry location into the flyer quad and runs collision. Index 0 decides whether
     * the other two are honoured, index 1 is the vertical fraction and index 2 the horizontal one.
     * A hit sets game over and calls finishCallback, only once because later calls return early.
     */
    public float[] getFlyBitmapPotison(float[] nosLocation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{nosLocation}, this, changeQuickRedirect, false, 136750, new Class[]{float[].class}, float[].class);
        if (patchProxyResult.isSupported) {
            return (float[]) patchProxyResult.result;
        }

        // After the round ends no collision is tested again; the last quad, or the invisible one
        // if none was ever computed, is returned so the end frame holds still.
        if (isGameOver() || isGameComplete()) {
            if (nowFlyPoints != null) {
                return nowFlyPoints;
            } else {
                return UN_VISIBLE_POSITION;
            }
        }
        // Null or wrongly sized input yields the invisible quad and leaves lastNosLocation and
        // nowFlyPoints untouched.
        if (nosLocation == null || nosLocation.length != 3) {
            return UN_VISIBLE_POSITION;
        }
        // For any first entry other than 1 or 7, the caller's array is overwritten in place with
        // vertical 0 and horizontal 0.5, which maps to horizontal centre 0.
        if (nosLocation[0] != 1 && nosLocation[0] != 7) {
            nosLocation[1] = 0;
            nosLocation[2] = 0.5f;
        }
        float[] nowPoints = getNosPoints(nosLocation);
        // When the horizontal input jumped by more than 0.07 since the last call, positions in
        // between are probed, so a large jump between calls does not pass through an obstacle
        // unchecked.
        if (isNeedCheckPath(nosLocation)) {
            // Step of 0.01 in the direction of travel: moving from 0.5 to 0.3 steps by -0.01, from
            // 0.3 to 0.4 by +0.01.
            float nLength = lastNosLocation[2] - nosLocation[2] > 0 ? -0.01f : 0.01f;
            // Probing starts at the previous position itself and stops before the new one; from
            // 0.30 to 0.40 it tests about 0.30, 0.31 … 0.39, with float rounding deciding the last
            // probe.
            float nNewLength = lastNosLocation[2];
            float[] pathPoints = null;
            // 按移动方向逐步检测中间位置
            while (nLength > 0 ? nNewLength < nosLocation[2] : nNewLength > nosLocation[2]) {
                // Each probe is a fresh array, so the caller's array keeps its own horizontal
                // value.
                float[] nNewNosLoction = new float[3];
                nNewNosLoction[0] = nosLocation[0];
                nNewNosLoction[1] = nosLocation[1];
                nNewNosLoction[2] = nNewLength;
                nNewLength += nLength;
                pathPoints = getNosPoints(nNewNosLoction);
                // The first colliding probe is kept and the sweep stops; probes that miss are
                // dropped, so pathPoints stays null when the whole sweep is clear.
                if (isFlyObjectTouchObstacle(pathPoints)) {
                    break;
                } else {
                    pathPoints = null;
                }
            }
            // A mid-sweep hit replaces the quad, placing the flyer where it first touched rather
            // than at the requested position; the test below then finds the same hit and ends the
            // round.
            if (pathPoints != null) {
                nowPoints = pathPoints;
            }

        }

        // Tests against obstacles at their current positions, which change only when getObstacle
        // is polled.
        if (isFlyObjectTouchObstacle(nowPoints)) {
            setGameOver(true);
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        }

        // Stored only after a complete call during play, so the next sweep starts from this
        // location.
        lastNosLocation = nosLocation;
        nowFlyPoints = nowPoints;
        return nowPoints;
    }

    /**
     * 获取当前是不是需要进行中间路径的监测
     */
    private boolean isNeedCheckPath(float[] nowNosLocation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{nowNosLocation}, this, changeQuickRedirect, false, 136751, new Class[]{float[].class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (nowNosLocation == null || nowNosLocation.length != 3) {
            return false;
        }
        if (lastNosLocation != null && lastNosLocation.length == 3) {
            // Sweeps only when the horizontal entry moved by more than 0.07; with no previous
            // location there is no sweep.
            return Math.abs(lastNosLocation[2] - nowNosLocation[2]) > 0.07f;
        } else {
            return false;
        }
    }


    /**
     * Flash variant of the flyer: during play it shows the real quad only on flash frames, and
     * once the round ends it is hidden.
     */
    public float[] getFlashFlyBitmapPosition(float[] nosLocation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{nosLocation}, this, changeQuickRedirect, false, 136748, new Class[]{float[].class}, float[].class);
        if (patchProxyResult.isSupported) {
            return (float[]) patchProxyResult.result;
        }
        if (isShowScore()) {
            return UN_VISIBLE_POSITION;
        }
        boolean isFlashFly = isFlashFly();
        if (isFlashFly) {
            return getFlyBitmapPotison(nosLocation);
        } else {
            return UN_VISIBLE_POSITION;
        }
    }


    /**
     * Flash timing from the frame counter: true on each multiple of 20 and for the FLASH_RANGE
     * frames after it. So counts 20..26 are true, 27..39 false, 40 true again; count 0 after reset
     * is true but records 0, so 1..6 stay false.
     */
    public boolean isFlashFly() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136749, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        try {
            long nowNum = isFlashFlyIndex;
            long y = nowNum % 20;
            if (y == 0) {
                // Repeated calls in one frame only rewrite the same start value, so the normal and
                // flash getters agree on the frame.
                nowFlashIndex = nowNum;
                return true;
            } else {
                return nowFlashIndex != 0 && nowNum - nowFlashIndex > 0 && nowNum - nowFlashIndex <= FLASH_RANGE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 获取NOS俯视图的矩形坐标
     */
    private float[] getNosPoints(@NonNull float[] nosLocation) {
        if (nosLocation == null || nosLocation.length != 3) {
            return null;
        }
        // Builds a box of half-width 0.088125 and half-height 0.17 around the mapped centre. With
        // horizontal fraction 0.5 the centre is (0, 0.65) and the corners are (±0.088125, 0.82)
        // and (±0.088125, 0.48).
        float[] nosCenter = new float[2];
        // Here index 1 is the vertical fraction and index 2 the horizontal one; the flyer's points
        // are stored as (x, y).
        nosCenter[1] = addVerticalInNowCoordinatesystem(nosLocation[1]);
        nosCenter[0] = addHorizontalInNowCoordinatesystem(nosLocation[2]);
        if (isJustControlVertical) {
            nosCenter[1] = 0.65f;
        }
        //边距,飞行物高度,飞行物舱段宽度
        float padding = 0f, highPadding = 0.17f, widthPadding = 0.088125f;
        // 右上
        float[] pointBottomRight = new float[]{nosCenter[0] + widthPadding + padding, nosCenter[1] + highPadding};
        // 左上
        float[] pointBottomLeft = new float[]{nosCenter[0] - widthPadding - padding, nosCenter[1] + highPadding};
        // 右下
        float[] pointTopRight = new float[]{nosCenter[0] + widthPadding + padding, nosCenter[1] - highPadding};
        // 左下
        float[] pointTopLeft = new float[]{nosCenter[0] - widthPadding - padding, nosCenter[1] - highPadding};
        // Eight floats: the two y + 0.17 corners (left, then right), then the two y - 0.17 corners
        // (left, then right). changeFlyPointsForTouchCheck reads them in this order as a, b, c, d.
        return new float[]{
                pointBottomLeft[0], pointBottomLeft[1],
                pointBottomRight[0], pointBottomRight[1],
                pointTopLeft[0], pointTopLeft[1],
                pointTopRight[0], pointTopRight[1],
        };
    }

    /**
     * Complement of getFlashFlyBitmapPosition: it returns the real quad only on non-flash frames,
     * so within one frame the two never both show the flyer.
     */
    public float[] getNormalFlyBitmapPosition(float[] nosLocation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{nosLocation}, this, changeQuickRedirect, false, 136745, new Class[]{float[].class}, float[].class);
        if (patchProxyResult.isSupported) {
            return (float[]) patchProxyResult.result;
        }
        if (isShowScore()) {
            return UN_VISIBLE_POSITION;
        }
        boolean isFlashFly = isFlashFly();
        if (isFlashFly) {
            return UN_VISIBLE_POSITION;
        } else {
            return getFlyBitmapPotison(nosLocation);
        }
    }


    /**
     * Starts a round: lays out num obstacle pairs with random gap heights, replaces the obstacle
     * list, and restarts both the round clock and the scroll clock. getObstacle returns nothing
     * until this runs, and it must run again after reset to restart the 12-second timer.
     */
    public List<ObstaclePoint> initObstacle(int num) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 136740, new Class[]{Integer.TYPE}, List.class);
        if (patchProxyResult.isSupported) {
            return (List<ObstaclePoint>) patchProxyResult.result;
        }
        // The first left edge sits at fraction 0.9; each next one is 0.46 + 0.23 = 0.69 further:
        // 0.9, 1.59, 2.28 …, mapping to -0.8, -2.18, -3.56, so all but the first begin below -1
        // and scroll in.
        float currentObstacleSpace = marginLeft;
        ArrayList<ObstaclePoint> obstaclePoints = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            obstaclePoints.add(getObstacle(currentObstacleSpace
                    , getRandomObstacleHeight()
                    , obstacleWidthScale
                    , topBottomSpace
                    , true
            ));
            currentObstacleSpace += obstacleSpace + obstacleWidthScale;
        }
        // The same list is stored and returned, so later scrolling by getObstacle shows through
        // the returned reference.
        this.obstaclePoints = obstaclePoints;
        this.initTime = SystemClock.elapsedRealtime();

        this.lastScrollTime = SystemClock.elapsedRealtime();
        return obstaclePoints;
    }

    /**
     * 生成一组上下障碍物的坐标
     *
     * @param left        障碍物的起始位置
     * @param topHeight   上方障碍物的高度
     * @param width       障碍物宽度
     * @param space       上下障碍物之间的间隙
     * @param keepRatio   是否按宽高比调整障碍物
     */
    private ObstaclePoint getObstacle(float left, float topHeight, float width, float space, boolean keepRatio) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{left, topHeight, width, space, Byte.valueOf(keepRatio ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 136744, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE}, ObstaclePoint.class);
        if (patchProxyResult.isSupported) {
            return (ObstaclePoint) patchProxyResult.result;
        }
        // Full length a piece keeps for its ratio: 0.23 / 0.25 = 0.92. Random heights top out at
        // 0.6, so with the current fields ratioHeight exceeds topHeight and the top piece is
        // extended past the top edge.
        float ratioHeight = width / obstacleWidthHeightRation;
        float topStart = 0f;
        if (keepRatio) {
            if (ratioHeight > topHeight) {
                // Example: topHeight 0.4 gives topStart -0.52, mapped to 2.04 down to 0.2, so the
                // piece stays 0.92 long with the excess off-screen.
                topStart = -(ratioHeight - topHeight);
            } else {
                // Either branch leaves the top piece exactly ratioHeight long, and the gap below
                // starts from the adjusted topHeight.
                topHeight = ratioHeight;
            }
        }
        float right = left + width;
        // Each corner pair is stored as (vertical-mapped value, horizontal-mapped value);
        // getObstacle's scrolling and convertPointsForPathDetect index them in that order.
        float[] topStartLeft = new float[]{addVerticalInNowCoordinatesystem(topStart), addHorizontalInNowCoordinatesystem(left)};
        float[] topEndLeft = new float[]{addVerticalInNowCoordinatesystem(topHeight), addHorizontalInNowCoordinatesystem(left)};
        float[] topStartRight = new float[]{addVerticalInNowCoordinatesystem(topStart), addHorizontalInNowCoordinatesystem(right)};
        float[] topEndRight = new float[]{addVerticalInNowCoordinatesystem(topHeight), addHorizontalInNowCoordinatesystem(right)};
        // Order is end-left, start-left, end-right, start-right, which convertPointsForPathDetect
        // reads as a, b, c, d.
        float[] top = new float[]{
                topEndLeft[0], topEndLeft[1],
                topStartLeft[0], topStartLeft[1],
                topEndRight[0], topEndRight[1],
                topStartRight[0], topStartRight[1]
        };

        // The bottom piece starts one gap below the top piece's end; topHeight 0.4 and space 0.2
        // give 0.6.
        float bottomStart = topHeight + space;
        float bottomEnd;
        if (keepRatio) {
            float bottomHeight = 1f - topHeight - space;
            // Same length rule for the bottom: bottomHeight 0.4 moves the end to 0.92 - 0.4 + 1 =
            // 1.52, mapped -2.04, past the bottom edge; otherwise the start is pushed down so the
            // piece ends exactly at 1, again 0.92 long.
            if (ratioHeight > bottomHeight) {
                bottomEnd = ratioHeight - bottomHeight + 1f;
            } else {
                bottomStart += bottomHeight - ratioHeight;
                bottomEnd = 1f;
            }
        } else {
            bottomEnd = 1f;
        }
        float[] bottomStartLeft = new float[]{addVerticalInNowCoordinatesystem(bottomStart), addHorizontalInNowCoordinatesystem(left)};
        float[] bottomEndLeft = new float[]{addVerticalInNowCoordinatesystem(bottomEnd), addHorizontalInNowCoordinatesystem(left)};
        float[] bottomStartRight = new float[]{addVerticalInNowCoordinatesystem(bottomStart), addHorizontalInNowCoordinatesystem(right)};
        float[] bottomEndRight = new float[]{addVerticalInNowCoordinatesystem(bottomEnd), addHorizontalInNowCoordinatesystem(right)};
        float[] bottom = new float[]{
                bottomEndLeft[0], bottomEndLeft[1],
                bottomStartLeft[0], bottomStartLeft[1],
                bottomEndRight[0], bottomEndRight[1],
                bottomStartRight[0], bottomStartRight[1]
        };
        return new ObstaclePoint(top, bottom);
    }

    /**
     * Lets renderCount, which keeps ticking after completion, call finishCallback only once per
     * round; reset clears it.
     */
    private boolean isAlreadyCallBackFinishForComplete = false;

    /**
     * Per-frame tick: advances the flash counter and, once 12 s have passed since initTime without
     * a collision, marks the round complete.
     */
    public void renderCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136739, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // The wrap runs before the increment, so after 10000 the next values are 10001 and then 1.
        if (isFlashFlyIndex > 10000) {
            isFlashFlyIndex = 0;
        }
        isFlashFlyIndex++;
        if (SystemClock.elapsedRealtime() - initTime >= COMPLETE_TIME) {
            if (!isGameOver()) {
                setGameComplete(true);
                if (isAlreadyCallBackFinishForComplete) {
                    return;
                }
                isAlreadyCallBackFinishForComplete = true;
                if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        }
    }

    private float getRandomObstacleHeight() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136743, new Class[0], Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float) patchProxyResult.result).floatValue();
        }
        // Top-piece height fraction: nextFloat scaled to [0, 0.6) and raised to at least 0.2, e.g.
        // 0.5 gives 0.3 and 0.1 gives 0.06, which becomes 0.2; a draw of exactly 0 returns the
        // maximum 0.6.
        float i = 0.8f - topBottomSpace;
        float num = random.nextFloat();
        if (num == 0) {
            return i;
        }
        float height = num * i;
        if (height < 0.2f) {
            height = 0.2f;
        }
        return height;
    }


    /**
     * Obstacle pairs from the last initObstacle, null until then; getObstacle shifts them in
     * place.
     */
    List<ObstaclePoint> obstaclePoints;

    /**
     * Scrolls and returns the obstacle list; each poll moves every piece by (ms since last poll /
     * 16) × 0.017, so obstacles move only when this is called.
     */
    public List<ObstaclePoint> getObstacle() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136742, new Class[0], List.class);
        if (patchProxyResult.isSupported) {
            return (List<ObstaclePoint>) patchProxyResult.result;
        }
        if (obstaclePoints == null) {
            return null;
        }
        // After the round ends the pieces stay where they were.
        if (isGameOver() || isGameComplete()) {
            return obstaclePoints;
        }
        long nowTime = SystemClock.elapsedRealtime();
        long dTime = nowTime - this.lastScrollTime;
        // E.g. 32 ms since the last poll gives 2 × 0.017 = 0.034; a negative gap gives 0 here.
        float dLength = dTime >= 0 ? (dTime / UPDATE_SCROLL_TIME_IN_MILLSECOND) * scrollSpeed : 0;

        // Zero movement, from a same-millisecond poll or a negative gap, becomes one step of
        // 0.017, so every poll moves at least that far.
        if (dLength <= 0) {
            dLength = scrollSpeed;
        }

        this.lastScrollTime = nowTime;
        // Only the odd indices, each corner's horizontal entry, move; the vertical layout stays
        // fixed. A full 12-second round at 16 ms per step shifts everything by 750 × 0.017 =
        // 12.75, against 1.38 between obstacle starts.
        for (int i = 0; i < obstaclePoints.size(); i++) {
            obstaclePoints.get(i).top[1] += dLength;
            obstaclePoints.get(i).top[3] += dLength;
            obstaclePoints.get(i).top[5] += dLength;
            obstaclePoints.get(i).top[7] += dLength;
            obstaclePoints.get(i).bottom[1] += dLength;
            obstaclePoints.get(i).bottom[3] += dLength;
            obstaclePoints.get(i).bottom[5] += dLength;
            obstaclePoints.get(i).bottom[7] += dLength;
        }
        return obstaclePoints;
    }

    /**
     * One obstacle pair: top and bottom quads of eight floats each, in the corner layout built by
     * getObstacle and shifted in place by scrolling.
     */
    public static class ObstaclePoint {
        public static ChangeQuickRedirect changeQuickRedirect;
        float[] top;
        float[] bottom;

        public float[] getTop() {
            return top;
        }

        public void setTop(float[] top) {
            this.top = top;
        }

        public float[] getBottom() {
            return bottom;
        }

        public void setBottom(float[] bottom) {
            this.bottom = bottom;
        }

        public ObstaclePoint(float[] top, float[] bottom) {
            this.top = top;
            this.bottom = bottom;

        }

        //-------------------取出计算多线段交点的点------------------

        /**
         * 将障碍物的矩形点集转换为用于路径检测的点集
         *
         * @return 16个float的点集
         */
        public float[] convertPointsForPathDetect(float[] allPoints, boolean isTop) {
            if (allPoints == null || allPoints.length != 8) {
                return allPoints;
            }

            // Builds an eight-point outline inside quad a, b, c, d with notches of 19.666% of a1 -
            // c1 and 8.6% of b0 - a0; a 0.23-wide obstacle gives 0.46 (notch ≈ 0.0905) and 1.84
            // (notch ≈ 0.158). For quads laid out by getObstacle the outline keeps the original
            // extremes, so isATouchBWithPath's bounding box equals the obstacle rectangle.
            float[] a = new float[]{allPoints[0], allPoints[1]};
            float[] b = new float[]{allPoints[2], allPoints[3]};
            float[] c = new float[]{allPoints[4], allPoints[5]};
            float[] d = new float[]{allPoints[6], allPoints[7]};
            float height = a[1] - c[1];

            float pathScale = 0.19666f;
            float pathHeight = height * pathScale;
            float boxWidth = b[0] - a[0];
            float pathWidth = boxWidth * 0.086f;
            float[] result = new float[16];
            // The top outline is notched next to a and c, the bottom outline next to b and d.
            if (isTop) {
                result[0] = a[0];
                result[1] = a[1];
                result[2] = a[0] + pathWidth;
                result[3] = a[1];
                result[4] = a[0] + pathWidth;
                result[5] = a[1] - pathHeight;
                result[6] = b[0];
                result[7] = a[1] - pathHeight;
                result[8] = d[0];
                result[9] = d[1] + pathHeight;
                result[10] = c[0] + pathWidth;
                result[11] = d[1] + pathHeight;
                result[12] = c[0] + pathWidth;
                result[13] = d[1] + pathHeight - pathHeight;
                result[14] = c[0];
                result[15] = c[1];
            } else {
                result[0] = a[0];
                result[1] = a[1] - pathHeight;
                result[2] = b[0] - pathWidth;
                result[3] = a[1] - pathHeight;
                result[4] = b[0] - pathWidth;
                result[5] = b[1];
                result[6] = b[0];
                result[7] = b[1];
                result[8] = d[0];
                result[9] = d[1];
                result[10] = d[0] - pathWidth;
                result[11] = d[1];
                result[12] = d[0] - pathWidth;
                result[13] = d[1] + pathHeight;
                result[14] = c[0];
                result[15] = c[1];
            }
            return result;
        }

        /**
         * Outline of the top piece at its current scrolled position, rebuilt on every call.
         */
        public float[] getConvertTopForPathDetect() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136758, new Class[0], float[].class);
            if (patchProxyResult.isSupported) {
                return (float[]) patchProxyResult.result;
            }
            return convertPointsForPathDetect(top, true);
        }

        /**
         * Outline of the bottom piece at its current scrolled position, rebuilt on every call.
         */
        public float[] getConvertBottomForPathDetect() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136759, new Class[0], float[].class);
            if (patchProxyResult.isSupported) {
                return (float[]) patchProxyResult.result;
            }
            return convertPointsForPathDetect(bottom, false);
        }
    }

    /**
     * Clears round flags, flash state, the frozen flyer and the cached result, but keeps
     * obstacles, initTime and lastNosLocation; initObstacle must follow to restart the clock, or
     * renderCount can mark the new round complete at once.
     */
    public void reset() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136741, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        isFlashFlyIndex = 0;
        isAlreadyCallBackFinishForComplete = false;
        setGameOver(false);
        setGameComplete(false);
        nowFlyPoints = null;
        nowFlashIndex = 0;
        // Clearing the cached result lets getGameResult compute a fresh score and notify the
        // listener again.
        nowGameResult = null;
    }

    /**
     * Its onFinish runs once per round, on the first collision or when the 12-second timer
     * completes.
     */
    public void setFinishCallback(UBoatFinishCallback checkFinishCallback) {
        finishCallback = checkFinishCallback;
    }

    public UBoatFinishCallback getFinishCallback() {
        return finishCallback;
    }

    public boolean isGameOver() {
        return isGameOver;
    }

    public void setGameOver(boolean gameOver) {
        isGameOver = gameOver;
    }

    /**
     * 多个线段相交检测，检测飞行物是否碰到了障碍物
     *
     * @param nowPoint 当前的飞行物
     * @return 是否碰到障碍物
     */
    private boolean isFlyObjectTouchObstacle(float[] nowPoint) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{nowPoint}, this, changeQuickRedirect, false, 136756, new Class[]{float[].class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // True for the first obstacle whose top or bottom box contains any flyer test point; a
        // null quad, or no obstacles yet, means no hit.
        if (nowPoint != null && obstaclePoints != null) {
            for (int i = 0; i < obstaclePoints.size(); i++) {
                if (isATouchBWithPath(obstaclePoints.get(i).getConvertTopForPathDetect(), changeFlyPointsForTouchCheck(nowPoint))) {
                    return true;
                }
                if (isATouchBWithPath(obstaclePoints.get(i).getConvertBottomForPathDetect(), changeFlyPointsForTouchCheck(nowPoint))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Expands the flyer quad into nine test points pulled in from its edges. The standard box has
     * height 0.34 and width 0.17625, giving insets of 0.068 near the ends, 0.0986 around the
     * middle, and 0.139 or about 0.0053 horizontally.
     */
    private float[] changeFlyPointsForTouchCheck(float[] allPoints) {

        if (allPoints == null || allPoints.length != 8) {
            return allPoints;
        }

        float[] a = new float[]{allPoints[0], allPoints[1]};
        float[] b = new float[]{allPoints[2], allPoints[3]};
        float[] c = new float[]{allPoints[4], allPoints[5]};
        float[] d = new float[]{allPoints[6], allPoints[7]};
        float height = b[1] - d[1];
        float width = b[0] - a[0];

        // Eighteen floats, nine (x, y) points, each tested on its own against obstacle boxes
        // rather than as a shape.
        float[] result = new float[18];
        float centerPathScale = 0.79f;
        float centerWidthScale = 0.29f;
        float topBottomHeightScale = 0.2f;
        float topBottomPathWidthScaleForCenter = 0.03f;

        float centerPathMinWidth = width * centerPathScale;
        float centerWidthPadding = height * centerWidthScale;
        float topBottomMinHeight = height * topBottomHeightScale;
        float topBottomPathWidthPaddingForCenter = width * topBottomPathWidthScaleForCenter;
        // With centre (0, 0.65) the first point is (-0.088125, 0.752) and the last is (-0.088125,
        // 0.65), the midpoint of the left edge.
        result[0] = a[0];
        result[1] = a[1] - topBottomMinHeight;
        result[2] = b[0] - centerPathMinWidth;
        result[3] = b[1] - topBottomMinHeight;
        result[4] = b[0] - centerPathMinWidth;
        result[5] = b[1] - topBottomMinHeight - centerWidthPadding;
        result[6] = b[0] - topBottomPathWidthPaddingForCenter;
        result[7] = b[1] - topBottomMinHeight - centerWidthPadding;
        result[8] = d[0] - topBottomPathWidthPaddingForCenter;
        result[9] = d[1] + centerWidthPadding;
        result[10] = d[0] - centerPathMinWidth;
        result[11] = d[1] + centerWidthPadding;
        result[12] = d[0] - centerPathMinWidth;
        result[13] = d[1] + topBottomMinHeight;
        result[14] = c[0];
        result[15] = c[1] + topBottomMinHeight;
        result[16] = c[0];
        result[17] = c[1] + height * 0.5f;
        return result;
    }


    //--------------------碰撞检测-----------------------

    private boolean isATouchB(float[] a, float[] b) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{a, b}, this, changeQuickRedirect, false, 136755, new Class[]{float[].class, float[].class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (a == null || b == null || a.length != 8 || b.length != 8) {
            return false;
        }
        float[] aA = new float[]{a[0], a[1]};
        float[] aB = new float[]{a[2], a[3]};
        float[] aC = new float[]{a[4], a[5]};
        float[] aD = new float[]{a[6], a[7]};
        float[] bA = new float[]{b[0], b[1]};
        float[] bB = new float[]{b[2], b[3]};
        float[] bC = new float[]{b[4], b[5]};
        float[] bD = new float[]{b[6], b[7]};

        // Each flag tests one corner of b against a's extent: x between a0 and a2, y between a5
        // and a3.
        boolean isAInB = isValueInRange(aA[0], aB[0], bA[0]) && isValueInRange(aC[1], aB[1], bA[1]);

        boolean isBInA = isValueInRange(aA[0], aB[0], bB[0]) && isValueInRange(aC[1], aB[1], bB[1]);

        boolean isCInA = isValueInRange(aA[0], aB[0], bC[0]) && isValueInRange(aC[1], aB[1], bC[1]);

        boolean isDInA = isValueInRange(aA[0], aB[0], bD[0]) && isValueInRange(aC[1], aB[1], bD[1]);

        return isAInB || isBInA || isCInA || isDInA;
    }

    /**
     * Inclusive at both ends; a min above max gives false for every value.
     */
    private boolean isValueInRange(float min, float max, float value) {
        boolean isInRange = value >= min && value <= max;
        if (isInRange) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reduces polygon a to its bounding box and reports whether any point of b lies inside it, so
     * only the outline's extremes matter; empty or odd-length arrays mean no hit.
     */
    private boolean isATouchBWithPath(float[] a, float[] b) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{a, b}, this, changeQuickRedirect, false, 136754, new Class[]{float[].class, float[].class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (a == null || b == null || a.length == 0 || b.length == 0 || a.length % 2 != 0 || b.length % 2 != 0) {
            return false;
        }
        Path path = new Path();
        RectF rectF = new RectF();
        float[] lastPoint = new float[]{0, 0};
        for (int i = 0; i < a.length; i += 2) {
            boolean isFirst = i == 0;
            if (i + 1 < a.length) {
                if (isFirst) {
                    lastPoint[0] = a[i];
                    lastPoint[1] = a[i + 1];
                    path.moveTo(a[i], a[i + 1]);
                } else {
                    path.lineTo(a[i], a[i + 1]);
                }
            }
        }
        path.lineTo(lastPoint[0], lastPoint[1]);
        // Exact bounds of the closed path; RectF.contains then counts left and top as inside and
        // right and bottom as outside, and an empty box contains nothing.
        path.computeBounds(rectF, true);
        for (int j = 0; j < b.length; j += 2) {
            if (j + 1 < b.length) {
                if (rectF.contains(b[j], b[j + 1])) {
                    return true;
                }
            }
        }
        return false;
    }

    //----------常用方法-------------

    public boolean isGameComplete() {
        return isGameComplete;
    }

    public void setGameComplete(boolean gameComplete) {
        isGameComplete = gameComplete;
    }

    /**
     * True once the round has ended either way; the normal and flash getters then hide the flyer
     * and getScorePosition shows the score quad.
     */
    public boolean isShowScore() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136752, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (isGameOver() || isGameComplete()) {
            return true;
        }
        return false;
    }

    public int getScreenWidth() {
        return ScreenUtil.screenWidth;
    }

    public int getScreenHeight() {
        return ScreenUtil.screenHeight;
    }

    /**
     * Centred score quad, shown only after the round ends, with half-height 0.675 and a half-width
     * scaled by the screen's width over its height.
     */
    public float[] getScorePosition() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136753, new Class[0], float[].class);
        if (patchProxyResult.isSupported) {
            return (float[]) patchProxyResult.result;
        }
        if (!isShowScore()) {
            return UN_VISIBLE_POSITION;
        }
        // 按屏幕宽高换算的水平半宽
        float widthForScreenPx = getScreenWidth() * 0.675f / 1.7327f / getScreenHeight() * 2f / 2f;
        float[] center = new float[]{0, 0};
        float height = 0.675f;
        float[] pointTopRight = new float[]{center[0] + widthForScreenPx, center[1] + height};
        float[] pointTopLeft = new float[]{center[0] - widthForScreenPx, center[1] + height};
        float[] pointBottomRight = new float[]{center[0] + widthForScreenPx, center[1] - height};
        float[] pointBottomLeft = new float[]{center[0] - widthForScreenPx, center[1] - height};
        // Order is upper-left, upper-right, lower-left, lower-right.
        return new float[]{
                pointTopLeft[0], pointTopLeft[1],
                pointTopRight[0], pointTopRight[1],
                pointBottomLeft[0], pointBottomLeft[1],
                pointBottomRight[0], pointBottomRight[1]
        };
    }

    //-------------------获取数据----------------------------

    public float[] getFlyWinBitmapPosition(float[] nosLocation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{nosLocation}, this, changeQuickRedirect, false, 136746, new Class[]{float[].class}, float[].class);
        if (patchProxyResult.isSupported) {
            return (float[]) patchProxyResult.result;
        }
        // Win view: the flyer quad only after the round completed, frozen by getFlyBitmapPotison
        // at its last position.
        boolean isGameComplete = isGameComplete();
        if (isGameComplete) {
            return getFlyBitmapPotison(nosLocation);
        } else {
            return UN_VISIBLE_POSITION;
        }
    }

    public float[] getFlyFailBitmapPosition(float[] nosLocation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{nosLocation}, this, changeQuickRedirect, false, 136747, new Class[]{float[].class}, float[].class);
        if (patchProxyResult.isSupported) {
            return (float[]) patchProxyResult.result;
        }
        // Fail view: the quad where the collision stopped the flyer, only after game over.
        boolean isGameOver = isGameOver();
        if (isGameOver) {
            return getFlyBitmapPotison(nosLocation);
        } else {
            return UN_VISIBLE_POSITION;
        }
    }

    //---------------------------获取监听器
    public interface GetResultListener {
        /**
         * Called with the result the first time getGameResult builds it in a round.
         */
        void onGetResult(GameResult gameResult);
    }

    //---------------------------游戏结果-------------------------


    private GameResult nowGameResult;

    /**
     * Null while the round runs. Afterwards it builds the result once from the time since initTime
     * and caches it until reset, so the score reflects the first call after the end, not the
     * moment the round ended.
     */
    @Nullable
    public GameResult getGameResult() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136738, new Class[0], GameResult.class);
        if (patchProxyResult.isSupported) {
            return (GameResult) patchProxyResult.result;
        }
        if (isGameOver() || isGameComplete()) {
            if (nowGameResult != null) {
                return nowGameResult;
            }
            float escapeMillisecond = SystemClock.elapsedRealtime() - initTime;
            float escapeSecond = escapeMillisecond / 1000f;
            float score;
            String title;
            // Score bands: under 8 s it is tenths of a second (3000 ms → 30, 6500 ms → 65); from 8
            // to 12 s it rises from 80 to 100; 12 s or more, or a negative gap, gives 100. Each
            // band takes its own title from Util.d.
            if (0 <= escapeMillisecond && escapeMillisecond < 1000 * 4) {
                score = escapeMillisecond / 100f;
                title = Util.d("");
            } else if (1000 * 4 <= escapeMillisecond && escapeMillisecond < 1000 * 8) {
                score = escapeMillisecond / 100f;
                title = Util.d("");
            } else if (1000 * 8 <= escapeMillisecond && escapeMillisecond < 1000 * 12) {
                score = escapeSecond - 8;
                // E.g. 10 s: 80 + (10 - 8) / 4 × 20 = 90; at 8 s both neighbouring bands give 80,
                // so the score has no jump there.
                score = 80 + score / 4f * 20;
                title = Util.d("");
            } else {
                score = 100;
                title = Util.d("");
            }
            // Math.round turns e.g. 65.4 into 65; GameResult later caps the stored time at 12 s.
            nowGameResult = new GameResult(escapeSecond, Math.round(score), title);
            if (getResultListener != null) {
                getResultListener.onGetResult(nowGameResult);
            }
            return nowGameResult;
        } else {
            return null;
        }
    }

    public GetResultListener getGetResultListener() {
        return getResultListener;
    }

    public GameResult getNowGameResult() {
        return nowGameResult;
    }

    public void setGetResultListener(GetResultListener getResultListener) {
        this.getResultListener = getResultListener;
    }

    /**
     * Read-only round result: elapsed seconds capped at 12, a rounded score and a title.
     */
    public static class GameResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long score;
        private String title;
        private float time;

        public long getScore() {
            return score;
        }


        public float getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Only the time is capped: 12.7 s is stored as 12, while the score keeps what the caller
         * computed.
         */
        public GameResult(float time, int score, String title) {
            this.time = time;
            this.score = score;
            this.title = title;
            if (time > 12) {
                this.time = 12;
            }
        }

        /**
         * Formats the time with a DecimalFormat pattern from Util.d and prepends a Util.d string
         * when the text starts with a given Util.d prefix; any exception falls back to whole
         * seconds, e.g. 9.7 gives "9".
         */
        public String getTimeForScore() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136757, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            try {
                DecimalFormat decimalFormat = new DecimalFormat(Util.d(""));
                String p = decimalFormat.format(time);
                if (!TextUtils.isEmpty(p) && p.startsWith(Util.d(""))) {
                    p = Util.d("") + p;
                }
                return p;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return String.valueOf((int) (time));
        }


    }
}
