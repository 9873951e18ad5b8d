package app.model

enum class ProductType { Inapp, Subscription }

/** A Tracx+ product as the purchase screen lists it. */
data class ProductItem(val id: String, val type: ProductType, val name: String, val description: String, val formattedPrice: String)
