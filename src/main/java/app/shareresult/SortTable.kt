package app.shareresult

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A result row of the share card (shown with toString). */
data class ResultTableRow(val label: String, val value: String) {
    override fun toString() = "$label $value"
}

/** The split table: [header] in [backgroundColor], then one row per tab-separated string of [rows]. */
@Composable
fun SortTable(header: List<String>, rows: List<String>, backgroundColor: Color) {
    Column(Modifier.padding(8.dp)) {
        Row { header.forEach { Text(it, Modifier.weight(1f), color = backgroundColor, fontWeight = FontWeight.Bold) } }
        rows.forEach { row -> Row { row.split('\t').forEach { Text(it, Modifier.weight(1f), color = Color.White) } } }
    }
}
