// Stand-in for DanmakuFlameMaster's view (master.flame.danmaku, not served by any registry): a plain view; prepare parses the danmakus and reports prepared, start reports drawing finished when there is nothing to draw; added danmakus are kept and drawn plainly, one line each, in their colour and size.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private DrawHandler.Callback callback;
    private IDanmakus danmakus;
    private final IDanmakus shown = new Danmakus();
    private DanmakuContext config;
    private boolean showFps;
    private boolean drawingCache;
    private boolean started;
    private long startTime;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        this.danmakus = parser.getDanmakus();
        post(() -> {
            if (callback != null) callback.prepared();
        });
    }

    public void showFPS(boolean show) {
        // Only stored here; the library draws a frame-rate counter.
        showFps = show;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public void start() {
        started = true;
        startTime = SystemClock.uptimeMillis();
        if ((danmakus == null || danmakus.isEmpty()) && callback != null) {
            post(callback::drawingFinished);
        }
    }

    public long getCurrentTime() {
        return started ? SystemClock.uptimeMillis() - startTime : 0;
    }

    public void addDanmaku(BaseDanmaku item) {
        // Shown and reported at once here, not at the item's own time as in the library.
        shown.addItem(item);
        if (callback != null) callback.danmakuShown(item);
        invalidate();
    }

    public IDanmakus getCurrentVisibleDanmakus() {
        // Every item ever added, none removed.
        return shown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = 0;
        for (BaseDanmaku item : shown.getCollection()) {
            paint.setColor(item.textColor != 0 ? item.textColor : 0xFFFFFFFF);
            paint.setTextSize(item.textSize > 0 ? item.textSize : 36);
            y += paint.getTextSize() + item.padding;
            canvas.drawText(String.valueOf(item.text), item.padding, y, paint);
        }
    }
}
