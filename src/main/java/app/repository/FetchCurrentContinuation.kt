package app.repository

import app.util.AppConfig

suspend fun fetchCurrentContinuation(repository: TimingRepository): Event? {
    // Nothing is cached here; a null result is passed straight back.
    return repository.eventApi.getCurrentEvent(AppConfig.userId())
}
