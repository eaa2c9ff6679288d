package app.ui.dialog.exit

/** One entry of the dustbin list. */
class ItemEntity(private val title: String) {
    fun getTitle() = title
}
