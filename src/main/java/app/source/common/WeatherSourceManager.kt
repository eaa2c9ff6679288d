package app.source.common

// Which server format the current weather came in: 0 = hf, 1 = moji.
class WeatherSourceManager private constructor() {
    private var source = 0

    fun setSource(source: Int) {
        this.source = source
    }

    companion object {
        private val INSTANCE = WeatherSourceManager()
        fun getInstance() = INSTANCE
    }
}
