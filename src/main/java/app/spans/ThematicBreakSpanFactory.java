package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import render.RenderConfig;
import render.RenderProps;
import render.SpanFactory;

import textspan.ThematicBreakSpan;

public class ThematicBreakSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull RenderConfig config, @NonNull RenderProps props) {
        // Uses neither config nor props; each call returns a new ThematicBreakSpan.
        return new ThematicBreakSpan();
    }
}
