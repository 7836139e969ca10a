/*
 * Shows a lock-pattern grid and runs one of three flows chosen by the intent action: creating a
 * pattern (draw it, then redraw it to confirm), comparing a drawing against a stored pattern, or
 * replaying a captcha pattern for the user to copy. The pattern listener sends each finished
 * drawing to doCheckAndCreatePattern or doComparePattern. These update the message text, freeze
 * the grid or schedule it to clear, and finally call finishWithResultOk or
 * finishWithNegativeResult. Each finisher reports the outcome through setResult, an optional
 * ResultReceiver and an optional PendingIntent. In compare mode, failures are recorded in mEkeyDb
 * and can lock input behind a countdown, and the in-progress pattern lives in the launching intent
 * under EXTRA_PATTERN so it survives view rebuilds.
 */
package com.netease.mkey.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.mkey.R;
import com.netease.mkey.core.EkeyDb;
import com.netease.ps.widget.TimeUtils;
import com.netease.ps.widget.ViewUtils;

import tracking.ViewClickTracker;

import group.pals.android.lib.ui.lockpattern.util.InvalidEncrypterException;
import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;
import group.pals.android.lib.ui.lockpattern.widget.a_2;

import java.util.Arrays;
import java.util.List;

import lockpatternprefs.PatternSettings;
import lockpatternprefs.PatternStorage;

import lockpatternsupport.PatternEncrypter;
import lockpatternsupport.WindowSetup;

/**
 * mEkeyDb and the three-argument onCreate are inherited from EkeyBaseActivity; every mEkeyDb call
 * here reads or writes the persisted record of failed launch-pattern attempts.
 */
public class LockPatternHackActivity extends EkeyBaseActivity {

    /**
     * Prefixing every action and extra key with the class name keeps them distinct from keys used
     * by other components.
     */
    private static final String CLASSNAME = "com.netease.mkey.activity.LockPatternHackActivity";

    /**
     * Create flow: the user draws a pattern, taps continue, redraws it, and taps confirm; the OK
     * result carries the stored char array under EXTRA_PATTERN.
     */
    public static final String ACTION_CREATE_PATTERN = CLASSNAME + ".create_pattern";

    /**
     * Compare flow: the drawing is checked against EXTRA_PATTERN, or against PatternStorage when
     * that extra is absent, and results report the retry count.
     */
    public static final String ACTION_COMPARE_PATTERN = CLASSNAME + ".compare_pattern";

    /**
     * Captcha flow: the reference pattern is an ArrayList of LockPatternView.Cell under
     * EXTRA_PATTERN, so this key holds a different type than in the other two flows.
     */
    public static final String ACTION_VERIFY_CAPTCHA = CLASSNAME + ".verify_captcha";

    /**
     * In an OK result this is mRetryCount + 1, so it counts the successful attempt too; in a
     * negative result it is the failure count alone.
     */
    public static final String EXTRA_RETRY_COUNT = CLASSNAME + ".retry_count";

    /**
     * Read in onCreate before super.onCreate so the theme is in place when views are inflated.
     */
    public final static String EXTRA_THEME = CLASSNAME + ".theme";

    /**
     * Holds a char[] (encrypted form or a_2.b output) for create and compare, and a parcelable
     * Cell list for captcha; callers must use the matching getter.
     */
    public final static String EXTRA_PATTERN = CLASSNAME + ".pattern";

    /**
     * When present, receives the same result code as setResult, plus a Bundle with the pattern or
     * the retry count.
     */
    public final static String EXTRA_RESULT_RECEIVER = CLASSNAME + ".result_receiver";

    /**
     * Sent with RESULT_OK and mIntentResult after a successful flow; send failures are ignored.
     */
    public final static String EXTRA_PENDING_INTENT_OK = CLASSNAME + ".pending_intent_ok";

    /**
     * Sent with the negative result code and mIntentResult when the activity finishes without
     * success.
     */
    public final static String EXTRA_PENDING_INTENT_CANCELLED = CLASSNAME
            + ".pending_intent_cancelled";

    /**
     * In compare mode, the presence of this extra turns the confirm button into a "forgot pattern"
     * button that starts this intent.
     */
    public final static String EXTRA_INTENT_ACTIVITY_FORGOT_PATTERN = CLASSNAME
            + ".intent_activity_forgot_pattern";

    /**
     * Defaults to true; in compare mode it shows the forget_password view, which opens
     * ForgetPatternDialogFragment.
     */
    public final static String EXTRA_MKEY_FORGOT_PATTERN = CLASSNAME + ".mkey_forgot_pattern";

    /**
     * Bundle passed through untouched into the OK result so the caller can get back its own data.
     */
    public final static String EXTRA_MKEY_BUNDLE_KEEPS = CLASSNAME + ".mkey_bundle_keeps";

    /**
     * When true, super.onCreate is called with both flags false; otherwise with both true.
     */
    public final static String EXTRA_MKEY_LAUNCH_VERIFICATION = CLASSNAME + ".mkey_launch_verification";

    /**
     * Stage of the create flow: CONTINUE while the first drawing is made, DONE while the
     * confirming redraw is made.
     */
    public static enum ButtonOkCommand {
        CONTINUE, // create pattern: first drawing
        FORGOT_PATTERN,
        DONE
        // create pattern: confirming the drawing
    }

    /**
     * Milliseconds a wrong or rejected drawing stays visible before mLockPatternViewReloader
     * clears it.
     */
    private static final long DELAY_TIME_TO_RELOAD_LOCK_PATTERN_VIEW = 3000l;

    private Button mBtnCancel, mBtnConfirm;

    /**
     * Minimum number of cells a new pattern must connect, from PatternSettings; shorter drawings
     * are rejected in doCheckAndCreatePattern.
     */
    private int mMinWiredDots;

    private LockPatternView mLockPatternView;

    private View mFooter;

    private TextView mTextInfo;

    /**
     * Null until initContentView sets CONTINUE in the create flow; later rebuilds keep whatever
     * stage has been reached.
     */
    private ButtonOkCommand mBtnOkCmd;

    /**
     * When true, confirming a new pattern also writes it to PatternStorage before finishing.
     */
    private boolean mAutoSave;

    /**
     * Loaded by reflection in onCreate; when null, patterns are stored and compared as the char
     * array from a_2.b instead of through encrypt and decrypt.
     */
    private PatternEncrypter mEncrypter;

    public static final int RESULT_FAILED = 2;

    /**
     * Result code sent after the forgot-pattern intent has been started from the compare flow.
     */
    public static final int RESULT_FORGOT_PATTERN = 3;

    /**
     * Created in onCreate before any finisher can run; extras are added to it as the flow ends and
     * it is handed to setResult and the PendingIntent.
     */
    private Intent mIntentResult;

    /**
     * Failed compare or captcha attempts in this activity instance only; it starts at zero on each
     * launch and is not persisted.
     */
    private int mRetryCount = 0;

    /**
     * "Forgot Password?" click listener for mkey.
     */
    private View.OnClickListener mMkeyForgetPatternClick = new ViewUtils.OnUnShiveringClickListener() {
        @Override
        protected void onUnShiveringClick(View v) {
            // Five-second delay before the dialog's OK button becomes usable; the dialog can be
            // dismissed meanwhile.
            mForgetPatternDlgFragment = ForgetPatternDialogFragment.newInstance(5000l, true);
            // Committing with state loss allowed lets the dialog appear even if the activity's
            // state was already saved, at the cost of not being restored.
            mForgetPatternDlgFragment.showAllowStateLoss(getSupportFragmentManager(), "forget_pattern");
        }
    };

    /**
     * Central callback for the grid: start, clear and detect events are each branched on the
     * intent action, so all three flows share one listener.
     */
    private final LockPatternView.OnPatternListener mLockPatternViewListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        }

        @Override
        public void onPatternCleared() {
            // Cancels any pending delayed clear so it cannot wipe the state being set up here.
            mLockPatternView.removeCallbacks(mLockPatternViewReloader);
            mkeyOnPatternCleared();

            // In CONTINUE the first drawing is discarded so the next one is recorded afresh; in
            // DONE the recorded pattern is kept for comparison with the redraw.
            if (ACTION_CREATE_PATTERN.equals(getIntent().getAction())) {
                mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                mBtnConfirm.setEnabled(false);
                if (mBtnOkCmd == ButtonOkCommand.CONTINUE) {
                    getIntent().removeExtra(EXTRA_PATTERN);
                    mkeySetText(R.string.alp_msg_draw_an_unlock_pattern);
                } else
                    mkeySetText(R.string.alp_msg_redraw_pattern_to_confirm);
            } else if (ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
                mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                mkeySetText(R.string.alp_msg_draw_pattern_to_unlock);
            } else if (ACTION_VERIFY_CAPTCHA.equals(getIntent().getAction())) {
                // Clearing in captcha mode restarts the animation of the reference pattern instead
                // of leaving an empty grid.
                mkeySetText(R.string.alp_msg_redraw_pattern_to_confirm);
                @SuppressWarnings("unchecked")
                List<LockPatternView.Cell> pattern = getIntent().getParcelableArrayListExtra(
                        EXTRA_PATTERN);
                mLockPatternView.setPattern(LockPatternView.DisplayMode.Animate, pattern);
            }
        }

        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            if (ACTION_CREATE_PATTERN.equals(getIntent().getAction())) {
                doCheckAndCreatePattern(pattern);
            } else if (ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
                doComparePattern(pattern);
            } else if (ACTION_VERIFY_CAPTCHA.equals(getIntent().getAction())) {
                // The replay leaves the view in Animate mode; onPatternStart switches it to
                // Correct, so only the user's own drawing gets compared.
                if (!LockPatternView.DisplayMode.Animate
                        .equals(mLockPatternView.getDisplayMode()))
                    doComparePattern(pattern);
            }
        }

        @Override
        public void onPatternStart() {
            // Stops a pending clear from firing in the middle of a new drawing and removes the red
            // "wrong" display.
            mLockPatternView.removeCallbacks(mLockPatternViewReloader);
            mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
            mkeyOnPatternStarted();
            if (ACTION_CREATE_PATTERN.equals(getIntent().getAction())) {
                mkeySetText(R.string.alp_msg_release_finger_when_done);
                mBtnConfirm.setEnabled(false);
                // A fresh first drawing invalidates the one recorded before, so the stored extra
                // is dropped.
                if (mBtnOkCmd == ButtonOkCommand.CONTINUE)
                    getIntent().removeExtra(EXTRA_PATTERN);
            } else if (ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
                mkeySetText(R.string.alp_msg_draw_pattern_to_unlock);
            } else if (ACTION_VERIFY_CAPTCHA.equals(getIntent().getAction())) {
                mkeySetText(R.string.alp_msg_redraw_pattern_to_confirm);
            }
        }
    };

    /**
     * In create mode it either advances to the confirm stage or finishes; in compare mode it
     * exists only as the forgot-pattern action.
     */
    private final View.OnClickListener mBtnConfirmOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewClickTracker.trackClick(v);

            if (ACTION_CREATE_PATTERN.equals(getIntent().getAction())) {
                if (mBtnOkCmd == ButtonOkCommand.CONTINUE) {
                    // Ask the user to redraw the pattern to confirm it
                    mBtnOkCmd = ButtonOkCommand.DONE;
                    // mBtnOkCmd is already DONE here, so the onPatternCleared call below keeps
                    // EXTRA_PATTERN; calling it before the stage change would drop the recorded
                    // pattern.
                    mLockPatternView.clearPattern();
                    mLockPatternViewListener.onPatternCleared();
                    mkeySetText(R.string.alp_msg_redraw_pattern_to_confirm);
                    mBtnConfirm.setText(R.string.alp_cmd_confirm);
                    mBtnConfirm.setEnabled(false);
                    mkeyPopulateCancelButton();
                } else {
                    // This is the stored form from the first drawing (encrypted when mEncrypter
                    // exists), not the cell list, and that form is what gets saved and returned.
                    final char[] pattern = getIntent().getCharArrayExtra(EXTRA_PATTERN);
                    if (mAutoSave)
                        PatternStorage.savePattern(LockPatternHackActivity.this, pattern);
                    finishWithResultOk(pattern);
                }
            } else if (ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
                // Only reachable when EXTRA_INTENT_ACTIVITY_FORGOT_PATTERN exists, because
                // initContentView attaches this listener in compare mode only in that case.
                startActivity((Intent) getIntent().getParcelableExtra(
                        EXTRA_INTENT_ACTIVITY_FORGOT_PATTERN));
                finishWithNegativeResult(RESULT_FORGOT_PATTERN);
            }
        }
    };

    /**
     * Run after DELAY_TIME_TO_RELOAD_LOCK_PATTERN_VIEW, or directly; clears the grid and runs the
     * cleared callback so text and buttons reset for the current flow.
     */
    private final Runnable mLockPatternViewReloader = new Runnable() {
        @Override
        public void run() {
            mLockPatternView.clearPattern();
            mLockPatternViewListener.onPatternCleared();
        }
    };

    /**
     * Checks the pattern.
     *
     * @param pattern The pattern.
     */
    private void doCheckAndCreatePattern(List<LockPatternView.Cell> pattern) {
        // For example, with mMinWiredDots = 4 a three-cell drawing turns red, shows the plural
        // "connect 4 dots" message, and clears after 3 seconds.
        if (pattern.size() < mMinWiredDots) {
            mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            mkeySetText(R.plurals.alp_pmsg_connect_x_dots, mMinWiredDots, mMinWiredDots);
            mLockPatternView.postDelayed(mLockPatternViewReloader,
                    DELAY_TIME_TO_RELOAD_LOCK_PATTERN_VIEW);
        } else {
            // An existing extra means this is the confirming redraw; without it this is the first
            // drawing, which gets recorded.
            if (getIntent().hasExtra(EXTRA_PATTERN)) {
                // With an encrypter the stored form is decrypted and compared as cell lists;
                // otherwise the drawing is converted with a_2.b and compared as char arrays.
                final boolean patternDrawnEqualsToRecorded = mEncrypter != null ? pattern
                        .equals(mEncrypter.decrypt(LockPatternHackActivity.this,
                                getIntent()
                                        .getCharArrayExtra(EXTRA_PATTERN)))
                        : Arrays.equals(
                                getIntent().getCharArrayExtra(EXTRA_PATTERN),
                                a_2.b(pattern).toCharArray());
                if (patternDrawnEqualsToRecorded) {
                    // Freezes the grid on a match, so the user must use confirm or cancel rather
                    // than draw again.
                    mkeyOnPatternCreationValid();
                    mkeySetText(R.string.alp_msg_your_new_unlock_pattern);
                    mBtnConfirm.setEnabled(true);
                } else {
                    mkeySetText(R.string.alp_msg_redraw_pattern_inconsistent);
                    mBtnConfirm.setEnabled(false);
                    mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    mLockPatternView.postDelayed(mLockPatternViewReloader,
                            DELAY_TIME_TO_RELOAD_LOCK_PATTERN_VIEW);
                }
            } else {
                // The first drawing is stored in the launching intent itself, so it survives view
                // rebuilds in onConfigurationChanged.
                getIntent().putExtra(
                        EXTRA_PATTERN,
                        mEncrypter != null ? mEncrypter.encrypt(LockPatternHackActivity.this,
                                pattern) : a_2.b(pattern)
                                .toCharArray());
                mkeyOnPatternCreationValid();
                mkeySetText(R.string.alp_msg_pattern_recorded);
                mBtnConfirm.setEnabled(true);
            }
        }
    }

    /**
     * Checks the pattern.
     *
     * @param pattern The pattern.
     */
    private void doComparePattern(List<LockPatternView.Cell> pattern) {
        // A null drawing is ignored: no attempt is counted and nothing changes.
        if (pattern != null) {
            boolean isPatternCorrect = false;
            if (ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
                char[] savedPattern = getIntent().getCharArrayExtra(EXTRA_PATTERN);
                // An explicitly passed pattern takes priority over the one in PatternStorage.
                if (savedPattern == null)
                    savedPattern = PatternStorage.loadPattern(LockPatternHackActivity.this);
                // With no pattern in either source every drawing counts as wrong; otherwise the
                // comparison follows the same encrypter rule as in the create flow.
                isPatternCorrect = savedPattern != null ? mEncrypter != null ? pattern
                        .equals(mEncrypter.decrypt(LockPatternHackActivity.this, savedPattern))
                        : Arrays.equals(savedPattern, a_2.b(pattern)
                                .toCharArray()) : false;
            } else if (ACTION_VERIFY_CAPTCHA.equals(getIntent().getAction())) {
                List<LockPatternView.Cell> correctPattern = getIntent().getParcelableArrayListExtra(
                        EXTRA_PATTERN);
                isPatternCorrect = pattern.equals(correctPattern);
            }
            if (isPatternCorrect) {
                mkeyHandlePatternVerificationSuccess();
                finishWithResultOk(null);
            } else {
                // Incremented before storing, so the first failure records 1; the database is also
                // updated by mkeyHandlePatternVerificationFailure.
                mIntentResult.putExtra(EXTRA_RETRY_COUNT, ++mRetryCount);
                mkeyHandlePatternVerificationFailure();
            }
        }
    }

    /**
     * Reports a non-OK code through setResult, the optional ResultReceiver and the optional cancel
     * PendingIntent, then finishes.
     */
    private void finishWithNegativeResult(int result) {
        if (ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
            // Only the compare flow reports its failure count; create and captcha return
            // mIntentResult without it.
            mIntentResult.putExtra(EXTRA_RETRY_COUNT, mRetryCount);
        }
        setResult(result, mIntentResult);

        final ResultReceiver receiver = getIntent().getParcelableExtra(
                EXTRA_RESULT_RECEIVER);
        if (receiver != null) {
            Bundle data = null;

            if (ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
                data = new Bundle();
                data.putInt(EXTRA_RETRY_COUNT, mRetryCount);
            }

            // data stays null outside the compare flow, so receivers get no Bundle then.
            receiver.send(result, data);
        }

        final PendingIntent pi = getIntent().getParcelableExtra(
                EXTRA_PENDING_INTENT_CANCELLED);
        if (pi != null)
            try {
                // Any send failure is swallowed so finish() below is still reached.
                pi.send(LockPatternHackActivity.this, result, mIntentResult);
            } catch (Throwable t) {
                // Ignore
            }

        finish();
    }

    /**
     * Create passes the stored pattern; compare and captcha pass null and report mRetryCount + 1,
     * so two failures and then a success report 3.
     */
    private void finishWithResultOk(char[] pattern) {
        if (ACTION_CREATE_PATTERN.equals(getIntent().getAction())) {
            mIntentResult.putExtra(EXTRA_PATTERN, pattern);
        } else {
            mIntentResult.putExtra(EXTRA_RETRY_COUNT, mRetryCount + 1);
        }
        // The caller's bundle is returned only with OK; negative results do not carry it.
        Bundle bundleKeeps = getIntent().getBundleExtra(EXTRA_MKEY_BUNDLE_KEEPS);
        if (bundleKeeps != null) {
            mIntentResult.putExtra(EXTRA_MKEY_BUNDLE_KEEPS, bundleKeeps);
        }
        setResult(RESULT_OK, mIntentResult);

        final ResultReceiver receiver = getIntent().getParcelableExtra(
                EXTRA_RESULT_RECEIVER);
        if (receiver != null) {
            final Bundle data = new Bundle();
            if (ACTION_CREATE_PATTERN.equals(getIntent().getAction()))
                data.putCharArray(EXTRA_PATTERN, pattern);
            else
                data.putInt(EXTRA_RETRY_COUNT, mRetryCount + 1);
            receiver.send(RESULT_OK, data);
        }

        final PendingIntent pi = getIntent().getParcelableExtra(
                EXTRA_PENDING_INTENT_OK);
        if (pi != null)
            try {
                pi.send(LockPatternHackActivity.this, RESULT_OK, mIntentResult);
            } catch (Throwable e) {
                // Ignore
            }

        finish();
    }

    /**
     * Views are rebuilt on every call, so the current text, button state, display mode and drawing
     * are captured first and reapplied to the new views; on the first call from onCreate all of
     * them are null.
     */
    private void initContentView() {
        final CharSequence infoText = mTextInfo != null ? mTextInfo.getText() : null;
        final Boolean cmdEnabled = mBtnConfirm != null ? mBtnConfirm.isEnabled() : null;
        final LockPatternView.DisplayMode displayMode = mLockPatternView != null ? mLockPatternView.getDisplayMode()
                : null;
        final List<LockPatternView.Cell> pattern = mLockPatternView != null ? mLockPatternView.getPattern() : null;
        setContentView(com.netease.mkey.R.layout.activity_launch_pattern);
        // Applied after setContentView so it acts on the window that now holds the new layout.
        WindowSetup.apply(getWindow());

        mTextInfo = (TextView) findViewById(com.netease.mkey.R.id.alp_textview_info);
        mLockPatternView = (LockPatternView) findViewById(com.netease.mkey.R.id.alp_view_lock_pattern);
        mFooter = findViewById(com.netease.mkey.R.id.alp_viewgroup_footer);
        mBtnCancel = (Button) findViewById(com.netease.mkey.R.id.alp_button_cancel);
        mBtnConfirm = (Button) findViewById(com.netease.mkey.R.id.alp_button_confirm);

        // Large screens get a fixed square size for the grid from the dimension resource.
        if (getResources().getBoolean(com.netease.mkey.R.bool.alp_is_large_screen)) {
            final int lockPatternViewSize = getResources().getDimensionPixelSize(
                    com.netease.mkey.R.dimen.alp_lockpatternview_size);
            ViewGroup.LayoutParams lp = mLockPatternView.getLayoutParams();
            lp.width = lockPatternViewSize;
            lp.height = lockPatternViewSize;
            mLockPatternView.setLayoutParams(lp);
        }

        // Stays off if the system setting cannot be read.
        boolean hapticFeedbackEnabled = false;
        try {
            hapticFeedbackEnabled = Settings.System.getInt(getContentResolver(),
                    Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) != 0;
        } catch (Throwable t) {
            // Ignore
        }
        mLockPatternView.setTactileFeedbackEnabled(hapticFeedbackEnabled);
        // Stealth mode hides the drawn path, but never in captcha mode, where the user has to see
        // the reference pattern.
        mLockPatternView.setInStealthMode(PatternSettings.isStealthMode(LockPatternHackActivity.this)
                && !ACTION_VERIFY_CAPTCHA.equals(getIntent().getAction()));
        mLockPatternView.setOnPatternListener(mLockPatternViewListener);

        // Captcha mode is skipped because it restarts its reference animation further down.
        if (pattern != null && displayMode != null
                && !ACTION_VERIFY_CAPTCHA.equals(getIntent().getAction()))
            mLockPatternView.setPattern(displayMode, pattern);

        if (ACTION_CREATE_PATTERN.equals(getIntent().getAction())) {
            mkeyPopulateCancelButton();

            mBtnConfirm.setOnClickListener(mBtnConfirmOnClickListener);
            mBtnCancel.setVisibility(View.VISIBLE);
            mFooter.setVisibility(View.VISIBLE);

            // Restore text from saved message
            if (infoText != null)
                mkeySetText(infoText, false);
            else
                mkeySetText(R.string.alp_msg_draw_an_unlock_pattern);

            // Only the first call picks CONTINUE; later rebuilds keep the stage already reached so
            // the button label stays right.
            if (mBtnOkCmd == null)
                mBtnOkCmd = ButtonOkCommand.CONTINUE;
            switch (mBtnOkCmd) {
                case CONTINUE:
                    mBtnConfirm.setText(R.string.alp_cmd_continue);
                    break;
                case DONE:
                    mBtnConfirm.setText(R.string.alp_cmd_confirm);
                    break;
            }
            // Restores the enabled state saved before the rebuild; on the first call the layout's
            // default is kept.
            if (cmdEnabled != null)
                mBtnConfirm.setEnabled(cmdEnabled);
        } else if (ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
            // Keeps a message shown before a rebuild (for example a retry countdown) instead of
            // resetting it.
            if (TextUtils.isEmpty(infoText))
                mkeySetText(R.string.alp_msg_draw_pattern_to_unlock);
            else
                mkeySetText(infoText, false);

            // Without this extra the confirm button and footer are left as the layout sets them.
            if (getIntent().hasExtra(EXTRA_INTENT_ACTIVITY_FORGOT_PATTERN)) {

                mBtnConfirm.setOnClickListener(mBtnConfirmOnClickListener);
                mBtnConfirm.setText(R.string.alp_cmd_forgot_pattern);
                mBtnConfirm.setEnabled(true);
                mFooter.setVisibility(View.VISIBLE);
            }
        } else if (ACTION_VERIFY_CAPTCHA.equals(getIntent().getAction())) {
            mkeySetText(R.string.alp_msg_redraw_pattern_to_confirm);
            // putParcelableArrayListExtra returns the intent, so a newly generated captcha is
            // stored and read back in one expression; later rebuilds reuse the same pattern.
            @SuppressWarnings("unchecked")
            List<LockPatternView.Cell> pattern1 = getIntent().hasExtra(EXTRA_PATTERN) ? getIntent()
                    .getParcelableArrayListExtra(EXTRA_PATTERN)
                    : getIntent()
                            .putParcelableArrayListExtra(
                                    EXTRA_PATTERN,
                                    a_2.a(PatternSettings
                                            .getCaptchaPattern(LockPatternHackActivity.this)))
                            .getParcelableArrayListExtra(EXTRA_PATTERN);
            mLockPatternView.setPattern(LockPatternView.DisplayMode.Animate, pattern1);
        }
    }

    /**
     * Set up view for mkey.
     */
    private void initMkeyViews() {
        // Get the launching intent
        Intent intent = getIntent();
        // The action decides below whether the "forget password" entry is shown.
        String action = intent.getAction();

        // Set size of logo view
        DisplayMetrics metric = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(
                metric);
        // Logo height follows a 640:170 width ratio; a 1080-pixel-wide screen gives 1080 * 170 /
        // 640 = 286 pixels after integer division.
        ImageView viewLogo = findViewById(R.id.logo);
        viewLogo.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, metric.widthPixels * 170 / 640));

        // The forget-password entry appears only in compare mode, and only if the caller did not
        // pass false.
        if (ACTION_COMPARE_PATTERN.equals(action)
                && intent.getBooleanExtra(EXTRA_MKEY_FORGOT_PATTERN, true)) {
            View view = findViewById(R.id.forget_password);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(mMkeyForgetPatternClick);
        }
    }

    /**
     * Returns true when the database reports no delay and input is enabled; otherwise freezes
     * input and runs a countdown that unfreezes it, returning false. The grid is set to Wrong mode
     * in both cases.
     */
    private boolean mkeyCheckLimits() {
        final EkeyDb.LaunchPatternState launchAttemptState = mEkeyDb
                .getNextLaunchPatternTryDelay();

        boolean result;

        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        if (launchAttemptState.delay == 0l) {
            mkeySetText(R.string.alp_msg_draw_pattern_to_unlock);
            mkeyUnfreezePatternInput();
            result = true;
        } else {
            mkeyFreezePatternInput();
            // Replaces any earlier countdown; onPause stops the current one and onPostResume calls
            // this method again, so a lockout resumes after returning.
            mCountDown = new TimeUtils.CountDownCtl() {
                @Override
                public void onComplete() {
                    mkeySetText(R.string.alp_msg_draw_pattern_to_unlock);
                    mkeyUnfreezePatternInput();
                }

                @Override
                public void onStopped() {
                }

                @Override
                public void onTick() {
                    // Remaining milliseconds are rounded to the nearest second: 61400 gives 61,
                    // shown as 1 minute 1 second; 120000 gives 120, shown with the minute1 string
                    // as 2; exactly 60 seconds stays in the seconds branch.
                    long deltaInSecond = (getRemainingTime() + 500L) / 1000L; // rounded to seconds
                    String output;
                    long deltaInMinute = deltaInSecond / 60; // in minute
                    long deltaInSecondLeft = deltaInSecond % 60; // in second
                    if (deltaInSecond > 60) { // more than 60s
                        if (deltaInSecondLeft != 0) {
                            output = deltaInMinute + getString(R.string.minute)
                                    + deltaInSecondLeft + getString(R.string.second);
                        } else {
                            output = deltaInMinute + getString(R.string.minute1);
                        }
                    } else { // 60s or less
                        output = deltaInSecond + getString(R.string.second);
                    }
                    mkeySetText(getResources().getString(R.string.alp_msg_retry_later, output),
                            true);
                }
            };
            // Runs for the delay from the database, ticking once per second.
            mCountDown.start(launchAttemptState.delay, 1000L);
            result = false;
        }

        return result;
    }

    /**
     * Freeze pattern input.
     */
    private void mkeyFreezePatternInput() {
        // The freezer overlay consumes every touch, so the grid underneath cannot be drawn on
        // while it is visible.
        View view = findViewById(R.id.lock_pattern_freezer);
        view.setVisibility(View.VISIBLE);
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Records the failure time with the monotonic elapsedRealtime clock, then asks the database
     * whether a lockout delay now applies.
     */
    private void mkeyHandlePatternVerificationFailure() {
        mEkeyDb.addLaunchPatternErrorTime(SystemClock.elapsedRealtime());

        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

        final EkeyDb.LaunchPatternState launchAttemptState = mEkeyDb
                .getNextLaunchPatternTryDelay();
        // No delay yet: show the remaining attempt count and clear after 3 seconds; with a delay,
        // clear at once and start the lockout countdown.
        if (launchAttemptState.delay == 0l) {
            mkeySetText(getResources().getString(R.string.alp_msg_try_remaining,
                    launchAttemptState.remainingCount), true);
            mLockPatternView.postDelayed(mLockPatternViewReloader,
                    DELAY_TIME_TO_RELOAD_LOCK_PATTERN_VIEW);
        } else {
            mLockPatternViewReloader.run();
            mkeyCheckLimits();
        }
    }

    /**
     * A correct drawing resets the stored failure history, so the lockout only builds up across
     * consecutive failures.
     */
    private void mkeyHandlePatternVerificationSuccess() {
        mEkeyDb.clearLaunchPatternErrors();
    }

    /**
     * A cleared grid is always usable again, and the cancel button is refreshed to match the now
     * empty drawing.
     */
    private void mkeyOnPatternCleared() {
        mkeyUnfreezePatternInput();
        mkeyPopulateCancelButton();
    }

    private void mkeyOnPatternCreationValid() {
        mkeyFreezePatternInput();
    }

    /**
     * Only during the first drawing can the cancel/retry choice change, because it depends on the
     * pattern size.
     */
    private void mkeyOnPatternStarted() {
        if (ACTION_CREATE_PATTERN.equals(getIntent().getAction())
                && mBtnOkCmd == ButtonOkCommand.CONTINUE)
            mkeyPopulateCancelButton();
    }

    /**
     * In the CONTINUE stage with a drawing present the button becomes Retry; in every other case
     * it is Cancel, which finishes with RESULT_CANCELED.
     */
    private void mkeyPopulateCancelButton() {
        final List<LockPatternView.Cell> pattern = mLockPatternView.getPattern();
        if (mBtnOkCmd != ButtonOkCommand.CONTINUE || pattern.size() == 0) {
            mBtnCancel.setText(R.string.alp_cmd_cancel);

            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    finishWithNegativeResult(RESULT_CANCELED);
                }
            });
        } else {
            mBtnCancel.setText(R.string.alp_cmd_retry);

            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    // Retry clears the drawing, resets text and buttons through the listener, and
                    // also schedules a second clear after 3 seconds.
                    mLockPatternView.clearPattern();
                    mLockPatternViewListener.onPatternCleared();
                    mLockPatternView.postDelayed(mLockPatternViewReloader,
                            DELAY_TIME_TO_RELOAD_LOCK_PATTERN_VIEW);
                }
            });
        }

    }

    /**
     * Chooses the error colour for the listed message ids and the normal colour for every other
     * id.
     */
    private void mkeySetText(int strId) {
        if ((strId == R.string.alp_msg_connect_4dots
                || strId == R.string.alp_msg_redraw_pattern_inconsistent || strId == R.string.alp_msg_try_again))
            mTextInfo.setTextColor(getResources().getColor(R.color.alp__launch_pattern_msg_error));
        else
            mTextInfo.setTextColor(getResources()
                    .getColor(R.color.alp__launch_pattern_msg_normal));
        mTextInfo.setText(strId);
    }

    /**
     * Plural variant; only the "connect x dots" message is shown in the error colour.
     */
    private void mkeySetText(int strId, int count, Object... formatArgs) {
        if (strId == R.plurals.alp_pmsg_connect_x_dots)
            mTextInfo.setTextColor(getResources().getColor(R.color.alp__launch_pattern_msg_error));
        else
            mTextInfo.setTextColor(getResources()
                    .getColor(R.color.alp__launch_pattern_msg_normal));
        mTextInfo.setText(getResources().getQuantityString(strId, count, formatArgs));
    }

    /**
     * Used for text that is already formatted or saved, where the caller states whether it is an
     * error.
     */
    private void mkeySetText(CharSequence info, boolean setAsError) {
        if (setAsError)
            mTextInfo.setTextColor(getResources().getColor(R.color.alp__launch_pattern_msg_error));
        else
            mTextInfo.setTextColor(getResources()
                    .getColor(R.color.alp__launch_pattern_msg_normal));
        mTextInfo.setText(info);
    }

    /**
     * Unfreeze pattern input.
     */
    private void mkeyUnfreezePatternInput() {
        // GONE takes the overlay out of touch handling, so its touch listener stops blocking the
        // grid.
        View view = findViewById(R.id.lock_pattern_freezer);
        view.setVisibility(View.GONE);
    }

    /**
     * The frozen state is read from the old freezer view before initContentView replaces the
     * layout, then reapplied to the new one.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        final View freezer = findViewById(R.id.lock_pattern_freezer);
        final boolean frozen = freezer != null && freezer.getVisibility() == View.VISIBLE;
        initContentView();
        initMkeyViews();
        if (frozen)
            mkeyFreezePatternInput();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it applies to the views inflated
        // afterwards.
        if (getIntent().hasExtra(EXTRA_THEME))
            setTheme(getIntent().getIntExtra(EXTRA_THEME, R.style.Alp_Theme_Dark));

        if(getIntent().getBooleanExtra(EXTRA_MKEY_LAUNCH_VERIFICATION, false))
            super.onCreate(savedInstanceState, false, false);
        else
            super.onCreate(savedInstanceState,true,true);

        mMinWiredDots = PatternSettings.getMinWiredDots(LockPatternHackActivity.this);
        mAutoSave = PatternStorage.isAutoSave(LockPatternHackActivity.this);

        // When a class name is stored, it is instantiated by reflection; any failure, including a
        // wrong type, surfaces as InvalidEncrypterException.
        final char[] encrypterClass = PatternStorage
                .getEncrypterClassName(LockPatternHackActivity.this);
        if (encrypterClass != null)
            try {
                mEncrypter = (PatternEncrypter) Class
                        .forName(new String(encrypterClass), false, getClassLoader()).newInstance();
            } catch (Throwable t) {
                throw new InvalidEncrypterException();
            }

        // Defaults the result to RESULT_CANCELED, so leaving by any path that skips the finishers
        // still reports cancellation.
        setResult(RESULT_CANCELED, mIntentResult = new Intent());
        // Runs after mMinWiredDots, mAutoSave and mEncrypter are set, because the listener it
        // installs relies on them.
        initContentView();

        initMkeyViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // In compare mode Back reports cancellation through every channel; in other modes the base
        // class handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
            finishWithNegativeResult(RESULT_CANCELED);
            handled = true;
        } else
            handled = super.onKeyDown(keyCode, event);

        return handled;
    }

    @Override
    public void onPause() {
        // Stops the lockout countdown while hidden; onPostResume restarts it from the delay the
        // database reports.
        if (mCountDown != null)
            mCountDown.stop();
        if (mForgetPatternDlgFragment != null) {
            mForgetPatternDlgFragment.dismissAllowingStateLoss();
            mForgetPatternDlgFragment = null;
        }
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Every resume in compare mode re-checks the lockout, so the delay shown stays current
        // after time spent in the background.
        if (getIntent().getAction().equals(ACTION_COMPARE_PATTERN))
            mkeyCheckLimits();
    }

    /**
     * A count down.
     */
    private TimeUtils.CountDownCtl mCountDown;
    /**
     * A fragment for "forget pattern" dialog.
     */
    private ForgetPatternDialogFragment mForgetPatternDlgFragment = null;

    /**
     * The dialog fragment for "forget pattern" dialog.
     */
    public static class ForgetPatternDialogFragment extends DialogFragment {

        /** Shows the dialog even after the host saved its state (the transaction may then be lost). */
        public void showAllowStateLoss(androidx.fragment.app.FragmentManager manager, String tag) {
            // Added through a transaction with state loss allowed rather than show(), so it works
            // after the activity has saved its state.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
        /**
         * The delay time.
         */
        private long mDelay;

        /**
         * Instantiates a new dialog for "Forget Lock Pattern?" prompt.
         *
         * @param delay The delay time in milliseconds.
         * @param cancelable If this dialog is cancelable.
         * @return The fragment.
         */
        public static ForgetPatternDialogFragment newInstance(long delay, boolean cancelable) {
            // Delay and cancelable flag travel in the arguments Bundle so they are available when
            // the fragment is recreated.
            ForgetPatternDialogFragment fragment = new ForgetPatternDialogFragment();
            Bundle args = new Bundle();
            args.putLong("delay", delay);
            args.putBoolean("cancelable", cancelable);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            DiskLogUtil.page(("fragment: " + this.getClass().getSimpleName() + " onActivityCreated()"));
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Bundle args = getArguments();
            // Falls back to 5 if the argument is missing; the value is in milliseconds, as the
            // countdown below is started with it directly.
            mDelay = args.getLong("delay", 5l);

            setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
            // Follows the cancelable argument, which defaults to true.
            if (args.getBoolean("cancelable", true))
                setCancelable(true);
            else
                setCancelable(false);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            final View root = inflater.inflate(
                    R.layout.dialog_forget_launch_pattern_prompt, container, false);

            root.findViewById(R.id.cancel).setOnClickListener(
                    new ViewUtils.OnUnShiveringClickListener() {
                        @Override
                        protected void onUnShiveringClick(View v) {
                            dismissAllowingStateLoss();
                        }
                    });

            final Button buttonOk = (Button) root
                    .findViewById(R.id.ok);
            // OK stays disabled until the countdown ends, so the destructive action cannot be
            // triggered at once.
            buttonOk.setEnabled(false);

            // Each tick shows the seconds left on the OK button; on completion it becomes the
            // enabling "determine" action.
            new TimeUtils.CountDownCtl() {
                @Override
                public void onComplete() {
                    buttonOk.setEnabled(true);
                    buttonOk.setText(AppProfile.getContext().getString(R.string.compmkey_lock_pattern_hack_activity_determine));
                    buttonOk.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
                        @Override
                        protected void onUnShiveringClick(View v) {
                            // Clears all stored data through the host's mEkeyDb, then starts
                            // StarterForGLActivity with CLEAR_TOP and the finish action.
                            LockPatternHackActivity activity = (LockPatternHackActivity) getActivity();
                            activity.mEkeyDb.purge();
                            Intent loginActivity = new Intent(activity, StarterForGLActivity.class);
                            loginActivity.setAction("StarterForGLActivity.ACTION_FINISH");
                            loginActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(loginActivity);
                        }
                    });
                }

                @Override
                public void onStopped() {
                    // If the countdown is stopped before it completes, OK stays disabled.
                    buttonOk.setEnabled(false);
                }

                @Override
                public void onTick() {
                    // Rounds remaining milliseconds to the nearest second, so 4600 ms shows as 5.
                    long c = (this.getRemainingTime() + 500) / 1000;
                    buttonOk.setText(AppProfile.getContext().getString(R.string.compmkey_lock_pattern_hack_activity_confirm__) + c + ")");
                }
            }.start(mDelay, 1000);

            return root;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            DiskLogUtil.page(("fragment: " + this.getClass().getSimpleName() + " onDestroy()"));
        }

        /**
         * Clears the host's reference so onPause does not dismiss a fragment that is already gone.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {
            ((LockPatternHackActivity) getActivity()).mForgetPatternDlgFragment = null;
            super.onDismiss(dialog);
        }
    }
}
