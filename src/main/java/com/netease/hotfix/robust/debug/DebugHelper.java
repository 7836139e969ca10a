/*
 * Hides the patch debug screen behind a tap sequence and an unlock code. Ten taps on a view within
 * three seconds of the first tap open a dialog, and entering the expected code there starts
 * DebugDetailActivity. The tap count and start time are static, so every view wired through
 * startHotfixActivity shares them.
 */
package com.netease.hotfix.robust.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.netease.hotfix.robust.R;

import tracking.ViewClickTracker;

public class DebugHelper {
        /**
         * Ten taps must fall within 3000 ms counted from the first tap, not from the previous one.
         */
        private static final int CLICK_TIME = 10;
        private static final long CLICK_DURATION = 3000;
        private static final String CODE = "163163";
        /**
         * Static state shared by every view that uses startHotfixActivity.
         */
        private static int clickCount = 0;
        private static long clickStart = 0;

        public static void startHotfixActivity(@NonNull View view) {
            //启动热更测试界面
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    // The first tap opens the window. A tap after the window has closed resets the
                    // count to zero without starting a new window, so the tap after that starts
                    // over. Example: taps at 0 ms and 3500 ms leave the count at 0, and the third
                    // tap begins a new count.
                    if (clickCount == 0) {
                        clickCount++;
                        clickStart = System.currentTimeMillis();
                    } else {
                        if (System.currentTimeMillis() - clickStart <= CLICK_DURATION) {
                            clickCount++;
                            //防止10次完成时多次累加
                            if (clickCount == CLICK_TIME) {
                                new CodeDialog(view.getContext()).show();
                                // Resetting here makes the next tap start a fresh window instead
                                // of counting on from ten.
                                clickCount = 0;
                                clickStart = 0;
                            }
                        } else {
                            clickCount = 0;
                            clickStart = 0;
                        }
                    }
                }
            });

        }


        /**
         * Asks for the unlock code; either button dismisses the dialog, and only an exact match
         * opens the debug screen, otherwise a toast reports the error.
         */
        public static class CodeDialog extends AlertDialog {
            private Context context;

            public CodeDialog(Context context) {
                super(context, R.style.easy_dialog_style);
                this.context = context;
                setCanceledOnTouchOutside(false);
            }

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.patch_dialog_debug_input_layout);
                // Clearing these flags lets the dialog's EditText take focus and the soft
                // keyboard, which is then asked to show at once.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        EditText editText = (EditText) findViewById(R.id.input);
                        // TextUtils.equals compares by content, so the typed text must match CODE
                        // character for character.
                        if (TextUtils.equals(editText.getText().toString(), CODE)) {
                            context.startActivity(new Intent(context, DebugDetailActivity.class));
                        } else {
                            Toast.makeText(context, R.string.patch_debug_code_error, Toast.LENGTH_SHORT).show();
                        }

                        dismiss();
                    }
                });
                findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        dismiss();
                    }
                });
            }

        }
    }
