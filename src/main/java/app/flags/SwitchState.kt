package app.flags

class SwitchState {
    /**
     * Starts true, so a fresh instance reports the switch as on.
     */
    var enabled: Boolean = true

    fun setLevel(i: Int) {
    }
}
