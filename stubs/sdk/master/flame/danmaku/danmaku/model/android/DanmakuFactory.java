// Stand-in for DanmakuFlameMaster's danmaku factory (master.flame.danmaku, not served by any registry): makes items of a type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(final int type) {
        return new BaseDanmaku() {
            @Override
            public int getType() {
                // Any type gives an item here; the library gives null for a type it does not know.
                return type;
            }
        };
    }
}
