/*
 * A RelativeLayout that lets the user drag it downward and then either dismisses it or snaps it
 * back. onInterceptTouchEvent records the finger's raw down position. Once a downward move passes
 * the touch slop, it sets status to DRAG and takes over the gesture. onTouchEvent then moves the
 * view with the finger and, on release, picks closePicture or resetPicture from how far the view
 * was dragged relative to its height. closePicture slides the view down and tells the registered
 * DragListener when the animation ends, while setDisallowDrag hands both touch methods back to the
 * RelativeLayout defaults.
 */
package com.netease.gl.common.ui.widget;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DragDownRelativeLayout extends RelativeLayout {
	public static final String TAG = "DragDownFrameLayout";
	public static ChangeQuickRedirect changeQuickRedirect;

	public DragDownRelativeLayout(@NonNull Context context) {
		super(context);
	}

	public DragDownRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public DragDownRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface Status {
		int FREE = 0;
		int DRAG = 1;
	}

	/**
	 * FREE until an intercepted downward move sets DRAG; while it is DRAG onInterceptTouchEvent
	 * stops tracking, and onTouchEvent sets it back to FREE on up or cancel.
	 */
	private int status = Status.FREE;

	/**
	 * Raw screen Y of the last ACTION_DOWN seen by onInterceptTouchEvent; onTouchEvent measures
	 * the drag from it, and up or cancel in the intercept path resets it to 0.
	 */
	private float actionDownY;
	private float actionDownX;
	private boolean disallowDrag;

	// 关闭图片
	private void closePicture() {
		// When the PatchProxy call reports isSupported, the method returns without running its own
		// body.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13812, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Target is the view's height plus the DisplayUtil.dip2px(48) offset, so with a height of
		// 1000 and an offset of 144 the view slides to a translation of 1144.
		float distance = getHeight() + DisplayUtil.dip2px(getContext(), 48.0F);

		animate().translationY(distance)
						.setDuration(300)
						.setListener(new Animator.AnimatorListener() {
							public static ChangeQuickRedirect changeQuickRedirect;

							@Override
							public void onAnimationStart(Animator animator) {

							}

							@Override
							public void onAnimationEnd(Animator animator) {
								if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 13815, new Class[]{Animator.class}, Void.TYPE).isSupported) {
									return;
								}
								// dragDown is reported only after the slide finishes, so listeners
								// see the view already moved down.
								performOnDragDown();
							}

							// Cancellation is always followed by onAnimationEnd, which notifies once,
							// so the listener fires even if the exit animation is interrupted.
							@Override
							public void onAnimationCancel(Animator animator) {
								if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 13816, new Class[]{Animator.class}, Void.TYPE).isSupported) {
									return;
								}
							}

							@Override
							public void onAnimationRepeat(Animator animator) {

							}
						})
						.start();
	}

	private void performOnDragDown() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13813, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// With no listener registered, the view just stays translated down.
		if (mDragListener != null) {
			mDragListener.dragDown();
		}
	}

	// 重置图片的位置
	private void resetPicture() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13811, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// setListener(null) clears the listener left by closePicture; the view's animator keeps
		// its listener across animations, and without this the end of a reset would also call
		// dragDown.
		animate().translationX(0)
						.translationY(0)
						.setDuration(300)
						.setListener(null)
						.start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 13808, new Class[]{MotionEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Apart from the PatchProxy guard, dispatch is left entirely to RelativeLayout.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 13809, new Class[]{MotionEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// Once a drag is under way, or dragging is turned off, this method records nothing and
		// never takes the gesture.
		if (status == Status.DRAG || disallowDrag) {
			return super.onInterceptTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				actionDownX = ev.getRawX();
				actionDownY = ev.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				status = Status.FREE;
				actionDownY = actionDownX = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				float distanceY = ev.getRawY() - actionDownY;
				// Only downward movement counts: distanceY is positive only when the finger is
				// below the down point, so upward moves never take the gesture from the children.
				// Returning true sends the rest of the gesture to onTouchEvent.
				if (distanceY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					status = Status.DRAG;
					return true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				status = Status.FREE;
				actionDownY = actionDownX = 0;
				break;
			default:
		}

		return super.onInterceptTouchEvent(ev);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 13810, new Class[]{MotionEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		if (disallowDrag) {
			return super.onTouchEvent(ev);
		}
		// moveY is measured from the down point saved by the intercept path, so the view follows
		// the finger by the same raw distance; it goes negative if the finger rises above that
		// point.
		float moveY = ev.getRawY() - actionDownY;

		// 需求1：跟着手指移动
		setTranslationY(moveY);

		// 需求2：滑动的距离
		float distance = moveY / getHeight();

		// 需求3：释放手指的动作
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			status = Status.FREE;
			// The decision uses the drag as a fraction of the view's height: with a height of
			// 1000, a moveY of 400 gives 0.4 and closes, while 200 gives 0.2 and snaps back.
			if (distance > 0.31) {
				closePicture();
			} else {
				// 需求4：复位
				resetPicture();
			}
		}

		return super.onTouchEvent(ev);
	}

	public void setDisallowDrag(boolean disallowDrag) {
		this.disallowDrag = disallowDrag;
	}

	/**
	 * Called with no arguments when the close animation ends; while null, nobody is told.
	 */
	private DragListener mDragListener;

	public void setDragListener(DragListener dragListener) {
		this.mDragListener = dragListener;
	}

	public interface DragListener {
		void dragDown();
	}
}
