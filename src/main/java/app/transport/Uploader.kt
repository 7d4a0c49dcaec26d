package app.transport

/** Uploads queued events; its work runs on [executor]. */
class Uploader(@JvmField val executor: Any, private val upload: () -> Unit) {
    fun upload() = upload.invoke()
}
