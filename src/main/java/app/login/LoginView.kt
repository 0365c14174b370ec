/*
 * Screen callbacks the login presenters use to toggle loading and proceed.
 */
package app.login

interface LoginView {
    fun showLoading()
    fun hideLoading()
    fun onLoginSuccess()
}
