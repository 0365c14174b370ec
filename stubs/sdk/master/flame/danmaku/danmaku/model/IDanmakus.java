// Stand-in for DanmakuFlameMaster's danmaku collection (master.flame.danmaku, not served by any registry).
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    boolean isEmpty();

    boolean addItem(BaseDanmaku item);

    Collection<BaseDanmaku> getCollection();
}
