// Stand-in for RxJava 2's io.reactivex.Observable, reduced to what RxPermissions' callers use: subscribe(onNext)
// receives each item at once.
package io.reactivex

class Observable<T>(private val items: List<T>) {
    fun subscribe(onNext: (T) -> Unit) = items.forEach(onNext)
}
