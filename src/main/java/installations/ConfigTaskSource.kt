package installations

import com.google.android.gms.tasks.Task

/** Fetches the consent config and form as tasks. */
interface ConfigTaskSource {
    fun fetchConfig(): Task<*>

    fun fetchForm(): Task<*>
}
