/*
 * Builds a centered alert dialog from a data-bound layout with a title, a content area, left and
 * right button areas, and a divider between the buttons. All methods act on the views in the
 * shared mBinding and share the mContext captured at construction. Each buildAsAlerter overload
 * combines setTitle or hideTitle, setContent, setLeftAction or hideRight, setRightAction, and the
 * cancel settings into one preset. Setting the left action hides the divider and setting the right
 * action shows it again, so the left action must be set before the right one. show() can
 * optionally install a one-shot listener that gives the window a fixed size when the root view
 * measures zero.
 */
package com.netease.gl.glbase.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.glbase.R;
import com.netease.glbase.databinding.DialogCommonBinding;

import tracking.ViewClickTracker;

public class CommonDialog extends SafeAppCompatDialog {

	private Context mContext;
	private DialogCommonBinding mBinding;

	public static final int WHICH_LEFT = 0;
	public static final int WHICH_RIGHT = 1;
	public static final int WHICH_NONE = -1;

	/**
	 * Starts at WHICH_NONE. Only the default left listeners from setLeftAction and setSingleAction
	 * set it to WHICH_LEFT before dismissing. Callers can record any other choice through
	 * setWhich.
	 */
	private int which = WHICH_NONE;
	/**
	 * Read by show(). Set by show(boolean), or directly by subclasses, to turn on the fallback
	 * window sizing after layout.
	 */
	protected boolean reCalculator = false;

	public int getWhich() {
		return which;
	}

	public void setWhich(int which) {
		this.which = which;
	}

	public CommonDialog(@NonNull Context context) {
		super(context, R.style.easy_dialog_style);
		init(context);
	}

	public CommonDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	/**
	 * The layout is inflated without a parent, so the window attributes set here control the
	 * dialog's size: centered and wrap-content in both directions. Touching outside cancels by
	 * default until a buildAsAlerter overload passes its touchable flag.
	 */
	private void init(@NonNull Context context) {
		mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_common, null, false);
		setContentView(mBinding.getRoot());
		mContext = context;
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.CENTER);
			window.setWindowAnimations(R.style.commonScaleDialogStyle);// 添加动画
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
		}
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Overrides the Dialog title so the text goes into the layout's own title view. It also makes
	 * that view visible again after hideTitle.
	 */
	@Override
	public void setTitle(int resid) {
		mBinding.tvTitle.setText(resid);
		mBinding.tvTitle.setVisibility(View.VISIBLE);
	}

	@Override
	public void setTitle(CharSequence text) {
		mBinding.tvTitle.setText(text);
		mBinding.tvTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * 可以自定义title、content、按钮文本、监听器
	 *
	 * @param title
	 * @param content
	 * @param leftMessage
	 * @param leftListener
	 * @param rightMessage
	 * @param rightListener
	 * @param touchable 点击外部是否可取消
	 */
	public void buildAsAlerter(CharSequence title, CharSequence content, CharSequence leftMessage, View.OnClickListener leftListener, CharSequence rightMessage, View.OnClickListener rightListener, boolean touchable) {
		// Passes a null cancel listener, which the next overload skips, so any cancel listener set
		// earlier is kept.
		buildAsAlerter(title, content, leftMessage, leftListener, rightMessage, rightListener, touchable, null);
	}

	/**
	 * 可以自定义title、content、按钮文本、监听器
	 *
	 * @param title
	 * @param content
	 * @param leftMessage
	 * @param leftListener
	 * @param rightMessage
	 * @param rightListener
	 * @param touchable 点击外部是否可取消
	 * @param listener 不为null时设置为取消监听
	 */
	public void buildAsAlerter(CharSequence title, CharSequence content, CharSequence leftMessage, View.OnClickListener leftListener,
	                           CharSequence rightMessage, View.OnClickListener rightListener, boolean touchable, OnCancelListener listener) {
		setTitle(title);
		setContent(content);
		setLeftAction(leftMessage, leftListener);
		setRightAction(rightMessage, rightListener);
		setCanceledOnTouchOutside(touchable);
		// Only a non-null listener replaces the current one. Several other overloads pass their
		// listener straight through, so a null there clears it.
		if (listener != null) {
			setOnCancelListener(listener);
		}
	}

	/**
	 * 设置一个纯文本指示器,没有title
	 *
	 * @param content
	 * @param leftMessage
	 * @param rightMessage
	 * @param touchable
	 * @param rightListener
	 */
	public void buildAsAlerter(CharSequence content, CharSequence leftMessage, CharSequence rightMessage, boolean touchable, View.OnClickListener rightListener) {
		// Calls the title-less six-argument overload with a null left listener. The left button
		// therefore gets the plain dismiss listener, and the right button gets rightListener.
		buildAsAlerter(content, leftMessage, null, rightMessage, rightListener, touchable);
	}

	/**
	 * 按钮为文本的指示器，只有左按钮，没有title
	 */
	public void buildAsAlerter(CharSequence content, CharSequence task, boolean touchable, View.OnClickListener leftListener) {
		buildAsAlerter(content, task, touchable, leftListener, null);
	}

	/**
	 * Preset with no title and one left button. The right area and the divider are hidden.
	 */
	public void buildAsAlerter(CharSequence content, CharSequence task, boolean touchable, View.OnClickListener leftListener, OnCancelListener listener) {
		setContent(content);
		hideTitle();
		// This default tracks the click and dismisses but leaves which unchanged, unlike the
		// default in setLeftAction.
		if (null == leftListener) {
			setLeftAction(task, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewClickTracker.trackClick(v);
					dismiss();
				}
			});
		} else {
			setLeftAction(task, leftListener);
		}
		hideRight();
		setCanceledOnTouchOutside(touchable);
		// A null listener here removes any cancel listener set earlier.
		setOnCancelListener(listener);
	}

	/**
	 * Left-only preset with the default dismiss button and no cancel listener.
	 */
	public void buildAsAlerter(CharSequence content, String task, boolean touchable) {
		buildAsAlerter(content, task, touchable, null);
	}

	/**
	 * hide title，righttext右边文字色彩
	 *
	 * @param content
	 * @param leftTask
	 * @param leftListener
	 * @param rightTask
	 * @param color
	 * @param rightListener
	 * @param touchable
	 */
	public void buildAsAlerter(CharSequence content, CharSequence leftTask, View.OnClickListener leftListener, CharSequence rightTask, @ColorRes int color, View.OnClickListener rightListener, boolean touchable) {
		setContent(content);
		hideTitle();
		if (null == leftListener) {
			setLeftAction(leftTask, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewClickTracker.trackClick(v);
					dismiss();
				}
			});
		} else {
			setLeftAction(leftTask, leftListener);
		}
		// The right text color is resolved from a color resource, so color must be a valid
		// resource id.
		setRightAction(rightTask, color, rightListener);
		setCanceledOnTouchOutside(touchable);
		// Clears any cancel listener; callers needing one must set it after this call.
		setOnCancelListener(null);
	}

	/**
	 * hide title的简单style
	 *
	 * @param touchable
	 */
	public void buildAsAlerter(CharSequence content, CharSequence leftTask, View.OnClickListener leftListener, CharSequence rightTask, View.OnClickListener rightListener, boolean touchable) {
		setContent(content);
		hideTitle();
		if (null == leftListener) {
			setLeftAction(leftTask, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewClickTracker.trackClick(v);
					dismiss();
				}
			});
		} else {
			setLeftAction(leftTask, leftListener);
		}
		setRightAction(rightTask, rightListener);
		setCanceledOnTouchOutside(touchable);
		setOnCancelListener(null);
	}

	/**
	 * Passes leftListener through unchanged. When it is null, setLeftAction installs its own
	 * default, which sets which to WHICH_LEFT before dismissing.
	 */
	public void buildAsAlerter(CharSequence content, CharSequence leftTask, View.OnClickListener leftListener, CharSequence rightTask, View.OnClickListener rightListener, boolean touchable, OnCancelListener listener) {
		setContent(content);
		hideTitle();
		setLeftAction(leftTask, leftListener);
		setRightAction(rightTask, rightListener);
		setCanceledOnTouchOutside(touchable);
		setOnCancelListener(listener);
	}

	/**
	 * 带title、只有左按钮的style
	 *
	 * @param titleText
	 * @param activeText
	 * @param leftListener
	 */
	public void buildAsAlerter(CharSequence titleText, CharSequence activeText, String component, View.OnClickListener leftListener, boolean touchable) {
		// Unlike the title-less presets, this shows the title view and keeps the same left-only
		// button layout.
		setTitle(titleText);
		setContent(activeText);
		if (null == leftListener) {
			setLeftAction(component, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewClickTracker.trackClick(v);
					dismiss();
				}
			});
		} else {
			setLeftAction(component, leftListener);
		}
		hideRight();
		setCanceledOnTouchOutside(touchable);
		setOnCancelListener(null);
	}

	/**
	 * 带title、只有左按钮的style
	 *
	 * @param titleText
	 * @param activeText
	 * @param touchable
	 */
	public void buildAsAlerter(CharSequence titleText, CharSequence activeText, String component, boolean touchable) {
		// Uses the null-listener path of the overload above, so the single button dismisses the
		// dialog.
		buildAsAlerter(titleText, activeText, component, null, touchable);
	}

	/**
	 * The divider is hidden together with the right area, because a single button needs no
	 * separator. The check skips the call when the area is already gone.
	 */
	public void hideRight() {
		if (mBinding.layoutRight.getVisibility() != View.GONE) {
			mBinding.layoutRight.setVisibility(View.GONE);
			mBinding.divider.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the left area and the divider the same way hideRight does for the right side.
	 */
	public void hideLeft() {
		if (mBinding.layoutLeft.getVisibility() != View.GONE) {
			mBinding.layoutLeft.setVisibility(View.GONE);
			mBinding.divider.setVisibility(View.GONE);
		}
	}

	public void hideTitle() {
		if (mBinding.tvTitle.getVisibility() != View.GONE) {
			mBinding.tvTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * API 29及以上获得焦点时，若decorView尚未测量出宽高则重新布局
	 *
	 * @param hasFocus
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// On API 29 and above, a decor view that still measures zero once focus arrives is asked
		// to lay out again.
		if (Build.VERSION.SDK_INT >= 29 && hasFocus) {
			Window window = getWindow();
			if (hasFocus && window != null && window.getDecorView() != null) {
				View view = window.getDecorView();
				if (view.getHeight() == 0 || view.getWidth() == 0) {
					view.requestLayout();
				}
			}
		}
	}

	/**
	 * Resets the title to the default typeface at normal weight, dropping any bold style from the
	 * layout.
	 */
	public void removeTitleTextViewStyle() {
		mBinding.tvTitle.setTypeface(null, Typeface.NORMAL);
	}

	/**
	 * The close listener is attached whether or not the icon is shown. A later call with true
	 * reuses the same dismiss behavior.
	 */
	public void setCloseIconVisible(boolean visible) {
		mBinding.ivClose.setVisibility(visible ? View.VISIBLE : View.GONE);
		mBinding.ivClose.setOnClickListener((v) -> {
			ViewClickTracker.trackClick(v);
			dismiss();
		});
	}

	/**
	 * Resolves the string with the construction context before delegating, so stringId must be a
	 * valid string resource.
	 */
	public void setContent(int stringId) {
		setContent(mContext.getString(stringId));
	}

	public void setContent(CharSequence text) {
		setContent(text, false);
	}

	/**
	 * LinkMovementMethod lets ClickableSpan links in the text receive taps. A later call with
	 * false does not remove a movement method already set.
	 */
	public void setContent(CharSequence text, boolean isSupportAClickableSpan) {
		mBinding.tvContent.setText(text);
		mBinding.tvContent.setVisibility(View.VISIBLE);
		if (isSupportAClickableSpan) {
			mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * Removes every existing child of the content container before adding the view, so only
	 * contentView remains in it.
	 */
	public void setContent(View contentView) {
		mBinding.llContent.removeAllViews();
		mBinding.llContent.addView(contentView);
	}

	/**
	 * Turns the content text into a tappable action. It sets the listener, text, visibility and
	 * color in one call.
	 */
	public void setContentAction(CharSequence text, @ColorRes int color, View.OnClickListener listener) {
		mBinding.tvContent.setOnClickListener(listener);
		mBinding.tvContent.setText(text);
		mBinding.tvContent.setVisibility(View.VISIBLE);
		mBinding.tvContent.setTextColor(ContextCompat.getColor(getContext(), color));
	}

	/**
	 * 设置message单行显示
	 */
	public void setContentSingLine() {
		// Forces the content onto one line, which can truncate long messages.
		mBinding.tvContent.setSingleLine();
	}

	public void setContentVisibility(int visibility) {
		mBinding.llContent.setVisibility(visibility);
	}

	/**
	 * TextView.setTextSize(float) takes scaled pixels, so size is in sp and not in px.
	 */
	public void setContentTextSize(int size) {
		mBinding.tvContent.setTextSize(size);
	}

	/**
	 * 设置内容着重显示
	 */
	public void setContentFakeBoldText(boolean isBold) {
		// Fake bold strokes the regular typeface through the paint instead of switching to a bold
		// font.
		mBinding.tvContent.getPaint().setFakeBoldText(isBold);
	}

	public void setContentTextColor(@ColorRes int color) {
		mBinding.tvContent.setTextColor(ContextCompat.getColor(getContext(), color));
	}

	/**
	 * The listener is added only after super.show(), so it fires on the dialog's first layout
	 * pass.
	 */
	@Override
	public void show() {
		super.show();
		if (reCalculator) {
			mBinding.getRoot().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
					try {
						// Removed first so the sizing runs at most once per show, even if it
						// throws.
						mBinding.getRoot().removeOnLayoutChangeListener(this);
						// Only a zero measured width or height triggers the fixed size. A normally
						// measured dialog keeps its wrap-content size.
						if (mBinding.getRoot().getMeasuredHeight() == 0 || mBinding.getRoot().getMeasuredWidth() == 0) {
							final Window window = getWindow();
							if (null != window) {
								WindowManager.LayoutParams layoutParams = window.getAttributes();
								layoutParams.width = DisplayUtil.dip2px(getContext(), 305F);
								// The height starts at 45.5dp plus the main layout's top and
								// bottom padding. A visible title adds 33dp and visible content
								// adds 16dp. With both visible and zero padding, the total is
								// 94.5dp, converted to pixels by DisplayUtil.
								int dp = DisplayUtil.dip2px(getContext(), 45.5F) + mBinding.layoutMain.getPaddingTop() + mBinding.layoutMain.getPaddingBottom();
								if (null != mBinding.tvTitle && mBinding.tvTitle.getVisibility() == View.VISIBLE) {
									dp += DisplayUtil.dip2px(getContext(), 33F);
								}
								if (null != mBinding.tvContent && mBinding.tvContent.getVisibility() == View.VISIBLE) {
									dp += DisplayUtil.dip2px(getContext(), 16F);
								}
								layoutParams.height = dp;
								window.setAttributes(layoutParams);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Stores the flag before showing, so it also applies to later plain show() calls on the same
	 * dialog.
	 */
	public void show(boolean reCalculator) {
		this.reCalculator = reCalculator;
		show();
	}

	/**
	 * 隐藏正文，动态修改弹窗高度
	 *
	 * @param addBottomPadding
	 */
	public void hideContent(int addBottomPadding) {
		setContentVisibility(View.GONE);
		mBinding.layoutMain.setMinimumHeight(0);
		mBinding.layoutMain.setPadding(mBinding.layoutMain.getPaddingLeft(), mBinding.layoutMain.getPaddingTop(),
				mBinding.layoutMain.getPaddingRight(), addBottomPadding);
	}

	/**
	 * 夜间模式，只修改背景色跟分割线色
	 *
	 * @param isNight
	 */
	public void setDarkMode(boolean isNight) {
		// Only the dialog background and the two divider views change. Text colors stay as they
		// are.
		if (isNight) {
			mBinding.commonDialogLayout.setBackgroundResource(R.drawable.sh_common_dialog_dark);
			mBinding.vDivider.setBackgroundResource(R.color.common_dialog_diver_dark);
			mBinding.viewDivider.setBackgroundResource(R.color.common_dialog_diver_dark);
		} else {
			mBinding.commonDialogLayout.setBackgroundResource(R.drawable.sh_common_dialog_new);
			mBinding.vDivider.setBackgroundResource(R.color.gl_color_black_alpha_08);
			mBinding.viewDivider.setBackgroundResource(R.color.gl_color_black_alpha_08);
		}
	}

	/**
	 * 文字大小设置
	 */
	public void setTitleTextSize(int size) {
		// Size in sp, as with the other text size setters.
		mBinding.tvTitle.setTextSize(size);
	}

	public void setTitleColor(@ColorRes int color) {
		mBinding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), color));
	}

	public void setLeftTextColor(@ColorRes int color) {
		mBinding.tvLeft.setTextColor(ContextCompat.getColor(getContext(), color));
	}

	public void setLeftTextSize(int size) {
		mBinding.tvLeft.setTextSize(size);
	}

	public void setRightTextColor(@ColorRes int color) {
		mBinding.tvRight.setTextColor(ContextCompat.getColor(getContext(), color));
	}

	public void setRightTextSize(int size) {
		mBinding.tvRight.setTextSize(size);
	}

	/**
	 * Shows only the action bar. The main area and its divider are hidden, and the action layout
	 * gets a fixed 315x45dp size. Its layout params must already exist, or the width assignment
	 * fails.
	 */
	public void setSimpleAction(CharSequence text, View.OnClickListener listener) {
		setSingleAction(text, R.color.textColorPrimary, listener);
		mBinding.layoutMain.setVisibility(View.GONE);
		mBinding.vDivider.setVisibility(View.GONE);
		ViewGroup.LayoutParams layoutParams = mBinding.layoutAction.getLayoutParams();
		layoutParams.width = DisplayUtil.dip2px(getContext(), 315F);
		layoutParams.height = DisplayUtil.dip2px(getContext(), 45F);
		mBinding.layoutAction.setLayoutParams(layoutParams);
	}

	/**
	 * 使用左侧按钮作为单个按钮，可设置文字颜色
	 */
	public void setSingleAction(int stringId, @ColorRes int color, View.OnClickListener listener) {
		setSingleAction(mContext.getString(stringId), color, listener);
	}

	/**
	 * Same as setLeftAction, except that the text color is also set from a color resource. The
	 * right area is not touched, so the right area must be hidden separately for a truly single
	 * button.
	 */
	public void setSingleAction(CharSequence text, @ColorRes int color, View.OnClickListener listener) {
		mBinding.layoutLeft.setVisibility(View.VISIBLE);
		if (null == listener) {
			mBinding.layoutLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ViewClickTracker.trackClick(view);
					setWhich(CommonDialog.WHICH_LEFT);
					dismiss();
				}
			});
		} else {
			mBinding.layoutLeft.setOnClickListener(listener);
		}
		mBinding.tvLeft.setText(text);
		mBinding.tvLeft.setTextColor(ContextCompat.getColor(mContext, color));
		// Hides the divider; a later setRightAction or showRightAction shows it again.
		mBinding.divider.setVisibility(View.GONE);
	}

	public void setLeftAction(int stringId, View.OnClickListener listener) {
		setLeftAction(mContext.getString(stringId), listener);
	}

	/**
	 * A null listener installs a default that records WHICH_LEFT and then dismisses. Any other
	 * listener is used as given, with no dismiss added.
	 */
	public void setLeftAction(CharSequence text, View.OnClickListener listener) {
		mBinding.layoutLeft.setVisibility(View.VISIBLE);
		if (null == listener) {
			mBinding.layoutLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ViewClickTracker.trackClick(view);
					setWhich(CommonDialog.WHICH_LEFT);
					dismiss();
				}
			});
		} else {
			mBinding.layoutLeft.setOnClickListener(listener);
		}
		mBinding.tvLeft.setText(text);
		// Hides the divider. When both buttons are used, this call must come before
		// setRightAction, or the separator stays hidden.
		mBinding.divider.setVisibility(View.GONE);
	}

	public void setRightAction(int stringId, View.OnClickListener listener) {
		setRightAction(mContext.getString(stringId), listener);
	}

	/**
	 * There is no default listener. A null listener leaves the right button doing nothing when
	 * tapped, and the dialog stays open.
	 */
	public void setRightAction(CharSequence text, View.OnClickListener listener) {
		mBinding.layoutRight.setVisibility(View.VISIBLE);
		mBinding.layoutRight.setOnClickListener(listener);
		mBinding.tvRight.setText(text);
		// Shows the divider, since a right action implies that two buttons sit side by side.
		mBinding.divider.setVisibility(View.VISIBLE);
	}

	public void setRightAction(int stringId, @ColorRes int color, View.OnClickListener listener) {
		setRightAction(mContext.getString(stringId), color, listener);
	}

	/**
	 * setRightAction可以设置text颜色
	 */
	public void setRightAction(CharSequence text, @ColorRes int color, View.OnClickListener listener) {
		mBinding.layoutRight.setVisibility(View.VISIBLE);
		mBinding.layoutRight.setOnClickListener(listener);
		mBinding.tvRight.setText(text);
		mBinding.tvRight.setTextColor(ContextCompat.getColor(getContext(), color));
		mBinding.divider.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the right area and the divider again without changing the right button's text or
	 * listener.
	 */
	public void showRightAction() {
		mBinding.layoutRight.setVisibility(View.VISIBLE);
		mBinding.divider.setVisibility(View.VISIBLE);
	}

	public void hideRightAction() {
		mBinding.layoutRight.setVisibility(View.GONE);
		mBinding.divider.setVisibility(View.GONE);
	}

	/**
	 * height is in pixels and is applied only when the divider already has layout params.
	 */
	public void setDiverHeight(int height){
		ViewGroup.LayoutParams viewDivider = mBinding.viewDivider.getLayoutParams();
		if (null != viewDivider) {
			viewDivider.height = height;
			mBinding.viewDivider.setLayoutParams(viewDivider);
		}
	}
}
