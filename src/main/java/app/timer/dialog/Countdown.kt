package app.timer.dialog

/**
 * Seconds and finished state for a countdown entry.
 */
class Countdown(
    var seconds: Int,
    var isFinished: Boolean
)
