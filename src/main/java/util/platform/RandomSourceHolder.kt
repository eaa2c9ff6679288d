package util.platform

import app.util.random.RandomSource
import app.util.random.ThreadRandom

/** Holds the platform's default random source: a thread-local java.util.Random. */
class RandomSourceHolder(val source: RandomSource) {
    companion object {
        /**
         * Created once, when the companion is first used, and shared by all callers.
         */
        val instance = RandomSourceHolder(ThreadRandom())
    }
}
