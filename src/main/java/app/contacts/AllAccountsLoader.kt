/*
 * Builds the list of contact account sources by running three lookups at once in the caller's
 * scope: the contacts content provider URIs, AccountManager accounts, and call-capable SIM phone
 * accounts. A fixed phone storage entry goes first. The awaited results are then appended in this
 * order: SIMs, content-provider accounts, AccountManager accounts. The owning AccountLoader
 * supplies the context, URIs, projection, telecom provider and cursor-reading logic. Any exception
 * that escapes a lookup is logged, and the list built so far is returned.
 */
package app.contacts

import android.accounts.AccountManager
import android.provider.ContactsContract
import app.logging.AppLogger
import app.model.AccountSource
import app.model.SimAccount
import app.util.AdUtils
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class AllAccountsLoader(private val owner: AccountLoader) {
    suspend fun load(scope: CoroutineScope): ArrayList<AccountSource> {
        val results = ArrayList<AccountSource>()
        val context = owner.context

        try {
            // The palette is passed to the content-provider reader and indexed round-robin by the
            // AccountManager lookup.
            val accountColors = context.resources.getIntArray(R.array.application_colors)

            val contentProviderLoad = scope.async {
                val accounts = ArrayList<AccountSource>()

                for (uri in owner.contentUris) {
                    try {
                        // A null cursor or a failed query skips only that URI, so the remaining
                        // URIs are still read.
                        val cursor = context.contentResolver.query(
                            uri,
                            owner.projection,
                            null,
                            null,
                            ContactsContract.RawContacts.ACCOUNT_NAME
                        ) ?: continue

                        // use closes the cursor even when loadAccounts throws.
                        cursor.use {
                            owner.loadAccounts(it, accounts, accountColors)
                        }
                    } catch (e: Exception) {
                        AppLogger.error(
                            buildString {
                                append("Error fetching user accounts cursor: ")
                                append(e)
                                append(Unit)
                            },
                            AdUtils.tag(owner)
                        )
                    }
                }

                accounts
            }

            val accountManagerLoad = scope.async {
                val accounts = AccountManager.get(context).accounts
                val results = ArrayList<AccountSource>()
                var index = 0

                for (account in accounts) {
                    val name = account.name

                    val type = account.type
                    val shortName = name

                    // Only a few known account names get an icon; every other account gets a null
                    // drawable.
                    val drawableResId = when (account.name) {
                        "Phone Storage" -> R.drawable.ic_phone_black_24dp
                        "SIM1" -> R.drawable.ic_sim_card_24px
                        "SIM2" -> R.drawable.ic_sim_card_24px
                        "WhatsApp" -> R.drawable.avatar_file_61
                        else -> null
                    }

                    // With three palette colors, the fourth account wraps back to the first color,
                    // because index cycles 0, 1, 2, 0.
                    results.add(
                        AccountSource(shortName, name, type, accountColors[index], drawableResId)
                    )
                    // Colors are assigned round-robin
                    index = (index + 1) % accountColors.size
                }

                results
            }

            val simLoad = scope.async {
                // If the provider is not a TelecomProvider the cast throws; that exception
                // surfaces at simLoad.await and is handled by the outer catch.
                val provider = owner.provider as TelecomProvider
                val telecomManager = provider.telecomManager
                val result = ArrayList<SimAccount>()

                try {
                    // The slot comes from the position in this list, so skipped handles do not
                    // renumber later ones: if the first handle has a blank label, the second
                    // handle still gets slot 2.
                    telecomManager.callCapablePhoneAccounts.forEachIndexed { position, handle ->
                        // SIM slots are numbered from 1
                        val slot = position + 1
                        try {
                            val phoneAccount = telecomManager.getPhoneAccount(handle)
                            if (phoneAccount != null) {
                                val label = phoneAccount.label?.toString()
                                val number = phoneAccount.address?.toString()?.removePrefix("tel:") ?: ""
                                // Handles with no phone account, or with a null or blank label,
                                // are left out.
                                if (label != null && !label.isBlank()) {
                                    result.add(SimAccount(slot, handle, label, number))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppLogger.warn(
                                "Error fetching user SIMs telecomManager error: " + Unit,
                                AdUtils.tag(provider)
                            )
                        }
                    }
                } catch (e: Exception) {
                    // A failure while getting the handle list leaves result empty, so no SIM
                    // entries are produced.
                    e.printStackTrace()
                    AppLogger.error("Error fetching user SIMs error: " + Unit, AdUtils.tag(provider))
                }

                val accounts = ArrayList<AccountSource>()

                for (simAccount in result) {
                    // Only ids 1 and 2 map to a source, each with a fixed name and a shared color;
                    // any other id is dropped.
                    val account = when (simAccount.id) {
                        1 -> {
                            AccountSource(context.getString(R.string.ac_sim_1), "SIM1", "SIM1", context.getColor(R.color.white_70), R.drawable.ic_sim_card_24px, false)
                        }
                        2 -> {
                            AccountSource(context.getString(R.string.ac_sim_2), "SIM2", "SIM2", context.getColor(R.color.white_70), R.drawable.ic_sim_card_24px, false)
                        }
                        else -> null
                    }

                    if (account != null) {
                        accounts.add(account)
                    }
                }

                accounts
            }

            // This entry is added before any await, so it leads the list whenever the palette has
            // loaded.
            results.add(
                AccountSource(
                    context.getString(R.string.ac_phone_storage),
                    "Phone Storage",
                    "Phone Storage",
                    context.getColor(R.color.white_30),
                    R.drawable.ic_phone_black_24dp,
                    false
                )
            )

            // Awaiting in this fixed order sets the list order no matter which lookup finishes
            // first; if an await throws, the later results are not appended.
            val simAccounts = simLoad.await()
            results.addAll(simAccounts)

            val contentAccounts = contentProviderLoad.await()
            results.addAll(contentAccounts)

            val managerAccounts = accountManagerLoad.await()
            results.addAll(managerAccounts)

        } catch (e: Exception) {
            // Anything thrown above, including from an await, lands here, and results keeps
            // whatever was added before the failure.
            AppLogger.error(
                buildString {
                    append("Error loading user accounts error: ")
                    append(e)
                    append(Unit)
                },
                AdUtils.tag(scope)
            )
        }
        return results
    }
}
