package app.ui.handlers

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

class HourAxisFormatter(private val hourOffset: Int) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        // Each X step covers four hours, shifted by the offset and wrapped at 24
        val hour = (value.toInt() * 4 + hourOffset) % 24
        // Value 3 with offset 2 gives (12 + 2) % 24 = 14, shown as "14:00".
        return String.format(Locale.getDefault(), "%02d:00", hour)
    }
}
