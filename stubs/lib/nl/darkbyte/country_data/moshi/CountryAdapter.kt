// Stand-in for the country-data library (no registry serves it): countries by ISO code.
package nl.darkbyte.country_data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import nl.darkbyte.country_data.model.Country

/** Stand-in for the country-data library's Moshi adapter: a Country is its code in JSON. */
class CountryAdapter {
    @ToJson
    fun toJson(country: Country): String = country.code

    @FromJson
    fun fromJson(code: String): Country = Country(code.uppercase())
}
