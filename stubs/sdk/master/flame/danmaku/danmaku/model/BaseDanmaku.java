// Stand-in for DanmakuFlameMaster's danmaku item (master.flame.danmaku, not served by any registry); the app adds none.
package master.flame.danmaku.danmaku.model;

public abstract class BaseDanmaku {
}
