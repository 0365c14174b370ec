package com.android.base.view.radius;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按布局里的 android:radius 把视图裁成圆角，Radius* 视图共用。
 */
public final class RadiusClip {

    private final float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RadiusClip(View view, AttributeSet attrs) {
        Context context = view.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        // Without android:radius the radius is 0 and nothing is clipped.
        radius = a.getDimension(0, 0f);
        a.recycle();
        // 容器默认跳过 draw()，有圆角时要走 draw() 才能裁剪
        if (radius > 0) {
            view.setWillNotDraw(false);
        }
    }

    /**
     * 在 super.draw 之前调用，返回值交给 canvas.restoreToCount
     */
    public int clip(Canvas canvas, View view) {
        // Saves even with no radius, so the caller's restoreToCount always has a matching save.
        int count = canvas.save();
        if (radius > 0) {
            rect.set(0, 0, view.getWidth(), view.getHeight());
            // Rebuilt on each draw so a change of size is picked up.
            path.reset();
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
        return count;
    }
}
