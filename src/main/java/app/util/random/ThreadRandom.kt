/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call.
 */
package app.util.random

import java.util.Random

/**
 * 线程局部化的[Random].
 */
internal class ThreadRandom : RandomProvider() {

    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun getRandom(): Random = implStorage.get()

}
