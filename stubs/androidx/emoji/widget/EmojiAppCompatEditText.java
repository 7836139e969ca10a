/*
 * Stand-in for androidx.emoji's EmojiAppCompatEditText (androidx.emoji:emoji-appcompat is not on
 * Maven Central): a plain AppCompatEditText; emoji are drawn by the system font.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmojiAppCompatEditText extends AppCompatEditText {
    public EmojiAppCompatEditText(Context context) {
        super(context);
    }

    public EmojiAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiAppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
