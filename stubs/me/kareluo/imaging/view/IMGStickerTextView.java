/*
 * Stand-in for the image editor library's IMGStickerTextView (me.kareluo.imaging, not served by Maven Central):
 * a text sticker, shown in a TextView; a click on it is handed on to its listener.
 */
package me.kareluo.imaging.view;

import android.content.Context;
import android.widget.TextView;

import fg.TextEditCallback;
import me.kareluo.imaging.core.IMGText;

public class IMGStickerTextView extends IMGStickerView implements TextEditCallback {

    public interface a_2 {
        void onTextClick(IMGText text, IMGStickerTextView view);
    }

    private final TextView textView;
    private IMGText text;

    public IMGStickerTextView(Context context, IMGText text, a_2 listener) {
        super(context);
        textView = new TextView(context);
        addView(textView);
        onText(text);
        if (listener != null) {
            setOnClickListener(v -> listener.onTextClick(this.text, this));
        }
    }

    public IMGText getText() {
        return text;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public void onText(IMGText text) {
        this.text = text;
        if (text != null) {
            textView.setText(text.getText());
            textView.setTextColor(text.getColor());
        }
    }
}
