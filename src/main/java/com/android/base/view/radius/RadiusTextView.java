package com.android.base.view.radius;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 圆角文本（半径取布局的 android:radius）。
 */
public class RadiusTextView extends TextView {

    private final RadiusClip radiusClip;

    public RadiusTextView(@NonNull Context context) {
        this(context, null);
    }

    public RadiusTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Defaults to the textViewStyle theme attribute so it looks like a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RadiusTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radiusClip = new RadiusClip(this, attrs);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The rounded clip applies to background and text alike; the restore ends it afterwards.
        int count = radiusClip.clip(canvas, this);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
