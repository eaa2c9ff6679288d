/*
 * Declares a named interface whose call accepts any arguments.
 */
package app.util.functional

/**
 * 唤起者
 *
 * 具有名称，并可以任意参数进行调用
 *
 */
interface Invocable<out R : Any?>  {

    val name: String

    fun call(vararg args: Any?): R?

}
