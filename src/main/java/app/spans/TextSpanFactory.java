/*
 * Markwon span factory for plain text: each call returns a new TextSpan from the textspan package,
 * built from the configuration's theme.
 */
package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import textspan.TextSpan;

public class TextSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration config, @NonNull RenderProps props) {
        return new TextSpan(config.theme());
    }
}
