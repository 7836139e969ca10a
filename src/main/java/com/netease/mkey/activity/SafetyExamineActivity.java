/*
 * Runs a server-side safety check for one bound account and shows its score as an animated
 * progress wheel, a summary line and a list of flagged problems. onCreate reads the account from
 * the launching intent and starts a SafetyCheckTask: onPreExecute spins the wheel and sets
 * mIsExamining, doInBackground queries the API, and onPostExecute either shows the failure or
 * stores the mark and, 500 ms later, calls animateResult. animateResult starts MarkAnimator, which
 * counts the wheel up through Handler messages and clears mIsExamining when it finishes, then
 * fills the hint and the problem list. Tapping the wheel reruns the check only while mIsExamining
 * is false, and tapping a password problem opens ChangePasswordActivity.
 */
package com.netease.mkey.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import animation.AnimationAdapter;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.StInfo;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.databinding.ActivitySafetyExamineBinding;
import com.netease.mkey.util.Reactivation;
import com.netease.mkey.util.ViewMask;
import com.netease.ps.widget.ListAdapting;

import java.util.ArrayList;

import tracking.ViewClickTracker;

public class SafetyExamineActivity extends EkeyBaseWithActionBarActivity {
    /**
     * Scores run from 0 to FULL_MARK: marks below PASS_MARK use the fail color, marks from
     * PASS_MARK up to just below FULL_MARK use the pass color, and exactly FULL_MARK uses the full
     * color.
     */
    private final static int FULL_MARK = 100;
    private final static int PASS_MARK = 70;
    private ActivitySafetyExamineBinding mBinding;
    private BoundUrsInfo mUrsInfo = null;

    /**
     * These colors are static and are loaded from resources only in onCreate's intent branch, so
     * the hint spans and wheel colors depend on that branch having run.
     */
    private static int sFullColor;
    private static int sPassColor;
    private static int sFailColor;
    private static int sRimColor;

    /**
     * Holds the latest successful result; onPostExecute sets it before posting the delayed
     * animateResult call that reads it.
     */
    private DataStructure.SafetyCheckResult mSafetyCheckResult = null;

    private MarkAnimator mMarkAnimator = new MarkAnimator();
    private AnimationAdapter mAnimationAdapter = null;
    private ListAdapting.SimpleListAdaption<SafetyProblem> mProblemListAdapter = null;
    public static class SafetyProblem {
        /**
         * PASSWD problems are drawn as underlined links and open the password screen when tapped;
         * DEFAULT problems only show a toast.
         */
        public static final class HANDLER {
            public final static int DEFAULT = 0;
            public final static int PASSWD = 1;
        }
        public int handler;
        public String info;

        public SafetyProblem(int _h, String _info) {
            handler = _h;
            info = _info;
        }
    }

    /**
     * Rows are recycled, so the first render saves the TextView's original color list in its tag;
     * non-link rows restore that color, otherwise a row last used for a PASSWD item would keep the
     * link color.
     */
    private ListAdapting.ArrayAdapterGP.ViewRenderer<SafetyProblem> mProblemListRenderer = new ListAdapting.ArrayAdapterGP.ViewRenderer<SafetyProblem>() {
        @Override
        public void renderView(View view, SafetyProblem t) {
            TextView info = (TextView) view.findViewById(R.id.info);
            info.setText(t.info);

            View mask = view.findViewById(R.id.mask);
            if (info.getTag() == null) {
                info.setTag(info.getTextColors());
            }
            if (t.handler == SafetyProblem.HANDLER.PASSWD) {
                info.setTextColor(getResources().getColorStateList(R.color.text_link));
                info.setText(Html.fromHtml(String.format("<u>%s</u>", t.info)));
            } else {
                info.setTextColor((ColorStateList) info.getTag());
                // Only non-link rows resize the mask view to match the row.
                ViewMask.adjustSize(mask, view);
            }

            view.setTag(t);
        }
    };

    /**
     * Shows the result: starts the score animation, swaps the progress hint for the result hint,
     * and scrolls the container to the bottom so the list is in view.
     */
    private void animateResult(DataStructure.SafetyCheckResult result) {
        mMarkAnimator.animateMark(mSafetyCheckResult.totalMark);
        mBinding.progressHint.setVisibility(View.GONE);
        mBinding.resultHint.setVisibility(View.VISIBLE);
        mBinding.problemList.setVisibility(View.VISIBLE);
        mBinding.scrollContainer.fullScroll(View.FOCUS_DOWN);

        mBinding.resultHint.setText(getResultHint(result));
        // A fresh adapter is built on every completed check, so the list always reflects only the
        // newest result.
        mProblemListAdapter = new ListAdapting.SimpleListAdaption<SafetyProblem>(this, mBinding.problemList, getProblemList(result),
                R.layout.safety_examine_problem_list_item, mProblemListRenderer);
        // The ListView holds this animating wrapper, not the inner adapter, so the item click
        // handler reads items through the wrapper.
        mAnimationAdapter = new AnimationAdapter(mProblemListAdapter.getAdapter());
        mAnimationAdapter.attachTo(mBinding.problemList);
        setListViewHeightBasedOnChildren(mBinding.problemList);
        mBinding.problemList.setAdapter(mAnimationAdapter);
    }

    /**
     * Only items with a non-zero flag count as problems; a null itemList gives an empty list, and
     * the hint then reports a count of 0.
     */
    private ArrayList<SafetyProblem> getProblemList(DataStructure.SafetyCheckResult result) {
        ArrayList<SafetyProblem> problemList = new ArrayList<SafetyProblem>();
        if (result.itemList != null) {
            for (DataStructure.SafetyCheckResult.Item item : result.itemList) {
                if (item.flag != 0) {
                    problemList.add(new SafetyProblem(item.handler, item.description));
                }
            }
        }
        return problemList;
    }

    /**
     * Builds "part1  count  part3" and colors the count. Example: part1 "A", part3 "B", 3 problems
     * gives "A  3  B" (length 7); begin = 1 + 1 = 2 and end = 7 - 1 - 1 = 5, so the span covers "
     * 3 ", the count with one space on each side.
     */
    private Spannable getResultHint(DataStructure.SafetyCheckResult result) {
        ArrayList<SafetyProblem> problemList = getProblemList(result);
        ForegroundColorSpan fgColorSpan;
        BackgroundColorSpan bgColorSpan;
        int begin;
        int end;
        String info;
        Spannable spannable = null;
        // A perfect mark gets a plain message with no span; the other two branches cover every
        // remaining int, so the result is never null.
        if (result.totalMark == FULL_MARK) {
            info = AppProfile.getContext().getString(R.string.compmkey_safety_examine_activity_you_ve_won_safe_starting_line___please_keep_it_up_);
            spannable = new SpannableString(info);
        } else if (result.totalMark < PASS_MARK) {
            String part1 = AppProfile.getContext().getString(R.string.compmkey_safety_examine_activity_account_exists);
            String part3 = AppProfile.getContext().getString(R.string.compmkey_safety_examine_activity_security_issues);
            info = String.format("%s  %s  %s", part1, problemList.size(), part3);
            begin = part1.length() + 1;
            end = info.length() - part3.length() - 1;
            spannable = new SpannableString(info);
            // The count is drawn in opaque white on a background of the fail color here and of the
            // pass color in the next branch.
            fgColorSpan = new ForegroundColorSpan(0XFFFFFFFF);
            bgColorSpan = new BackgroundColorSpan(sFailColor);
            spannable.setSpan(fgColorSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(bgColorSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (result.totalMark >= PASS_MARK) {
            String part1 = AppProfile.getContext().getString(R.string.compmkey_safety_examine_activity_there_s_still_guruojin_tang_);
            String part3 = AppProfile.getContext().getString(R.string.compmkey_safety_examine_activity_bu_zhi_yao);
            info = String.format("%s  %s  %s", part1, problemList.size(), part3);
            begin = part1.length() + 1;
            end = info.length() - part3.length() - 1;
            spannable = new SpannableString(info);
            fgColorSpan = new ForegroundColorSpan(0XFFFFFFFF);
            bgColorSpan = new BackgroundColorSpan(sPassColor);
            spannable.setSpan(fgColorSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(bgColorSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * A Handler that advances the number and the wheel in mStep equal ticks, each INTERVAL_MILLIS
     * apart, until the final mark is reached.
     */
    public class MarkAnimator extends Handler {
        private final static int INTERVAL_MILLIS = 10;
        private int mStep = 30;
        private float mFinalProgress;
        private int mFinalMark;
        private int mCurrentMark;
        private int mCurrentStep;

        private MarkAnimator() {}

        public void animateMark(int finalMark) {
            mFinalMark = finalMark;
            // Converts the mark to degrees of the wheel; for example 75 gives 75 * 360 / 100 =
            // 270.
            mFinalProgress = mFinalMark * 360 / (float) FULL_MARK;
            mCurrentMark = 0;
            mCurrentStep = 0;
            mStep = 30;

            // Small marks use fewer steps so the integer increment mFinalMark / mStep is at least
            // 1, and a mark of 0 uses one step so the division never divides by zero. Example: 12
            // gives 12 steps of 1, while 75 keeps 30 steps of 2.
            if (finalMark < mStep) {
                mStep = finalMark == 0 ? 1 : finalMark;
            }

            if (finalMark < PASS_MARK) {
                mBinding.progressWheel.setBarColor(sFailColor);
                mBinding.progressWheel.setTextColor(sFailColor);
            } else if (finalMark < FULL_MARK) {
                mBinding.progressWheel.setBarColor(sPassColor);
                mBinding.progressWheel.setTextColor(sPassColor);
            } else {
                mBinding.progressWheel.setBarColor(sFullColor);
                mBinding.progressWheel.setTextColor(sFullColor);
            }

            // Below the pass mark the rim's red channel is pushed toward 255 as the mark falls:
            // red = 255 - (int)((255 - r) * mark / 70). Example: r = 200 and mark 35 gives bDelta
            // 55, 55 / 70 * 35 = 27.5 truncated to 27, so red = 255 - 27 = 228.
            if (finalMark == 0) {
                mBinding.progressWheel.setRimColor(sFailColor);
            } else if (finalMark < PASS_MARK) {
                int bDelta = 255 - Color.red(sRimColor);
                int color = Color.rgb(bDelta + Color.red(sRimColor) - (int) (bDelta / (float) PASS_MARK * finalMark),
                        Color.green(sRimColor),
                        Color.blue(sRimColor)
                );
                mBinding.progressWheel.setRimColor(color);
            } else {
                mBinding.progressWheel.setRimColor(sRimColor);
            }
            // Clears the wheel and sends the first tick at once; each later tick is scheduled by
            // handleMessage.
            mBinding.progressWheel.setProgress(0);
            this.sendEmptyMessage(0);
        }

        /**
         * Once the activity is finishing no tick is processed and no further tick is scheduled, so
         * the animation stops.
         */
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                // Integer stepping can fall short: for 75 in 30 steps of 2 the count reaches 58
                // after 29 ticks, and the last tick snaps it to 75.
                mCurrentMark += mFinalMark / mStep;
                mCurrentStep++;
                if (mCurrentStep >= mStep) {
                    mCurrentMark = mFinalMark;
                    // Clearing the flag here rather than when the server replies keeps wheel taps
                    // ignored until the animation is done.
                    mIsExamining = false;
                }
                mBinding.progressWheel.setText(String.valueOf(mCurrentMark));
                // Each tick adds 1/mStep of the final angle, so after mStep ticks the wheel
                // reaches mFinalProgress.
                mBinding.progressWheel.incrementProgress(mFinalProgress / mStep);
                mBinding.progressWheel.invalidate();
                if (mCurrentStep < mStep) {
                    this.sendEmptyMessageDelayed(0, INTERVAL_MILLIS);
                }
            }
        }
    }

    /**
     * Shared by the task callbacks, the animator and the wheel's click listener: set in
     * onPreExecute, cleared on failure or at the end of the animation.
     */
    private volatile boolean mIsExamining;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySafetyExamineBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        populateActionBar(AppProfile.getContext().getString(R.string.compmkey_safety_examine_activity_safety_examination));
        mBinding.problemList.setOnItemClickListener(this::onListItemClick);
        final Intent intent = getIntent();
        // Without an intent the activity closes with RESULT_CANCELED before any check is started.
        if (intent == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            mUrsInfo = (BoundUrsInfo) intent.getSerializableExtra(Args.URS_INFO);
            sFullColor = getResources().getColor(R.color.fg_green);
            sPassColor = getResources().getColor(R.color.fg_blue);
            sFailColor = getResources().getColor(R.color.brand);
            // The colors must be loaded before the task starts, because onPreExecute and the
            // result code read them.
            sRimColor = getResources().getColor(R.color.fg_dimmest);

            mBinding.progressWheel.setTextTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
            new SafetyCheckTask(mUrsInfo.urs).execute();

            mBinding.progressWheel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap during a check or during the animation is ignored, but it is still
                    // tracked below.
                    if (!mIsExamining) {
                        mBinding.problemList.setVisibility(View.GONE);
                        new SafetyCheckTask(mUrsInfo.urs).execute();
                    }
                    ViewClickTracker.trackClick(v);
                }
            });
        }
    }

    /**
     * For a password problem this gathers every bound urs whose display_name equals the current
     * account's, falling back to the current urs alone, and passes them to ChangePasswordActivity
     * under key "2" with the current urs under key "1".
     */
    protected void onListItemClick(AdapterView<?> l, final View v, int position, long id) {
        SafetyProblem sp = (SafetyProblem) mBinding.problemList.getAdapter().getItem(position);
        int handler = sp.handler;
        if (handler == SafetyProblem.HANDLER.PASSWD) {
            Intent intent = new Intent(this, ChangePasswordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("1", mUrsInfo.urs);
            ArrayList<String> ursList = new ArrayList<String>();
            for (BoundUrsInfo ursInfo : MyInfoStore.myInfo.ursInfos) {
                if (ursInfo.display_name.equals(mUrsInfo.display_name)) {
                    ursList.add(ursInfo.urs);
                }
            }

            if (ursList.size() <= 0) {
                ursList.add(mUrsInfo.urs);
            }

            bundle.putStringArrayList("2", ursList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (handler == SafetyProblem.HANDLER.DEFAULT) {
            toast(AppProfile.getContext().getString(R.string.compmkey_safety_examine_activity_please_go_to_reg_163_com_as_soon_as_possible_to_improve_relevant_information_));
        }
    }

    /**
     * Runs one check for the given urs; onPreExecute, on the UI thread, creates the API object
     * that doInBackground then uses.
     */
    public class SafetyCheckTask extends AsyncTask<Void, Void, StInfo<DataStructure.SafetyCheckResult>> {

        private String mUrs;
        private EkeyApi mEkeyApi;

        public SafetyCheckTask(String urs) {
            this.mUrs = urs;
        }

        @Override
        protected StInfo<DataStructure.SafetyCheckResult> doInBackground(Void... params) {
            // The stored server time offset is applied again right before the request.
            mEkeyApi.setServerTimeOffset(mEkeyDb.getServerTimeOffset());
            return mEkeyApi.safetyCheck(mEkeyDb.getAppSn(), mUrs);
        }

        @Override
        protected void onPostExecute(StInfo<DataStructure.SafetyCheckResult> result) {
            super.onPostExecute(result);

            if (!isFinishing()) {
                if (!result.success) {
                    mBinding.progressWheel.stopSpinning();
                    mBinding.progressWheel.setProgress(0);
                    mBinding.progressHint.setTextColor(sFailColor);
                    mBinding.progressHint.setText(AppProfile.getContext().getString(R.string.compmkey_safety_examine_activity_test_failed));
                    mIsExamining = false;
                    // One specific status code opens the reactivation prompt with the server
                    // message; every other failure shows an alert with a single confirm button.
                    if (result.st == 65537L) {
                        Reactivation.showPrompt(true, SafetyExamineActivity.this, result.err_msg);
                    } else {
                        mAlerter.alert(result.err_msg, AppProfile.getContext().getString(R.string.compmkey_safety_examine_activity_determine));
                    }
                } else {
                    // On success the mark is saved for this urs, and the result is animated after
                    // a 500 ms delay through the activity's handler.
                    mEkeyDb.setSafetyMark(mUrsInfo.urs, result.data.totalMark);
                    mSafetyCheckResult = result.data;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateResult(mSafetyCheckResult);
                        }
                    }, 500);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // Resets the screen to its checking state: hides the result hint and list, blanks the
            // wheel text, restores the default rim and pass colors, and starts the wheel spinning.
            mEkeyApi = new EkeyApi(SafetyExamineActivity.this, mEkeyDb.getServerTimeOffset());
            mBinding.progressHint.setVisibility(View.VISIBLE);
            mBinding.progressHint.setTextColor(sPassColor);
            mBinding.progressHint.setText(AppProfile.getContext().getString(R.string.compmkey_safety_examine_activity_testing_is_under_way_));
            mBinding.resultHint.setVisibility(View.GONE);
            mBinding.problemList.setVisibility(View.GONE);
            mBinding.progressWheel.setText("");
            mBinding.progressWheel.setRimColor(sRimColor);
            mBinding.progressWheel.setBarColor(sPassColor);
            mBinding.progressWheel.setTextColor(sPassColor);
            mBinding.progressWheel.spin();
            mIsExamining = true;
            super.onPreExecute();
        }
    }

    // Sizes the list to the summed height of its items so it can sit inside a scroll view.
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Before layout the width is 0, so items are measured with no width limit.
        int width = listView.getWidth();
        // Items are measured bounded by the list's width once it is known. The height spec of 0
        // means unspecified, so each row reports its natural height.
        int realWidth = View.MeasureSpec.makeMeasureSpec(width,
                width > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // One view is passed back as the convertView for every position, so only each item's
            // measured height is kept.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            (listItem).measure(realWidth, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds a divider between each pair of items; example: 3 items of 60 px with a 2 px divider
        // give 180 + 2 * 2 = 184.
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Intent extra keys for starting this activity; URS_INFO carries the serialized account to
     * check.
     */
    public static final class Args {
        public static final String URS_INFO = "1";
    }
}
