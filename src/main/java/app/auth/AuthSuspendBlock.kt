package app.auth

import app.auth2.AuthRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/** Suspend blocks of the auth classes, run through runBlocking; the index picks the block. 2: log out. */
class AuthSuspendBlock(private val index: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            else -> GlobalContext.get().get<AuthRepository>().logout()
        }
    }
}
