/*
 * Mutable holder for an enabled flag, true by default, and an icon resource id.
 */
package app.flags

class SwitchState {
    var enabled: Boolean = true
    var iconRes: Int = 0

    fun setLevel(i: Int) {
    }
}
