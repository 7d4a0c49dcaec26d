package settingsparse

import org.json.JSONObject
import settings.AppSettings
import settings.SettingsTransform

/** Kind 16 reads settings_version 3 JSON as it is. */
open class SettingsParser(@JvmField val kind: Int) : SettingsTransform {
    override fun parse(parser: SettingsParser, json: JSONObject): AppSettings = AppSettings(json)
}

/** Kind 15: settings of an unknown version; only the defaults are used. */
class DefaultSettingsParser(kind: Int) : SettingsParser(kind) {
    override fun parse(parser: SettingsParser, json: JSONObject): AppSettings = AppSettings(JSONObject())
}
