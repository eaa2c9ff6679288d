package app.util.functional

/**
 * 能力认领
 *
 * 无成员的标记接口
 */
interface Marker
