/*
 * Lays out a shareable statistics card in a ConstraintLayout: a cropped image at the top, then a
 * title badge, a centred value and subtitle, a pace badge, an optional splits table, and a row of
 * result entries pinned to the bottom. On each layout pass the table writes its size and position
 * into four MutableState holders that the caller owns, so the caller can read where the table
 * landed.
 */
package app.shareresult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.size.Size

import com.mylaps.eventapp.quadcitiesmarathon.R

/**
 * The opt-in is needed because FlowRow, used for the bottom row, is marked ExperimentalLayoutApi.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ParticipantStatisticsContent(
    imageUrl: String,
    backgroundColor: Color,
    title: String,
    value: String,
    subtitle: String,
    splits: List<String>,
    rows: List<ResultTableRow>,
    tableWidth: MutableState<Int>,
    tableHeight: MutableState<Int>,
    tableX: MutableState<Int>,
    tableY: MutableState<Int>,
    paceValue: String,
    paceUnit: String,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        // There are seven references, one for each child. The table links its bottom to bottomRef
        // even though that row is declared after it, which ConstraintLayout resolves when it lays
        // out the whole set.
        val (imageRef, titleRef, valueRef, subtitleRef, paceRef, tableRef, bottomRef) = createRefs()

        // Size.ORIGINAL makes Coil decode the image at its full size rather than at the
        // composable's bounds. The placeholder drawable shows until the image loads, and Crop
        // fills the bounds.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .size(Size.ORIGINAL)
                .build(),
            contentDescription = null,
            modifier = Modifier.constrainAs(imageRef) {
                top.linkTo(parent.top)
            },
            placeholder = painterResource(id = R.drawable.tour_1),
            contentScale = ContentScale.Crop,
        )

        // The order is clip, then background, then padding, so the rounded tinted badge includes
        // the 6dp padding around the text. The title is linked only by its top, under the image.
        Text(
            text = title,
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(backgroundColor)
                .padding(6.dp, 6.dp)
                .constrainAs(titleRef) {
                    top.linkTo(imageRef.bottom)
                },
            color = MaterialTheme.colors.onPrimary,
            maxLines = 1,
            style = MaterialTheme.typography.body1.copy(
                fontWeight = FontWeight.Bold,
            ),
        )

        // None of these texts has a horizontal constraint, so fillMaxWidth together with
        // TextAlign.Center is what centres the value.
        Text(
            text = value,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(valueRef) {
                    top.linkTo(titleRef.bottom)
                },
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.h6.copy(
                fontWeight = FontWeight.Bold,
            ),
        )

        // The overline style serves only as a base; size 38sp, bold and italic replace its
        // settings.
        Text(
            text = subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(subtitleRef) {
                    top.linkTo(valueRef.bottom)
                },
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = MaterialTheme.typography.overline.copy(
                fontSize = 38.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Italic,
            ),
        )

        Text(
            buildAnnotatedString {
                // Only the first character of the label is uppercased. For example, a label
                // "average pace", pace "5:30" and unit "km" give "Average pace 5:30 min/km", with
                // "min/km" drawn in backgroundColor.
                append("${stringResource(R.string.participant_detail_statistics_average_pace).replaceFirstChar { it.uppercase() }} $paceValue ")
                withStyle(
                    SpanStyle(color = backgroundColor),
                ) {
                    append("min/$paceUnit")
                }
            },
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(Color.Black)
                .padding(6.dp, 6.dp)
                .constrainAs(paceRef) {
                    top.linkTo(subtitleRef.bottom)
                },
            color = Color.White,
            maxLines = 1,
            style = MaterialTheme.typography.body1.copy(
                fontSize = 8.sp,
                fontWeight = FontWeight.Bold,
            ),
        )

        // With no splits, the table and its position callback are skipped, so the four state
        // holders keep their earlier values.
        if (splits.isNotEmpty()) {
            // The position callback comes after padding(32.dp), so the reported width and height
            // exclude that padding.
            Box(
                modifier = Modifier
                    .constrainAs(tableRef) {
                        // Linking the top to the pace badge and the bottom to the result row
                        // centres the table vertically in the space between them.
                        top.linkTo(paceRef.bottom)
                        bottom.linkTo(bottomRef.top)
                    }
                    .padding(32.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        Color(0xFF091E42)
                            .copy(
                                alpha = .24f,
                            ),
                    )
                    .onGloballyPositioned { coordinates ->
                        tableWidth.value = coordinates.size.width
                        tableHeight.value = coordinates.size.height
                        // positionInParent gives float pixels, and toInt truncates them; for
                        // example, 40.7 becomes 40.
                        tableX.value = coordinates.positionInParent().x.toInt()
                        tableY.value = coordinates.positionInParent().y.toInt()
                    },
            ) {
                // The table gets three header labels, for split, time and pace, and the splits
                // become its rows.
                SortTable(
                    header = listOf(
                        stringResource(R.string.participant_detail_statistics_split),
                        stringResource(R.string.participant_detail_statistics_time),
                        stringResource(R.string.participant_detail_statistics_pace),
                    ),
                    rows = splits,
                    backgroundColor = backgroundColor,
                )
            }
        }

        FlowRow(
            modifier = Modifier.constrainAs(bottomRef) {
                // The row is pinned to the parent's bottom. Its items sit 8dp apart, centred in
                // each line, and wrap onto a new line when they overflow the width.
                bottom.linkTo(parent.bottom)
            },
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        ) {
            rows.forEach {
                // Each ResultTableRow is shown through its toString.
                Text(text = it.toString())
            }
        }
    }
}
