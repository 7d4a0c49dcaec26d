package app.sources

import android.content.Context
import app.model.Message
import com.google.gson.Gson
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.R

/** The ready-made messages of the after-call messages tab, read from res/raw/ac_local_messages.json. */
class ContactsSource(private val context: Context) {

    fun localMessages(): Array<Message> =
        context.resources.openRawResource(R.raw.ac_local_messages).bufferedReader().use {
            Gson().fromJson(it, Array<Message>::class.java)
        }
}
