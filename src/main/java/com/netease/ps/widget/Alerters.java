/*
 * Shows dialogs and toasts from a stored Context. Every alert and prompt overload funnels into the
 * seven-argument alert, which builds an AlertDialog, under a theme wrapper if one was given, and
 * hands it to showDialogCompat. Prompts differ from alerts only in being non-cancelable. The
 * nested TextDialogFragment keeps its layout, text view id, text, style and cancelability in its
 * arguments Bundle. It reads them in onCreate and applies them in onCreateView, where an optional
 * ViewFinalToucher can then adjust the inflated view.
 */
package com.netease.ps.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.DialogFragment;

public class Alerters {

    /**
     * Dialog fragment for generic text
     */
    public static class TextDialogFragment extends DialogFragment {

        /** Shows the dialog even after the host saved its state (the transaction may then be lost). */
        public void showAllowStateLoss(androidx.fragment.app.FragmentManager manager, String tag) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }

        /**
         * Bundle keys written by newInstance and read back in onCreate.
         */
        public static class Args {
            public static final String LAYOUT = "layout";
            public static final String TEXT_ID = "text_id";
            public static final String TEXT = "text";
            public static final String STYLE_ID = "style_id";
            public static final String CANCELABLE = "cancelable";
        }

        /**
         * To add final touches to a view created.
         */
        public interface ViewFinalToucher {
            /**
             * Called from onCreateView after the text is set, and receives the whole inflated
             * view.
             */
            public void decView(View view);
        }

        private int mLayout;
        private int mTextID;
        private CharSequence mText;
        /**
         * These plain fields are not part of the arguments, so a fragment the system recreates
         * starts with both of them null until they are set again.
         */
        private DialogInterface.OnCancelListener mOnCancelListener;
        private ViewFinalToucher mViewFinalToucher = null;

        public static TextDialogFragment newInstance(int layout, int textViewId, CharSequence text, Integer styleId, boolean cancelable) {
            final TextDialogFragment df = new TextDialogFragment();
            final Bundle args = new Bundle();
            args.putInt(Args.LAYOUT, layout);
            args.putInt(Args.TEXT_ID, textViewId);
            // A null styleId is stored as 0, which setStyle in onCreate treats as the default
            // theme for STYLE_NO_TITLE.
            args.putInt(Args.STYLE_ID, styleId == null ? 0 : styleId);
            args.putCharSequence(Args.TEXT, text);
            args.putBoolean(Args.CANCELABLE, cancelable);
            df.setArguments(args);
            return df;
        }

        /**
         * Passes a null style id, so the dialog uses the default theme.
         */
        public static TextDialogFragment newInstance(int layout, int textViewId, CharSequence text, boolean cancelable) {
            return newInstance(layout, textViewId, text, null, cancelable);
        }

        private void putFinalTouchesToTheCreatedView(View view) {
            if (mViewFinalToucher != null) {
                mViewFinalToucher.decView(view);
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // The listener runs before the fragment's own cancel handling.
            if (mOnCancelListener != null) {
                mOnCancelListener.onCancel(dialog);
            }
            super.onCancel(dialog);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // getArguments() is non-null only when arguments were set, as newInstance does;
            // without them the next line throws.
            final Bundle args = getArguments();
            mLayout = args.getInt(Args.LAYOUT);
            mTextID = args.getInt(Args.TEXT_ID);
            mText = args.getCharSequence(Args.TEXT);
            // The default 0 covers a bundle with no STYLE_ID; the title area is removed in every
            // case.
            setStyle(DialogFragment.STYLE_NO_TITLE, args.getInt(Args.STYLE_ID, 0));
            // Works the same as setCancelable(args.getBoolean(...)); a missing key reads as false
            // and gives a non-cancelable dialog.
            if (args.getBoolean(Args.CANCELABLE)) {
                setCancelable(true);
            } else {
                setCancelable(false);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(mLayout, container, false);
            // mTextID must name a TextView inside mLayout, otherwise the cast or setText fails.
            TextView tv = (TextView) view.findViewById(mTextID);
            tv.setText(mText);
            putFinalTouchesToTheCreatedView(view);
            return view;
        }

        public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mOnCancelListener = listener;
        }

        public void setViewFinalToucher(ViewFinalToucher viewFinalToucher) {
            mViewFinalToucher = viewFinalToucher;
        }

    }

    private Context mContext;
    /**
     * Null means dialogs use mContext's own theme; otherwise the builder gets a
     * ContextThemeWrapper with this style.
     */
    private Integer mDialogTheme;

    public Alerters(Context context) {
        this(context, null);
    }

    public Alerters(Context context, Integer theme) {
        mContext = context;
        mDialogTheme = theme;
    }

    @TargetApi(19)
    private void updateDialogSystemUiVisibility(Activity ownerActivity, Dialog dialog) {
        // Copies the activity's current system UI visibility flags onto the dialog's decor view,
        // so the dialog window shows the same system bar state.
        dialog.getWindow().getDecorView().setSystemUiVisibility(ownerActivity.getWindow().getDecorView().getSystemUiVisibility());
    }

    /**
     * Shows a cancelable dialog with a positive button that cancels the dialog
     */
    public void alert(CharSequence msg, CharSequence positiveString) {
        // Has a single button and no negative button; with no handler, the positive button just
        // cancels.
        alert(msg, positiveString, null, null, null, true);
    }

    /**
     * Show a positive dialog with custom positive handler. The dialog is
     * cancelable.
     */
    public void alert(CharSequence msg, CharSequence positiveString, DialogInterface.OnClickListener positiveHandler) {
        alert(msg, positiveString, positiveHandler, null, null, true);
    }

    /**
     * Show a dialog with return value related handlers
     *
     * @param cancelable
     *            determines whether the dialog can be cancelled by touching
     *            outside or pressing the BACK key
     */
    public void alert(CharSequence msg, CharSequence positiveString, DialogInterface.OnClickListener positiveHandler, CharSequence negativeString, DialogInterface.OnClickListener negativeHandler, boolean cancelable) {
        alert(msg, positiveString, positiveHandler, negativeString, negativeHandler, cancelable, null);
    }

    /**
     * Show a dialog with return value related handlers but a custom cancel
     * listener
     *
     * @param cancelable
     *            determines whether the dialog can be cancelled by touching
     *            outside or pressing the BACK key
     * @param cancelListener
     *            a listener for cancellation
     */
    public void alert(CharSequence msg, CharSequence positiveString, DialogInterface.OnClickListener positiveHandler, CharSequence negativeString, DialogInterface.OnClickListener negativeHandler, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder;
        if (mDialogTheme != null) {
            // The wrapper applies mDialogTheme to the context the builder inflates from.
            ContextThemeWrapper twContext = new ContextThemeWrapper(mContext, mDialogTheme);
            builder = new AlertDialog.Builder(twContext);
        } else {
            builder = new AlertDialog.Builder(mContext);
        }
        builder.setMessage(msg).setCancelable(cancelable);
        if (positiveString != null) {
            // A label with no handler gives a button that cancels the dialog, so a cancelListener
            // passed in still fires when it is pressed. A null label adds no button at all.
            if (positiveHandler == null) {
                builder.setPositiveButton(positiveString, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
            } else {
                builder.setPositiveButton(positiveString, positiveHandler);
            }
        }
        // The negative button follows the same rule: a null label gives no button, and a null
        // handler gives a button that cancels.
        if (negativeString != null) {
            if (negativeHandler == null) {
                builder.setNegativeButton(negativeString, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
            } else {
                builder.setNegativeButton(negativeString, negativeHandler);
            }
        }
        // The listener is set only when given, leaving the builder's default otherwise.
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        showDialogCompat(builder.create());
    }

    /**
     * Shows a non-cancelable prompt
     */
    public void prompt(CharSequence msg, CharSequence positiveString) {
        // Same as the two-argument alert, except BACK and touching outside do nothing; only the
        // button, which cancels, closes it.
        alert(msg, positiveString, null, null, null, false);
    }

    public void prompt(CharSequence msg, CharSequence positiveString, DialogInterface.OnClickListener positiveHandler) {
        alert(msg, positiveString, positiveHandler, null, null, false);
    }

    /**
     * Shows the dialog with {@link LayoutParams#FLAG_NOT_FOCUSABLE} set before
     * {@link Dialog#show()} and cleared right after the call, copying the
     * system UI visibility of the owner activity in between.
     */
    public void showDialogCompat(Dialog dialog) {
        // While FLAG_NOT_FOCUSABLE is set, the dialog window cannot take input focus, so showing
        // it does not move focus away from the activity window before the visibility is copied.
        dialog.getWindow().setFlags(LayoutParams.FLAG_NOT_FOCUSABLE, LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.show();
        // Only an Activity context has a window to copy from; with any other context the dialog is
        // shown as is.
        if (mContext instanceof Activity) {
            updateDialogSystemUiVisibility((Activity) mContext, dialog);
        }
        // Clearing the flag after show lets the dialog take focus and key input, so its buttons
        // and BACK work normally.
        dialog.getWindow().clearFlags(LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public void toast(CharSequence text, int duration) {
        Toast.makeText(mContext, text, duration).show();
    }

    /**
     * Restyles the standard toast view: the given drawable becomes its background, and its message
     * TextView turns black with a soft shadow.
     */
    public void toast(CharSequence text, int duration, @DrawableRes int drawableId) {
        final Toast toast = Toast.makeText(mContext, text, duration);
        View view = toast.getView();
        view.setBackgroundResource(drawableId);
        TextView tv = (TextView) view.findViewById(android.R.id.message);
        tv.setTextColor(Color.BLACK);
        // The shadow has a 3 px radius and is offset 1.5 px right and down.
        tv.setShadowLayer(3f, 1.5f, 1.5f, 0x60000000); // Make the rugged text
        toast.show();
    }

}
