/*
 * Retrofit interface declaring the backend's endpoints, each returning Deferred<Response<T>>, so
 * callers await the call and then inspect status and body themselves rather than relying on
 * exceptions for HTTP errors. Paths are relative and resolve against the base URL, and their
 * version prefixes differ per endpoint, from v1 to v4. Ten calls carry a "No-Authorization: true"
 * header: register, both auth calls, minimum version, health, the three FAQ calls, points of
 * interest and password reset. Methods returning Response<Unit> expose only status and headers.
 */
package bike.pon.connected.network

import bike.pon.connected.data.model.Bicycle
import bike.pon.connected.data.model.BicycleWithTelemetry
import bike.pon.connected.data.model.Distance
import bike.pon.connected.data.model.GrantType
import bike.pon.connected.data.model.Notification
import bike.pon.connected.data.model.PointOfInterest
import bike.pon.connected.data.model.Question
import bike.pon.connected.data.model.StatusMessage
import bike.pon.connected.data.model.Token
import bike.pon.connected.data.model.Trip
import bike.pon.connected.data.model.TripPoint
import bike.pon.connected.data.model.User
import bike.pon.connected.network.body.ContentRequestBody
import bike.pon.connected.network.body.IssueRequestBody
import bike.pon.connected.network.body.LockRequestBody
import bike.pon.connected.network.body.NicknameRequestBody
import bike.pon.connected.network.body.NotificationsRegisterRequestBody
import bike.pon.connected.network.body.NotificationsUnregisterRequestBody
import bike.pon.connected.network.body.PairResponseBody
import bike.pon.connected.network.body.RegisterRequestBody
import bike.pon.connected.network.body.RequestPasswordResetRequestBody
import bike.pon.connected.network.body.StringResponseBody
import bike.pon.connected.network.body.TheftProtectionRequestBody
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PonBikeApi {
    /**
     * Registration answers with a Token, the same type the auth calls return.
     */
    @POST("v3/register")
    @Headers("No-Authorization: true")
    fun register(@Body registerRequestBody: RegisterRequestBody): Deferred<Response<Token>>

    /**
     * Sent form-encoded; GrantType is converted to text for grant_type, and Retrofit omits a null
     * username or password field instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("v3/auth")
    @Headers("No-Authorization: true")
    fun loginWithPassword(
        @Field("grant_type") grantType: GrantType,
        @Field("username") username: String?,
        @Field("password") password: String?
    ): Deferred<Response<Token>>

    /**
     * Same v3/auth endpoint as login; the grant_type value tells the two apart, and a null
     * refresh_token is left out of the form.
     */
    @FormUrlEncoded
    @POST("v3/auth")
    @Headers("No-Authorization: true")
    fun requestRefreshToken(
        @Field("grant_type") grantType: GrantType,
        @Field("refresh_token") refreshToken: String?
    ): Deferred<Response<Token>>;

    @GET("v3/user")
    fun getUser(): Deferred<Response<User>>

    /**
     * The userId is URL-encoded into the path segment.
     */
    @DELETE("v3/users/{userId}")
    fun deleteUser(@Path("userId") userId: String): Deferred<Response<Unit>>

    @GET("v1/trips")
    fun getTrips(): Deferred<Response<List<Trip>>>

    /**
     * Points for one trip are fetched separately from getTrips, by the trip's id.
     */
    @GET("v1/trips/{tripId}/points")
    fun getTripPoints(@Path("tripId") tripId: String): Deferred<Response<List<TripPoint>>>

    @DELETE("v1/trips/{tripId}")
    fun deleteTrip(@Path("tripId") tripId: String): Deferred<Response<Unit>>

    @GET("v3/bikes-with-telemetry")
    fun getBicyclesWithTelemetry(): Deferred<Response<List<BicycleWithTelemetry>>>

    /**
     * The part number goes into the path and the manufacturer into the query; getBicycle("A1",
     * "7") requests v3/bikes/A1?manufacturerId=7.
     */
    @GET("v3/bikes/{identifyingPartNumber}")
    fun getBicycle(
        @Path("identifyingPartNumber") identifyingPartNumber: String,
        @Query("manufacturerId") manufacturerId: String
    ): Deferred<Response<Bicycle>>

    @GET("v3/bikes")
    fun getBicycles(): Deferred<Response<List<Bicycle>>>

    /**
     * POST with no body: both values travel as query parameters, and the bicycleSnr argument is
     * sent under the name frameNumber, as in v4/bicycles/pairing?activationCode=X&frameNumber=Y.
     */
    @POST("v4/bicycles/pairing")
    fun pairBicycle(
        @Query("activationCode") activationCode: String,
        @Query("frameNumber") bicycleSnr: String
    ): Deferred<Response<PairResponseBody>>

    /**
     * Pairing is undone on the v4 bicycles path, not under v3/bikes.
     */
    @DELETE("v4/bicycles/{bicycleId}/pairing")
    fun deletePairing(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    /**
     * Period and resolution are passed through as plain strings; no values are checked here.
     */
    @GET("v3/bikes/{bicycleId}/activity/distance")
    fun getDistance(
        @Path("bicycleId") bicycleId: String,
        @Query("period") period: String,
        @Query("resolution") resolution: String
    ): Deferred<Response<Distance>>

    /**
     * The mode is sent as a JSON body via PUT.
     */
    @PUT("v1/bikes/{bicycleId}/theft/detection/mode")
    fun updateTheftDetectionMode(
        @Path("bicycleId") bicycleId: String,
        @Body theftProtectionRequestBody: TheftProtectionRequestBody
    ): Deferred<Response<Unit>>

    /**
     * The setting name is inserted into the path; enableSetting("b1", "s") issues PUT
     * v2/bikes/b1/settings/s/enable.
     */
    @PUT("v2/bikes/{bicycleId}/settings/{setting}/enable")
    fun enableSetting(
        @Path("bicycleId") bicycleId: String,
        @Path("setting") setting: String,
    ): Deferred<Response<Unit>>

    /**
     * Mirror of enableSetting, ending in /disable.
     */
    @PUT("v2/bikes/{bicycleId}/settings/{setting}/disable")
    fun disableSetting(
        @Path("bicycleId") bicycleId: String,
        @Path("setting") setting: String,
    ): Deferred<Response<Unit>>

    /**
     * POST without a body; only the path selects the bicycle.
     */
    @POST("v2/bikes/{bicycleId}/reset-trip-counter")
    fun resetTripCounter(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    @POST("v1/bikes/{bicycleId}/flash-lights")
    fun flashLights(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    /**
     * Theft report and its cancellation are separate POSTs on the same bicycle.
     */
    @POST("v1/bikes/{bicycleId}/theft/report")
    fun reportTheft(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    @POST("v1/bikes/{bicycleId}/theft/cancel")
    fun cancelTheftReport(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    /**
     * Each enable/disable or lock/unlock pair below is two bodiless PUTs on one path differing in
     * its last segment.
     */
    @PUT("v1/bikes/{bicycleId}/auto-charging/enable")
    fun enableAutoCharging(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    @PUT("v1/bikes/{bicycleId}/auto-charging/disable")
    fun disableAutoCharging(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    @PUT("v1/bikes/{bicycleId}/trip-tracking/enable")
    fun enableTripTracking(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    @PUT("v1/bikes/{bicycleId}/trip-tracking/disable")
    fun disableTripTracking(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    @PUT("v1/bikes/{bicycleId}/drive-unit/lock")
    fun lockDriveUnit(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    @PUT("v1/bikes/{bicycleId}/drive-unit/unlock")
    fun unlockDriveUnit(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    /**
     * Version text arrives wrapped in StringResponseBody.
     */
    @GET("v3/minimum-version/android")
    @Headers("No-Authorization: true")
    fun getMinimumVersion(): Deferred<Response<StringResponseBody>>

    /**
     * Outside the versioned paths; lang selects the message language.
     */
    @GET("health-watcher/v0/health")
    @Headers("No-Authorization: true")
    fun getHealthStatus(@Query("lang") language: String): Deferred<Response<StatusMessage>>

    /**
     * Unlike the minimum-version call, this one has no No-Authorization header.
     */
    @GET("v3/latest-release-version/ANDROID")
    fun getLatestReleaseVersion(): Deferred<Response<StringResponseBody>>

    /**
     * Both version and lang are sent as query parameters.
     */
    @GET("v3/notifications")
    fun getNotifications(@Query("version") version: String,
                         @Query("lang") language: String): Deferred<Response<List<Notification>>>

    /**
     * Paired with markNotificationAsUnread, which uses the same path ending in mark-as-unread.
     */
    @PUT("v1/notifications/{notificationId}/mark-as-read")
    fun markNotificationAsRead(@Path("notificationId") notificationId: String): Deferred<Response<Unit>>

    /**
     * Registration is under v3 and unregistration under v1, each with its own body type.
     */
    @PUT("v3/notifications/fcm/register")
    fun registerFcmNotifications(@Body notificationsRegisterRequestBody: NotificationsRegisterRequestBody): Deferred<Response<Unit>>

    @PUT("v1/notifications/fcm/unregister")
    fun unregisterFcmNotifications(@Body notificationsUnregisterRequestBody: NotificationsUnregisterRequestBody): Deferred<Response<Unit>>

    @GET("v3/faq")
    @Headers("No-Authorization: true")
    fun getFaq(@Query("lang") language: String): Deferred<Response<List<Question>>>

    /**
     * The fixed version=2 query is part of the path string, so callers cannot change it.
     */
    @GET("v3/pois?version=2")
    @Headers("No-Authorization: true")
    fun getPointsOfInterest(): Deferred<Response<List<PointOfInterest>>>

    @DELETE("v1/notifications/{notificationId}")
    fun deleteNotification(@Path("notificationId") notificationId: String): Deferred<Response<Unit>>

    /**
     * The issue is sent as a JSON body; only the status is returned.
     */
    @POST("v3/issue")
    fun reportIssue(@Body issueRequestBody: IssueRequestBody): Deferred<Response<Unit>>

    @PUT("v1/bikes/{bicycleId}/nickname")
    fun updateNickname(@Path("bicycleId") bicycleId: String, @Body nicknameRequestBody: NicknameRequestBody): Deferred<Response<Unit>>

    /**
     * The lock state travels in the body, not the path.
     */
    @PUT("v1/bikes/{bicycleId}/lockstatus")
    fun updateLockStatus(@Path("bicycleId") bicycleId: String, @Body lockRequestBody: LockRequestBody): Deferred<Response<Unit>>

    /**
     * Both ids are path segments; removeInsurer deletes by bicycle alone.
     */
    @PUT("v1/bikes/{bicycleId}/insurer/{insurerId}")
    fun setInsurer(@Path("bicycleId") bicycleId: String, @Path("insurerId") insurerId: String): Deferred<Response<Unit>>

    @DELETE("v1/bikes/{bicycleId}/insurer")
    fun removeInsurer(@Path("bicycleId") bicycleId: String): Deferred<Response<Unit>>

    /**
     * Sent without authorization, as a user resetting a password is not logged in.
     */
    @PUT("v3/password/request-link")
    @Headers("No-Authorization: true")
    fun requestPasswordReset(@Body requestBody: RequestPasswordResetRequestBody): Deferred<Response<Unit>>

    /**
     * The Boolean is wrapped in ContentRequestBody and serialized as the JSON body.
     */
    @PUT("v3/dealers/{dealerId}/preferred")
    fun setPreferredDealer(@Path("dealerId") dealerId: String, @Body body: ContentRequestBody<Boolean>): Deferred<Response<Unit>>

    @GET("v3/faq/{questionId}")
    @Headers("No-Authorization: true")
    fun getFaqQuestion(@Path("questionId") questionId: String): Deferred<Response<Question>>

    @PUT("v1/notifications/{notificationId}/mark-as-unread")
    fun markNotificationAsUnread(@Path("notificationId") notificationId: String): Deferred<Response<Unit>>

    /**
     * The search term is URL-encoded as a query value alongside lang.
     */
    @GET("v3/faq/search")
    @Headers("No-Authorization: true")
    fun searchFaq(@Query("term") term: String, @Query("lang") language: String): Deferred<Response<List<Question>>>
}
