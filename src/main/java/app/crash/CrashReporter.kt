package app.crash

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener

/** Stand-in for the crash reporter's OkHttp plugin: failed calls become crash-report breadcrumbs. */
class CrashReporter : EventListener() {
    override fun callFailed(call: Call, ioe: IOException) {
        if (Bugsnag.isStarted()) {
            Bugsnag.leaveBreadcrumb("HTTP call failed", mapOf("url" to call.request().url.toString(), "error" to ioe.toString()), BreadcrumbType.REQUEST)
        }
    }
}
