package app.core

/** Holds a float state that a flow collector writes. */
class FloatStateHolder(@JvmField val floatState: FloatState) {
    class FloatState(initial: Float) {
        @Volatile
        private var value = initial

        fun getFloatValue(): Float = value

        fun setFloatValue(newValue: Float) {
            value = newValue
        }
    }
}
