// Stand-in for DanmakuFlameMaster's danmaku collection (master.flame.danmaku, not served by any registry).
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean isEmpty();
}
