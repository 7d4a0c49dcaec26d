package H5

import B5.f_2
import app.duplicates.ImageGroupDao

/** A keyset manager, built by [ImageGroupDao] (viewType 1) once it has read or made the keyset. */
class a_2(builder: ImageGroupDao) {
    /** The manager of the keyset that the builder read or generated. */
    @JvmField
    val keysetManager: f_2 = builder.keysetHolder as f_2

    companion object {
        /** Held while a keyset is read or generated, so two builders don't both write one. */
        @JvmField
        val b = Any()
    }
}
