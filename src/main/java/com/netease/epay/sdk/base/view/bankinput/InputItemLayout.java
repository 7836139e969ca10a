/*
 * Builds one labelled input row (key label, space-formatting edit text, tip icon, arrow and modify
 * link) from an InputItem, either passed to init(InputItem) or assembled from XML attributes in
 * the two-argument constructor. The no-argument init() must run first, because every later method
 * uses the views it looks up. Two text watchers drive the row's icons: textWatcher forwards each
 * change to the OnInputTextChangeListener and swaps the tip icon for a cleanup drawable once text
 * exists, while phoneEditWatcher does the same swap and also hides the modify link. Touches go to
 * RiskUtils before normal dispatch.
 */
package com.netease.epay.sdk.base.view.bankinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.epay.sdk.base.R;
import com.netease.epay.sdk.base.util.EditBindButtonUtil;
import com.netease.epay.sdk.base.util.RiskUtils;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.ContentWithSpaceEditText;
import com.netease.epay.sdk.base.view.TipsView;
import com.netease.epay.sdk.controller.ControllerRouter;

import tracking.ViewClickTracker;

public class InputItemLayout extends LinearLayout {

    private TextView tvKey;
    private ContentWithSpaceEditText editText;
    private TipsView ivTips;
    private ImageView ivNext;
    private TextView tvModify;
    /**
     * Set when the item's itemType is 1; only then does setTip with a tip attach textWatcher.
     */
    private boolean isCardNum;
    /**
     * Copied from the item; when tips are off, textWatcher is re-attached only if this is true.
     */
    private boolean canEdit;
    /**
     * Kept for setTip, which passes it to the tip view, and for setModifyMode, which treats 0 as
     * having no tip type.
     */
    private int tipType;
    /**
     * Receives text changes from textWatcher and modify-link clicks; may stay null, in which case
     * both are dropped.
     */
    private OnInputTextChangeListener onInputTextChangeListener;

    public InputItemLayout(Context context) {
        super(context);
        init();
    }

    public InputItemLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Views must be inflated before the attributes are applied, because init(InputItem) writes
        // to them.
        init();
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.epaysdk_InputItem, 0, 0);
        String key = typedArray.getString(R.styleable.epaysdk_InputItem_epaysdk_key);
        String hint = typedArray.getString(R.styleable.epaysdk_InputItem_epaysdk_hint);
        // A color of 0 counts as unset in the checks below, so the InputItem defaults stay in
        // place.
        int keyColor = typedArray.getColor(R.styleable.epaysdk_InputItem_epaysdk_keyColor, 0);
        int hintColor = typedArray.getColor(R.styleable.epaysdk_InputItem_epaysdk_hintColor, 0);
        int inputType = typedArray.getInt(R.styleable.epaysdk_InputItem_epaysdk_inputType, 0);
        // -1 marks the attribute as absent; a supplied value is mapped below with 0 meaning
        // editable and anything else not, e.g. 1 gives canEdit false.
        int canEdit = typedArray.getInt(R.styleable.epaysdk_InputItem_epaysdk_enabled, -1);
        boolean customKeyBoard = typedArray.getBoolean(R.styleable.epaysdk_InputItem_epaysdk_customKeyBoard, false);
        // Recycled once all values are read; the array must not be used after this.
        typedArray.recycle();

        // The inputType attribute picks the item type, and its defaults are then overridden only
        // by attributes that were actually given.
        InputItem inputItem = new InputItem(inputType, context);
        if(!TextUtils.isEmpty(key)) inputItem.leftKey = key;
        if(!TextUtils.isEmpty(hint)) inputItem.hint = hint;
        if(keyColor != 0) inputItem.inputColor = keyColor;
        if(hintColor != 0) inputItem.hintTextColor = hintColor;
        if(canEdit != -1) inputItem.canEdit = canEdit == 0;
        inputItem.customKeyBoard = customKeyBoard;
        this.init(inputItem);
    }

    private void init() {

        // Inflates into this layout, so the row's views become its children.
        inflate(getContext(), R.layout.epaysdk_view_card_item, this);
        tvKey = (TextView) findViewById(R.id.tvKey);
        editText = (ContentWithSpaceEditText) findViewById(R.id.etContent);
        ivTips = (TipsView) findViewById(R.id.ivTips);
        ivNext = (ImageView) findViewById(R.id.ivNext);
        tvModify=(TextView)findViewById(R.id.tvModify);
    }

    public void bindButton(EditBindButtonUtil editBindButtonUtil) {
        editBindButtonUtil.addEditText(editText);
    }

    public void disEnabledEditText() {
        editText.setEnabled(false);
        // Clears the compound drawables along with disabling, so a disabled field shows no cleanup
        // icon.
        editText.setCompoundDrawables(null,null,null,null);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch on the row goes to risk collection first; the result of normal dispatch is
        // returned unchanged.
        RiskUtils.collectFingerTouch(this, event);
        return super.dispatchTouchEvent(event);
    }

    public String getContent() {
        // Returns the text with its display spaces stripped.
        return editText.getTextWithoutSpace();
    }

    public EditText getEditText() {
        return editText;
    }

    public TipsView getTipsView() {
        return ivTips;
    }

    public void init(InputItem inputItem) {

        // The derived flags are stored first because setTip below reads isCardNum, canEdit and
        // tipType.
        isCardNum = inputItem.itemType == 1;
        canEdit = inputItem.canEdit;
        tipType = inputItem.tipType;

        tvKey.setText(inputItem.leftKey);
        // The item type is kept as the field's tag, so code holding only the EditText can tell
        // which row it belongs to.
        editText.setTag(inputItem.itemType);
        editText.setHint(inputItem.hint);

        if (inputItem.hintTextColor != 0) {
            editText.setHintTextColor(inputItem.hintTextColor);
        }
        // Non-editable items cannot take focus for typing.
        editText.setFocusable(inputItem.canEdit);
        if (inputItem.inputColor != 0) {
            editText.setTextColor(inputItem.inputColor);
        }
        if (inputItem.listener != null) {
            editText.setClickable(true);
            editText.setOnClickListener(inputItem.listener);
            // A listener makes the field clickable and shows the arrow, except for item type 6,
            // which stays without it.
            if(inputItem.itemType!=6) {
                ivNext.setVisibility(View.VISIBLE);
            }
        }
        if (inputItem.inputMaxLength != 0) {
            // Replaces any filters already on the field; a length of 0 leaves them as they are.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputItem.inputMaxLength)});
        }
        final int textInputType = inputItem.textInputType;
        // 0 keeps the input type from the layout.
        if(textInputType != 0) {
            editText.setInputType(inputItem.textInputType);
        }
        editText.setContentType(inputItem.contentType);

        // 插件模式下卡号输入不显示tips提示
        if(isCardNum && ControllerRouter.supportPluginMode()) {
            // Tips are forced off here, so setTip(false) hides the tip view and attaches
            // textWatcher only if the row is editable.
            setTip(false);
        }else{
            setTip(inputItem.hasTip);
        }
        // Runs after setTip so the watchers attached there react to the restored text and set the
        // icons.
        if (!TextUtils.isEmpty(inputItem.cacheContent)) {
            editText.setText(inputItem.cacheContent);
        }

        if(inputItem.customKeyBoard) {
           editText.addNumKeyBoard();
        }
    }

    public void setContent(String content) {
        editText.setText(content);
    }

    public void setHint(String hint) {
        if (TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        } else {
            // The hint is trimmed to the measured width; before layout the width is 0, so the full
            // hint is used.
            int editTextWidth = editText.getWidth();
            if (editTextWidth <= 0) {
                editText.setHint(hint);
                return;
            }
            int singleCharWidth = UiUtil.dp2px(this.getContext(), 16);
            // About 16dp per character after reserving 22dp; e.g. at one pixel per dp a 342px
            // field gives (342 - 22) / 16 = 20, so a 25-character hint shows its first 20
            // characters plus "...".
            int maxHintLength = (editTextWidth - UiUtil.dp2px(this.getContext(), 22)) / singleCharWidth;
            if (hint.length() <= maxHintLength) {
                editText.setHint(hint);
            } else {
                editText.setHint(hint.substring(0, maxHintLength) + "...");
            }
        }
    }

    public void setImeOptions(int imeOptions) {
        // IME options are applied only in landscape; in portrait the call does nothing.
        if (UiUtil.isLandScape(this.getContext())) {
            editText.setImeOptions(imeOptions);
        }
    }

    public void setListener(OnClickListener onClickListener) {
        // Null undoes the setup: the field is no longer clickable and the arrow is hidden. Unlike
        // init(InputItem), the arrow is shown here for every item type.
        if (onClickListener != null) {
            editText.setClickable(true);
            editText.setOnClickListener(onClickListener);
            ivNext.setVisibility(View.VISIBLE);
        } else {
            editText.setClickable(false);
            editText.setOnClickListener(null);
            ivNext.setVisibility(View.GONE);
        }
    }

    public void setLooseValidation(boolean looseValidation) {
        editText.setLooseValidation(looseValidation);
    }

    public void setModifyMode(boolean modify) {
        if(modify) {
            tvModify.setVisibility(VISIBLE);
            tvModify.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    // Clicks on the modify link go to the listener with this row's field; nothing
                    // happens if none is set.
                    if (onInputTextChangeListener != null) {
                        onInputTextChangeListener.onModifyClick(editText);
                    }
                }
            });
            // In modify mode the tip view is hidden whatever the tip type, and the cleanup icon is
            // cleared.
            ivTips.setVisibility(GONE);
            // For tipType 0, setTipVisible also attaches phoneEditWatcher, so the first edit hides
            // the modify link.
            final boolean hasTip = tipType!=0;
            if(!hasTip)
                setTipVisible(false);
            editText.setCompoundDrawables(null,null,null,null);
        }else{
            tvModify.setVisibility(View.GONE);
            tvModify.setOnClickListener(null);
            // Leaving modify mode shows the tip view again only for tipType 0; for other types its
            // visibility is left as it was.
            final boolean hasTip = tipType!=0;
            if(!hasTip)
               setTipVisible(true);
            editText.setCompoundDrawables(null,null,null,null);
        }
    }

    public void setOnInputTextChangeListener(OnInputTextChangeListener onInputTextChangeListener) {
        this.onInputTextChangeListener = onInputTextChangeListener;
    }

    public interface OnInputTextChangeListener {
        void onModifyClick(ContentWithSpaceEditText editText);

        void onInputTextChange(ContentWithSpaceEditText editText, String content, int startPos, int endPos);
    }

    /**
     * Removing before adding keeps a watcher from being registered twice, which would fire each of
     * its callbacks twice.
     */
    public void setTip(boolean hasTip) {
        if(hasTip) {
            // With a tip, only card-number rows get textWatcher; other rows keep whatever watchers
            // they already have.
            ivTips.setType(tipType);
            if (isCardNum) {
                editText.removeTextChangedListener(this.textWatcher);
                editText.addTextChangedListener(this.textWatcher);
            }
        }else {
            ivTips.setVisibility(GONE);
            // Without a tip, textWatcher is still attached to editable rows so change events and
            // icon updates keep flowing.
            editText.removeTextChangedListener(this.textWatcher);
            if(canEdit) {
                editText.addTextChangedListener(this.textWatcher);
            }
        }
    }

    /**
     * Besides setting visibility, this re-attaches phoneEditWatcher each time, once only thanks to
     * the remove before add.
     */
    public void setTipVisible(boolean isVisible){
        if(isVisible){
            ivTips.setVisibility(VISIBLE);
        }else{
            ivTips.setVisibility(GONE);
        }
        editText.removeTextChangedListener(phoneEditWatcher);
        editText.addTextChangedListener(phoneEditWatcher);
    }
    /**
     * For rows that went through setTipVisible: any edit hides the modify link, an empty field
     * shows the tip view, and a non-empty one shows the cleanup icon on the right.
     */
    private final TextWatcher phoneEditWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(editText != null&&editText.getText()!=null) {
                if(tvModify.getVisibility() == View.VISIBLE){
                    tvModify.setVisibility(View.GONE);
                }
                if(editText.getText().toString().isEmpty()){
                    ivTips.setVisibility(VISIBLE);
                    editText.setCompoundDrawables(null,null,null ,null);
                }else{
                    ivTips.setVisibility(GONE);
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.epaysdk_icon_cleanup, 0);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s != null) {
                if(onInputTextChangeListener != null) {
                    // Passes start and count, the range of newly inserted characters, not the
                    // number replaced.
                    onInputTextChangeListener.onInputTextChange(editText, s.toString(), start, count);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skipped while the modify link is shown; all onTextChanged calls run before
            // afterTextChanged, so an attached phoneEditWatcher will already have hidden the link
            // after an edit.
            if(tvModify.getVisibility() != View.VISIBLE) {
                String temp = s != null ? s.toString() : "";
                // Empty text brings the tip back and drops the cleanup icon; any text hides the
                // tip and shows the icon.
                if (temp.length() == 0) {
                    ivTips.setVisibility(VISIBLE);
                    editText.setCompoundDrawables(null, null, null, null);
                } else {
                    ivTips.setVisibility(GONE);

                    if(!TextUtils.isEmpty(editText.getText())) {
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.epaysdk_icon_cleanup, 0);
                    }
                }
            }
        }
    };
}
