package app.ui.handlers

import java.util.Locale

class PercentValueFormatter : e4.c_2() {
    override fun a(value: Float, axis: c4.a_2): String {
        // Truncates toward zero, so 99.9 shows as "99%"; the doubled %% emits a literal percent
        // sign.
        return String.format(Locale.getDefault(), "%d%%", value.toInt())
    }
}
