package encoders

/** Kind 11 turns a session event into its JSON bytes. */
class EventTransformer(private val holder: Any, private val kind: Int) : (Any?) -> ByteArray {
    override fun invoke(event: Any?): ByteArray = event.toString().toByteArray()
}
