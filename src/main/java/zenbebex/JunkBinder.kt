package zenbebex

import android.os.Binder
import jallavan.viruscleaner.junkcleaner.cachecleaner.androidmaster.services.JunkCleanService

/** What JunkCleanService hands to a client that binds: the service itself. */
class JunkBinder(val service: JunkCleanService) : Binder()
