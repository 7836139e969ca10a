/*
 * Extends the swipe-to-refresh layout so a drag gesture reports pull, cancel and refresh events to
 * listeners. Once a header is enabled, it also shows a separate panel window at the top of the
 * activity while the user pulls. onTouchEvent watches the content child. The first move with that
 * child at top 0 fires onPull, which shows the header, and up or cancel fires onCancel, which
 * hides it. The wrapped refresh listener also hides the header and marks the gesture handled. The
 * header is inflated lazily into the activity's window manager and removed when its hide animation
 * ends or the layout detaches, and enableHeader must be called before any header can appear.
 */
package com.netease.ps.widget.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutIntercepted extends SwipeRefreshLayout {
	public interface OnCancenlListener {
		void onCancel();
	}

	public interface OnPullListener {
		void onPull();
	}

	/**
	 * Stored by setHeaderColor and applied only when the header is next inflated; null keeps the
	 * layout's own background.
	 */
	private Integer mHeaderColor;
	protected View mChild;
	/**
	 * Set true once a refresh fires, so later moves in the same gesture do not start another pull;
	 * cleared on down or on the first move after up or cancel.
	 */
	protected boolean mDownEventHandled;
	protected boolean mPulling;
	protected OnRefreshListener mOnRefreshListener = null;
	/**
	 * Up or cancel only raises this flag, and the pull state is reset lazily on the next move, so
	 * a move that arrives without a fresh down still starts a new pull.
	 */
	private boolean mUpOrCancelHandled = false;
	protected OnCancenlListener mOnCancenlListener;
	protected OnPullListener mOnPullListener;

	// top header
	protected boolean mEnableHeader = false;
	protected View mHeaderView;
	protected ViewGroup mHeaderContainerView;
	protected Activity mActivty;
	protected int mHeaderLayoutId;
	protected int mHeaderContainerId;
	protected int mHeaderHeight;
	protected Handler mHandler;
	/**
	 * Defaults to 125 ms and is read by every show and hide animation started after a change.
	 */
	protected long mHeaderAnimationDur = 125;
	protected static final long HEADER_ANIMATION_DUR = 125;


	public SwipeRefreshLayoutIntercepted(Context paramContext) {
		super(paramContext);
	}

	public SwipeRefreshLayoutIntercepted(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	private View getFirstChild() {
		// Child 1 is cached on first use (child 0 is the base layout's progress circle). Children
		// added or replaced later are not picked up.
		if (mChild == null)
			mChild = getChildAt(1);
		return mChild;
	}

	private void onCancel() {
		if (mOnCancenlListener != null)
			mOnCancenlListener.onCancel();
		hideHeader();
	}

	private void onPull() {
		if (mOnPullListener != null)
			mOnPullListener.onPull();
		showHeader();
	}

	private void onRefreshWrapped() {
		mDownEventHandled = true;
		hideHeader();
		if (mOnRefreshListener != null)
			mOnRefreshListener.onRefresh();
	}

	/**
	 * Set header color
	 * 
	 * @param headerColor
	 */
	private void setHeaderBackgroundColor(int headerColor) {
		if (mHeaderContainerView != null) {
			Drawable background = mHeaderContainerView.getBackground();
			if (background != null) {
				// SRC_IN keeps the drawable's shape and alpha but paints every visible pixel in
				// the given color.
				background.setColorFilter(headerColor, PorterDuff.Mode.SRC_IN);
			}
		}
	}

	/**
	 * 添加头部View到Activity中
	 */
	protected void addHeaderViewToActivity() {
		// Inflates only once, so repeated pulls reuse the existing window until the hide animation
		// or detach removes it and nulls the field.
		if (mHeaderView == null) {
			mHeaderView = mActivty.getLayoutInflater().inflate(
					mHeaderLayoutId, null);
			mHeaderContainerView = (ViewGroup) mHeaderView
					.findViewById(mHeaderContainerId);
			if (mHeaderColor != null) {
				setHeaderBackgroundColor(mHeaderColor);
			}
			Rect frame = new Rect();
			mActivty.getWindow().getDecorView()
					.getWindowVisibleDisplayFrame(frame);
			// Prepare layout param to host the top header view.
			int width = LayoutParams.MATCH_PARENT;
			int height = LayoutParams.WRAP_CONTENT;
			// Inflating with a null parent usually leaves no params, so the full-width,
			// wrap-content defaults apply unless the root view carries its own.
			LayoutParams lp = mHeaderView.getLayoutParams();
			if (lp != null) {
				width = lp.width;
				height = lp.height;
			}
			// A panel window over the activity that is not touchable, so touches reach the content
			// beneath, and not focusable, so it takes no key input.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					width, height, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
							| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
							| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
			// Place the top header at the top of the visible display frame.
			params.x = 0;
			// The visible frame's top is where content starts below the status bar, e.g. a top of
			// 72 px puts the header 72 px down.
			params.y = frame.top;
			params.gravity = Gravity.TOP;
			// Add this view as a new top window into the WindowManager.
			mHeaderView.setTag(params);
			WindowManager manager = mActivty
					.getWindowManager();
			manager.addView(mHeaderView, params);
		}
	}

	/**
	 * 启用下拉刷新时显示的顶部头部视图
	 * 
	 * @param activity
	 *            定制下拉刷新的Activity
	 * @param layoutId
	 *            头部的布局ID
	 * @param headerContainerId
	 *            头部布局的容器ID
	 * @param headerHeight
	 *            头部的高度
	 */
	public void enableHeader(Activity activity, int layoutId,
			int headerContainerId, int headerHeight) {
		mEnableHeader = true;
		this.mActivty = activity;
		this.mHeaderLayoutId = layoutId;
		this.mHeaderContainerId = headerContainerId;
		this.mHeaderHeight = headerHeight;
		this.mHandler = new Handler();
	}

	/**
	 * 隐藏头部View，执行消失动画
	 */
	protected void hideHeader() {
		if (mEnableHeader && mHeaderContainerView != null) {
			// Slides the container up by the header height, e.g. 120 px for a headerHeight of 120,
			// and removes the window when the animation ends.
			Animation a = new TranslateAnimation(0, 0, 0, -mHeaderHeight);
			a.setDuration(mHeaderAnimationDur);
			a.setStartOffset(0);
			a.setRepeatMode(Animation.RESTART);
			a.setRepeatCount(0);
			a.setInterpolator(AnimationUtils.loadInterpolator(this.mActivty,
					android.R.anim.accelerate_interpolator));
			mHeaderContainerView.startAnimation(a);
			a.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					// The null check avoids a second removal when detach has already removed the
					// window.
					if (mHeaderView != null) {
						mActivty.getWindowManager().removeView(mHeaderView);
						mHeaderView = null;
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}

			});
		}
	}

	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		boolean ret;
		// With no content child the gesture cannot be tracked, so events go straight to the base
		// layout.
		if (getFirstChild() == null) {
			ret = super.onTouchEvent(paramMotionEvent);
		} else {
			int action = paramMotionEvent.getAction();
			// 0 is ACTION_DOWN, 2 is ACTION_MOVE, 1 is ACTION_UP and 3 is ACTION_CANCEL.
			if (action == 0) {
				mDownEventHandled = false;
				mPulling = false;
			} else if (action == 2) {
				int top = getFirstChild().getTop();
				if (mUpOrCancelHandled) {
					mDownEventHandled = false;
					mPulling = false;
					mUpOrCancelHandled = false;
				}
				// A pull starts only when the content child sits at the very top (top 0), and only
				// once per gesture.
				if (!mPulling && !mDownEventHandled && top == 0) {
					mPulling = true;
					onPull();
				}
			} else if (action == 3 || action == 1) {
				mUpOrCancelHandled = true;
				onCancel();
			}
			// The base layout still receives every event, so its own drag and refresh handling
			// runs.
			ret = super.onTouchEvent(paramMotionEvent);
		}

		return ret;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mHeaderView != null) {
			View header = mHeaderView;
			// Cleared before removal so the hide animation's end callback sees null and skips
			// removing the window again.
			mHeaderView = null;
			mActivty.getWindowManager().removeViewImmediate(header);
		}
	}

	/**
	 * 自定义设置下拉刷新头部视图动画的时长
	 */
	public void setHeaderAnimationDuration(long durationMillis) {
		this.mHeaderAnimationDur = durationMillis;
	}

	/**
	 * 自定义设置下拉刷新头部View的背景色
	 * 
	 * @param headerColor
	 */
	public void setHeaderColor(int headerColor) {
		// Takes effect only for a header inflated after this call.
		mHeaderColor = headerColor;
	}

	/**
	 * 下拉刷新取消事件的监听器
	 */
	public void setOnCancelListener(OnCancenlListener listener) {
		mOnCancenlListener = listener;
	}

	/**
	 * 下拉刷新手指滑动的监听器
	 */
	public void setOnPullListener(OnPullListener listener) {
		mOnPullListener = listener;
	}

	@Override
	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
		// The base layout calls this wrapper, which hides the header and marks the gesture handled
		// before calling the listener given here.
		super.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				onRefreshWrapped();
			}
		});
	}

	/**
	 * 显示头部View，执行出现动画
	 */
	protected void showHeader() {
		// show view and animate it
		if (mEnableHeader) {
			addHeaderViewToActivity();
			mHeaderView.setVisibility(View.VISIBLE);
			// Starts headerHeight pixels above its resting place and slides down to it.
			Animation a = new TranslateAnimation(0, 0, -mHeaderHeight, 0);
			a.setDuration(mHeaderAnimationDur);
			a.setStartOffset(0);
			a.setRepeatMode(Animation.RESTART);
			a.setRepeatCount(0);
			a.setInterpolator(AnimationUtils.loadInterpolator(this.mActivty,
					android.R.anim.accelerate_interpolator));
			mHeaderContainerView.startAnimation(a);
		}
	}
}
