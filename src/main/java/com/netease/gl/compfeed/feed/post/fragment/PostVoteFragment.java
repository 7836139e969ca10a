/*
 * Builds the vote card for a post (a title, a list of options and an end date) and hands it back
 * to the hosting activity as its result. After the view is created, init reads an optional card
 * from the arguments, wires the views, sets the date and then fills the form from that card. The
 * title watcher and the option listener both recheck the confirm button's look whenever the title
 * or the options change. The date dialog posts its choice into a LiveData whose observer stores
 * and shows it. Confirm checks the input, copies at most four options and the end time into a new
 * card, and finishes the activity with RESULT_OK.
 */
package com.netease.gl.compfeed.feed.post.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentPostVoteBinding;
import com.netease.gl.compfeed.feed.post.adapter.PostVoteOptionAdapter;
import com.netease.gl.compfeed.feed.post.helper.PostVoteDialogDataPicker;
import com.netease.gl.compfeed.feed.post.helper.PostVoteOptionHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.xcrash.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PostVoteFragment extends GLFragment {

    /**
     * Set in onCreateView; setupConfirmButton returns early while it is still null.
     */
    FragmentPostVoteBinding mBinding;
    private PostVoteOptionAdapter mAdapter;
    private PostVoteOptionHelper mOptionHelper;
    /**
     * Handed to the date dialog, which posts the chosen date here; the observer set up in initData
     * passes it on to setDate.
     */
    private MutableLiveData<Date> mDatePickerRet = new MutableLiveData<>();
    /**
     * The end date that is shown and later sent; it stays null until initData calls setDate.
     */
    private Date mDate;
    /**
     * The card passed in through the arguments; it stays null when none was given.
     */
    private FeedVoteInfo.FeedVoteCard mInitVoteCard;

    public static final String EXTRA_FEED_VOTE_CARD = "extra_feed_vote_card";

    private static final int DEFAULT_DAYS = 7;

    private static final int MAX_TEXT_COUNT = 32;
    private static final int MAX_OPTION_COUNT = 4;

    private static final int OPTION_MARGIN = ScreenUtil.dip2px(10.0F);

    /**
     * Prefers the initial card's end time; otherwise uses the current time plus DEFAULT_DAYS, so a
     * form opened on the 10th at 09:00 defaults to the 17th at 09:00.
     */
    private Date getDefaultDate() {
        Date date = getInitDate();
        if (date == null) {
            Calendar calendar = Calendar.getInstance();
            Date nowDate = new Date();
            calendar.setTime(nowDate);
            calendar.add(Calendar.DATE, DEFAULT_DAYS);
            date = calendar.getTime();
        }
        return date;
    }

    @Nullable
    private Date getInitDate() {
        // An endTime of zero or below counts as no initial date.
        if (mInitVoteCard != null && mInitVoteCard.endTime > 0) {
            return new Date(mInitVoteCard.endTime);
        }
        return null;
    }

    /**
     * Returns 0 for null or empty text, so it is safe to call before the user has typed.
     */
    private int getTextCount() {
        int textCount = 0;
        CharSequence text = mBinding.voteContentEditText.getText();
        if(!TextUtils.isEmpty(text)) {
            textCount = text.length();
        }
        return textCount;
    }

    /**
     * Formats the count into the counter label; at 32 or more characters, the text before the end
     * tag turns red, and if the tag is not found no colour is applied.
     */
    private SpannableString getTextCountString() {
        int textCount = getTextCount();
        String pattern = Util.d("");
        String text = String.format(pattern, textCount);
        SpannableString span = new SpannableString(text);
        if (textCount >= MAX_TEXT_COUNT) {
            int color = SkinUtils.getColor(getContext(), R.color.red_tip_bg);
            String endTag = Util.d("");
            int endIndex = text.indexOf(endTag);
            if (endIndex >= 0) {
                span.setSpan(new ForegroundColorSpan(color), 0, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment attaches the returned
        // root itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_vote, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * The order matters: parseData must run before initData and setInitDataToCard, which read
     * mInitVoteCard. initViews must create mAdapter and attach the watcher before
     * setInitDataToCard sets the title, so an initial title also passes through the length cap.
     */
    private void init() {
        parseData();
        initViews();
        initData();
        setInitDataToCard();
    }

    private void setInitDataToCard() {
        if (mInitVoteCard != null) {
            mBinding.voteContentEditText.setText(mInitVoteCard.title);
            // A card with fewer than two options leaves the adapter's own options unchanged.
            if (mInitVoteCard.voteOptions != null && mInitVoteCard.voteOptions.size() >= 2) {
                List<String> list = new ArrayList<>();
                for (int i=0; i<mInitVoteCard.voteOptions.size(); i++) {
                    list.add(mInitVoteCard.voteOptions.get(i).description);
                }
                mAdapter.setOptions(list);
            }
        }
    }

    private void initData() {
        // The observer is tied to the fragment's lifecycle, so dates posted by the dialog only
        // arrive while the fragment is at least started.
        mDatePickerRet.observe(this, new Observer<Date>() {
            @Override
            public void onChanged(@Nullable Date date) {
                setDate(date);
            }
        });
        // Shows the default date at once, before any dialog is opened.
        setDate(getDefaultDate());
    }

    private void initViews() {
        mAdapter = new PostVoteOptionAdapter();
        // The helper links the adapter with the add-option view and forwards option events to
        // mOptionChangeListener.
        mOptionHelper = new PostVoteOptionHelper(mAdapter, mBinding.tvAddOption);
        mOptionHelper.setOptionChangeListener(mOptionChangeListener);
        mBinding.rvOption.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.rvOption.addItemDecoration(new OptionItemDecoration());
        mBinding.rvOption.setAdapter(mAdapter);
        mBinding.tvTextCount.setText(getTextCountString());
        mBinding.voteContentEditText.addTextChangedListener(mTextWatcher);
        mBinding.llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showDayPicker();
            }
        });
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // getActivity() may return null after detach; the exception that follows is caught
                // and printed.
                try {
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // Runs the same check as setupConfirmButton, so a click on the
                    // disabled-looking button still only shows a toast.
                    if (isVoteOptionEmpty() || isVoteTilteEmpty()) {
                        ToastUtil.showLongToast(getActivity(), R.string.vote_title_option_empty);
                    } else {
                        FeedVoteInfo.FeedVoteCard card = new FeedVoteInfo.FeedVoteCard();
                        card.title = mBinding.voteContentEditText.getText().toString();
                        List<FeedVoteInfo.FeedVoteOption> options = new ArrayList<>();
                        List<String> list = mAdapter.getOptions();
                        //选项数量限制，截取前4个
                        if (list.size() > MAX_OPTION_COUNT) {
                            list = list.subList(0, MAX_OPTION_COUNT);
                        }
                        for (int i=0; i<list.size(); i++) {
                            FeedVoteInfo.FeedVoteOption option = new FeedVoteInfo.FeedVoteOption();
                            option.description = list.get(i);
                            options.add(option);
                        }
                        card.voteOptions = options;
                        // When mDate is unset, endTime keeps the new card's default value.
                        if (mDate != null) {
                            card.endTime = mDate.getTime();
                        }
                        Intent intent = new Intent();
                        String key = Util.d("");
                        // The cast selects the Parcelable overload of putExtra.
                        intent.putExtra(key, (Parcelable) card);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only an empty title counts, so a title made of spaces passes.
     */
    private boolean isVoteTilteEmpty() {
        return TextUtils.isEmpty(mBinding.voteContentEditText.getText());
    }

    /**
     * Returns true when the adapter is missing, when there are fewer than two options, or when any
     * option is empty; for example ["A", ""] gives true and ["A", "B"] gives false.
     */
    private boolean isVoteOptionEmpty() {
        if (mAdapter != null) {
            List<String> options = mAdapter.getOptions();
            if (options != null && options.size() >= 2) {
                for (int i=0; i<options.size(); i++) {
                    if (TextUtils.isEmpty(options.get(i))) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    private void parseData() {
        // Missing arguments or a missing key leave mInitVoteCard null, so the form starts blank
        // with the default date.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            String key = Util.d("");
            if (bundle.containsKey(key)) {
                mInitVoteCard = bundle.getParcelable(key);
            }
        }
    }

    /**
     * A null date is ignored, which keeps the previous mDate and label; otherwise the date is
     * formatted and inserted into the tip text.
     */
    private void setDate(final Date date) {
        if (date != null) {
            mDate = date;
            String pattern = Util.d("");
            DateFormat dateFormat = new SimpleDateFormat(pattern);
            String dateStr = dateFormat.format(mDate);
            String tipFormat = Util.d("");
            mBinding.tvTime.setText(String.format(tipFormat, dateStr));
        }
    }

    /**
     * Swaps only the background drawable; the click handler does its own checking.
     */
    private void setupConfirmButton() {
        if (mBinding ==  null){
            return;
        }
        if (isVoteOptionEmpty() || isVoteTilteEmpty()) {
            mBinding.tvConfirm.setBackgroundResource(R.drawable.sh_round_post_vote_confirm_disable);
        } else {
            mBinding.tvConfirm.setBackgroundResource(R.drawable.sh_round_post_vote_confirm_normal);
        }
    }

    private void showDayPicker() {
        //选择投票结束时间
        PostVoteDialogDataPicker dialog = new PostVoteDialogDataPicker(getActivity(), mDatePickerRet, mDate);
        dialog.show();
    }

    /**
     * Adding or deleting does nothing here; only option edits and bulk sets refresh the confirm
     * button.
     */
    private PostVoteOptionAdapter.OptionChangeListener mOptionChangeListener =
            new PostVoteOptionAdapter.OptionChangeListener() {
                @Override
                public void onAddOption(String title) {

                }

                @Override
                public void onDeleteOption(String title) {

                }

                @Override
                public void onOptionChange(String title, int index) {
                    setupConfirmButton();
                }

                @Override
                public void onSetOption() {
                    setupConfirmButton();
                }
            };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

        }

        // When the length goes over 32, the text is cut to its first 32 characters; setText fires
        // this method again with exactly 32, which then takes the else branch to refresh the
        // counter. The cursor is moved to the end because setText resets it. For example, pasting
        // up to 40 characters leaves the first 32.
        @Override
        public void afterTextChanged(Editable s) {
            try {
                setupConfirmButton();
                if (getTextCount() > MAX_TEXT_COUNT) {
                    String text = mBinding.voteContentEditText.getText().toString();
                    text = text.substring(0, MAX_TEXT_COUNT);
                    mBinding.voteContentEditText.setText(text);
                    mBinding.voteContentEditText.setSelection(text.length());
                } else {
                    mBinding.tvTextCount.setText(getTextCountString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Adds a top gap of OPTION_MARGIN (10dp) above every option row, including the first, with no
     * side or bottom offset.
     */
    public static class OptionItemDecoration extends RecyclerView.ItemDecoration {
        OptionItemDecoration() {}

        @Override
        public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, OPTION_MARGIN, 0 , 0);
        }
    }
}
