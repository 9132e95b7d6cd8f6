package bike.pon.connected.data.repository

import bike.pon.connected.data.model.telemetry.Telemetry

internal class BicycleRepositoryUpsertIfLatest(
    private val telemetry: Telemetry,
    private val repository: BicycleRepository,
) {
    /**
     * Stores the telemetry through the bicycle DAO, with no network call.
     */
    suspend operator fun invoke() {
        repository.bicycleDao.upsertTelemetry(telemetry)
    }
}
