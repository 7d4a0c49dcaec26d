package app.intro

/** One intro slide: the string resources of its heading and of its description. */
data class IntroSlide(val titleRes: Int, val descRes: Int)
