package com.android.base.view.radius;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 圆角LinearLayout（半径取布局的 android:radius）。
 */
public class RadiusLinearLayout extends LinearLayout {

    private final RadiusClip radiusClip;

    public RadiusLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public RadiusLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Radius comes from the layout's android:radius, so a layout built in code stays square.
        radiusClip = new RadiusClip(this, attrs);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Clip first so background and children are all drawn inside the rounded corners; the
        // restore keeps the clip from leaking.
        int count = radiusClip.clip(canvas, this);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
