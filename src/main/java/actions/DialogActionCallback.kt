package actions

/** Holds the object a callback acts on ([target]) and which action it is ([kind]). */
class DialogActionCallback(@JvmField val target: Any?, @JvmField val kind: Int)
