package accessibility

/** An accessibility action on a view; true when it was handled. */
interface ViewCommand {
    fun perform(view: android.view.View?): Boolean
}
