package app.event

/** The text of a coloured banner. */
class BannerData(@JvmField val text: String)
