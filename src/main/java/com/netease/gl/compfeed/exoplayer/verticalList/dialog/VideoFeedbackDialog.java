/*
 * Shows a bottom-docked feedback dialog for one video feed item, where the user picks one option
 * from a nested option layout, or picks the other-problem option and types a description, then
 * submits. onActivityCreated restores the feed and page ids from the arguments and then calls
 * initView. initView fills the option labels, wires one shared click listener that keeps a single
 * selected view, and enables the commit button only once a valid choice exists. Commit sends the
 * feedback through the user-info repository, dismisses the dialog, shows a toast and logs a click.
 * A bus event is posted with true in onCreate and false in onDismiss, so other components can
 * track whether the dialog is showing.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.DialogVideoFeedbackBinding;
import com.netease.gl.compfeed.exoplayer.core.log.MediaPagerLogHelper;
import com.netease.gl.compfeed.exoplayer.event.VideoFeedbackShowsEvent;
import com.netease.gl.compfeed.input.InputUtils;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.textwatcher.LengthTextWatcher;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;

public class VideoFeedbackDialog extends DiskLogDialogFragment {

    public static final String TAG = "VideoFeedbackDialog";

    /**
     * Captured in onAttach; used to inflate the layout and to resolve the page id at commit time.
     */
    private Context mContext;
    private DialogVideoFeedbackBinding binding;
    private DialogInterface.OnDismissListener onDismissListener;
    private String feedId;
    /**
     * The single selected option; the click listener clears the previous view's selected state
     * before replacing it.
     */
    private View selectedOptionView;
    private View.OnClickListener onOptionClickListener;
    private ValueAnimator animator;
    /**
     * topMargin of the input field when getInputLayoutAnimator was last called; each animation
     * frame interpolates from this value.
     */
    private int animStartValue;

    /**
     * Six option labels that addOptionText assigns, in order, to the option TextViews; its size
     * caps how many labels are assigned.
     */
    private final ArrayList<String> feedbackStrList = new ArrayList<String>() {
        {
            add(Util.d(""));
            add(Util.d(""));
            add(Util.d(""));
            add(Util.d(""));
            add(Util.d(""));
            add(Util.d(""));
        }
    };

    /**
     * Index of the next label to assign; it is shared across the recursive addOptionText calls and
     * only ever incremented, so once all six are assigned, later calls return at once.
     */
    private int optionTextAddedCount = 0;
    private String pageId;

    /**
     * Fragments are recreated through the public no-arg constructor, so the fields must then come
     * back from the arguments in initExtras.
     */
    public VideoFeedbackDialog() {
    }

    /**
     * feedId is also put in the arguments bundle so initExtras can restore it after recreation.
     */
    public VideoFeedbackDialog(String feedId) {
        this.feedId = feedId;
        Bundle arguments = new Bundle();
        arguments.putString(Util.d(""), feedId);
        setArguments(arguments);
    }

    public VideoFeedbackDialog(String feedId, String pageId) {
        this.feedId = feedId;
        this.pageId = pageId;
        Bundle arguments = new Bundle();
        arguments.putString(Util.d(""), feedId);
        arguments.putString(Util.d(""), pageId);
        setArguments(arguments);
    }

    /**
     * Makes the dialog window full width, wrap its content height, sit at the bottom and use a
     * transparent background, so only the layout's own background is drawn; without a window
     * nothing is changed.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);

            final Window window = dialog.getWindow();
            if (window == null) {
                return;
            }

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * Scrolls to the bottom so the input area stays visible, unless the binding is gone or the
     * fragment is detached by the time the post runs.
     */
    private final Runnable scrollToBottomRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding == null || isDetached() ) {
                return;
            }
            binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };
    /**
     * Tracks the root's measured height across layout passes and schedules a scroll only when the
     * height shrinks, e.g. 800 then 500 scrolls, 500 then 800 does not; the MIN_VALUE sentinel
     * makes the first pass only record the height.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        int previousHeight = Integer.MIN_VALUE;
        @Override
        public void onGlobalLayout() {
            int height = binding.getRoot().getMeasuredHeight();
            if (previousHeight != Integer.MIN_VALUE && previousHeight > height) {
                scheduleScrollToBottom();
            }
            previousHeight = height;
        }
    };

    /**
     * Builds one 200 ms margin animator lazily and reuses it; a later call cancels any running
     * animation and re-reads the current margin, so the next run starts where the cancelled one
     * stopped.
     */
    private ValueAnimator getInputLayoutAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private final int maxMargin = -DisplayUtil.dip2px(getContext(), 70f);
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // margin is the distance to travel: to 0 when the other-problem option is
                    // selected, otherwise to maxMargin. With maxMargin -210 px and a start of 0,
                    // unselected gives margin -210, so topMargin is -105 at 0.5 and -210 at the
                    // end.
                    int margin = binding.tvOtherProblem.isSelected() ? -animStartValue : maxMargin - animStartValue;
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.etProblemDescribe.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.topMargin = (int) (margin * value + animStartValue);
                        binding.etProblemDescribe.setLayoutParams(layoutParams);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // When collapsing, the keyboard is hidden at the start; when expanding, it is
                    // shown 100 ms after the end, once the field is in place.
                    if (!binding.tvOtherProblem.isSelected()) {
                        InputUtils.showKeyboard(binding.etProblemDescribe, false);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (binding.tvOtherProblem.isSelected()) {
                        binding.getRoot().postDelayed(() -> {
                            InputUtils.showKeyboard(binding.etProblemDescribe, true);
                        }, 100L);
                    }
                }
            });
        } else {
            animator.cancel();
        }
        animStartValue = ((ViewGroup.MarginLayoutParams) binding.etProblemDescribe.getLayoutParams()).topMargin;
        return animator;
    }

    /**
     * Removing the pending runnable first debounces bursts of layout changes into one scroll, 100
     * ms after the last change.
     */
    private void scheduleScrollToBottom() {
        binding.layoutInput.removeCallbacks(scrollToBottomRunnable);
        binding.layoutInput.postDelayed(scrollToBottomRunnable, 100L);
    }

    /**
     * Attaches the shared listener to every visible leaf view, recursing into groups; hidden views
     * are skipped, so addOptionText has to run first because it sets the visibility.
     */
    private void addOptionClickListener(ViewGroup rootView) {
        if (rootView == null) {
            return;
        }
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (child instanceof ViewGroup) {
                addOptionClickListener((ViewGroup) child);
            } else {
                child.setOnClickListener(onOptionClickListener);
            }
        }
    }

    /**
     * Walks depth-first and assigns labels in order. In landscape, a group that is first among its
     * siblings while no label has yet been assigned is hidden. In portrait, each group's first
     * TextView is hidden as a header and gets no label.
     */
    private void addOptionText(ViewGroup rootView) {
        if (rootView == null) {
            return;
        }
        if (optionTextAddedCount >= feedbackStrList.size()) {
            return;
        }
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (child instanceof ViewGroup) {
                if (i == 0 && optionTextAddedCount == 0 && !ActivityUtils.isPortrait(getContext())) {
                    // 横屏模式，隐藏第一个选项组
                    child.setVisibility(View.GONE);
                } else {
                    addOptionText((ViewGroup) child);
                    child.setVisibility(View.VISIBLE);
                }
            } else if (child instanceof TextView) {
                if (ActivityUtils.isPortrait(getContext()) && i == 0) {
                    // 竖屏模式，过滤掉header
                    child.setVisibility(View.GONE);
                } else {
                    TextView textView = (TextView) child;
                    textView.setText(feedbackStrList.get(optionTextAddedCount));
                    child.setVisibility(View.VISIBLE);
                    optionTextAddedCount++;
                }
            }
        }
    }

    /**
     * Width is full in portrait and 555 dp in landscape; the container's params object is reused
     * as the root's params.
     */
    private void initView() {
        ViewGroup.LayoutParams layoutParams = binding.layoutContainer.getLayoutParams();
        layoutParams.width = ActivityUtils.isPortrait(getContext())
                ? ViewGroup.LayoutParams.MATCH_PARENT
                : DisplayUtil.dip2px(getContext(), 555);
        binding.getRoot().setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams tvCommitLayoutParams = (ViewGroup.MarginLayoutParams) binding.tvCommit.getLayoutParams();
        tvCommitLayoutParams.bottomMargin = ActivityUtils.isPortrait(getContext())
                ? DisplayUtil.dip2px(getContext(), 15f)
                : DisplayUtil.dip2px(getContext(), 35f);

        // Removing before adding keeps repeated initView calls from registering the height
        // listener twice.
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        // Commit stays disabled until an option is chosen.
        binding.tvCommit.setEnabled(false);
        onOptionClickListener = v -> {
            ViewClickTracker.track(v);
            if (selectedOptionView != null) {
                selectedOptionView.setSelected(false);
            }
            selectedOptionView = v;
            selectedOptionView.setSelected(true);
            // For the other-problem option, commit depends on text already present; the scroll is
            // posted so that it runs after the input area has been laid out.
            if (selectedOptionView.getId() == R.id.tv_other_problem) {
                binding.layoutInput.setVisibility(View.VISIBLE);
                boolean hasContent = binding.etProblemDescribe.getText().length() > 0;
                binding.tvCommit.setEnabled(hasContent);
                binding.etProblemDescribe.requestFocus();
                InputUtils.showKeyboard(binding.etProblemDescribe, true);
                binding.layoutInput.post(() -> {
                    binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                });
            } else {
                // Any other option is complete on its own, so commit is enabled at once and the
                // keyboard is hidden.
                binding.layoutInput.setVisibility(View.GONE);
                binding.tvCommit.setEnabled(true);
                InputUtils.showKeyboard(binding.etProblemDescribe, false);
            }
        };

        addOptionText(binding.layoutOptions);
        addOptionClickListener(binding.layoutOptions);

        binding.layoutRoot.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            dismissAllowingStateLoss();
        });

        binding.ivClose.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            dismissAllowingStateLoss();
        });
        EmojiAppCompatEditText etDescribe = binding.etProblemDescribe;
        // Limit of 100; defineLength counts UTF-16 chars, the counter takes the theme color at or
        // above the limit, and commit is enabled only while the length is above zero.
        etDescribe.addTextChangedListener(new LengthTextWatcher(100, etDescribe) {
            int colorNormal = Color.parseColor(Util.d(""));
            int colorLimit = getResources().getColor(R.color.themeColorPrimary);

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String text = mEditText.getText() != null ? mEditText.getText().toString() : "";
                int length = defineLength(text);
                binding.tvLimitCount.setText(String.valueOf(length));
                binding.tvLimitCount.setTextColor(length >= mLitmitLength ? colorLimit : colorNormal);
                binding.tvCommit.setEnabled(length > 0);
            }

            @Override
            public int defineLength(String content) {
                return content.length();
            }
        });
        binding.tvCommit.setOnClickListener(v -> {
            ViewClickTracker.track(v);
            UInfoRepo userInfoRepo = RepoHelper.getUInfoRepo();
            if (userInfoRepo == null) {
                return;
            }
            // feedbackText is the typed description for the other-problem option and the option
            // label otherwise; the label itself is sent in both cases.
            boolean isOtherProblem = selectedOptionView.getId() == R.id.tv_other_problem;
            String optionText = selectedOptionView instanceof TextView ? ((TextView) selectedOptionView).getText().toString() : "";
            String feedbackText = isOtherProblem && binding.etProblemDescribe.getText() != null
                    ? binding.etProblemDescribe.getText().toString()
                    : optionText;
            userInfoRepo.videoFeedback(feedId, feedbackText, optionText);
            dismissAllowingStateLoss();
            ToastUtil.showToast(getContext(), Util.d(""));
            // With no page id from the constructor or the arguments, it is looked up from the
            // attached context.
            pageId = pageId == null ? PageUtils.findPageId(mContext) : pageId;
            MediaPagerLogHelper.click_video_feedback_send(pageId, feedId, isOtherProblem ? Util.d("") : Util.d(""), feedbackText);
        });
    }

    /**
     * Whenever a bundle exists, both fields are overwritten from it; this restores them after the
     * fragment is recreated through the no-arg constructor.
     */
    private void initExtras() {
        if (getArguments() == null) {
            return;
        }
        feedId = getArguments().getString(Util.d(""));
        pageId = getArguments().getString(Util.d(""));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Setup runs here because onCreateView has already set binding by now.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initExtras();
        initView();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Goes through dismissAllowingStateLoss, so dismissing after the host has saved its state does
     * not throw.
     */
    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GlDialog style is applied before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.GlDialog);
        // Paired with the false event posted in onDismiss.
        EventbusUtil.post(new VideoFeedbackShowsEvent(true));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the attached context and no parent; the dialog window sizes it in onStart.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_video_feedback, null, false);
        return binding.getRoot();
    }

    /**
     * Exceptions from showing, such as a commit after the state was saved, are swallowed, and the
     * dialog is simply not shown.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception ignored) {
        }
    }

    /**
     * The external listener runs first, then the bus is told that the dialog is no longer showing.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
        EventbusUtil.post(new VideoFeedbackShowsEvent(false));
    }
}
