package sessions

/** A session start, as sent to the session backend. */
class SessionEvent(@JvmField val sessionId: String, @JvmField val timestampMs: Long) {
    override fun toString(): String = "{\"session_id\":\"$sessionId\",\"timestamp_us\":${timestampMs * 1000}}"
}
