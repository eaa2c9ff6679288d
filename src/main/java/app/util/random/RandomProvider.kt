/*
 * Adapts a java.util.Random supplied by subclasses to RandomSource by forwarding nextInt.
 */
package app.util.random

import java.util.Random

/**
 * 提供伪随机值：通过已有的[Random]实现
 *
 */
abstract class RandomProvider : RandomSource() {

    //由子类提供底层的 Random
    abstract fun getRandom(): Random
    override fun nextInt(): Int = getRandom().nextInt()

}
