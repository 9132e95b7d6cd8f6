/*
 * Keeps bicycle data in step between the remote API and the local database. Reads are LiveData
 * streams built from DAO queries that switch with the signed-in user, and the peripheral stream
 * switches again whenever that user's bicycle list changes. Writes are suspend functions that run
 * on the injected dispatcher, call the API and turn the response into a Result. Most successful
 * calls log an analytics event, and a few then change local state, so screens see the change
 * through the streams rather than through the returned value. Failures come from one repeated
 * pattern: a decoded server error, a generic fallback, or a mapped network exception, each logged
 * before it is returned.
 */
package bike.pon.connected.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import bike.pon.connected.data.dao.BicycleDao
import bike.pon.connected.data.dao.BluetoothPeripheralDao
import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.BluetoothPeripheral
import bike.pon.connected.data.model.Insurer
import bike.pon.connected.data.model.telemetry.Telemetry
import bike.pon.connected.error.GenericNetworkException
import bike.pon.connected.error.NoInternetException
import bike.pon.connected.error.NullResponseBodyException
import bike.pon.connected.error.PonBikeError
import bike.pon.connected.error.TimeoutException
import bike.pon.connected.network.PonBikeApi
import bike.pon.connected.network.body.LockRequestBody
import bike.pon.connected.network.body.NicknameRequestBody
import bike.pon.connected.network.body.PairResponseBody
import bike.pon.connected.util.Analytics
import bike.pon.connected.util.Manufacturer
import bike.pon.connected.util.Result
import bike.pon.connected.util.logEvent
import bike.pon.connected.util.logNetworkError

import com.google.firebase.analytics.FirebaseAnalytics

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Handles data operations, in particular network requests and updates the cache; cache is attached
 * through LiveData and updates when inserted into the DB
 */
class BicycleRepository(
    internal val bicycleDao: BicycleDao,
    internal val bluetoothPeripheralDao: BluetoothPeripheralDao,
    internal val accountRepository: AccountRepository,
    internal val notificationRepository: NotificationRepository,
    val tripRepository: TripRepository,
    internal val ponBikeApi: PonBikeApi,
    val manufacturer: Manufacturer,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseRepository() {

    /**
     * switchMap swaps the DAO query whenever accountRepository.user emits. Observers then follow
     * the current user and stop receiving the previous user's rows; distinctUntilChanged keeps
     * observers from receiving repeated identical lists.
     */
    val bicycles: LiveData<List<Bicycle>> =
        Transformations.switchMap(accountRepository.user) { user ->
            Transformations.distinctUntilChanged(bicycleDao.getBicycles(user?.id))
        }

    /**
     * Uses the same user-keyed switchMap as bicycles, but over the DAO query that pairs each
     * bicycle with its telemetry. A new telemetry row for the current user therefore reaches
     * observers without any call to this repository.
     */
    val bicyclesWithTelemetry: LiveData<List<BicycleWithTelemetry>> =
        Transformations.switchMap(accountRepository.user) { user ->
            Transformations.distinctUntilChanged(bicycleDao.getBicyclesWithTelemetry(user?.id))
        }

    /**
     * Chained on bicycles rather than on the user, so peripherals are queried again each time the
     * user's bicycle list changes, for example after unpair deletes a row. The lookup keys are the
     * bicycle ids, so a peripheral row is found only if it is stored under its bicycle's id.
     */
    val bluetoothPeripherals: LiveData<List<BluetoothPeripheral>> =
        Transformations.switchMap(bicycles) { bicycles ->
            Transformations.distinctUntilChanged(bluetoothPeripheralDao.getPeripheralsByIds(bicycles.map { it.id }))
        }

    /**
     * Returns a user's list of bicycles.
     */
    suspend fun getBicycles(): Result<List<Bicycle>> = withContext(dispatcher) {
        // Runs loadBicycles on the dispatcher. pair calls this after a successful pairing, so
        // whatever loadBicycles writes is what the LiveData streams then show.
        loadBicycles()
    }

    /**
     * Resolves bicycle data.
     */
    suspend fun resolveBicycle(
        bicycleId: String
    ): Result<Bicycle> = withContext(dispatcher) {
        // The try is an expression whose value becomes the result of withContext, so every branch
        // below, catches included, must produce a Result<Bicycle>.
        return@withContext try {
            // await suspends until the call finishes. Unlike the other calls here, this one also
            // sends the manufacturer id along with the bicycle id.
            val response = ponBikeApi.getBicycle(bicycleId, manufacturer.id).await()

            // A successful status alone is not enough: the body still goes through
            // unwrapResponseBody, which can turn a missing body into a Failure.
            if (response.isSuccessful) {
                // T is Bicycle here, so a null body gives Failure(NullResponseBodyException)
                // rather than a Success.
                response.body().unwrapResponseBody<Bicycle>()
            } else {
                // Each step can yield null: no error body, no string, or a body that decode cannot
                // turn into a PonBikeError. Any of these skips the block and falls through to the
                // generic failure below.
                response.errorBody()?.string()
                    ?.let { PonBikeError.decode(it) }
                    ?.let {
                        // Example: a 404 with a decodable body is not logged but still returns its
                        // decoded error, while a 500 or a 408 is logged first and then returned
                        // the same way.
                        val code = response.code()
                        // Only request timeouts and status codes from 410 up are reported
                        if (code == 408 || code >= 410) {
                            // The server message is cut to its first 100 characters before
                            // logging; the error code is passed unchanged.
                            analytics.logNetworkError(
                                code,
                                it.errorMessage.take(100),
                                it.errorCode
                            )
                        }
                        // A labelled return out of the withContext lambda ends the whole call
                        // here, so the generic failure below runs only when decoding produced
                        // nothing.
                        return@withContext Result.Failure(it.connectError())
                    }
                // Reached only for an unsuccessful response whose error body is missing or cannot
                // be decoded. logErrorStacktrace reports the exception and hands it back, so it
                // can be wrapped inline.
                Result.Failure(GenericNetworkException().logErrorStacktrace(analytics))
            }
        } catch (e: UnknownHostException) {
            // A host that cannot be resolved is reported as a NoInternetException. The new
            // exception is the one logged and returned, so the caught exception's own stack trace
            // is not kept.
            Result.Failure(NoInternetException().logErrorStacktrace(analytics))
        } catch (e: SocketTimeoutException) {
            // A socket timeout becomes a TimeoutException, created and logged in the same way.
            Result.Failure(TimeoutException().logErrorStacktrace(analytics))
        } catch (e: Exception) {
            // Any other exception is logged and returned as it is, so callers receive a Failure
            // instead of a thrown error.
            Result.Failure(e.logErrorStacktrace(analytics))
        }
    }

    /**
     * Blinks the bicycle's lights.
     */
    suspend fun blinkLights(
        bicycleId: String
    ): Result<Unit> = withContext(dispatcher) {
        return@withContext try {
            val response = ponBikeApi.flashLights(bicycleId).await()

            if (response.isSuccessful) {
                // The Unit type comes from the declared return type, so an empty success body
                // still gives Success(Unit).
                return@withContext response.body().unwrapResponseBody().also {
                    if (it is Result.Success) {
                        // The event is logged only when unwrapping succeeded, which for Unit calls
                        // covers empty bodies too.
                        analytics.logEvent(Analytics.Event.BLINK_LIGHTS)
                    }
                }
            } else {
                response.errorBody()?.string()
                    ?.let { PonBikeError.decode(it) }
                    ?.let {
                        val code = response.code()
                        // Only request timeouts and status codes from 410 up are reported
                        if (code == 408 || code >= 410) {
                            analytics.logNetworkError(
                                code,
                                it.errorMessage.take(100),
                                it.errorCode
                            )
                        }
                        // Same decoded-error path as resolveBicycle: the failure is returned at
                        // once and the generic fallback below is skipped.
                        return@withContext Result.Failure(it.connectError())
                    }
                // Fallback for an unsuccessful response that has no usable error body.
                Result.Failure(GenericNetworkException().logErrorStacktrace(analytics))
            }
        } catch (e: UnknownHostException) {
            Result.Failure(NoInternetException().logErrorStacktrace(analytics))
        } catch (e: SocketTimeoutException) {
            Result.Failure(TimeoutException().logErrorStacktrace(analytics))
        } catch (e: Exception) {
            Result.Failure(e.logErrorStacktrace(analytics))
        }
    }

    /**
     * Lock the bicycle drive unit.
     */
    suspend fun lockDriveUnit(
        bicycleId: String
    ): Result<Unit> = withContext(dispatcher) {
        // Follows the same response handling as blinkLights; only the API call and the analytics
        // event differ.
        return@withContext try {
            val response = ponBikeApi.lockDriveUnit(bicycleId).await()

            if (response.isSuccessful) {
                return@withContext response.body().unwrapResponseBody().also {
                    if (it is Result.Success) {
                        // A distinct event name lets a lock be counted apart from an unlock.
                        analytics.logEvent(Analytics.Event.LOCK_DRIVE_UNIT)
                    }
                }
            } else {
                response.errorBody()?.string()
                    ?.let { PonBikeError.decode(it) }
                    ?.let {
                        val code = response.code()
                        // Only request timeouts and status codes from 410 up are reported
                        if (code == 408 || code >= 410) {
                            analytics.logNetworkError(
                                code,
                                it.errorMessage.take(100),
                                it.errorCode
                            )
                        }
                        // Decoded server errors end the call here without logging LOCK_DRIVE_UNIT.
                        return@withContext Result.Failure(it.connectError())
                    }
                Result.Failure(GenericNetworkException().logErrorStacktrace(analytics))
            }
        } catch (e: UnknownHostException) {
            Result.Failure(NoInternetException().logErrorStacktrace(analytics))
        } catch (e: SocketTimeoutException) {
            Result.Failure(TimeoutException().logErrorStacktrace(analytics))
        } catch (e: Exception) {
            Result.Failure(e.logErrorStacktrace(analytics))
        }
    }

    /**
     * Unlock the bicycle drive unit.
     */
    suspend fun unlockDriveUnit(
        bicycleId: String
    ): Result<Unit> = withContext(dispatcher) {
        // Mirrors lockDriveUnit against the unlock endpoint.
        return@withContext try {
            val response = ponBikeApi.unlockDriveUnit(bicycleId).await()

            if (response.isSuccessful) {
                return@withContext response.body().unwrapResponseBody().also {
                    if (it is Result.Success) {
                        // Logged only when the unlock call produced a Success.
                        analytics.logEvent(Analytics.Event.UNLOCK_DRIVE_UNIT)
                    }
                }
            } else {
                response.errorBody()?.string()
                    ?.let { PonBikeError.decode(it) }
                    ?.let {
                        val code = response.code()
                        // Only request timeouts and status codes from 410 up are reported
                        if (code == 408 || code >= 410) {
                            analytics.logNetworkError(
                                code,
                                it.errorMessage.take(100),
                                it.errorCode
                            )
                        }
                        // Returns the decoded server error and leaves the block before the
                        // fallback.
                        return@withContext Result.Failure(it.connectError())
                    }
                Result.Failure(GenericNetworkException().logErrorStacktrace(analytics))
            }
        } catch (e: UnknownHostException) {
            Result.Failure(NoInternetException().logErrorStacktrace(analytics))
        } catch (e: SocketTimeoutException) {
            Result.Failure(TimeoutException().logErrorStacktrace(analytics))
        } catch (e: Exception) {
            Result.Failure(e.logErrorStacktrace(analytics))
        }
    }

    /**
     * Pairs the bicycle using a pairing code and reloads the bicycles on success.
     */
    suspend fun pair(
        activationCode: String,
        frameNumber: String
    ): Result<PairResponseBody> = withContext(dispatcher) {
        // The result is held in a local value, not returned, so the follow-up step after the try
        // can react to it.
        val result: Result<PairResponseBody> = try {
            val response = ponBikeApi.pairBicycle(
                activationCode,
                frameNumber
            ).await()

            // The success path does not return early, so control reaches the post-processing when
            // below.
            if (response.isSuccessful) {
                response.body().unwrapResponseBody().also {
                    if (it is Result.Success) {
                        analytics.logEvent(Analytics.Event.BICYCLE_PAIRED)
                    }
                }
            } else {
                response.errorBody()?.string()
                    ?.let { PonBikeError.decode(it) }
                    ?.let {
                        val code = response.code()
                        // Only request timeouts and status codes from 410 up are reported
                        if (code == 408 || code >= 410) {
                            analytics.logNetworkError(
                                code,
                                it.errorMessage.take(100),
                                it.errorCode
                            )
                        }
                        // This early return leaves withContext directly, so a decoded server error
                        // never reaches the when below and no reload happens.
                        return@withContext Result.Failure(it.connectError())
                    }
                Result.Failure(GenericNetworkException().logErrorStacktrace(analytics))
            }
        } catch (e: UnknownHostException) {
            Result.Failure(NoInternetException().logErrorStacktrace(analytics))
        } catch (e: SocketTimeoutException) {
            Result.Failure(TimeoutException().logErrorStacktrace(analytics))
        } catch (e: Exception) {
            Result.Failure(e.logErrorStacktrace(analytics))
        }

        // Only a Success triggers the reload; every failure goes back unchanged.
        return@withContext when (result) {
            is Result.Success -> {
                // The reload's own Result is ignored, so pair still returns Success even if the
                // reload fails. The nested withContext is on the same dispatcher.
                getBicycles()
                // The response from the pairing call is returned, not the reloaded list.
                result
            }
            else -> result
        }
    }

    /**
     * Removes the pairing between bicycle and user.
     */
    suspend fun unpair(
        bicycleId: String
    ): Result<Unit> = withContext(dispatcher) {
        // Held in a local value so that the local row is removed only after the server has
        // confirmed the unpairing.
        val result: Result<Unit> = try {
            val response = ponBikeApi.deletePairing(
                bicycleId
            ).await()

            // As in pair, success does not return here, so control reaches the cache step below.
            if (response.isSuccessful) {
                response.body().unwrapResponseBody().also {
                    if (it is Result.Success) {
                        analytics.logEvent(Analytics.Event.BICYCLE_UNPAIRED)
                    }
                }
            } else {
                response.errorBody()?.string()
                    ?.let { PonBikeError.decode(it) }
                    ?.let {
                        val code = response.code()
                        // Only request timeouts and status codes from 410 up are reported
                        if (code == 408 || code >= 410) {
                            analytics.logNetworkError(
                                code,
                                it.errorMessage.take(100),
                                it.errorCode
                            )
                        }
                        // A decoded server error returns straight away and leaves the local
                        // bicycle row in place.
                        return@withContext Result.Failure(it.connectError())
                    }
                Result.Failure(GenericNetworkException().logErrorStacktrace(analytics))
            }
        } catch (e: UnknownHostException) {
            Result.Failure(NoInternetException().logErrorStacktrace(analytics))
        } catch (e: SocketTimeoutException) {
            Result.Failure(TimeoutException().logErrorStacktrace(analytics))
        } catch (e: Exception) {
            Result.Failure(e.logErrorStacktrace(analytics))
        }

        // On a failed unpair the cached row stays, which keeps the UI consistent with the server.
        return@withContext when (result) {
            is Result.Success -> {
                // Local cache maintenance
                bicycleDao.deleteById(bicycleId)
                // Removing the row updates the user's bicycle stream, which in turn switches the
                // peripheral query to the remaining ids.
                result
            }
            else -> result
        }
    }

    /**
     * Resets the bicycle's trip counter.
     */
    suspend fun resetTripCounter(
        bicycleId: String,
        /**
         * The odometer reading (km) at which the trip counter is reset.
         */
        tripCounterResetPoint: Double
    ): Result<Unit> = withContext(dispatcher) {
        // The local trip counter write below happens only if this call succeeds, so a failed reset
        // leaves the cached reset point and its time untouched.
        val result: Result<Unit> = try {
            // Only the bicycle id goes to the server; tripCounterResetPoint is never sent and is
            // kept only in the local database.
            val response = ponBikeApi.resetTripCounter(
                bicycleId
            ).await()

            // A successful response with an empty body counts as Success because the expected type
            // is Unit.
            if (response.isSuccessful) {
                response.body().unwrapResponseBody().also {
                    if (it is Result.Success) {
                        analytics.logEvent(Analytics.Event.RESET_TRIP_COUNTER)
                    }
                }
            } else {
                response.errorBody()?.string()
                    ?.let { PonBikeError.decode(it) }
                    ?.let {
                        val code = response.code()
                        // Only request timeouts and status codes from 410 up are reported
                        if (code == 408 || code >= 410) {
                            analytics.logNetworkError(
                                code,
                                it.errorMessage.take(100),
                                it.errorCode
                            )
                        }
                        // This early return skips the local reset-point write, as the failure path
                        // requires.
                        return@withContext Result.Failure(it.connectError())
                    }
                Result.Failure(GenericNetworkException().logErrorStacktrace(analytics))
            }
        } catch (e: UnknownHostException) {
            Result.Failure(NoInternetException().logErrorStacktrace(analytics))
        } catch (e: SocketTimeoutException) {
            Result.Failure(TimeoutException().logErrorStacktrace(analytics))
        } catch (e: Exception) {
            Result.Failure(e.logErrorStacktrace(analytics))
        }

        // The timestamp marks the moment of the reset.
        return@withContext when (result) {
            is Result.Success -> {
                // Store the reset point with the current time
                bicycleDao.updateTripCounter(
                    bicycleId,
                    tripCounterResetPoint,
                    System.currentTimeMillis()
                )

                // The returned Result is the server's and does not show whether the local write
                // went through.
                result
            }
            else -> result
        }
    }

    /**
     * Reports a bicycle as stolen.
     */
    suspend fun reportTheft(
        bicycleId: String
    ): Result<Unit> = withContext(dispatcher) {
        // Same response handling as blinkLights: no local state changes, only an analytics event
        // on success.
        return@withContext try {
            val response = ponBikeApi.reportTheft(bicycleId).await()

            if (response.isSuccessful) {
                return@withContext response.body().unwrapResponseBody().also {
                    if (it is Result.Success) {
                        // Logged only after a successful theft report.
                        analytics.logEvent(Analytics.Event.REPORT_THEFT)
                    }
                }
            } else {
                response.errorBody()?.string()
                    ?.let { PonBikeError.decode(it) }
                    ?.let {
                        val code = response.code()
                        // Only request timeouts and status codes from 410 up are reported
                        if (code == 408 || code >= 410) {
                            analytics.logNetworkError(
                                code,
                                it.errorMessage.take(100),
                                it.errorCode
                            )
                        }
                        // Decoded server errors return here without logging REPORT_THEFT.
                        return@withContext Result.Failure(it.connectError())
                    }
                Result.Failure(GenericNetworkException().logErrorStacktrace(analytics))
            }
        } catch (e: UnknownHostException) {
            Result.Failure(NoInternetException().logErrorStacktrace(analytics))
        } catch (e: SocketTimeoutException) {
            Result.Failure(TimeoutException().logErrorStacktrace(analytics))
        } catch (e: Exception) {
            Result.Failure(e.logErrorStacktrace(analytics))
        }
    }

    /**
     * Reports a bicycle as retrieved after being stolen.
     */
    suspend fun cancelTheft(
        bicycleId: String
    ): Result<Unit> = withContext(dispatcher) {
        // Undoes reportTheft on the server through its own endpoint, with the same response
        // handling.
        return@withContext try {
            val response = ponBikeApi.cancelTheftReport(bicycleId).await()

            if (response.isSuccessful) {
                return@withContext response.body().unwrapResponseBody().also {
                    if (it is Result.Success) {
                        // Logged only when the cancellation call produced a Success.
                        analytics.logEvent(Analytics.Event.CANCEL_THEFT)
                    }
                }
            } else {
                response.errorBody()?.string()
                    ?.let { PonBikeError.decode(it) }
                    ?.let {
                        val code = response.code()
                        // Only request timeouts and status codes from 410 up are reported
                        if (code == 408 || code >= 410) {
                            analytics.logNetworkError(
                                code,
                                it.errorMessage.take(100),
                                it.errorCode
                            )
                        }
                        // Decoded server errors end the call here.
                        return@withContext Result.Failure(it.connectError())
                    }
                Result.Failure(GenericNetworkException().logErrorStacktrace(analytics))
            }
        } catch (e: UnknownHostException) {
            Result.Failure(NoInternetException().logErrorStacktrace(analytics))
        } catch (e: SocketTimeoutException) {
            Result.Failure(TimeoutException().logErrorStacktrace(analytics))
        } catch (e: Exception) {
            Result.Failure(e.logErrorStacktrace(analytics))
        }
    }

    /**
     * Stores a Bluetooth peripheral.
     */
    suspend fun setBluetoothPeripheral(
        peripheral: BluetoothPeripheral
    ) {
        // Returns nothing and has no try, so nothing here catches what setBluetoothPeripheralBody
        // throws; any exception reaches the caller.
        withContext(dispatcher) { setBluetoothPeripheralBody(peripheral) }
    }

    /**
     * Sets the bicycle's locked/unlocked status on the server.
     */
    suspend fun setLock(
        bicycleId: String,
        isLocked: Boolean
    ): Result<Unit> = withContext(dispatcher) {
        return@withContext try {
            // The boolean is wrapped in a LockRequestBody and sent as the request body, while the
            // bicycle id selects the target.
            val response = ponBikeApi.updateLockStatus(
                bicycleId,
                LockRequestBody(isLocked)
            ).await()

            if (response.isSuccessful) {
                // No analytics event is logged and no local row is updated, so the lock state
                // shown locally changes only through other data paths.
                return@withContext response.body().unwrapResponseBody()
            } else {
                response.errorBody()?.string()
                    ?.let { PonBikeError.decode(it) }
                    ?.let {
                        val code = response.code()
                        // Only request timeouts and status codes from 410 up are reported
                        if (code == 408 || code >= 410) {
                            analytics.logNetworkError(
                                code,
                                it.errorMessage.take(100),
                                it.errorCode
                            )
                        }
                        return@withContext Result.Failure(it.connectError())
                    }
                Result.Failure(GenericNetworkException().logErrorStacktrace(analytics))
            }
        } catch (e: UnknownHostException) {
            Result.Failure(NoInternetException().logErrorStacktrace(analytics))
        } catch (e: SocketTimeoutException) {
            Result.Failure(TimeoutException().logErrorStacktrace(analytics))
        } catch (e: Exception) {
            Result.Failure(e.logErrorStacktrace(analytics))
        }
    }

    /**
     * Saves new insurer information.
     */
    suspend fun setInsurer(bicycleId: String, insurer: Insurer): Result<Unit> =
        withContext(dispatcher) { setInsurerBody(insurer, bicycleId) }

    /**
     * Sets the bicycle's nickname and updates the local database on success.
     */
    suspend fun setNickname(
        bicycleId: String,
        nickname: String
    ): Result<Unit> = withContext(dispatcher) {
        // The request body is built before the try, so building it is not covered by the exception
        // mapping.
        val details = NicknameRequestBody(nickname)
        val result: Result<Unit> = try {
            // The nickname travels in the body, the bicycle id selects the bicycle.
            val response = ponBikeApi.updateNickname(bicycleId, details).await()

            if (response.isSuccessful) {
                // A successful response falls through to the when below instead of returning, so
                // the local nickname update can run.
                response.body().unwrapResponseBody()
            } else {
                response.errorBody()?.string()
                    ?.let { PonBikeError.decode(it) }
                    ?.let {
                        val code = response.code()
                        // Only request timeouts and status codes from 410 up are reported
                        if (code == 408 || code >= 410) {
                            analytics.logNetworkError(
                                code,
                                it.errorMessage.take(100),
                                it.errorCode
                            )
                        }
                        // Leaves before the local update, so a rejected nickname is never written
                        // to the database.
                        return@withContext Result.Failure(it.connectError())
                    }
                Result.Failure(GenericNetworkException().logErrorStacktrace(analytics))
            }
        } catch (e: UnknownHostException) {
            Result.Failure(NoInternetException().logErrorStacktrace(analytics))
        } catch (e: SocketTimeoutException) {
            Result.Failure(TimeoutException().logErrorStacktrace(analytics))
        } catch (e: Exception) {
            Result.Failure(e.logErrorStacktrace(analytics))
        }

        // Only a confirmed change is written locally, so the stored nickname never runs ahead of
        // the server.
        return@withContext when (result) {
            is Result.Success -> {
                // Writing the row lets bicycle observers see the new nickname without a reload
                // from the server.
                bicycleDao.updateNickname(bicycleId, nickname)
                // The server's Result is returned as it is; the DAO write does not affect it.
                result
            }
            else -> result
        }
    }

    /**
     * Saves an update to a bicycle setting.
     */
    suspend fun setSetting(
        bicycleId: String,
        setting: Bicycle.Setting,
        isEnabled: Boolean
    ): Result<Unit> =
        withContext(dispatcher) { setSettingBody(setting, isEnabled, bicycleId) }

    /**
     * Saves an update to the automatic charging setting.
     */
    suspend fun setAutomaticCharging(
        bicycleId: String,
        isEnabled: Boolean
    ): Result<Unit> =
        withContext(dispatcher) { setAutomaticChargingBody(isEnabled, bicycleId) }

    /**
     * Changes the bicycle's trip tracking setting.
     */
    suspend fun setTripTracking(
        bicycleId: String,
        isEnabled: Boolean
    ): Result<Unit> =
        withContext(dispatcher) { BicycleRepositorySetTripTracking(isEnabled, bicycleId, this@BicycleRepository)() }

    /**
     * Saves an update to the theft protection setting.
     */
    suspend fun setTheftProtection(
        isEnabled: Boolean,
        bicycleId: String
    ): Result<Unit> =
        withContext(dispatcher) { setTheftProtectionBody(isEnabled, bicycleId) }

    /**
     * Upserts telemetry into the database if it is the latest.
     */
    suspend fun upsertIfLatest(telemetry: Telemetry) {
        // The repository only moves the work onto the dispatcher; the DAO decides whether the
        // telemetry is newer than what is stored.
        withContext(dispatcher) { bicycleDao.upsertIfLatest(telemetry) }
    }
}

/**
 * Wraps a response body in a [Result]; a missing body is only accepted for [Unit] responses.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T : Any> T?.unwrapResponseBody(): Result<T> =
    if (this == null && T::class != Unit::class) {
        // Example: T = Bicycle with a null body gives Failure(NullResponseBodyException). reified
        // makes T::class readable at runtime.
        Result.Failure(NullResponseBodyException())
    } else {
        // When T is Unit and the body is null, Unit is substituted; a non-null body is wrapped as
        // it is. The unchecked cast holds because null reaches it only when T is Unit.
        Result.Success(this ?: Unit as T)
    }

/**
 * Reports the error to analytics and logs its stack trace.
 */
private fun <E : Exception> E.logErrorStacktrace(analytics: FirebaseAnalytics): E {
    // There is no HTTP status for these errors, so null is passed as the code, and a fixed text
    // stands in when the exception has no localized message.
    analytics.logNetworkError(
        null,
        localizedMessage ?: "No error message"
    )
    // Each stack frame is written as its own Timber error line rather than as one combined trace.
    stackTrace.forEach { Timber.e(it.toString()) }
    // Returns the same exception so callers can log it and wrap it in Result.Failure in one
    // expression.
    return this
}
