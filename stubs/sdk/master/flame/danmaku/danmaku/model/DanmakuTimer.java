// Stand-in for DanmakuFlameMaster's timer (master.flame.danmaku, not served by any registry).
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
