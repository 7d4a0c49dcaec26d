package app.platform

/** The SDK extension levels this device was found to support. */
class SdkLevelRegistry {
    private val levels = LinkedHashSet<Int>()

    @Synchronized
    fun registerLevel(level: Int) {
        levels.add(level)
    }

    companion object {
        @JvmField
        val instance = SdkLevelRegistry()
    }
}
