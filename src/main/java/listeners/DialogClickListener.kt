package listeners

/** Told when a task it waited on has completed, with its exception when it failed. */
interface DialogClickListener {
    fun onComplete(e: Exception?)
}
