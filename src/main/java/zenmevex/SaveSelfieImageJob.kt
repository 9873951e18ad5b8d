package zenmevex

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.selfie_action.ZenmeVexViewModel

/** saveSelfieImage as the suspend block Java launches: new SaveSelfieImageJob(viewModel, context, url, null). */
class SaveSelfieImageJob(
    private val viewModel: ZenmeVexViewModel,
    private val context: Context,
    private val url: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveSelfieImage(viewModel, context, url)
}
