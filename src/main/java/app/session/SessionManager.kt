/*
 * Forwards session checks, clearing and login to SessionStore and keeps no state of its own.
 */
package app.session

import app.account.SessionStore

/**
 * 会话门面，委托给 [SessionStore]。
 */
object SessionManager {

    /** 当前会话是否有效（委托给 [SessionStore]） */
    fun isSessionValid(): Boolean {
        // A missing session counts as invalid, because null compared with true is false.
        return SessionStore.getSession()?.isValid() == true
    }

    /** 清空当前会话（委托给 [SessionStore]） */
    fun clearSession() {
        SessionStore.clear()
    }

    /**
     * 确保登录：若未登录则委托给 store 登录。
     */
    fun ensureLoggedIn() {
        // Calls login only when isLoggedIn is false.
        if (!SessionStore.isLoggedIn()) {
            SessionStore.login()
        }
    }
}
