package app.source.common

// Told which server format the weather came in (0 = hf, 1 = moji); nothing reads it back.
class WeatherSourceManager private constructor() {
    fun setSource(source: Int) {}

    companion object {
        private val INSTANCE = WeatherSourceManager()
        fun getInstance() = INSTANCE
    }
}
