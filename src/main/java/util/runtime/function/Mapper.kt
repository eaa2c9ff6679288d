package util.runtime.function

/** Marks a mapping from [T] to [V]. */
interface Mapper<in T : Any?, out V : Any?>
