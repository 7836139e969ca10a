package app.spans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import render.RenderConfig;
import render.RenderProps;
import render.SpanFactory;

import textspan.BreakSpan;

public class BreakSpanFactory implements SpanFactory {

    @Nullable
    @Override
    public Object getSpans(@NonNull RenderConfig config, @NonNull RenderProps props) {
        // Uses neither config nor props; each call returns a new BreakSpan.
        return new BreakSpan();
    }
}
