/*
 * A full-width, wrap-height dialog with one text field and a confirm button for typing and sending
 * a line of text. Confirm trims the text. If it is non-empty, it goes to the OnTextSendListener,
 * then the keyboard is hidden, the field cleared and the dialog dismissed; if empty, a toast
 * appears and the dialog stays. show() sets the soft-input mode before the window appears, then
 * focuses the field and asks for the keyboard. dismiss() also hides the keyboard. The send
 * listener is called without a null check, so it needs to be set before a non-empty confirm.
 */
package com.privilin.hmcp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privilin.hmcp.R;
import com.privilin.hmcp.widgets.view.EditTextPreIme;

/**
 * 输入框
 */
public class InputEditDialog extends Dialog {

    private final static String TAG = "InputEditDialog";

    private EditTextPreIme messageTextView;                // 消息输入框
    private Button confirmBtn;
    /**
     * inputManager and mInputMethodManager hold the same system service: showSoftKeyboard uses
     * inputManager, the other paths use mInputMethodManager.
     */
    protected InputMethodManager inputManager;
    /**
     * Set on the edit text so a back key reported before the input method handles it closes the
     * whole dialog, not just the keyboard.
     */
    private EditTextPreIme.KeyEventPreImeListener mKeyEventPreImeListener = new EditTextPreIme.KeyEventPreImeListener() {

        /**
         * 输入框内关闭输入法
         */
        @Override
        public void onEvent(KeyEvent event) {
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                dismiss();
            }
        }
    };

    private RelativeLayout rlDlg;
    private OnTextSendListener mOnTextSendListener;
    private InputMethodManager mInputMethodManager;
    private Context mContext;

    public InputEditDialog(Context context, int themeResId,
                           View.OnKeyListener onKeyListener,
                           TextView.OnEditorActionListener onEditorActionListener,
                           String hintMsg) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.hm_dialog_input_edit);
        // The window fills the screen width with a transparent background, so only the layout's
        // own views are visible.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        messageTextView = findViewById(R.id.et_input_message);
        messageTextView.setKeyEventListener(mKeyEventPreImeListener);
        messageTextView.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        messageTextView.setHint(hintMsg);

        confirmBtn = findViewById(R.id.confrim_btn);
        mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmBtn.setOnClickListener(view -> {
            // Whitespace-only input counts as empty after trim, so a field holding only spaces
            // shows the toast.
            String text = messageTextView.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                mOnTextSendListener.onTextSend(text);
                mInputMethodManager.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                messageTextView.setText("");
                dismiss();
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.privilin_hmcp_input_content_empty), Toast.LENGTH_SHORT).show();
            }
            // This runs on both branches, so the field is also cleared after the empty-input
            // toast.
            messageTextView.setText(null);
        });

        messageTextView.setOnEditorActionListener(onEditorActionListener);
        messageTextView.setOnKeyListener(onKeyListener);


        rlDlg = findViewById(R.id.rl_outside_view);
        rlDlg.setOnClickListener(view -> {
            // The listener is on the outside container; clicks on the input row are handled by
            // that row's own listener set below.
            if (view.getId() != R.id.rl_inputdlg_view){
                dismiss();
            }
        });

        LinearLayout ll = findViewById(R.id.rl_inputdlg_view);
        // Touching outside the window or pressing back also cancels the dialog through Dialog's
        // built-in handling.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // 点击输入区域时隐藏输入法并关闭对话框
        ll.setOnClickListener(view -> {
            mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
            dismiss();
        });

    }


    /**
     * The field is made focusable and given focus first, because the input method only shows the
     * keyboard for a focused view.
     */
    private void showSoftKeyboard(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0x2);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hiding the keyboard here covers every close path: the back key, outside and row taps,
        // and confirm.
        mInputMethodManager.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
    }

    public InputMethodManager getInputMethodManager() {
        return mInputMethodManager;
    }

    public EditText getMessageEditText() {
        return messageTextView;
    }

    public interface OnTextSendListener { // 发送文本的回调接口
        void onTextSend(String msg);
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }



    @Override
    public void show() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        // The later call replaces the earlier mode: the keyboard is requested on open and the
        // window resizes to sit above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The keyboard is requested after the dialog window is shown.
        super.show();
        showSoftKeyboard(messageTextView);
    }

}
