package telephony

/** The telephony call states, as the phone-state broadcasts report them. */
enum class PhoneStateType {
    IDLE,
    RINGING,
    OFF_HOOK,
}
