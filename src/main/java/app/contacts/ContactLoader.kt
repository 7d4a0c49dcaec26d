/*
 * Builds the app's contact list from the Contacts Provider data table and then enriches it.
 * loadContacts fills one map keyed by raw contact id from the structured-name query, passes that
 * same map to the phone-number and company sources, loads SIM contacts into a separate map, and
 * emits both as one list. Each source's results come back through loadDetails and refreshContacts,
 * and updateContact picks the field to overwrite by which source sent them. loadUserContacts turns
 * cursor rows into Contact objects, skipping SIM accounts and giving each a SIM color.
 */
package app.contacts

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import app.model.Company
import app.model.Contact
import app.model.PhoneNumber
import aftercall.AfterCallNotifier
import aftercall.AfterCallScreenRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R
import logging.AppLogger
import preferences.PreferencesRepository
import utils.findContext
import java.util.concurrent.ConcurrentHashMap

class ContactLoader(
    private val ctx: Context,
    pool: AppLogger,
    private val store: PhoneLoader,
    private val cache: CompanyLoader,
    private val params: PreferencesRepository,
) : AfterCallScreenRouter {
	private val contentUri: Uri = ContactsContract.Data.CONTENT_URI
	private val sortOrder: String = "data2 ASC"
	private val projection: Array<String> = arrayOf(
		"mimetype",              // 0
		"contact_id",            // 1
		"raw_contact_id",        // 2
		"data4",                 // 3
		"data2",                 // 4
		"data5",                 // 5
		"data3",                 // 6
		"data6",                 // 7
		"photo_uri",             // 8
		"photo_thumb_uri",       // 9
		"starred",               // 10 (Favorites)
		"custom_ringtone",       // 11 (Ringtone)
		"account_name",          // 12 (Account Name)
		"account_type",          // 13 (Account Type)
		"mimetype"               // 14
	)

	// The fields ContactsQueryCoroutine reads from Java.
	@JvmField val context: Context = ctx
	@JvmField val contactsUri: Uri = contentUri
	@JvmField val contactsProjection: Array<String> = projection
	@JvmField val contactsSortOrder: String = sortOrder

	/**
	 * Structured names first, then the numbers and companies of those contacts, then the SIM
	 * contacts (in their own map, since SIM ids and raw contact ids may coincide).
	 */
	override fun loadContacts(): Flow<List<Contact>> = flow {
		// Keyed by raw contact id and shared by the name query and the detail sources after it, so
		// these steps must run in this order.
		val contacts = ConcurrentHashMap<Int, Contact>()
		val simContacts = ConcurrentHashMap<Any, Any>()
		coroutineScope {
			// One entry per SIM slot; loadUserContacts cycles through it to pick each contact's
			// color value.
			val sims = ctx.resources.getIntArray(R.array.sim_subscriptions)
			@Suppress("UNCHECKED_CAST")
			val query = ContactsQueryCoroutine(
				this@ContactLoader, StructuredName.CONTENT_ITEM_TYPE, sims, contacts, null
			) as suspend CoroutineScope.() -> Any?
			query()
			@Suppress("UNCHECKED_CAST")
			SourcesLoader(listOf(store, cache), this@ContactLoader, ArrayList(), contacts as ConcurrentHashMap<Any, Any>).load(this)
			params.loadSimContacts(this, simContacts)
		}
		// Provider contacts come first; values in the SIM map that are not Contact instances are
		// dropped.
		emit(contacts.values.toList() + simContacts.values.filterIsInstance<Contact>())
	}


	internal suspend fun refreshContacts(
		from: AfterCallNotifier,
		ids: ArrayList<Any?>,
		into: ConcurrentHashMap<Int, Contact>,
	) {
		val result: Map<Int, List<Any?>> = coroutineScope {
			from.load(ctx, ids)
		}
		// Ids the source returns that are not in into are ignored, and contacts with no returned
		// entry keep their current values.
		result.forEach { (id, data) -> into[id]?.let { c -> updateContact(c, data, from) } }
	}
	private fun updateContact(contact: Contact, data: List<Any?>, from: AfterCallNotifier) {
		try {
			// Matches the source by equality with the two injected loaders; any other notifier
			// leaves the contact unchanged.
			when (from) {
				store -> contact.contactPhoneNumbers = data.filterIsInstance<PhoneNumber>()
				// Takes the first non-blank company name, or an empty string if there is none: for
				// companies "" and "X" the result is "X".
				cache -> contact.company =
					data.filterIsInstance<Company>().firstOrNull { !it.company.isNullOrBlank() }?.company
						.orEmpty()
			}
		} catch (e: Exception) {
			// Only this contact keeps its earlier values; the caller's loop goes on with the other
			// contacts.
			AppLogger.e(
				"Error updateContactWithSpecificData: $e",
				findContext()
			)
		}
	}

	@JvmName("loadUserContacts")
	internal fun loadUserContacts(
		accounts: Cursor?,
		sims: IntArray,
		into: ConcurrentHashMap<Int, Contact>,
	) {
		try {
			// A null cursor throws here and reaches the outer catch, which logs and leaves into
			// unchanged.
			val col_rawId = accounts!!.getColumnIndex("raw_contact_id")
			val col_contactId = accounts.getColumnIndex("contact_id")
			val col_isFav = accounts.getColumnIndex("starred")
			val col_photo = accounts.getColumnIndex("photo_uri")
			val col_thumb = accounts.getColumnIndex("photo_thumb_uri")
			val col_fName = accounts.getColumnIndex("data4")
			val col_lName = accounts.getColumnIndex("data2")
			val col_nName = accounts.getColumnIndex("data5")
			val col_company = accounts.getColumnIndex("data3")
			val col_title = accounts.getColumnIndex("data6")
			val col_mime = accounts.getColumnIndex("mimetype")
			val col_account = accounts.getColumnIndex("account_name")
			val col_accType = accounts.getColumnIndex("account_type")

			// Starts at 0, but the first row already moves it to 1: with two SIM colors rows get
			// indexes 1, 0, 1, 0, and with one color every row gets 0.
			var simCounter = 0
			while (accounts.moveToNext()) {
				// The SIM slot advances before each row, wrapping back to the first one
				simCounter = if (sims.size > simCounter + 1) simCounter + 1 else 0
				// If sims is empty, sims[0] throws when the contact is built, so each row is
				// logged and skipped without being added.
				try {
					// 1. Safe ID and Data Extraction
					val contactId = if (accounts.isNull(col_contactId)) -1 else accounts.getInt(col_contactId)
					// A missing raw id becomes -1, so all such rows share the key -1 and only the
					// last one stays.
					val rawContactId = if (accounts.isNull(col_rawId)) -1 else accounts.getInt(col_rawId)
					val isFavorite = !accounts.isNull(col_isFav) && accounts.getInt(col_isFav) == 1
					val photoUri = if (!accounts.isNull(col_photo)) accounts.getString(col_photo) else null
					val thumbnailPhotoUri = if (!accounts.isNull(col_thumb)) accounts.getString(col_thumb) else null
					val fName = (if (accounts.isNull(col_fName)) null else accounts.getString(col_fName)) ?: ""
					val lName = (if (accounts.isNull(col_lName)) null else accounts.getString(col_lName)) ?: ""
					val nName = (if (accounts.isNull(col_nName)) null else accounts.getString(col_nName)) ?: ""
					val company = (if (accounts.isNull(col_company)) null else accounts.getString(col_company)) ?: ""
					val title = (if (accounts.isNull(col_title)) null else accounts.getString(col_title)) ?: ""
					val mime = if (accounts.isNull(col_mime)) null else accounts.getString(col_mime)
					val rawAccount = if (accounts.isNull(col_account)) null else accounts.getString(col_account)

					// Local and vendor default accounts are all shown as the phone's own storage
					val accountName = if (rawAccount.isNullOrBlank() || rawAccount in listOf("local", "default", "vnd.sec.contact.phone")) {
						"Phone Storage"
					} else {
						rawAccount
					}
					val rawAccountType = if (accounts.isNull(col_accType)) null else accounts.getString(col_accType)
					// 2. Filter out SIM contacts
					val simAccountTypes = listOf(
						"com.android.contacts.sim",
						"com.android.contacts.usim",
						"vnd.sec.contact.sim",
						"SIM Account",
						"SIM 1",
						"SIM 2",
						"com.google.android.contacts.sim"
					)

					// Skipped SIM rows have still used up a step of simCounter, because it
					// advances before this check.
					if (rawAccountType in simAccountTypes) {
						continue
					}
					// 3. Create Contact Object
					val newContact = Contact(
						contactRawId = rawContactId,
						contactIdSimple = contactId,
						namePrefix = fName.trim(), // data4
						firstName = lName.trim(), // data2
						middleName = nName.trim(), // data5
						surName = company.trim(), // data3
						nameSuffix = title.trim(), // data6
						contactPhotoUri = photoUri,
						contactPhotoThumbUri = thumbnailPhotoUri,
						contactIsStarred = isFavorite,
						contactSource = accountName,
						mimeType = mime,
						color = sims[simCounter]
					)
					// A later row with the same raw contact id replaces the earlier one.
					into[rawContactId] = newContact
				} catch (e: Exception) {
					e.printStackTrace()
					AppLogger.e(
						"Error loading user contacts error: $e",
						accounts.findContext()
					)
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
			// Reached for a null cursor or a failure outside the row loop; contacts already added
			// stay in into.
			AppLogger.e(
				"Error loading user contacts columns index error: $e",
				accounts.findContext()
			)
		}
	}

	companion object {
		/** Loads [from]'s details for every contact in [cache] and sets them on those contacts. */
		@JvmStatic
		suspend fun loadDetails(
			owner: ContactLoader,
			from: AfterCallNotifier?,
			@Suppress("UNUSED_PARAMETER") sources: Any?,
			cache: ConcurrentHashMap<*, *>?,
		): Any? {
			// Does nothing for a null source or a null or empty map; the result is Unit in every
			// case.
			if (from != null && cache != null && cache.isNotEmpty()) {
				@Suppress("UNCHECKED_CAST")
				val contacts = cache as ConcurrentHashMap<Int, Contact>
				owner.refreshContacts(from, ArrayList<Any?>(contacts.keys), contacts)
			}
			return Unit
		}
	}
}
