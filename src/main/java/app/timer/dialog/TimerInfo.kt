package app.timer.dialog

/**
 * Timer progress values with a paused flag.
 */
class TimerInfo(
    var current: Int,
    var total: Int,
    var isPaused: Boolean
)
