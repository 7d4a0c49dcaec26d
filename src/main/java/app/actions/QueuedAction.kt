package app.actions

import app.transport.Uploader

/** A queued step; kind 9 runs the uploader's upload. */
class QueuedAction(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as Uploader).upload()
        }
    }
}
