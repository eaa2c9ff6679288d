package util

/** Marks a callable that yields [R]. */
interface FunctionType<out R : Any?>
