package com.android.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.base.view.radius.RadiusClip;

/**
 * 圆角图片（半径取布局的 android:radius）。
 */
public class RadiusImageView extends ImageView {

    private final RadiusClip radiusClip;

    public RadiusImageView(@NonNull Context context) {
        this(context, null);
    }

    public RadiusImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A view built in code has no attrs, so its radius is 0 and nothing is clipped.
     */
    public RadiusImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radiusClip = new RadiusClip(this, attrs);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Clipping before super.draw cuts background, image and foreground alike. Restoring
        // afterwards keeps the clip from reaching later drawing on the canvas.
        int count = radiusClip.clip(canvas, this);
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
