/*
 * Holds the module's process-wide state for one cams server and splits its operations into scope
 * objects, reached through withUser, withCameras, withMedia, withBarrier, withShare and
 * withGroups. create() binds an application context and reloads signed-in users from shared
 * preferences. When the server URL changes, it rebuilds the REST service and drops the camera
 * cache, the barrier cache and the protocol. Most requests go through call(), which turns a
 * NetworkResult into a Kotlin Result with a scope-specific error type and lets cancellation
 * through. Most requests are signed with the cams token looked up by login. Parsed cameras and
 * barriers land in shared caches that lookups, URL builders and listeners read later.
 */
package ru.sybetra.ucamsmodule

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.File
import java.net.URL
import java.time.OffsetDateTime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.sybetra.smarthome.network.ServerSetting
import ru.sybetra.ucamsmodule.Helpers.BarrierTypeControlEnum
import ru.sybetra.ucamsmodule.Helpers.Constants
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton
import ru.sybetra.ucamsmodule.Helpers.Utils
import ru.sybetra.ucamsmodule.Models.Analytic.BaseEvent
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier
import ru.sybetra.ucamsmodule.Models.Barrier.BarrierDeviceModel
import ru.sybetra.ucamsmodule.Models.Barrier.BarrierTemporaryKey
import ru.sybetra.ucamsmodule.Models.CameraModel
import ru.sybetra.ucamsmodule.Models.CameraPublic
import ru.sybetra.ucamsmodule.Models.CameraMotion.CameraMotionRequestDTO
import ru.sybetra.ucamsmodule.Models.CameraSettings
import ru.sybetra.ucamsmodule.Models.CreateShareKeyDto
import ru.sybetra.ucamsmodule.Models.GroupModel
import ru.sybetra.ucamsmodule.Models.ShareModel
import ru.sybetra.ucamsmodule.Models.UcamsUser
import ru.sybetra.ucamsmodule.Network.AccountsError
import ru.sybetra.ucamsmodule.Network.BarrierError
import ru.sybetra.ucamsmodule.Network.CameraLoadingError
import ru.sybetra.ucamsmodule.Network.CameraSettingsException
import ru.sybetra.ucamsmodule.Network.ICamsAPI
import ru.sybetra.ucamsmodule.Network.Network
import ru.sybetra.ucamsmodule.Network.response.ApiError
import ru.sybetra.ucamsmodule.Network.response.ApiException
import ru.sybetra.ucamsmodule.Network.response.ApiSuccess
import ru.sybetra.ucamsmodule.Network.response.NetworkResult

/**
 * Entry point of the cams module: users of the cams server, private cameras, media URLs, barriers,
 * account sharing and camera groups. create() must run with the provider's cams_server before
 * the scopes are used.
 */
object UcamsManager {

    /** Kind of live stream URL built by MediaScope.getStreamURL. */
    enum class StreamType {
        /**
         * RTSP URLs use the rtsp scheme and carry a track number. The two HLS kinds use
         * protocolPrefix and pass through ServerSetting.rebase.
         */
        STREAM_TYPE_RTSP,
        STREAM_TYPE_HLS,
        STREAM_TYPE_LLHLS,
    }

    /** Told when a camera is renamed or favourites change. */
    interface CamerasChangeListener {
        /**
         * Called by renameCamera from a coroutine on Dispatchers.IO after the server accepted the
         * new title, so implementations that touch views must switch threads themselves.
         */
        fun onRenamed(number: String, newName: String)
        /**
         * Called by CamerasScope.setFavorite in the caller's coroutine, with a one-element list
         * holding the changed camera number.
         */
        fun onFavoriteChanged(cameras: List<String>, fav: Boolean)
    }

    /**
     * One shared instance serves camera parsing, the user records in preferences and the share
     * lists.
     */
    private val gson = Gson()
    /**
     * SupervisorJob keeps one failed callback-style request from cancelling the others launched
     * here. Nothing here cancels this scope, so launched work is not tied to any caller's
     * lifecycle.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Lazy, so the main-looper Handler is made only when isValidImageUrl first posts an answer.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Holds the application context where one is available, so the singleton does not keep an
     * Activity alive. It is null until create or ensureHasContext runs.
     */
    @Volatile
    private var context: Context? = null

    /** The app's answer to a 401: (old cams token, must log out) -> new cams token or null. */
    @Volatile
    private var needAuth: ((String?, Boolean) -> String?)? = null

    /** "http" or "https", from the server's context (http_mode). */
    @Volatile
    private var protocol: String? = null

    /**
     * Signed-in users keyed by login. saveUser and removeUser mirror it in the Constants.USERS
     * preferences, and loadUsers refills it from them.
     */
    private val users = ConcurrentHashMap<String, UcamsUser>()
    /**
     * Cameras keyed by number and filled by parseCameras. It is cleared when the server URL
     * changes or a user is removed.
     */
    private val cameras = ConcurrentHashMap<String, CameraModel>()
    /**
     * Barriers keyed by id, filled by loadBarriers and updated by setFavourite.
     */
    private val barriers = ConcurrentHashMap<Int, Barrier>()
    /**
     * A copy-on-write list lets change notifications iterate while listeners are added or removed
     * on other threads.
     */
    private val camerasChangeListeners = CopyOnWriteArrayList<CamerasChangeListener>()

    @JvmStatic
    fun create(ctx: Context, url: String?): UcamsManager {
        // Falls back to the given context when applicationContext is null.
        val appContext = ctx.applicationContext ?: ctx
        // The user cache is rebuilt only when the context differs, so repeated create() calls with
        // the same app keep the in-memory users.
        if (context !== appContext) {
            context = appContext
            users.clear()
            loadUsers()
        }
        // A null url still binds the context and the users, so getUser works, but the REST service
        // and caches are left as they were.
        if (url == null) {
            Utils.printError(":: UcamsManager create :: url is null")
            return this
        }
        // The URL is stored so that hasUrl can rebuild the service in a later process run before
        // create() gets a URL again.
        ctx.getSharedPreferences(Constants.UCAMS_PREF, Context.MODE_PRIVATE)
            .edit().putString(Constants.LAST_URL, url).apply()
        // The caches belong to one server. Switching URL drops cameras, barriers and protocol so
        // data from two servers never mixes. The same URL again keeps them.
        if (Network.getUrl() != url) {
            Network.createService(url)
            cameras.clear()
            barriers.clear()
            protocol = null
        }
        return this
    }

    @JvmStatic
    fun get(): UcamsManager = this

    /** True when the REST service has been built for a server. */
    @JvmStatic
    fun isReady(): Boolean = Network.getDataAPI() != null

    /** True when a server URL is known (given to create() now or in an earlier run). */
    @JvmStatic
    fun hasUrl(): Boolean {
        // The stored URL is read only when Network has none. Without a context, or with no stored
        // URL, the answer is false.
        if (Network.getUrl() != null) return true
        val url = context?.getSharedPreferences(Constants.UCAMS_PREF, Context.MODE_PRIVATE)
            ?.getString(Constants.LAST_URL, null) ?: return false
        // Side effect: a positive check also calls Network.createService with the URL saved by
        // create(). It does this without clearing the caches.
        Network.createService(url)
        return true
    }

    @JvmStatic
    fun ensureHasContext(ctx: Context) {
        // Unlike create, this binds a context only once and never resets the users or the server.
        if (context == null) {
            context = ctx.applicationContext ?: ctx
            loadUsers()
        }
    }

    @JvmStatic
    fun setNeedAuth(listener: (oldToken: String?, needToLogout: Boolean) -> String?) {
        // Replaces any earlier listener. Until one is set, requestNewToken returns null.
        needAuth = listener
    }

    /** Used by UcamsTokenAuthenticator on a 401. */
    internal fun requestNewToken(oldToken: String?, needToLogout: Boolean): String? =
        needAuth?.invoke(oldToken, needToLogout)

    fun addFavoriteCamerasChangeListener(listener: CamerasChangeListener) {
        // A duplicate registration is ignored, so each listener is told once per change. Listeners
        // get both renames and favourite changes.
        if (!camerasChangeListeners.contains(listener)) camerasChangeListeners.add(listener)
    }

    fun removeCamerasChangeListener(listener: CamerasChangeListener) {
        camerasChangeListeners.remove(listener)
    }

    fun withUser(): UserScope = UserScope
    fun withCameras(): CamerasScope = CamerasScope
    fun withMedia(): MediaScope = MediaScope
    fun withBarrier(): BarrierScope = BarrierScope
    fun withShare(): ShareScope = ShareScope
    fun withGroups(): GroupsScope = GroupsScope

    // ============================================================================================
    // helpers

    private fun api(): ICamsAPI = Network.getDataAPI()
        ?: throw IllegalStateException("UcamsManager: no cams server, create() was not called")

    /**
     * A null or unknown login, or a user without a token, gives an empty string. The request then
     * goes out with an empty token instead of failing here.
     */
    private fun tokenOf(login: String?): String = users[login.orEmpty()]?.token.orEmpty()

    /**
     * Only ApiError goes through the error factory, which gets the HTTP code and message.
     * ApiException's throwable is passed on unchanged.
     */
    private fun <T> NetworkResult<T>.asResult(error: (Int, String?) -> Throwable): Result<T> = when (this) {
        is ApiSuccess -> Result.success(data)
        is ApiError -> Result.failure(error(code, message))
        is ApiException -> Result.failure(throwable)
    }

    /**
     * api() throws IllegalStateException when no service was built. Because that throw happens
     * inside the try, it becomes a failed Result instead of a crash.
     */
    private suspend fun <T> call(error: (Int, String?) -> Throwable, block: suspend ICamsAPI.() -> NetworkResult<T>): Result<T> =
        try {
            api().block().asResult(error)
        } catch (e: CancellationException) {
            throw e // the caller's scope ended (a screen's view went): its code after the call is not run
        } catch (e: Exception) {
            // Any other exception, including one thrown while mapping an error, becomes a failure
            // rather than escaping to the caller.
            Result.failure(e)
        }

    /**
     * Accepts both a bare JSON array and an object with a results array. Anything else reads as
     * empty, so callers get an empty list rather than an error.
     */
    private fun JsonElement.results(): JsonArray = when {
        isJsonArray -> asJsonArray
        isJsonObject && asJsonObject.get("results")?.isJsonArray == true -> asJsonObject.getAsJsonArray("results")
        else -> JsonArray()
    }

    /**
     * A missing key and a JSON null both give null instead of throwing.
     */
    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    /**
     * Builds a new array on each call, so loadPublicCameras can append marker_id to its copy
     * without affecting other requests.
     */
    private fun cameraFields(): JsonArray = JsonArray().apply {
        listOf(
            "number", "address", "title", "timezone", "is_fav", "is_public", "inactivity_period",
            "server", "tariff", "token_l", "token_r", "permission", "longitude", "latitude",
            "streams_count", "is_sounding", "is_llhls_enabled", "analytics",
        ).forEach { add(it) }
    }

    /** Reads cameras of a results array and keeps them in the cache. */
    private fun parseCameras(response: JsonElement, owner: String?): List<CameraModel> =
        response.results().mapNotNull { element ->
            val json = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
            // Gson fills the flat fields. The nested server, inactivity_period and tariff objects
            // are then copied into the model's own fields by hand below.
            val camera = gson.fromJson(json, CameraModel::class.java)
            // Entries without a number are dropped, because the cache is keyed by number.
            if (camera.number == null) return@mapNotNull null
            // An owner given in the answer is kept. Otherwise the requesting login is used, which
            // is null for public cameras.
            if (camera.owner == null) camera.owner = owner
            // screenshot_domain is optional, and getPreviewURL falls back to domain when it is
            // absent.
            json.get("server")?.takeIf { it.isJsonObject }?.asJsonObject?.let { server ->
                server.str("domain")?.let { camera.domain = it }
                server.str("screenshot_domain")?.let { camera.domain_screenshot = it }
            }
            // An unparsable start gives -1. getPreviewURL hides only cameras whose start is above
            // 0, so such a camera still shows. A missing start leaves the value Gson set.
            json.get("inactivity_period")?.takeIf { it.isJsonObject }?.asJsonObject?.let { period ->
                period.str("start")?.let { start ->
                    camera.inactivityStart = runCatching { OffsetDateTime.parse(start).toInstant().toEpochMilli() }.getOrDefault(-1L)
                }
                camera.inactivityReason = period.str("reason")
                camera.inactivityToDo = period.str("todo")
            }
            json.get("tariff")?.takeIf { it.isJsonObject }?.asJsonObject?.let { tariff ->
                tariff.str("name")?.let { camera.tariffName = it }
                // The tariff numbers are set only when present and not null. Otherwise the model
                // keeps the values Gson gave it.
                tariff.get("dvr_size")?.takeIf { !it.isJsonNull }?.let { camera.tariffDvrSize = it.asInt }
                tariff.get("dvr_hours")?.takeIf { !it.isJsonNull }?.let { camera.tariffDvrHours = it.asInt }
            }
            // Replaces any earlier entry for this number, whichever login loaded it, so the cache
            // holds the latest parsed copy.
            cameras[camera.number] = camera
            camera
        }

    private fun protocolPrefix(): String = (protocol ?: "https") + "://"

    private suspend fun loadProtocol() {
        // The protocol is read once per server: create() resets it to null on a URL change, so the
        // next sign-in reads it again.
        if (protocol != null) return
        try {
            val result = api().getContext()
            // Only a successful object answer is read. A missing http_mode or a failure keeps
            // protocol null, so a later call asks again.
            if (result is ApiSuccess && result.data.isJsonObject) {
                protocol = result.data.asJsonObject.str("http_mode")
            }
        } catch (e: Exception) {
            Utils.printError(":: loadProtocol ::", e)
        }
    }

    private fun loadUsers() {
        // Each preference entry maps a login to a JSON UcamsUser. A value that is not a string or
        // fails to parse is skipped by runCatching, not fatal. Entries are added without clearing,
        // and create() clears the map first.
        val sp = context?.getSharedPreferences(Constants.USERS, Context.MODE_PRIVATE) ?: return
        sp.all.forEach { (login, value) ->
            runCatching { gson.fromJson(value as String, UcamsUser::class.java) }.getOrNull()?.let { users[login] = it }
        }
    }

    private fun saveUser(user: UcamsUser) {
        // Memory is updated first, then preferences with apply(), which writes asynchronously.
        // Without a context the user lives only in memory.
        users[user.login] = user
        context?.getSharedPreferences(Constants.USERS, Context.MODE_PRIVATE)
            ?.edit()?.putString(user.login, gson.toJson(user))?.apply()
    }

    // ============================================================================================
    // users

    object UserScope {
        /**
         * Serialises authByTokenBlocking. A second caller with the same token waits, then finds
         * the user the first one stored and skips the request.
         */
        private val authLock = Mutex()

        /** Signs in on the cams server with the smart-home access token. */
        suspend fun authByToken(token: String?): Result<UcamsUser> {
            // A null or empty token fails at once, with no request.
            if (token.isNullOrEmpty()) return Result.failure(IllegalArgumentException("token is null"))
            // The protocol is read before signing in, so the stored user and the URLs built later
            // carry http_mode.
            loadProtocol()
            // A server refusal becomes CameraLoadingError with the HTTP code. A body without a
            // token fails inside mapCatching.
            return call({ code, message -> CameraLoadingError(message, code) }) {
                authByToken(token, Constants.TOKEN_TTL)
            }.mapCatching { body ->
                val json = body.asJsonObject
                val camsToken = json.str("token") ?: throw IllegalStateException("no token in answer")
                val username = json.str("username")
                // The login comes from the username claim of the smart-home JWT. When that is
                // empty, the cams username is used, or an empty string if both are missing.
                val login = Utils.parseJWT(token).optString("username").ifEmpty { username.orEmpty() }
                val left = Utils.checkJWT(camsToken)
                // checkJWT's result is taken as seconds still valid. For example, left = 3600
                // gives now + 3,600,000 ms. When it is 0 or less, Constants.TOKEN_TTL seconds are
                // assumed, the same lifetime asked for above.
                val expires = System.currentTimeMillis() + 1000L * (if (left > 0) left else Constants.TOKEN_TTL.toLong())
                // saveUser replaces any earlier record for the same login, in memory and in
                // preferences.
                UcamsUser(login, camsToken, username, expires, protocol).also { saveUser(it) }
            }
        }

        /**
         * One sign-in at a time; a user whose cams token is still valid is returned without a
         * request.
         */
        suspend fun authByTokenBlocking(token: String?): Result<UcamsUser> = authLock.withLock {
            // The login is read from the token locally. A null token gives a null login and falls
            // through to authByToken, which fails it.
            val login = token?.let { Utils.parseJWT(it).optString("username") }
            val stored = login?.let { users[it] }
            // A stored token is reused until the exact moment of its recorded expiry. A user
            // without a token, or one past expiry, triggers a new sign-in.
            if (stored != null && stored.token != null && stored.expires > System.currentTimeMillis()) {
                Result.success(stored)
            } else {
                authByToken(token)
            }
        }

        /** Blocks the calling thread until the sign-in ends; failures are only logged. */
        fun authByTokenBlockingNoResult(token: String?) {
            // Dispatchers.IO chooses only where the sign-in runs. The caller's thread still waits
            // for the whole request.
            runBlocking(Dispatchers.IO) {
                authByTokenBlocking(token).onFailure { Utils.printError(":: authByTokenBlockingNoResult :: ${it.message}") }
            }
        }

        /** True when the server still accepts the stored cams token of this login. */
        suspend fun authServerCheck(login: String?): Boolean {
            // An unknown login or a missing token answers false without a request. Any failure,
            // network errors included, also reads as false.
            val token = users[login.orEmpty()]?.token ?: return false
            return call({ code, message -> CameraLoadingError(message, code) }) { checkAuth(token) }.isSuccess
        }

        /**
         * A null login is looked up as the empty string.
         */
        fun getUser(login: String?): UcamsUser? = users[login.orEmpty()]

        fun removeUser(login: String?) {
            val key = login ?: return
            // A null login does nothing. Removing one user clears both caches for every user,
            // because cameras and barriers are not kept per login.
            users.remove(key)
            context?.getSharedPreferences(Constants.USERS, Context.MODE_PRIVATE)?.edit()?.remove(key)?.apply()
            cameras.clear()
            barriers.clear()
        }
    }

    // ============================================================================================
    // cameras

    object CamerasScope {

        /**
         * A page of the user's cameras; the second value is the next page number, or null on the
         * last page.
         */
        suspend fun loadPrivateCameras(
            login: String?,
            groups: List<Int>?,
            page: Int,
            sort: CameraSorting?,
            query: String?,
        ): Result<Pair<List<CameraModel>, Int?>> {
            // token_l_ttl and token_d_ttl ask for camera tokens with the same Constants.TOKEN_TTL
            // used at sign-in.
            val payload = JsonObject().apply {
                add("fields", cameraFields())
                addProperty("token_l_ttl", Constants.TOKEN_TTL)
                addProperty("token_d_ttl", Constants.TOKEN_TTL)
                addProperty("page", page)
                addProperty("page_size", Constants.PAGE_SIZE)
                // Without a sort, cameras come ordered by title ascending.
                addProperty("order_by", (sort ?: CameraSorting.CAM_ORDER_TITLE_ASC).value)
                // A null or empty group list sends no camera_group_ids filter at all. A null or
                // empty query likewise sends no query.
                if (!groups.isNullOrEmpty()) add("camera_group_ids", JsonArray().apply { groups.forEach { add(it) } })
                if (!query.isNullOrEmpty()) addProperty("query", query)
            }
            // A server refusal becomes CameraLoadingError with the HTTP code. The parsed cameras
            // also enter the cache with this login as the default owner.
            return call({ code, message -> CameraLoadingError(message, code) }) {
                getCameraPrivate(tokenOf(login), payload)
            }.mapCatching { body ->
                val list = parseCameras(body, login)
                // The next page is read from page.next. A missing page object or a JSON null gives
                // null, which marks the last page.
                val next = body.takeIf { it.isJsonObject }?.asJsonObject?.get("page")
                    ?.takeIf { it.isJsonObject }?.asJsonObject?.get("next")
                    ?.takeIf { !it.isJsonNull }?.asInt
                list to next
            }
        }

        /** A cached camera, or null when it was never loaded. */
        fun getCameraByNumber(number: String?): CameraModel? = number?.let { cameras[it] }

        /**
         * Details of one camera; with appCache a cached camera with a live token is returned
         * without a request.
         */
        suspend fun loadCameraDetails(login: String?, cameraNumber: String?, appCache: Boolean): Result<CameraModel> {
            // The code -1 marks a failure that never reached the server.
            if (cameraNumber.isNullOrEmpty()) return Result.failure(CameraLoadingError("no camera number", -1))
            val cached = cameras[cameraNumber]
            // With appCache, the cached copy is used only while isTokenValid holds, so stale
            // stream tokens force a reload. Without appCache the server is always asked.
            if (appCache && cached != null && cached.isTokenValid) return Result.success(cached)
            val payload = JsonObject().apply {
                add("fields", cameraFields())
                addProperty("token_l_ttl", Constants.TOKEN_TTL)
                addProperty("token_d_ttl", Constants.TOKEN_TTL)
                // numbers holds only this camera. The answer is still searched for the exact
                // number, and a miss becomes a CameraLoadingError with code 404.
                add("numbers", JsonArray().apply { add(cameraNumber) })
            }
            return call({ code, message -> CameraLoadingError(message, code) }) {
                getCameraDetail(tokenOf(login), payload)
            }.mapCatching { body ->
                parseCameras(body, login).firstOrNull { it.number == cameraNumber }
                    ?: throw CameraLoadingError("camera $cameraNumber not found", 404)
            }
        }

        fun loadCameraDetails(login: String?, cameraNumber: String?, appCache: Boolean, callback: Callback.CameraCallback?) {
            // Runs on the module's IO scope and calls back on that thread. Failures that are not
            // CameraLoadingError report code -1.
            scope.launch {
                loadCameraDetails(login, cameraNumber, appCache)
                    .onSuccess { callback?.onSuccess(it) }
                    .onFailure { callback?.onError((it as? CameraLoadingError)?.responseCode ?: -1, it.message) }
            }
        }

        /** Analytics events of one camera (the events screen of a camera). */
        suspend fun loadAllEvents(login: String?, cameraNumber: String): Result<List<BaseEvent>> {
            val payload = JsonObject().apply { addProperty("camera_number", cameraNumber) }
            // results() accepts an array or an object with results, so either answer shape parses
            // into the event list. A parse error fails the Result.
            return call({ code, message -> CameraLoadingError(message, code) }) {
                loadAllEvents(tokenOf(login), payload)
            }.mapCatching { Gson().fromJson<List<BaseEvent>>(it.results(), object : TypeToken<List<BaseEvent>>() {}.type) }
        }

        /** The user's and favourite cameras matching the query. */
        suspend fun searchCameras(login: String?, query: String?): Result<List<CameraModel>> {
            // Only the user's own and favourite cameras are searched, never public ones. The found
            // cameras also enter the cache.
            val payload = JsonObject().apply {
                add("fields", cameraFields())
                addProperty("user_cameras", true)
                addProperty("fav_cameras", true)
                addProperty("public_cameras", false)
                if (!query.isNullOrEmpty()) addProperty("query", query)
            }
            return call({ code, message -> CameraLoadingError(message, code) }) {
                cameraSearch(tokenOf(login), payload)
            }.mapCatching { parseCameras(it, login) }
        }

        fun renameCamera(login: String?, newName: String, number: String, callback: Callback.Result?) {
            scope.launch {
                // The cache and listeners change only after the server confirms, so a failed
                // rename leaves the old title everywhere.
                val payload = JsonObject().apply {
                    addProperty("number", number)
                    addProperty("title", newName)
                }
                call({ code, message -> CameraLoadingError(message, code) }) { cameraRename(tokenOf(login), payload) }
                    .onSuccess {
                        // A camera missing from the cache is skipped, but listeners and the
                        // callback are still told.
                        cameras[number]?.title = newName
                        camerasChangeListeners.forEach { it.onRenamed(number, newName) }
                        callback?.onSuccess(newName)
                    }
                    .onFailure { callback?.onError((it as? CameraLoadingError)?.responseCode ?: -1, it.message) }
            }
        }

        /** Adds the camera to favourites or removes it; answers the new state. */
        suspend fun setFavorite(login: String?, number: String, fav: Boolean): Result<Boolean> {
            // Both directions send the same numbers payload; fav picks only the endpoint.
            val payload = JsonObject().apply { add("numbers", JsonArray().apply { add(number) }) }
            return call({ code, message -> CameraLoadingError(message, code) }) {
                if (fav) favoriteAdd(tokenOf(login), payload) else favoriteRemove(tokenOf(login), payload)
            }.map {
                // Runs only on success. The answer body is ignored, and fav itself becomes the
                // result.
                cameras[number]?.isFav = fav
                camerasChangeListeners.forEach { it.onFavoriteChanged(listOf(number), fav) }
                fav
            }
        }

        /** Whether the camera's archive holds a record at this moment (epoch ms). */
        fun hasArchiveAtTime(login: String?, cameraNumber: String?, time: Long, callback: Callback.CallbackIs) {
            scope.launch {
                // Passes appCache = true, so a cached camera with a valid token needs no details
                // request.
                val camera = loadCameraDetails(login, cameraNumber, true).getOrElse {
                    callback.onError((it as? CameraLoadingError)?.responseCode ?: -1, it.message)
                    return@launch
                }
                // Asks for a two-minute window around the moment. For example, time =
                // 1,000,000,000,500 ms gives second 1,000,000,000, so from = 999,999,940 and
                // duration = 120.
                MediaScope.getArchiveRanges(camera, time / 1000 - 60, 120)
                    .onSuccess { ranges ->
                        val second = time / 1000
                        // A range covers the second when from ≤ second < from + duration. For
                        // example, (999,999,990, 10) covers 999,999,999 but not 1,000,000,000.
                        callback.onSuccess(ranges.any { (from, duration) -> second >= from && second < from + duration })
                    }
                    .onFailure { callback.onError(-1, it.message) }
            }
        }

        /**
         * Settings calls map a refusal to CameraSettingsException, which carries only the message;
         * the HTTP code is dropped.
         */
        suspend fun getCameraSetup(login: String?, cameraNumber: String): Result<CameraSettings> {
            val payload = JsonObject().apply { addProperty("camera_number", cameraNumber) }
            return call({ _, message -> CameraSettingsException(message) }) { getCameraSetup(tokenOf(login), payload) }
        }

        suspend fun configureCamera(login: String?, cameraNumber: String, settings: JsonObject): Result<Unit> {
            // deepCopy keeps the caller's settings object free of the added camera_number.
            val payload = settings.deepCopy().apply { addProperty("camera_number", cameraNumber) }
            // map { } discards the answer body; only success or failure is reported.
            return call({ _, message -> CameraSettingsException(message) }) { cameraSetupConfigure(tokenOf(login), payload) }.map { }
        }

        suspend fun rebootCamera(login: String?, cameraNumber: String): Result<Unit> {
            val payload = JsonObject().apply { addProperty("camera_number", cameraNumber) }
            // Same pattern as configureCamera, with only the camera number as payload.
            return call({ _, message -> CameraSettingsException(message) }) { cameraReboot(tokenOf(login), payload) }.map { }
        }

        suspend fun upgradeCamera(login: String?, cameraNumber: String): Result<Unit> {
            val payload = JsonObject().apply { addProperty("camera_number", cameraNumber) }
            return call({ _, message -> CameraSettingsException(message) }) { cameraUpgrade(tokenOf(login), payload) }.map { }
        }

        /**
         * The request DTO is sent as given; no camera_number is added here.
         */
        suspend fun moveCamera(login: String?, request: CameraMotionRequestDTO): Result<Unit> =
            call({ _, message -> CameraSettingsException(message) }) { cameraMotionControl(tokenOf(login), request) }.map { }
    }

    // ============================================================================================
    // media

    object MediaScope {

        /** Screenshot of the camera (img = small picture); null for an unknown or inactive camera. */
        fun getPreviewURL(camera: CameraModel?, img: Boolean): String? {
            // A positive inactivityStart marks an inactive camera. The -1 left by an unparsable
            // start does not hide it.
            if (camera == null || camera.inactivityStart > 0) return null
            // The screenshot domain is preferred, then the stream domain. Without either, no URL
            // is built.
            val domain = camera.domain_screenshot ?: camera.domain ?: return null
            return ServerSetting.rebase(
                protocolPrefix() + domain + "/api/v0/screenshots/" + camera.number +
                    (if (img) "~600" else "") + ".jpg?token=" + camera.tokenLive
            )
        }

        /** Live stream of the camera; stream is the track number (1 = main). */
        fun getStreamURL(camera: CameraModel?, type: StreamType, stream: Int): String? {
            if (camera == null) return null
            val domain = camera.domain ?: return null
            // Only RTSP carries the stream number, as tracks=v1 for stream 1, and it skips both
            // protocolPrefix and rebase. Both HLS URLs ignore stream.
            return when (type) {
                StreamType.STREAM_TYPE_RTSP ->
                    "rtsp://" + domain + "/" + camera.number + "?token=" + camera.tokenLive + "&tracks=v" + stream
                StreamType.STREAM_TYPE_HLS ->
                    ServerSetting.rebase(protocolPrefix() + domain + "/" + camera.number + "/video.m3u8?token=" + camera.tokenLive)
                StreamType.STREAM_TYPE_LLHLS ->
                    ServerSetting.rebase(protocolPrefix() + domain + "/" + camera.number + "/index.ll.m3u8?token=" + camera.tokenLive)
            }
        }

        /** Archive of the camera from a moment (epoch seconds) for duration seconds. */
        fun getArchiveURL(camera: CameraModel?, fromSecond: Long, durationSecond: Int): String? {
            // For example, fromSecond 1000 and durationSecond 60 give …/archive-1000-60.m3u8. This
            // URL uses the archive token, not the live one.
            if (camera == null) return null
            val domain = camera.domain ?: return null
            return ServerSetting.rebase(
                protocolPrefix() + domain + "/" + camera.number + "/archive-" + fromSecond + "-" +
                    durationSecond + ".m3u8?token=" + camera.tokenArch
            )
        }

        /** Recorded ranges (from, duration) in epoch seconds around a window of the archive. */
        suspend fun getArchiveRanges(camera: CameraModel, fromSecond: Long, durationSecond: Int): Result<List<Pair<Long, Long>>> {
            // Without a domain, the request is never sent.
            val domain = camera.domain ?: return Result.failure(IllegalStateException("camera has no server"))
            // to is from + duration. For example, from 940 and duration 120 ask for 940 to 1060.
            val url = ServerSetting.rebase(
                protocolPrefix() + domain + "/" + camera.number + "/recording_status.json?from=" + fromSecond +
                    "&to=" + (fromSecond + durationSecond) + "&token=" + camera.tokenArch
            )
            return call({ code, message -> CameraLoadingError(message, code) }) { anyGetQuery(url) }.mapCatching { body ->
                val ranges = if (body.isJsonArray) {
                    body.asJsonArray.firstOrNull()?.asJsonObject?.getAsJsonArray("ranges") ?: JsonArray()
                } else {
                    body.asJsonObject.getAsJsonArray("ranges") ?: JsonArray()
                }
                // An entry without from or duration throws, and mapCatching turns that into a
                // failure of the whole call.
                ranges.map { it.asJsonObject.get("from").asLong to it.asJsonObject.get("duration").asLong }
            }
        }

        /** Like the suspend one; the ranges (empty on failure) come on a background thread. */
        fun getArchiveRanges(camera: CameraModel, fromSecond: Long, durationSecond: Int, callback: (List<Pair<Long, Long>>) -> Unit) {
            // Any failure becomes an empty list, so callers cannot tell an error from an archive
            // with no records.
            scope.launch { callback(getArchiveRanges(camera, fromSecond, durationSecond).getOrDefault(emptyList())) }
        }

        /** Checks that the URL answers with a picture; the answer comes on the main thread. */
        fun isValidImageUrl(url: String?, callback: (Boolean) -> Unit) {
            // An empty URL answers false at once on the caller's thread, while every other answer
            // comes later through mainHandler.
            if (url.isNullOrEmpty()) {
                callback(false)
                return
            }
            scope.launch {
                val valid = try {
                    val result = api().anyGetQueryResponse(url)
                    // Valid means a successful answer whose body BitmapFactory can decode; use
                    // closes the stream afterwards. Any exception, including a missing service,
                    // reads as false.
                    result is ApiSuccess && result.data.byteStream().use { BitmapFactory.decodeStream(it) } != null
                } catch (e: Exception) {
                    false
                }
                mainHandler.post { callback(valid) }
            }
        }

        /** The first frame of an mp4 clip; blocks, call off the main thread. */
        fun getPreviewFromMP4FromUrl(url: String): Bitmap? {
            // Without a context there is no cache directory, so the result is null.
            val dir = context?.cacheDir ?: return null
            val file = try {
                // A new temp file in cacheDir for each call, so concurrent calls never share a
                // file. The outer finally deletes it however the call ends.
                File.createTempFile("${System.currentTimeMillis()}_", ".mp4", dir)
            } catch (e: Exception) {
                Utils.printError("cant extract preview from stream", e)
                return null
            }
            return try {
                // The whole clip is downloaded first, because the retriever reads it from a local
                // path.
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(file.absolutePath)
                    // Takes the frame nearest to time 0, or null if the retriever returns none.
                    retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
                } finally {
                    // Release sits in finally so the retriever is freed even when setDataSource
                    // throws.
                    retriever.release()
                }
            } catch (e: Exception) {
                Utils.printError("cant extract preview from stream", e)
                null
            } finally {
                file.delete()
            }
        }
    }

    // ============================================================================================
    // barriers

    object BarrierScope {

        /**
         * An active device maps to OPENED and an inactive one to DISABLED. Only the first module
         * id is kept, or null when the device lists none.
         */
        private fun BarrierDeviceModel.toBarrier(): Barrier = Barrier(
            id = id,
            cameras = cameraNumbers,
            isState = if (isActive) StateOpenButton.OPENED else StateOpenButton.DISABLED,
            title = title,
            type = BarrierTypeControlEnum.DEVICE,
            moduleId = moduleIds.firstOrNull(),
        )

        /** A page of the user's barriers (token: the cams token). */
        suspend fun loadBarriers(token: String?, page: Int = 1): Result<List<Barrier>> {
            val payload = JsonObject().apply {
                addProperty("page", page)
                addProperty("page_size", Constants.PAGE_SIZE)
            }
            // Takes the cams token itself, not a login; a null token is sent as an empty string.
            return call({ code, message -> BarrierError(message, code) }) { loadBarriers(token.orEmpty(), payload) }
                .map { response ->
                    response.results.orEmpty().map { it.toBarrier() }.also { list -> list.forEach { barriers[it.id] = it } }
                }
        }

        suspend fun openBarrier(login: String, barrierId: Int, moduleId: Int?): Result<JsonElement> {
            val payload = JsonObject().apply {
                addProperty("device_id", barrierId)
                addProperty("cmd", "open")
                // module_id is sent only when known.
                if (moduleId != null) addProperty("module_id", moduleId)
            }
            // The server's JSON answer is returned as is.
            return call({ code, message -> BarrierError(message, code) }) { openBarrier(tokenOf(login), payload) }
        }

        /** Adds the barrier to favourites or removes it; answers the new state. */
        suspend fun setFavourite(login: String?, barrierId: Int, moduleId: Int?, fav: Boolean): Result<Boolean> {
            val payload = JsonObject().apply {
                addProperty("device_id", barrierId)
                if (moduleId != null) addProperty("module_id", moduleId)
            }
            return call({ code, message -> BarrierError(message, code) }) {
                if (fav) addBarrierToFav(tokenOf(login), payload) else removeBarrierFromFav(tokenOf(login), payload)
            }.map {
                // Only a barrier already in the cache gets the new flag; copyWithFav's result is
                // stored in its place.
                barriers[barrierId]?.let { barriers[barrierId] = it.copyWithFav(fav) }
                fav
            }
        }

        /** A loaded barrier that shows this camera. */
        fun getBarrierByCameraNumber(cameraNumber: String?): Barrier? =
            barriers.values.firstOrNull { it.cameras?.contains(cameraNumber) == true }

        suspend fun loadBarrierTemporaryLinks(token: String?, barrier: Barrier): Result<List<BarrierTemporaryKey>> {
            // Only device_id is sent; the barrier's module id is not used for listing.
            val payload = JsonObject().apply { addProperty("device_id", barrier.id) }
            return call({ code, message -> BarrierError(message, code) }) { loadBarrierTemporaryLinks(token.orEmpty(), payload) }
                .map { it.results.orEmpty() }
        }

        /** dates: start and end of the access, as the server's date-time strings. */
        suspend fun createBarrierTemporaryLink(token: String?, barrier: Barrier, dates: Pair<String, String>): Result<Unit> {
            val payload = JsonObject().apply {
                addProperty("device_id", barrier.id)
                // module_id is added only when the barrier has one.
                if (barrier.moduleId != null) addProperty("module_id", barrier.moduleId)
                addProperty("start_date", dates.first)
                addProperty("end_date", dates.second)
            }
            return call({ code, message -> BarrierError(message, code) }) { createBarrierTemporaryLink(token.orEmpty(), payload) }
                .map { }
        }

        suspend fun deleteBarrierTemporaryLink(token: String?, keyId: Int): Result<Unit> {
            val payload = JsonObject().apply { addProperty("id", keyId) }
            // Deletes by the key's own id, not by the barrier.
            return call({ code, message -> BarrierError(message, code) }) { deleteBarrierTemporaryLink(token.orEmpty(), payload) }
                .map { }
        }
    }

    // ============================================================================================
    // sharing cameras between accounts

    object ShareScope {
        /**
         * Built once and reused by both account list parsers.
         */
        private val listType = object : TypeToken<List<ShareModel>>() {}.type

        /**
         * The HTTP code is not passed on; AccountsError gets only the message.
         */
        private fun accountsError(code: Int, message: String?): Throwable = AccountsError(message)

        /** Accounts that shared their cameras with this user. */
        suspend fun loadParentAccounts(login: String?): Result<List<ShareModel>> =
            call(::accountsError) { loadParentAccounts(tokenOf(login)) }
                .mapCatching { gson.fromJson<List<ShareModel>>(it.results(), listType) }

        /** Accounts this user shared the cameras with. */
        suspend fun loadChildrenAccounts(login: String?): Result<List<ShareModel>> =
            call(::accountsError) { loadChildrenAccounts(tokenOf(login)) }
                .mapCatching { gson.fromJson<List<ShareModel>>(it.results(), listType) }

        suspend fun deleteParentAccount(login: String?, userId: Int): Result<Unit> {
            val payload = JsonObject().apply { addProperty("user_id", userId) }
            // Removes the link with the given user by id.
            return call(::accountsError) { deleteParentAccount(tokenOf(login), payload) }.map { }
        }

        suspend fun deleteChildAccount(login: String?, userId: Int): Result<Unit> {
            val payload = JsonObject().apply { addProperty("user_id", userId) }
            return call(::accountsError) { deleteChildAccount(tokenOf(login), payload) }.map { }
        }

        /** A key that gives another account access to the cameras for the given time. */
        suspend fun createShareKey(login: String?, validity: Duration): Result<CreateShareKeyDto> {
            // The ttl is sent in whole seconds, so 1.5 hours gives 5400 and any fraction of a
            // second is dropped.
            val payload = JsonObject().apply { addProperty("ttl", validity.inWholeSeconds) }
            return call(::accountsError) { createShareKey(tokenOf(login), payload) }
        }

        /** Accepts a share key made by another account. */
        suspend fun activateUserLink(login: String?, key: String): Result<JsonElement> {
            val payload = JsonObject().apply { addProperty("reference_key", key) }
            // The raw JSON answer is returned; no cache is touched.
            return call(::accountsError) { activateUserLink(tokenOf(login), payload) }
        }
    }

    // ============================================================================================
    // camera groups

    object GroupsScope {

        /** Groups (cities) of public cameras that hold at least one camera. */
        suspend fun loadPublicGroups(userId: String?): Result<List<GroupModel>> {
            val payload = JsonObject().apply {
                // Only these group fields are requested.
                add("fields", JsonArray().apply { listOf("id", "title", "name", "layout", "cameras").forEach { add(it) } })
            }
            return call({ code, message -> CameraLoadingError(message, code) }) {
                // userId is passed to tokenOf, so it is looked up as a login.
                getCameraGroupsPublic(tokenOf(userId), payload)
            }.mapCatching { body ->
                body.results().mapNotNull { element ->
                    val json = element.asJsonObject
                    // cameras may be an array of objects with a number or an array of plain
                    // strings; both yield number strings. Objects without a number are dropped.
                    val numbers = json.get("cameras")?.takeIf { it.isJsonArray }?.asJsonArray
                        ?.mapNotNull { cam -> if (cam.isJsonObject) cam.asJsonObject.str("number") else cam.asString }
                        .orEmpty()
                    // Groups without any camera number are left out of the result.
                    if (numbers.isEmpty()) return@mapNotNull null
                    // A missing id throws, and mapCatching then fails the whole list.
                    GroupModel(
                        id = json.get("id").asInt,
                        title = json.str("title").orEmpty(),
                        name = json.str("name").orEmpty(),
                        layout = json.str("layout").orEmpty(),
                        cameras = numbers,
                    )
                }
            }
        }

        /**
         * The public cameras of the given groups, for the city map; their details stay in the
         * cache, where getCameraByNumber finds them.
         */
        suspend fun loadPublicCameras(userId: String?, groupIds: List<Int>): Result<List<CameraPublic>> {
            val payload = JsonObject().apply {
                // marker_id is appended only to this request's fields, because cameraFields builds
                // a new array each time.
                add("fields", cameraFields().apply { add("marker_id") })
                addProperty("token_l_ttl", Constants.TOKEN_TTL)
                add("camera_group_ids", JsonArray().apply { groupIds.forEach { add(it) } })
            }
            return call({ code, message -> CameraLoadingError(message, code) }) {
                getPublicCameraByGroup(tokenOf(userId), payload)
            }.mapCatching { body ->
                parseCameras(body, null)
                body.results().map { gson.fromJson(it, CameraPublic::class.java) }
            }
        }
    }
}
