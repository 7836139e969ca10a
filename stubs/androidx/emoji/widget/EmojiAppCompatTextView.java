/*
 * Stand-in for androidx.emoji's EmojiAppCompatTextView (androidx.emoji:emoji-appcompat is not on
 * Maven Central): a plain AppCompatTextView; emoji are drawn by the system font, with no EmojiCompat
 * font of its own.
 */
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {
    public EmojiAppCompatTextView(Context context) {
        super(context);
    }

    public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiAppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
