/*
 * Formats chart axis labels as whole percentages. The value is truncated toward zero, so 42.9
 * becomes "42%".
 */
package app.ui.handlers

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

class PercentValueFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        return String.format(Locale.getDefault(), "%d%%", value.toInt())
    }
}
