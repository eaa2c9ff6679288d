package app.util.functional

/**
 * 生成者：产生 [V] 类型结果的 [Invocable]
 */
interface Producer<out V: Any?>: Invocable<V> {

}
