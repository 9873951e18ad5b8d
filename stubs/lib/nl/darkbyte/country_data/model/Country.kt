// Stand-in for the country-data library (no registry serves it): countries by ISO code.
package nl.darkbyte.country_data.model

/** Stand-in for the country-data library's Country (no served artifact): an ISO 3166 alpha-2 code. */
data class Country(val code: String)
