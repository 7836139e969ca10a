/*
 * Horizontal list that, when dragged past its last item, pulls a trailing action view into sight
 * and then stretches it with a damped overscroll. The RecyclerView reports leftover horizontal
 * scroll through nested scrolling. onNestedScroll slides the action view and the list left
 * together, and past full reveal it moves the list by a shrinking factor while
 * setLayoutMarginRight grows the circle and fades in the text and arrow. onNestedPreScroll takes
 * rightward drags first, undoing overdrag before hiding the action view again. On finger up or
 * cancel, resetView animates back to the revealed resting state and may call the
 * ScrollToEndListener; until setAdapter's posted runnable measures a nonzero mActionWidth, every
 * drag handler and resetView return early.
 */
package com.netease.gl.servicegamecenter.giftcenter.widget;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.giftcenter.adapter.RecommendUserModuleAdapter;
import com.netease.xcrash.Util;

/**
 * Positions live in translationX. At rest the action view sits at mActionWidth minus 40 dp, so
 * only 40 dp of it shows, and the list sits at 0. Fully revealed means the action view is at 0 and
 * the list at -(mActionWidth - 40 dp). Overdrag means the list is further left than that.
 */
public class DragMoreRecycleView extends FrameLayout implements NestedScrollingParent2 {

    /**
     * PatchProxy checks this static hook at the top of the patchable methods; when it supplies a
     * replacement for a method's id, the call is forwarded and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Field initializers run after super(), so getContext() is already usable here. 40 dp is both
     * the visible slice of the parked action view and the resting negative right margin that
     * setLayoutMarginRight pulls toward zero.
     */
    private final float DEFAULT_RIGHT_MARGIN = DisplayUtil.dip2px(getContext(), 40f);
    /**
     * Resting circle radius; it is also the distance over which the arrow fades and the margin at
     * which the text becomes visible.
     */
    private final float DEFAULT_RADIUS = DisplayUtil.dip2px(getContext(), 22f);
    /**
     * Used only in onNestedScroll to turn list translation into a margin offset. For a 72 dp wide
     * action view, full reveal maps to offset 0.
     */
    private final float DEFAULT_MORE_LAYOUT_WIDTH = DisplayUtil.dip2px(getContext(), 72f);
    /**
     * Upper bound for the circle radius while overdragging.
     */
    private final float MAX_RADIUS = DisplayUtil.dip2px(getContext(), 42f);

    private final NestedScrollingParentHelper mNsParentHelper;

    /**
     * Measured width of the action view, written by the runnable posted in setAdapter; zero means
     * not yet measured.
     */
    private int mActionWidth;
    private RecyclerView mRecyclerView;
    private View mActionView;
    private CircleView mCircleView;
    private TextView mMoreTv;
    private ImageView mArrowIv;

    private LinearLayoutManager layoutManager;

    /**
     * True when a drag left the action view at translation 0. It is reassigned only while the
     * action view slides, so it stays true through overdrag, and resetView acts only when it is
     * set.
     */
    private boolean mTouchEnd;

    private RecommendUserModuleAdapter adapter;
    private ScrollToEndListener mScrollToEndListener;
    /**
     * Set while resetView's animations run, so onNestedScroll skips setLayoutMarginRight instead
     * of fighting the margin and radius animators; whichever of those two animators ends first
     * clears it.
     */
    private boolean isReset = false;
    /**
     * Last radius written by the overdrag branch of onNestedScroll; onNestedPreScroll subtracts
     * from it when a rightward drag unwinds the stretch.
     */
    private float lastRadius = DEFAULT_RADIUS;
    /**
     * Last margin written by setLayoutMarginRight, starting at the resting -40 dp.
     */
    private float lastMarginRight = -DEFAULT_RIGHT_MARGIN;

    /**
     * Each constructor creates the nested-scrolling helper and then inflates the children; the dp
     * constants are already computed by this point.
     */
    public DragMoreRecycleView(@NonNull Context context) {
        super(context);
        mNsParentHelper = new NestedScrollingParentHelper(this);
        initView(context);
    }

    public DragMoreRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mNsParentHelper = new NestedScrollingParentHelper(this);
        initView(context);
    }

    public DragMoreRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNsParentHelper = new NestedScrollingParentHelper(this);
        initView(context);
    }

    /**
     * Damping factor for overdrag. With x = distance / window width capped at 1, it returns (1 -
     * x)^2 capped at 0.4. For a 1000 px window, distance 500 gives 0.25, distance 100 gives 0.81,
     * capped to 0.4, and 1000 or more gives 0, so the list stops moving.
     */
    private float calculateFactor(float distance) {
        // When a patch is registered for this method id, the call is dispatched to it and the body
        // is skipped; the same guard heads the other patchable methods.
        if (PatchProxy.isSupport(new Object[]{new Float(distance)}, this, changeQuickRedirect, false, 109829, new Class[]{Float.TYPE}, Float.TYPE)) {
            return (float) PatchProxy.accessDispatch(new Object[]{new Float(distance)}, this, changeQuickRedirect, false, 109829, new Class[]{Float.TYPE}, Float.TYPE);
        }
        // A negative distance or a zero window width would make the ratio meaningless, so the
        // maximum factor is used.
        if (distance < 0 || DisplayUtil.getWindowWidth(getContext()) == 0) {
            return 0.4f;
        } else {
            float x = distance / DisplayUtil.getWindowWidth(getContext());
            x = Math.min(x, 1);
            // 1 - (2x - x^2) equals (1 - x)^2, so resistance rises smoothly the further the list
            // is pulled.
            float result = 2 * x - (float) Math.pow(x, 2);
            result = 1 - result;
            return Math.min(0.4f, result);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 109821, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 109821, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Inflated with this view as parent so the root gets layout params from it, then added
        // explicitly.
        View moduleTitleLayout = LayoutInflater.from(context).inflate(R.layout.widget_recommend_user_list_layout, this, false);
        addView(moduleTitleLayout);
        mRecyclerView = moduleTitleLayout.findViewById(R.id.recycler_view);
        // Horizontal, non-reversed layout manager whose layout pass catches
        // IndexOutOfBoundsException and logs it instead of letting it propagate.
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                if (PatchProxy.isSupport(new Object[]{recycler, state}, this, changeQuickRedirect, false, 109836, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recycler, state}, this, changeQuickRedirect, false, 109836, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE);
                    return;
                }
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Log.e(Util.d(""), Util.d(""));
                }
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mActionView = moduleTitleLayout.findViewById(R.id.action_layout);
        mCircleView = moduleTitleLayout.findViewById(R.id.circle_view);
        mMoreTv = moduleTitleLayout.findViewById(R.id.more_tv);
        mArrowIv = moduleTitleLayout.findViewById(R.id.arrow_iv);
    }

    /**
     * Settles the widget after the finger lifts by running up to four 350 ms animations in
     * parallel: list position, arrow rotation and text alpha, action margin, and circle radius.
     */
    private void resetView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109831, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 109831, new Class[0], Void.TYPE);
            return;
        }
        // A partial reveal stays where the drag left it; only a full reveal with a known width is
        // settled.
        if (!mTouchEnd || mActionWidth == 0)
            return;
        isReset = true;
        // Read before animating, so the end listener judges how far the list had been pulled, not
        // where it ended.
        float offsetX = mRecyclerView.getTranslationX();
        // The target is the fully revealed position. If the list is already there, no list
        // animation runs and the listener below never fires.
        if (offsetX != -mActionWidth + DEFAULT_RIGHT_MARGIN) {
            mRecyclerView.animate().translationX(-mActionWidth + DEFAULT_RIGHT_MARGIN).setDuration(350).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 109838, new Class[]{Animator.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 109838, new Class[]{Animator.class}, Void.TYPE);
                        return;
                    }
                    // -offsetX > mActionWidth means the list was pulled more than 40 dp past full
                    // reveal. For a 72 dp action view at density 1, a translation of -80 fires it
                    // and -60 does not.
                    if (mScrollToEndListener != null && -offsetX > mActionWidth) {
                        mScrollToEndListener.onTouchEnd();
                    }
                }
            }).start();
        }
        // The text is only faded out; its visibility is left as is.
        mArrowIv.animate().rotation(0).setDuration(350).start();
        mMoreTv.animate().alpha(0).setDuration(350).start();
        // Animates the action view's right margin from its current value back to -40 dp, writing
        // it through the layout params on each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(((FrameLayout.LayoutParams) mActionView.getLayoutParams()).rightMargin, -DEFAULT_RIGHT_MARGIN);
        valueAnimator.setTarget(mActionView);
        valueAnimator.setDuration(350);
        valueAnimator.addUpdateListener(animation -> {
            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 109835, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 109835, new Class[]{ValueAnimator.class}, Void.TYPE);
                return;
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mActionView.getLayoutParams();
            float value = (float) animation.getAnimatedValue();
            lp.setMargins(0, 0, (int) value, 0);
            mActionView.setLayoutParams(lp);
        });
        // Either this listener or the radius one clears isReset, reopening setLayoutMarginRight
        // for the next drag.
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 109839, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 109839, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationEnd(animation);
                isReset = false;
            }
        });
        valueAnimator.start();
        // Shrinks the circle from its current stretch back to the resting radius.
        ValueAnimator radiusAnimator = ValueAnimator.ofFloat(mCircleView.mRadius, DEFAULT_RADIUS);
        radiusAnimator.setTarget(mCircleView);
        radiusAnimator.setDuration(350);
        radiusAnimator.addUpdateListener(animation -> {
            if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 109834, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 109834, new Class[]{ValueAnimator.class}, Void.TYPE);
                return;
            }
            Float value = (Float) animation.getAnimatedValue();
            mCircleView.setmRadius(value);
        });
        radiusAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 109840, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 109840, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationEnd(animation);
                isReset = false;

            }
        });
        radiusAnimator.start();
    }

    /**
     * Maps an overdrag offset (0 at full reveal, negative as the list is pulled further) to the
     * stretch. Margin is -40 dp + |offset| capped at 0, radius is 22 dp - offset/2 capped at 42
     * dp, and text alpha and arrow rotation follow the margin. Offset -20 dp gives margin -20 dp,
     * radius 32 dp, alpha 0.5 and rotation 90 degrees; offset -40 dp gives margin 0, radius 42 dp,
     * alpha 1 and 180 degrees.
     */
    private void setLayoutMarginRight(float offset) {
        if (PatchProxy.isSupport(new Object[]{new Float(offset)}, this, changeQuickRedirect, false, 109828, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(offset)}, this, changeQuickRedirect, false, 109828, new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mActionView.getLayoutParams();
        float marginRight = -DEFAULT_RIGHT_MARGIN + Math.abs(offset);
        if (marginRight >= 0f) {
            marginRight = 0f;
        }
        // Kept so onNestedPreScroll can shrink the margin from this value when the drag reverses.
        lastMarginRight = marginRight;
        lp.setMargins(0, 0, (int) marginRight, 0);
        mActionView.setLayoutParams(lp);
        float radius = DEFAULT_RADIUS - offset / 2;
        if (radius > MAX_RADIUS) {
            radius = MAX_RADIUS;
        }
        mCircleView.setmRadius(radius);
        // The text turns visible once the margin is within 22 dp of zero; nothing here hides it
        // again.
        if (marginRight > -DEFAULT_RADIUS) {
            if (mMoreTv.getVisibility() == View.GONE) {
                mMoreTv.setVisibility(View.VISIBLE);
            }
        }
        // Alpha goes from 0 at the resting -40 dp margin to 1 at margin 0.
        float curAlpha = 1 - Math.abs(marginRight) / DEFAULT_RIGHT_MARGIN;
        if (curAlpha < 0f) {
            curAlpha = 0f;
        }
        mMoreTv.setAlpha(curAlpha);
        mArrowIv.setRotation(180 * curAlpha);
    }

    /**
     * Sees every touch before the children do, so finger up or cancel triggers resetView even when
     * the RecyclerView consumes the event; the event is still passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 109830, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 109830, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        if (ev != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    resetView();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Flings keep the default nested handling; the fling case is cut off in onNestedScroll
     * instead.
     */
    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        if (PatchProxy.isSupport(new Object[]{target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 109832, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 109832, new Class[]{View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        }
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }


    /**
     * Pre-fling is not intercepted either.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (PatchProxy.isSupport(new Object[]{target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 109833, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 109833, new Class[]{View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    /**
     * Runs before the list scrolls, so a rightward drag (dx < 0) unwinds the widget first:
     * overdrag is removed, then the action view slides back out. Leftward and vertical movement
     * pass through untouched.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (PatchProxy.isSupport(new Object[]{target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 109826, new Class[]{View.class, int.class, int.class, int[].class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 109826, new Class[]{View.class, int.class, int.class, int[].class, int.class}, Void.TYPE);
            return;
        }
        if (dx < 0) {
            if (mActionWidth == 0) return;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mActionView.getLayoutParams();
            float recyViewMarginDistance = mRecyclerView.getTranslationX();
            // The list is further left than full reveal, so undo the overdrag first.
            if (recyViewMarginDistance < -mActionWidth + DEFAULT_RIGHT_MARGIN) {
                // Both values are negative, and max picks the smaller move so the list stops
                // exactly at full reveal. For a 72 dp action view at translation -50 the remainder
                // is -18; dx -30 consumes -18 and lands the list at -32.
                int recyScrollDistance = (int) Math.max(mActionWidth + recyViewMarginDistance - DEFAULT_RIGHT_MARGIN, dx);
                // Reported as consumed so the list does not also scroll by that amount.
                consumed[0] = recyScrollDistance;
                mRecyclerView.setTranslationX(recyViewMarginDistance - recyScrollDistance);
                // While the margin is stretched, it and the radius shrink with the list (radius at
                // half rate). Text alpha and arrow rotation follow the radius as a fraction of the
                // 22 to 42 dp range.
                if (lp.rightMargin > -DEFAULT_RIGHT_MARGIN) {
                    int margin = lp.rightMargin + recyScrollDistance;
                    lp.setMargins(0, 0, margin, 0);
                    mActionView.setLayoutParams(lp);
                    mCircleView.setmRadius(mCircleView.mRadius + recyScrollDistance / 2f);
                    mMoreTv.setAlpha((mCircleView.mRadius - DEFAULT_RADIUS) / (MAX_RADIUS - DEFAULT_RADIUS));
                    mArrowIv.setRotation((mCircleView.mRadius - DEFAULT_RADIUS) / (MAX_RADIUS - DEFAULT_RADIUS) * 180);
                }
            } else {
                // Not overdragged: the action view moves from 0 back toward its parked offset.
                float actionTrans = mActionView.getTranslationX();
                // The arrow fades over the first 22 dp of that movement and is hidden beyond it.
                float actionTransFac = actionTrans / DEFAULT_RADIUS;
                mArrowIv.setAlpha(1 - actionTransFac);
                if (actionTrans >= DEFAULT_RADIUS) {
                    mArrowIv.setVisibility(View.GONE);
                }
                Log.e(Util.d(""), actionTrans + Util.d(""));
                // Only until the action view is back at its parked offset of mActionWidth - 40 dp.
                if (actionTrans < mActionWidth - DEFAULT_RIGHT_MARGIN) {
                    // Same clamp as above, so the action view never passes its parked position.
                    int actionScrollDistance = (int) (Math.max(actionTrans - mActionWidth + DEFAULT_RIGHT_MARGIN, dx));
                    consumed[0] = actionScrollDistance;
                    // recyD is how far the list already sits right of full reveal. If the circle
                    // is still stretched, margin and radius come from the last overdrag values
                    // minus that distance.
                    float recyD = recyViewMarginDistance + mActionWidth - DEFAULT_RIGHT_MARGIN;
                    if (mCircleView.mRadius > DEFAULT_RADIUS) {
                        lp.setMargins(0, 0, (int) (lastMarginRight - recyD), 0);
                        mActionView.setLayoutParams(lp);
                        mCircleView.setmRadius(lastRadius - recyD / 2);
                    }
                    // Action view and list move together, keeping the list at the action
                    // translation minus (mActionWidth - 40 dp).
                    mActionView.setTranslationX(actionTrans - actionScrollDistance);
                    mRecyclerView.setTranslationX(actionTrans - actionScrollDistance - mActionWidth + DEFAULT_RIGHT_MARGIN);
                    // Stays true only if this step left the action view at 0.
                    mTouchEnd = actionTrans - actionScrollDistance == 0f;
                }
            }
        }
    }

    /**
     * Takes leftward scroll the list could not use because it hit its end. It slides the action
     * view in first; after that, finger drags overdrag with damping and flings are stopped.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (PatchProxy.isSupport(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 109827, new Class[]{View.class, int.class, int.class, int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed), new Integer(type)}, this, changeQuickRedirect, false, 109827, new Class[]{View.class, int.class, int.class, int.class, int.class, int.class}, Void.TYPE);
            return;
        }
        if (dxUnconsumed > 0) {
            if (mActionWidth == 0) return;
            float actionTransDistance = mActionView.getTranslationX();
            Log.e(Util.d(""), Util.d("") + dxUnconsumed + Util.d("") + actionTransDistance);
            // Undoes the fade and GONE that rightward drags may have applied to the arrow.
            mArrowIv.setVisibility(View.VISIBLE);
            mArrowIv.setAlpha(1f);
            if (actionTransDistance > 0) {
                // Moves the action view no further than translation 0.
                int dis = (int) Math.min(dxUnconsumed, actionTransDistance);
                float offsetX = actionTransDistance - dis;
                mActionView.setTranslationX(offsetX);
                mArrowIv.setTranslationX(offsetX);
                // The list tracks the action view so both stay side by side.
                mRecyclerView.setTranslationX(offsetX - mActionWidth + DEFAULT_RIGHT_MARGIN);
                mTouchEnd = offsetX == 0f;
            } else if (type == ViewCompat.TYPE_NON_TOUCH) {
                mRecyclerView.stopScroll();
            } else {
                float recyViewMarginDistance = mRecyclerView.getTranslationX();
                // Damping depends on how far the list is already translated left. dx 10 with
                // factor 0.25 moves the list 2 px after int truncation.
                float factor = calculateFactor(-recyViewMarginDistance);
                int recyScrollDistance = (int) (factor * dxUnconsumed);
                mRecyclerView.setTranslationX(recyViewMarginDistance - recyScrollDistance);
                // Uses the translation from before this step's move. For a 72 dp action view at
                // full reveal it is -32 + 72 - 40 = 0, and it falls by the overdrag beyond that.
                int newMarginRight = (int) (recyViewMarginDistance + DEFAULT_MORE_LAYOUT_WIDTH - DEFAULT_RIGHT_MARGIN);
                // Skipped while resetView is animating; the list still moves.
                if (!isReset) {
                    setLayoutMarginRight(newMarginRight);
                    // Remembered so a reversing drag in onNestedPreScroll can shrink the circle
                    // from here.
                    lastRadius = mCircleView.mRadius;
                }
            }
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        if (PatchProxy.isSupport(new Object[]{child, target, new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 109824, new Class[]{View.class, View.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{child, target, new Integer(axes), new Integer(type)}, this, changeQuickRedirect, false, 109824, new Class[]{View.class, View.class, int.class, int.class}, Void.TYPE);
            return;
        }
        // Records the accepted axes through the helper.
        mNsParentHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only a purely horizontal nested scroll is accepted; any other axes value gets no nested
        // callbacks here.
        return axes == View.SCROLL_AXIS_HORIZONTAL;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        if (PatchProxy.isSupport(new Object[]{target, new Integer(type)}, this, changeQuickRedirect, false, 109825, new Class[]{View.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target, new Integer(type)}, this, changeQuickRedirect, false, 109825, new Class[]{View.class, int.class}, Void.TYPE);
            return;
        }
        // Clears the helper's recorded axes for this scroll type.
        mNsParentHelper.onStopNestedScroll(target, type);
    }

    /**
     * Sets the click listener on the action view that the drag reveals.
     */
    public void setActionClickListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, changeQuickRedirect, false, 109823, new Class[]{OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, changeQuickRedirect, false, 109823, new Class[]{OnClickListener.class}, Void.TYPE);
            return;
        }
        if (mActionView != null)
            mActionView.setOnClickListener(onClickListener);
    }

    /**
     * Besides attaching the adapter, it posts the width measurement, which enables all drag
     * handling.
     */
    public void setAdapter(RecommendUserModuleAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, 109822, new Class[]{RecommendUserModuleAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, 109822, new Class[]{RecommendUserModuleAdapter.class}, Void.TYPE);
            return;
        }
        this.adapter = adapter;
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
        mActionView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 109837, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 109837, new Class[0], Void.TYPE);
                    return;
                }
                // Runs after the action view has been laid out, so its width is real.
                mActionWidth = mActionView.getWidth();
                // Parks the action view so only 40 dp of it shows, matching the list at
                // translation 0.
                mActionView.setTranslationX(mActionWidth - DEFAULT_RIGHT_MARGIN);
            }
        });
    }


    /**
     * Receives the callback that resetView's list animation sends after a release more than 40 dp
     * past full reveal.
     */
    public void setScrollToEndListener(ScrollToEndListener mScrollToEndListener) {
        this.mScrollToEndListener = mScrollToEndListener;
    }

    /**
     * Notified when the list settles after a release pulled far enough past full reveal.
     */
    public interface ScrollToEndListener {
        void onTouchEnd();
    }
}
