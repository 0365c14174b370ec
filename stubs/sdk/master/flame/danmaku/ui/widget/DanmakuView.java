// Stand-in for DanmakuFlameMaster's view (master.flame.danmaku, not served by any registry): a plain view; prepare parses the danmakus and reports prepared, start reports drawing finished when there is nothing to draw.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private DrawHandler.Callback callback;
    private IDanmakus danmakus;
    private DanmakuContext config;
    private boolean showFps;
    private boolean drawingCache;
    private boolean started;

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
        showFps = show;
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public void start() {
        started = true;
        if ((danmakus == null || danmakus.isEmpty()) && callback != null) {
            post(callback::drawingFinished);
        }
    }
}
