/*
 * Markwon span factory for line breaks: each getSpans call returns a new BreakSpan from the
 * textspan package and reads neither the configuration nor the render props.
 */
package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import textspan.BreakSpan;

public class BreakSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration config, @NonNull RenderProps props) {
        return new BreakSpan();
    }
}
