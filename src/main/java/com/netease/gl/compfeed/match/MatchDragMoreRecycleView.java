/*
 * Wraps a horizontal RecyclerView between a left and a right action view and acts as the list's
 * nested-scrolling parent, so drags the list cannot use past either end move these views instead.
 * Past the right end, leftover scroll first slides mActionView back to translation 0, which leaves
 * the list at -(mActionWidth - DEFAULT_MARGIN); further touch scroll then pulls the list on,
 * damped by calculateFactor, and widens the right DragMoreView's arrow, and the left edge mirrors
 * this with the "Left" views. On finger up or cancel, dispatchTouchEvent calls resetView, which
 * animates an over-pulled list back and may fire ScrollToEndListener.onTouchEnd. The list's
 * translationX, the action views' translations, mActionWidth and isReset are shared by these
 * paths, and nothing moves until setAdapter has let mActionWidth be measured.
 */
package com.netease.gl.compfeed.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.xcrash.Util;

/**
 * Implements NestedScrollingParent2 so the child RecyclerView reports its horizontal scroll steps,
 * touch or fling, along with their type, to this view before and after scrolling itself.
 */
public class MatchDragMoreRecycleView extends FrameLayout
    implements NestedScrollingParent2
{
    /**
     * Static hook passed to the PatchProxy.proxy call at the top of most methods here; when that
     * call reports isSupported, the method returns the proxy's result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 箭头+文字部分左右边缘的间隙
    private final float DEFAULT_MARGIN = DisplayUtil.dip2px(getContext(), 40);
    // 圆形视图部分半径
    private final float DEFAULT_RADIUS = DisplayUtil.dip2px(getContext(), 22);
    // 箭头+文字部分宽度
    private final float DEFAULT_MORE_LAYOUT_WIDTH = DisplayUtil.dip2px(getContext(), 72);
    // 滑动时箭头最大宽度
    private final float MAX_ARROW = DisplayUtil.dip2px(getContext(), 32);

    /**
     * True while the snap-back arrow animation started by resetLeft or resetRight runs;
     * onNestedScroll checks it so overscroll updates do not overwrite the width that animation is
     * shrinking.
     */
    private boolean isReset = false;

    private TextView mMoreTv;
    private DragMoreView mCircleView;
    private View mActionView;

    private TextView mMoreTvLeft;
    private DragMoreView mCircleViewLeft;
    private View mActionViewLeft;

    /**
     * Its translationX shows which edge is open: negative for the right edge, positive for the
     * left, 0 when neither is.
     */
    private RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    /**
     * Width in pixels of the right action view, read in a runnable posted by setAdapter; it stays
     * 0 until then, which makes onNestedPreScroll, onNestedScroll and resetView do nothing. Both
     * edges use it, and mActionWidth - DEFAULT_MARGIN is the list's rest offset when an action
     * view is fully shown.
     */
    private int mActionWidth;

    private TopSmoothScroller mSmoothScroller;

    /**
     * Only tracks the accepted nested scroll axes; onNestedScrollAccepted and onStopNestedScroll
     * forward to it.
     */
    private final NestedScrollingParentHelper mNsParentHelper = new NestedScrollingParentHelper(this);

    private ScrollToEndListener mScrollToEndListener;

    /**
     * Fired by resetLeft or resetRight after the list's snap-back animation ends, when the release
     * point lay further than mActionWidth from 0 on that side.
     */
    public interface ScrollToEndListener {
        void onTouchEnd();
    }

    public MatchDragMoreRecycleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MatchDragMoreRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchDragMoreRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns the overscroll damping multiplier: with s = min(1, distance / window width) the
     * factor is min(0.4, (1 - s)^2), because 1 - (2s - s^2) equals (1 - s)^2. On a 1080 px window,
     * 540 px gives s = 0.5 and factor 0.25; 100 px gives about 0.82, capped to 0.4; 1080 px or
     * more gives 0. The further the list is already pulled, the less each finger step moves it.
     */
    private float calculateFactor(float distance) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(distance)}, this, changeQuickRedirect, false, 64282, new Class[]{Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        // Kept when distance is negative or the window width reads 0, which also keeps the
        // division below from dividing by zero.
        float factor = 0.4f;
        if (!(distance < 0) && DisplayUtil.getWindowWidth(getContext()) != 0) {
            float scale = Math.min(1f, distance / DisplayUtil.getWindowWidth(getContext()));
            factor = Math.min(0.4f, 1 - (2 * scale - (float) Math.pow(scale, 2)));
        }
        return factor;
    }

    /**
     * Inflates the list layout, adds it as a child and looks up the list plus the action view,
     * circle view and text of each edge; every constructor calls it, so these fields are set
     * before any scroll callback arrives.
     */
    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 64271, new Class[]{Context.class}, Void.TYPE).isSupported) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is false, so inflate returns the layout's own root, which addView then
            // attaches; the findViewById calls below search that root.
            View view = inflater.inflate(R.layout.widget_recommend_match_list_layout, this, false);
            addView(view);

            mRecyclerView = view.findViewById(R.id.recycler_view);
            mSmoothScroller = new TopSmoothScroller(mRecyclerView.getContext());

            // Horizontal and not reversed, so a positive dx means scrolling toward later items,
            // which the dx sign checks in the nested callbacks rely on.
            layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    if (!PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 64293, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                        // An IndexOutOfBoundsException thrown during this layout pass is caught
                        // and logged, so the pass ends early without the exception propagating.
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (IndexOutOfBoundsException e) {
                            Log.e(Util.d(""), Util.d(""));
                        }
                    }
                }
            };

            mRecyclerView.setLayoutManager(layoutManager);

            // Adds a 10 dp item spacing through ListSpacesItemDecoration.
            mRecyclerView.addItemDecoration(new ListSpacesItemDecoration(DisplayUtil.dip2px(getContext(), 10), true, false));

            mActionView = view.findViewById(R.id.action_layout);
            mCircleView = view.findViewById(R.id.circle_view);
            mMoreTv = view.findViewById(R.id.more_tv);
            mCircleView.setArrow(1);
            mActionViewLeft = view.findViewById(R.id.action_layout_l);
            mCircleViewLeft = view.findViewById(R.id.circle_view_l);
            mMoreTvLeft = view.findViewById(R.id.more_tv_l);
        }
    }

    /**
     * Snaps an over-pulled list back after release at the left edge. It acts only when
     * translationX lies beyond maxDistance, the rest offset where the left action view is fully
     * shown; the list then animates to that offset over 350 ms while the left arrow shrinks to 0
     * over the same time.
     */
    private void resetLeft(float translationX) {
        if (!PatchProxy.proxy(new Object[]{new Float(translationX)}, this, changeQuickRedirect, false, 64285, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            // For example, mActionWidth 200 px and DEFAULT_MARGIN 120 px give a rest offset of 80
            // px; a release at 60 px returns below with no animation.
            float maxDistance = mActionWidth - DEFAULT_MARGIN;
            if (translationX <= maxDistance) {
                return;
            }

            // Set before the animations start and cleared when the arrow animation ends, so
            // onNestedScroll leaves the arrow width alone meanwhile.
            isReset = true;
            // 滑回去
            mRecyclerView.animate().translationX(maxDistance).setDuration(350).setListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 64294, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        // Uses the translationX captured at release, not the current one: with
                        // mActionWidth 200 px, a release at 150 px only snaps back, while one at
                        // 250 px also calls onTouchEnd once the list has settled.
                        if (mScrollToEndListener != null && translationX > mActionWidth) {
                            mScrollToEndListener.onTouchEnd();
                        }
                    }
                }
            }).start();

            // 设置 circleView 的参数
            ValueAnimator animator = ValueAnimator.ofFloat(mCircleViewLeft.getArrowWidth(), 0);
            // Animates the left arrow from its current width down to 0 with the same 350 ms
            // duration as the list's slide.
            animator.setTarget(mCircleViewLeft);
            animator.setDuration(350);
            animator.addUpdateListener(valueAnimator -> {
                if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 64290, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    // update attrs
                    Float animatedValue = (Float) valueAnimator.getAnimatedValue();
                    mCircleViewLeft.setArrowWidth(animatedValue);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 64295, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationEnd(animation);


                        // Cleared only once the arrow has reached 0, so overscroll during the
                        // snap-back cannot regrow the arrow mid-animation.
                        isReset = false;
                    }
                }
            });
            animator.start();
        }
    }


    /**
     * Mirror of resetLeft for the right edge, where translations are negative: it acts only when
     * the list sits further left than -(mActionWidth - DEFAULT_MARGIN), slides it back to that
     * offset and shrinks the right arrow to 0.
     */
    private void resetRight(float translationX) {
        if (!PatchProxy.proxy(new Object[]{new Float(translationX)}, this, changeQuickRedirect, false, 64286, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            float minDistance = -(mActionWidth - DEFAULT_MARGIN);
            if (translationX >= minDistance) {
                return;
            }
            isReset = true;

            // 滑回去
            mRecyclerView.animate().translationX(minDistance).setDuration(350).setListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 64296, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        // Negates the captured translation so the check reads as a distance: with
                        // mActionWidth 200 px, a release at -250 px fires onTouchEnd and one at
                        // -150 px does not.
                        if (mScrollToEndListener != null && -translationX > mActionWidth) {
                            mScrollToEndListener.onTouchEnd();
                        }
                    }
                }
            }).start();

            // 设置 circleView 的参数
            ValueAnimator animator = ValueAnimator.ofFloat(mCircleView.getArrowWidth(), 0);
            animator.setTarget(mCircleView);
            animator.setDuration(350);
            animator.addUpdateListener(valueAnimator -> {
                if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 64289, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    // update attrs
                    Float animatedValue = (Float) valueAnimator.getAnimatedValue();
                    mCircleView.setArrowWidth(animatedValue);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 64297, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        super.onAnimationEnd(animation);
                        isReset = false;
                    }
                }
            });
            animator.start();
        }
    }


    /**
     * Chooses the edge by the sign of the list's current translation; 0 means nothing to undo, and
     * an unmeasured mActionWidth stops here before either reset runs.
     */
    private void resetView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64284, new Class[0], Void.TYPE).isSupported) {
            if (mActionWidth <= 0) {
                return;
            }

            float translationX = mRecyclerView.getTranslationX();

            if (translationX < 0) {
                resetRight(translationX);
            }

            if (translationX > 0) {
                resetLeft(translationX);
            }
        }
    }

    /**
     * Sets the right arrow to half the distance of translationX from 0, capped at MAX_ARROW;
     * onNestedScroll passes the list translation shifted by DEFAULT_MORE_LAYOUT_WIDTH -
     * DEFAULT_MARGIN.
     */
    private void setLayoutMarginRight(float translationX) {
        if (!PatchProxy.proxy(new Object[]{new Float(translationX)}, this, changeQuickRedirect, false, 64280, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            // For example, with MAX_ARROW at 96 px, -40 gives 20 px and -300 gives the cap of 96
            // px.
            float arrowWidth = Math.min(Math.abs(translationX) / 2, MAX_ARROW);
            mCircleView.setArrowWidth(arrowWidth);
        }
    }

    /**
     * Same rule for the left arrow; the sign of translationX does not matter because of the
     * absolute value.
     */
    private void setLayoutMarginLeft(float translationX) {
        if (!PatchProxy.proxy(new Object[]{new Float(translationX)}, this, changeQuickRedirect, false, 64281, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            float arrowWidth = Math.min(Math.abs(translationX) / 2, MAX_ARROW);
            mCircleViewLeft.setArrowWidth(arrowWidth);
        }
    }

    /**
     * Looks for finger up or cancel before handing the event on, so the snap-back starts on
     * release whichever child handles the gesture; the return value comes from the superclass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 64283, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (ev != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    resetView();
                }
                break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hands flings to FrameLayout's default handling; fling leftovers reach this view through
     * onNestedScroll with type TYPE_NON_TOUCH instead.
     */
    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64287, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return super.onNestedFling(target, velocityX, velocityY, consumed);
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 64288, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return super.onNestedPreFling(target, velocityX, velocityY);
        }
    }

    /**
     * Runs before the list scrolls and takes part of dx for an open edge, writing into consumed[0]
     * how much of dx the list must not apply itself. Each direction has two phases: first remove
     * any stretch beyond the rest offset, then move that edge's action view toward its far offset
     * until the list is back at translation 0.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 64278, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float recyclerTranslationX = mRecyclerView.getTranslationX();
        String suffix = Util.d("");
        String tag = Util.d("");
        // dx < 0 means scrolling back toward earlier items, which closes the right edge.
        if (dx < 0 && mActionWidth != 0) {  // 向右拉动
            float recyclerMoreWidth = mActionWidth - DEFAULT_MARGIN;
            // The list is stretched past the right rest offset, so that stretch is removed first.
            if (recyclerTranslationX < -recyclerMoreWidth) {
                // Both values are negative, so max picks the smaller step: with a rest offset of
                // 80 px and translation -100 px the limit is -20 px, so dx -30 uses only -20 px
                // and the list stops at exactly -80 px.
                float dealDx = Math.max(recyclerMoreWidth + recyclerTranslationX, dx);
                consumed[0] = (int) dealDx;

                mRecyclerView.setTranslationX(recyclerTranslationX - dealDx);

                // Landing exactly on the rest offset consumes all of dx, so the list does not
                // scroll with the rest of that step; otherwise only the part used here is
                // consumed.
                if (recyclerTranslationX - dealDx == -mActionWidth + DEFAULT_MARGIN) {
                    consumed[0] = dx;
                } else {
                    consumed[0] = (int) dealDx;
                }

                // dealDx is negative here, so the arrow narrows by half the distance the list
                // moved back, floored at 0.
                float arrowWidth = mCircleView.getArrowWidth() + dealDx / 2;
                arrowWidth = Math.max(arrowWidth, 0);
                mCircleView.setArrowWidth(arrowWidth);
            } else {
                // Otherwise mActionView moves toward its far offset of mActionWidth -
                // DEFAULT_MARGIN, and the list follows at that offset minus the same amount.
                float actionViewTranslationX = mActionView.getTranslationX();
                Log.e(tag, actionViewTranslationX + suffix);
                if (actionViewTranslationX < mActionWidth - DEFAULT_MARGIN) {
                    // For example, rest offset 80 px, action view at 0 and dx -30: dealDx is -30,
                    // the action view goes to 30 px and the list to -50 px; once the action view
                    // reaches 80 px the list is back at 0 and this branch consumes nothing more.
                    float dealDx = Math.max(actionViewTranslationX - mActionWidth + DEFAULT_MARGIN, dx);
                    consumed[0] = (int) dealDx;
                    mActionView.setTranslationX(actionViewTranslationX - dealDx);
                    mCircleView.setTranslationX(actionViewTranslationX - dealDx);
                    mRecyclerView.setTranslationX(actionViewTranslationX - dealDx - mActionWidth + DEFAULT_MARGIN);
                }
            }
        }

        // dx > 0 means scrolling toward later items, which closes the left edge; the steps mirror
        // the dx < 0 case with the signs swapped.
        if (dx > 0 && mActionWidth != 0) {   // 向左拉动
            float recyclerMoreWidth = mActionWidth - DEFAULT_MARGIN;
            if (recyclerTranslationX > recyclerMoreWidth) {
                // Both values are positive, so min picks the smaller step: a translation of 100 px
                // over an 80 px rest offset allows at most 20 px.
                float dealDx = Math.min(recyclerTranslationX - recyclerMoreWidth, dx);
                mRecyclerView.setTranslationX(recyclerTranslationX - dealDx);
                if (recyclerTranslationX - dealDx == recyclerMoreWidth) {
                    consumed[0] = dx;
                } else {
                    consumed[0] = (int) dealDx;
                }

                float arrowWidth = mCircleViewLeft.getArrowWidth() - dealDx / 2;
                arrowWidth = Math.max(arrowWidth, 0);
                mCircleViewLeft.setArrowWidth(arrowWidth);
            } else {
                // The left action view runs from 0 down to -(mActionWidth - DEFAULT_MARGIN) while
                // the list stays at that translation plus the rest offset, so the list reaches 0
                // when the left view reaches its far offset.
                float actionViewTranslationX = mActionViewLeft.getTranslationX();
                Log.e(tag, actionViewTranslationX + suffix);
                if (actionViewTranslationX > -recyclerMoreWidth) {
                    float dealDx = Math.min(recyclerMoreWidth + actionViewTranslationX, dx);
                    consumed[0] = (int) dealDx;

                    mActionViewLeft.setTranslationX(actionViewTranslationX - dealDx);
                    mCircleViewLeft.setTranslationX(actionViewTranslationX - dealDx);
                    mRecyclerView.setTranslationX(actionViewTranslationX - dealDx + recyclerMoreWidth);
                }
            }
        }
    }

    /**
     * Handles the part of a scroll the list could not use because it hit an end. While that edge's
     * action view is still displaced it is brought back to 0 first, which moves the list to its
     * rest offset; after that, touch scroll stretches the list further with damping and grows the
     * arrow, while a fling is stopped.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 64279, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mActionWidth <= 0) {
            return;
        }
        final String separator = Util.d("");
        final String prefix = Util.d("");
        String tag = Util.d("");
        // dxUnconsumed > 0 means the list is at its last item and the finger keeps moving left,
        // which opens the right edge.
        if (dxUnconsumed > 0) {  // 神奇的向左走，为 dxUnconsumed > 0
            float translationX = mActionView.getTranslationX();
            Log.e(tag, prefix + dxUnconsumed + separator + translationX);
            if (translationX > 0) {
                // Takes no more than the remaining action view offset: with a rest offset of 80
                // px, a view at 80 px and 30 px unconsumed, the view moves to 50 px and the list
                // to 50 - 80 = -30 px.
                float dealDx = Math.min(dxUnconsumed, translationX);

                mActionView.setTranslationX(translationX - dealDx);
                mCircleView.setTranslationX(translationX - dealDx);
                mRecyclerView.setTranslationX(translationX - dealDx - mActionWidth + DEFAULT_MARGIN);
            } else {
                // 惯性滑动到边缘时停止
                if (type == ViewCompat.TYPE_NON_TOUCH) {
                    mRecyclerView.stopScroll();
                } else {
                    float recyclerTranslationX = mRecyclerView.getTranslationX();

                    // factor -> [0, 0.4]
                    float factor = calculateFactor(-recyclerTranslationX);
                    // dxUnconsumed is positive, so the list moves further left by only a fraction
                    // of the finger step: at -540 px on a 1080 px window the factor is 0.25, so 20
                    // px unconsumed moves it 5 px.
                    mRecyclerView.setTranslationX(recyclerTranslationX - factor * dxUnconsumed);

                    if (!isReset) {
                        // Skipped while a snap-back runs so the arrow animation owns the width;
                        // the argument is 0 when the list sits at the rest offset and mActionWidth
                        // equals DEFAULT_MORE_LAYOUT_WIDTH, so the arrow grows from there.
                        setLayoutMarginRight(recyclerTranslationX + DEFAULT_MORE_LAYOUT_WIDTH - DEFAULT_MARGIN);
                    }
                }
            }
        } else if (dxUnconsumed < 0) {
            // Mirror for dxUnconsumed < 0, the list at its first item with the finger moving
            // right; here mActionViewLeft is the view brought back to 0.
            float translationX = mActionViewLeft.getTranslationX();
            Log.e(tag, prefix + dxUnconsumed + separator + translationX);
            if (translationX < 0) {
                // Both values are negative, so max caps the step at the remaining offset: a view
                // at -80 px with -30 px unconsumed moves to -50 px and the list to 80 - 50 = 30
                // px.
                float dealDx = Math.max(dxUnconsumed, translationX);

                mActionViewLeft.setTranslationX(translationX - dealDx);
                mCircleViewLeft.setTranslationX(translationX - dealDx);
                mRecyclerView.setTranslationX(mActionWidth - DEFAULT_MARGIN + translationX - dealDx);
            } else { // 滑动到最左边
                if (type == ViewCompat.TYPE_NON_TOUCH) {
                    mRecyclerView.stopScroll();
                } else {
                    float recyclerTranslationX = mRecyclerView.getTranslationX();

                    // factor -> [0, 0.4]
                    float factor = calculateFactor(-recyclerTranslationX);
                    // dxUnconsumed is negative, so subtracting the damped amount moves the list
                    // further right.
                    mRecyclerView.setTranslationX(recyclerTranslationX - factor * dxUnconsumed);

                    if (!isReset) {
                        // Shifted the opposite way from the right edge, since the left stretch has
                        // a positive translation.
                        setLayoutMarginLeft(recyclerTranslationX - (DEFAULT_MORE_LAYOUT_WIDTH - DEFAULT_MARGIN));
                    }
                }
            }
        }
    }


    /**
     * Records the accepted axes in the helper; nothing else is prepared for the gesture.
     */
    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (PatchProxy.proxy(new Object[]{child, target, new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 64276, new Class[]{View.class, View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    /**
     * Accepts only a purely horizontal scroll; a vertical or combined-axis scroll is refused, and
     * the list then scrolls without reporting to this view.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return axes == ViewCompat.SCROLL_AXIS_HORIZONTAL;
    }

    /**
     * Clears the helper's axes; the snap-back itself is started from dispatchTouchEvent, not here.
     */
    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(type)}, this, changeQuickRedirect, false, 64277, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mNsParentHelper.onStopNestedScroll(target, type);
    }

    /**
     * Jumps the list so item index sits at the start edge with no offset. The view is made
     * invisible first and the jump runs in a posted runnable; each exit path of that runnable,
     * including an exception, makes it visible again.
     */
    public void postSelectIndex(int index) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 64272, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            setVisibility(View.INVISIBLE);
            post(() -> {
                if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 64292, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    try {

                        // Without an adapter, or with an index at or past the item count, nothing
                        // is scrolled and the view is only shown again.
                        if (mRecyclerView == null || mRecyclerView.getAdapter() == null || mSmoothScroller == null) {
                            setVisibility(View.VISIBLE);
                            return;
                        }
                        if (index >= mRecyclerView.getAdapter().getItemCount()) {
                            setVisibility(View.VISIBLE);
                            return;
                        }
                        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(index, 0);
                        }
                        setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Sets the click handler of the right action view, doing nothing if initView did not set that
     * view.
     */
    public void setActionClickListener(OnClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 64274, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            if (mActionView != null) {
                mActionView.setOnClickListener(listener);
            }
        }
    }

    /**
     * Same for the left action view.
     */
    public void setActionLeftClickListener(OnClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 64275, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            if (mActionViewLeft != null) {
                mActionViewLeft.setOnClickListener(listener);
            }
        }
    }

    /**
     * Installs the adapter, then reads mActionWidth in a runnable posted to mActionView, so the
     * width is taken on a later turn of the message queue after layout has had a chance to run;
     * until then the edge logic stays off.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (!PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 64273, new Class[]{RecyclerView.Adapter.class}, Void.TYPE).isSupported) {
            if (mRecyclerView != null) {
                mRecyclerView.setAdapter(adapter);
            }
            mActionView.post(() -> {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64291, new Class[0], Void.TYPE).isSupported) {
                    mActionWidth = mActionView.getWidth();
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; null turns the onTouchEnd callback off, since both callers
     * check for null.
     */
    public void setScrollToEndListener(ScrollToEndListener scrollToEndListener) {
        mScrollToEndListener = scrollToEndListener;
    }

    // 滚动时将目标项对齐到起始位置
    public static class TopSmoothScroller extends LinearSmoothScroller {
        public static ChangeQuickRedirect changeQuickRedirect;
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
