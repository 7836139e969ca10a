/*
 * Shows the face flow's dialogs as DialogFragments on one held FragmentActivity, turning titles,
 * messages and Runnables into the callback objects each fragment type expects. Every show method
 * ends in showDialogFragment, which calls show only when the activity and its fragment manager
 * exist and neither is destroyed, and reports whether it did. Button callbacks run the matching
 * Runnable only when it is non-null.
 */
package com.netease.epay.brick.stface.view;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.brick.stface.R;
import com.netease.epay.brick.stface.fragment.OnlyMessageFragment;
import com.netease.epay.brick.stface.fragment.RetryFragment;
import com.netease.epay.brick.stface.fragment.TitleMsg2BtnFragment;

public class FaceDialogHolder {
    /**
     * Supplies the fragment manager and the string resources; when null, no dialog is shown.
     */
    private FragmentActivity mBase;

    public FaceDialogHolder(FragmentActivity mBase) {
        this.mBase = mBase;
    }

    /**
     * 展示某个DialogFragment
     *
     * @param dialogFragment
     *
     * @return 展示结果
     */
    public boolean showDialogFragment(DialogFragment dialogFragment) {
        boolean result = false;

        // Null checks come before the isDestroyed calls, so a null activity short-circuits instead
        // of throwing; a destroyed activity or manager makes the call return false.
        if (mBase != null
            && mBase.getSupportFragmentManager() != null
            && dialogFragment != null
            && !mBase.isDestroyed()
            && !mBase.getSupportFragmentManager().isDestroyed()
        ) {
            // The tag is the fragment's simple class name, so two dialogs of the same class share
            // one tag.
            dialogFragment.show(mBase.getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
            result = true;
        }

        return result;
    }

    public void showRetryDialog(String title, Runnable callbackRunnable, Runnable cancelRunnable) {
        // Skips building the fragment when there is no activity, since the button labels are read
        // from mBase each time getLeft or getRight is called.
        if (mBase != null) {
            showDialogFragment(RetryFragment.getInstance(title, new RetryFragment.ITitleTwoBtnFragCallback() {
                @Override
                public String getLeft() {
                    return mBase.getString(R.string.epaystface_cancel);
                }

                @Override
                public String getRight() {
                    return mBase.getString(R.string.epaystface_nextFail);
                }

                @Override
                public void rightClick() {
                    if (callbackRunnable != null) {
                        callbackRunnable.run();
                    }
                }

                @Override
                public void leftClick() {
                    if (cancelRunnable != null) {
                        cancelRunnable.run();
                    }
                }
            }));
        }
    }

    /**
     * The tag is not used; this behaves like the three-argument overload, and that call is
     * dispatched virtually, so a subclass override of it is the one that runs.
     */
    public void showRetryDialog(String tag, String title, Runnable callbackRunnable, Runnable cancelRunnable) {
        showRetryDialog(title, callbackRunnable, cancelRunnable);
    }

    /**
     * There is no activity check here: the fragment is always built, and showDialogFragment then
     * decides whether to show it.
     */
    public void showSingleButtonDialog(String title, String message, String leftBtnText, Runnable callbackRunnable) {
        showDialogFragment(OnlyMessageFragment.newInstance(
            title,
            message,
            leftBtnText,
            new OnlyMessageFragment.IOnlyMessageCallback() {
                @Override
                public void callback(String cancel, String confirm) {
                    if (callbackRunnable != null) {
                        callbackRunnable.run();
                    }
                }
            }
        ));
    }

    public void showTwoButtonDialog(String title, String msg, Runnable leftRunnable, Runnable rightRunnable) {
        showDialogFragment(TitleMsg2BtnFragment.getInstance(new TitleMsg2BtnFragment.ITitleTwoBtnFragCallback() {
            @Override
            public String getMsg() {
                // Title and message are captured from the arguments and returned on every call.
                return msg;
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public void rightClick() {
                if (rightRunnable != null) {
                    rightRunnable.run();
                }
            }

            @Override
            public void leftClick() {
                if (leftRunnable != null) {
                    leftRunnable.run();
                }
            }
        }));
    }
}
