/*
 * Requests the user's stage and discards the response, then calls FeedbackHelper.notify with 0
 * only if that request returns.
 */
package app.repository

import feedback.FeedbackHelper
import config.AppConfig

suspend fun fetchDefaultContinuation(repository: NotificationsRepository) {
    repository.stageApi.getStage(AppConfig.userId())
    FeedbackHelper.notify(0)
}
