/*
 * Bundles the checkpoint, overlay and config caches with the track and trigger APIs for injection;
 * it declares no methods.
 */
package app.repository

import app.api.TrackApi
import app.api.TriggerApi
import app.dao.CheckpointDao
import app.dao.ConfigDao
import app.dao.OverlayDao

class TrackRepository(
    val checkpointDao: CheckpointDao,
    val overlayDao: OverlayDao,
    val configDao: ConfigDao,
    val trackApi: TrackApi,
    val triggerApi: TriggerApi,
)
