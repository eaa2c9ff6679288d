/*
 * Defines nextInt as the only abstract operation; the companion is itself a RandomSource that
 * forwards to the platform holder's source, and it is written as SerialKey, whose readResolve
 * yields the same companion again.
 */
package app.util.random

import java.io.Serializable

import util.platform.RandomSourceHolder

/** A source of uniformly-distributed random bits. */
abstract class RandomSource {

    abstract fun nextInt(): Int

    /**
     * 默认实现：委托给平台提供的 [RandomSource]，可序列化的单例
     *
     */
    companion object SerializedHolder : RandomSource(), Serializable {
        /**
         * Read once, when the companion initializes.
         */
        private val defaultSource: RandomSource = RandomSourceHolder.instance.source

        private object SerialKey : Serializable {
            @JvmField  //序列化版本号
            val serialVersionUID = 0L
            private fun readResolve(): Any = SerializedHolder
        }

        //序列化时以 SerialKey 代替
        private fun writeReplace(): Any = SerialKey
        override fun nextInt(): Int = defaultSource.nextInt()
    }

}
