/*
 * Dialog-styled activity that swaps SdkFragment pages inside fragment_content. showContentFragment
 * adds the new page and, in the same transaction, hides or removes the page already there. When
 * the fl_content view exists, it also attaches a shared-element transition. hideCurrentFragment
 * only removes the current page, using the dialog in/out animations. Before a page leaves, the
 * keyboard of any PasswordView tagged "GridPasswordView" inside it is hidden. Both public methods
 * do nothing once the activity is finishing or destroyed, and both commit allowing state loss.
 */
package com.netease.epay.sdk.base.ui;

import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.netease.epay.sdk.base.view.gridpwd.PasswordView;
import com.netease.epay.sdk.base0.R;

import java.util.Stack;

public abstract class FragmentDialogActivity extends SdkActivity {
    private Stack<String> stack = new Stack<>();

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        setContentView(R.layout.epaysdk_actv_full_fragment_dialog);
        // ADJUST_RESIZE shrinks the window so content stays above the soft keyboard;
        // STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void hideCurrentFragment() {
        // No transaction is started once the activity is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Custom animations apply only to operations recorded after this call, so this must come
        // before the remove step.
        fragmentTransaction.setCustomAnimations(R.anim.epaysdk_dialog_in, R.anim.epaysdk_dialog_out);
        // false makes the current page be removed rather than hidden.
        hideCurrentFragment(false, fragmentTransaction);
        // Unlike commit(), this does not throw after onSaveInstanceState, but the change can be
        // lost if the activity state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showContentFragment(SdkFragment addFragment, boolean useAnimWhileReplace) {
        if (isDestroyed() || isFinishing() || addFragment == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        View view = findViewById(R.id.fl_content);
        if (view != null) {
            // fl_content becomes a shared element under the name MockDialogFragmentLayout.TAG, so
            // a view in the new page with that transition name animates from it using
            // DetailsTransition.
            fragmentTransaction.addSharedElement(view, MockDialogFragmentLayout.TAG);
            addFragment.setSharedElementEnterTransition(new DetailsTransition());
            addFragment.setSharedElementReturnTransition(new DetailsTransition());
        }

        // The add comes before hideCurrentFragment. findFragmentById sees only committed state, so
        // the uncommitted new page is not found and the old one is. For example, with page A
        // shown, adding B affects A, not B.
        fragmentTransaction.add(R.id.fragment_content, addFragment);
        hideCurrentFragment(useAnimWhileReplace, fragmentTransaction);
        fragmentTransaction.commitAllowingStateLoss();

    }

    private void hideCurrentFragment(boolean useAnimWhileReplace, FragmentTransaction fragmentTransaction) {
        // Null when the container is empty; then the transaction only holds the add, or nothing at
        // all.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        if (currentFragment != null) {
            if (currentFragment.getView() != null) {
                PasswordView passwordView = (PasswordView) currentFragment.getView().findViewWithTag("GridPasswordView");
                if (passwordView != null) {
                    passwordView.hideKeyboard();
                }
            }
            // hide keeps the old page and its state in the fragment manager so it can be shown
            // again; remove drops it entirely.
            if (useAnimWhileReplace) {
                fragmentTransaction.hide(currentFragment);
            } else {
                fragmentTransaction.remove(currentFragment);
            }
        }
    }

    private PageStyle getPageStyle(SdkFragment addFragment) {
        PageStyle result;
        String name = addFragment.getClass().getSimpleName();
        if (stack.isEmpty()) {
            result = getFirstPageStyle();
            stack.push(name);
        } else if (stack.contains(name)) {
            if (name.equals(stack.peek())) {
                result = PageStyle.FIRST;
            } else {
                while (!stack.empty() && !name.equals(stack.peek())) {
                    stack.pop();
                }
                result = PageStyle.POP;
            }
        } else {
            if (addFragment instanceof IPayDialogFragment) {
                while (!stack.empty()) {
                    stack.pop();
                }
                result = PageStyle.POP;
            } else {
                result = PageStyle.ENTER;
            }
            stack.push(name);
        }
        return result;
    }

    /**
     * The empty body replaces the inherited back handling, so back(View) does nothing in this
     * activity.
     */
    @Override
    public void back(View view) {
    }

    protected PageStyle getFirstPageStyle() {
        return PageStyle.FIRST;
    }

    /**
     * SharedElement 互转动画
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static class DetailsTransition extends TransitionSet {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public DetailsTransition() {
            // ORDERING_TOGETHER runs bounds, transform and image-matrix changes in parallel rather
            // than one after another.
            setOrdering(ORDERING_TOGETHER);
            addTransition(new ChangeBounds()).
                    addTransition(new ChangeTransform()).
                    addTransition(new ChangeImageTransform());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (stack != null) {
            stack.clear();
        }
    }

    public enum PageStyle {
        FIRST,
        ENTER,
        POP
    }
}
