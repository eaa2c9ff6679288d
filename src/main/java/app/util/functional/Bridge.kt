package app.util.functional

/**
 *
 * 综合
 *
 */
interface Bridge : Transformer<Any, Any?>, Producer<Any?> {

}
