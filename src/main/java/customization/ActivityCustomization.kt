package customization

import java.io.Serializable

/** How a sign-in screen looks: the theme colour and its enter/exit animations (intent extra extra_customization). */
class ActivityCustomization(val themeColor: Int, val animations: IntArray) : Serializable

/** The servers a sign-in screen talks to (intent extra extra_url_overrides). */
class UrlOverrides(val baseUrl: String, val apiUrl: String) : Serializable
