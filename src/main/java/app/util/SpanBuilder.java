package app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanBuilder {
    public SpannableString spannable;
    public static int defaultFlags = Spanned.SPAN_INCLUSIVE_EXCLUSIVE;

    public static SpanBuilder lastBuilder;

    public SpanBuilder(String text) {
        spannable = new SpannableString(text);
    }

    public static SpanBuilder of(String text) {
        // Every new builder overwrites this static field, which the setters return.
        return lastBuilder = new SpanBuilder(text);
    }

    public SpanBuilder setColor(int color, int start, int end) {
        spannable.setSpan(new ForegroundColorSpan(color), start, end, defaultFlags);
        // Returns the most recently created builder, not this; when two builders are interleaved,
        // a chained call acts on the wrong one.
        return lastBuilder;
    }

    public SpanBuilder setSize(int size, int start, int end) {
        // The "true" argument makes the size a dip value rather than pixels.
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, defaultFlags);
        return lastBuilder;
    }

    public SpannableString build() {
        return spannable;
    }
}
