/*
 * Combines Producer and Mapper, adding a typed get and conversion to an Invoker taking untyped
 * arguments.
 */
package app.util.functional

import util.runtime.function.Mapper

/**
 * 变换者
 *
 */
interface Transformer<in T : Any, out V: Any?>: Producer<V>, Mapper<T, V> {

    fun get(input: T): V

    fun toInvoker() : Invoker

    interface Invoker : Callback<Any?>, Mapper<Any?, Any?> {

        override fun call(vararg args: Any?): Any?

    }

}
