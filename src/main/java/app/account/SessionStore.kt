package app.account

import app.config.UserData

/** 登录会话：持有登录时保存的 accessKey */
class Session(val accessKey: String) {
    val isLoggedIn: Boolean get() = accessKey.isNotEmpty()

    fun isValid(): Boolean = isLoggedIn
}

/** 当前会话，跟随 UserData 里保存的 accessKey 建立；clear 后下次读取时重建 */
object SessionStore {
    private var session: Session? = null

    fun getSession(): Session? {
        // Also rebuilds after clear or a key change. With an empty key the session stays null, so
        // this check runs again on every call.
        if (session?.accessKey != UserData.accessKey) login()
        return session
    }

    fun isLoggedIn(): Boolean = getSession()?.isLoggedIn == true

    fun login() {
        session = UserData.accessKey.takeIf { it.isNotEmpty() }?.let { Session(it) }
    }

    fun clear() {
        session = null
    }
}
