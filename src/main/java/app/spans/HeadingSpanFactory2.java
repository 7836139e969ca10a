/*
 * Markwon span factory for headings: it builds a HeadingSpan from the configuration's theme and
 * the HEADING_LEVEL render prop.
 */
package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.CoreProps;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import io.noties.markwon.core.spans.HeadingSpan;

public class HeadingSpanFactory2 implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull MarkwonConfiguration config, @NonNull RenderProps props) {
        // require fails if the heading level was not put into props before this factory runs.
        return new HeadingSpan(
                config.theme(),
                CoreProps.HEADING_LEVEL.require(props)
        );
    }
}
