/*
 * Markwon span factory for thematic breaks (horizontal rules): each call returns a new
 * ThematicBreakSpan drawn with the configuration's theme and does not read the render props.
 */
package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.ThematicBreakSpan;

public class ThematicBreakSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration config, @NonNull RenderProps props) {
        return new ThematicBreakSpan(config.theme());
    }
}
