package app.util.functional

import util.FunctionType

/**
 * 回指（返）
 *
 * 同时是 [Invocable] 与 [FunctionType] 的调用接口
 */
interface Callback<out R : Any?>
    : Invocable<R>, FunctionType<R>
