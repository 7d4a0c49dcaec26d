package settings

import org.json.JSONObject

/** Crash-reporting settings read from a settings JSON. */
open class AppSettings(@JvmField val json: JSONObject)

/** The settings that crash-time report sending reads. */
typealias CrashSettings = AppSettings

/** Reads settings of one settings_version from JSON. */
interface SettingsTransform {
    fun parse(parser: settingsparse.SettingsParser, json: JSONObject): AppSettings
}
