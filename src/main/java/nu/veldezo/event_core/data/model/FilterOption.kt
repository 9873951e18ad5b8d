package nu.veldezo.event_core.data.model

enum class FilterType { TEXT_PICKER, RANGE_SLIDER, TOGGLE }

data class TextOption(val key: String, val label: String)

/** One row of the ranking filter; [value] (and for a range [valueTo]) is the current choice. */
data class FilterOption(
    val key: String, val title: String, val placeholder: String?, val type: FilterType, val options: List<TextOption>?,
    val min: Double?, val max: Double?, val value: Any?, val valueTo: Any?, val id: Int,
) {
    /** The compiler's defaults constructor that Java callers use; its null arguments are the defaults. */
    constructor(
        key: String, title: String, placeholder: String?, type: FilterType, options: List<TextOption>?, min: Double?, max: Double?,
        value: Any?, valueTo: Any?, id: Int, @Suppress("UNUSED_PARAMETER") mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(key, title, placeholder, type, options, min, max, value, valueTo, id)

    /** This row with its current choice taken from the filter values (a range reads key_min and key_max). */
    fun withValues(values: Map<*, *>) =
        if (type == FilterType.RANGE_SLIDER) copy(value = values[key + "_min"], valueTo = values[key + "_max"]) else copy(value = values[key])
}
