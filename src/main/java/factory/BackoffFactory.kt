package factory

import com.bumptech.glide.util.pool.FactoryPools
import digest.DigestHolder
import java.security.MessageDigest

/** Makes pooled objects: kind 19 a SHA-256 digest holder. */
class BackoffFactory(private val kind: Int) : FactoryPools.Factory<DigestHolder> {
    override fun create(): DigestHolder = DigestHolder(MessageDigest.getInstance("SHA-256"))
}
