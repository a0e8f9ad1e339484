// Stand-ins for Firebase Sessions internals (not Firebase): a session event, its logger, and
// the JSON encoder of session events.
package sessions

abstract class SessionEvent

abstract class SessionEventLogger

object SessionEvents {
    interface Encoder {
        fun encode(event: SessionEvent): String
    }

    /**
     * Unset until assigned, unlike Firebase Sessions, which builds a JSON encoder here.
     */
    lateinit var SESSION_EVENT_ENCODER: Encoder
}
