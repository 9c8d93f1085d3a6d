/*
 * Declares the server's HTTP API as a Retrofit interface, turned into a working proxy by
 * RetrofitClient. Every call hits api.php and picks its operation through the action query
 * parameter. Most GET calls add userId as a further query parameter, while POST calls send a
 * free-form JsonObject body that the Gson converter writes out. Each function suspends and returns
 * Response, so non-2xx statuses come back as values to inspect rather than exceptions, but network
 * failures still throw.
 */
package ir.welrovio.game.data.api

import com.google.gson.JsonObject

import ir.welrovio.game.data.model.AdminLoginResponse
import ir.welrovio.game.data.model.AdminUserListResponse
import ir.welrovio.game.data.model.AnnouncementListResponse
import ir.welrovio.game.data.model.AnnouncementResponse
import ir.welrovio.game.data.model.GameStatusResponse
import ir.welrovio.game.data.model.GetResponse
import ir.welrovio.game.data.model.LeaderboardResponse
import ir.welrovio.game.data.model.LoginResponse
import ir.welrovio.game.data.model.RegisterResponse
import ir.welrovio.game.data.model.SaveResponse
import ir.welrovio.game.data.model.SettingsResponse
import ir.welrovio.game.data.model.StringResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WelrovioApiService {

    // Auth
    @POST("api.php?action=register")
    suspend fun register(@Body body: JsonObject): Response<RegisterResponse>

    /**
     * Body field names are not checked by the compiler, so the caller must fill the JsonObject
     * with the keys the server reads.
     */
    @POST("api.php?action=login")
    suspend fun login(@Body body: JsonObject): Response<LoginResponse>

    // Password
    @POST("api.php?action=changePassword")
    suspend fun changePassword(@Body body: JsonObject): Response<StringResponse>

    // Account
    @POST("api.php?action=deleteAccount")
    suspend fun deleteAccount(@Body body: JsonObject): Response<StringResponse>

    // Display Name
    @POST("api.php?action=updateDisplayName")
    suspend fun updateDisplayName(@Body body: JsonObject): Response<StringResponse>

    // Game State
    @GET("api.php?action=get")
    suspend fun getGameState(@Query("userId") userId: String): Response<GetResponse>

    /**
     * Same request as getGameState, but the body is kept as a raw JsonObject instead of being
     * mapped onto GetResponse, so any field of the reply can be read.
     */
    @GET("api.php?action=get")
    suspend fun getGameStateRaw(@Query("userId") userId: String): Response<JsonObject>

    @POST("api.php?action=save")
    suspend fun saveGameState(@Body body: JsonObject): Response<SaveResponse>

    // Game Status
    @GET("api.php?action=getGameStatus")
    suspend fun getGameStatus(): Response<GameStatusResponse>

    // Settings
    @GET("api.php?action=getSettings")
    suspend fun getSettings(): Response<SettingsResponse>

    // Score
    @POST("api.php?action=submitScore")
    suspend fun submitScore(@Body body: JsonObject): Response<StringResponse>

    // Leaderboard
    @GET("api.php?action=leaderboard")
    suspend fun getLeaderboard(@Query("userId") userId: String): Response<LeaderboardResponse>

    /**
     * Same action as getLeaderboard with one extra parameter: for userId "5" and period "p",
     * Retrofit builds api.php?action=leaderboard&userId=5&period=p.
     */
    @GET("api.php?action=leaderboard")
    suspend fun getLeaderboardPeriod(
        @Query("userId") userId: String,
        @Query("period") period: String
    ): Response<LeaderboardResponse>

    // Announcements
    @GET("api.php?action=getAnnouncement")
    suspend fun getAnnouncement(@Query("userId") userId: String): Response<AnnouncementResponse>

    @GET("api.php?action=getAllAnnouncements")
    suspend fun getAllAnnouncements(@Query("userId") userId: String): Response<AnnouncementListResponse>

    /**
     * Marking an announcement is a POST with a JsonObject body, while reading announcements is a
     * GET keyed by userId in the query.
     */
    @POST("api.php?action=markAnnouncementSeen")
    suspend fun markAnnouncementSeen(@Body body: JsonObject): Response<StringResponse>

    // Admin
    @POST("api.php?action=adminLogin")
    suspend fun adminLogin(@Body body: JsonObject): Response<AdminLoginResponse>

    /**
     * Admin actions are all POSTs with a JsonObject body, so any credentials or ids the server
     * needs travel inside that body rather than in the URL.
     */
    @POST("api.php?action=adminGetUsers")
    suspend fun adminGetUsers(@Body body: JsonObject): Response<AdminUserListResponse>

    @POST("api.php?action=adminCreateUser")
    suspend fun adminCreateUser(@Body body: JsonObject): Response<StringResponse>

    @POST("api.php?action=adminUpdateUser")
    suspend fun adminUpdateUser(@Body body: JsonObject): Response<StringResponse>

    @POST("api.php?action=adminDeleteUser")
    suspend fun adminDeleteUser(@Body body: JsonObject): Response<StringResponse>

    @POST("api.php?action=adminBlockUser")
    suspend fun adminBlockUser(@Body body: JsonObject): Response<StringResponse>

    @POST("api.php?action=adminSendAnnouncement")
    suspend fun adminSendAnnouncement(@Body body: JsonObject): Response<StringResponse>

    /**
     * Unlike the other admin changes, which decode a StringResponse, this one decodes its reply as
     * an AnnouncementListResponse.
     */
    @POST("api.php?action=adminDeleteAnnouncement")
    suspend fun adminDeleteAnnouncement(@Body body: JsonObject): Response<AnnouncementListResponse>

    @POST("api.php?action=adminSetGameEnabled")
    suspend fun adminSetGameEnabled(@Body body: JsonObject): Response<StringResponse>

    @POST("api.php?action=adminSetResultsEnabled")
    suspend fun adminSetResultsEnabled(@Body body: JsonObject): Response<StringResponse>

    @POST("api.php?action=adminSaveSectionSettings")
    suspend fun adminSaveSectionSettings(@Body body: JsonObject): Response<StringResponse>
}
