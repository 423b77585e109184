/*
 * Keeps one in-memory list of stories and marks each one viewed or not from the database of viewed
 * story names. fetchStories reads the viewed names, loads stories from the server and deletes
 * viewed entries that are no longer on the server. It then stores the result, success or failure,
 * in the shared state. observeStories re-marks that stored list each time the viewed-names table
 * or the stored list emits. markStoryViewed writes to the database before patching the stored list. The list is empty
 * until fetchStories has run once.
 */
package ru.sybetra.smarthome.stories.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import ru.sybetra.authmodule.Database.wrapper.StoriesClass
import ru.sybetra.authmodule.Models.story.StoryEntity
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.network.mapSuccess
import ru.sybetra.smarthome.network.onException
import ru.sybetra.smarthome.network.onFailure
import ru.sybetra.smarthome.network.toResult
import ru.sybetra.smarthome.stories.data.mapper.toDomain
import ru.sybetra.smarthome.stories.domain.StoriesRepository
import ru.sybetra.smarthome.stories.domain.model.Story

/**
 * Реализация репозитория сторис.
 *
 * - Получает список сторис с сервера.
 * - Определяет просмотренные сториз по данным из БД.
 * - Очищает устаревшие записи о просмотре в БД.
 * - Хранит сторис в `StateFlow`
 * - Предоставляет данные как `Flow`, так и через [fetchStories], если нужно получить актуальные данные "здесь и сейчас".
 * - Позволяет отмечать сторис как просмотренные через [markStoryViewed] — обновляет и БД, и локальное состояние.
 *
 * Используется для работы со сториз в приложении.
 */
object StoriesRepositoryImpl : StoriesRepository {

    // Внутреннее состояние сторис (список доменных моделей Story)
    private val _storiesState: MutableStateFlow<Result<List<Story>>> =
        MutableStateFlow(Result.success(emptyList()))

    /**
     * Resolved through UserManager on every access, so a change of user is picked up. It throws
     * IllegalStateException when no user or StoriesClass is available.
     */
    private val db: StoriesClass
        get() = checkNotNull(UserManager.get()?.storiesClass) { "User или StoriesClass не инициализирован" }

    /**
     * Read on every request, so the current active user's token is always used.
     */
    private val token: String
        get() = UserManager.get()?.activeUser?.tokenAccess ?: ""

    /**
     * Возвращает [Flow] со списком сторис, где для каждой выставлен признак [Story.isViewed]
     * в зависимости от данных из БД (какие имена просмотрены).
     */
    override fun observeStories(): Flow<Result<List<Story>>> {
        Utils.printInfo(":: observeStories :: Получаем список имён просмотренных сторис из бд")
        // Emission is driven by both the viewed-names flow and _storiesState, so a fetch with no
        // database change still reaches observers.
        return db.getAllViewedStoriesFlow()
            .map { entities -> entities.map { it.name }.toSet() }
            .combine(_storiesState) { viewedNames, state ->
                Utils.printInfo(":: observeStories :: Получаем список сторисов из стейта")
                // A failed state is reported here as an empty success, so errors never reach
                // observers of this flow.
                val current = state.getOrNull() ?: return@combine Result.success(
                    emptyList()
                )
                Utils.printInfo(":: observeStories :: Формируем список сторисов")
                Result.success(
                    current.map { story ->
                        story.copy(
                            isViewed = viewedNames.contains(story.name)
                        )
                    }
                )
            }
    }

    /**
     * Загружает сториз с сервера, обновляет локальный список и возвращает его в результате.
     * Удаляет из БД устаревшие метки просмотра (если таких сторис больше нет).
     */
    override suspend fun fetchStories(typeUser: Int, cityId: Int): Result<List<Story>> {

        // 1) Получаем список уже просмотренных сторис из БД
        Utils.printInfo(":: fetchStories :: Получаем список просмотренных сторис из бд")
        // A failed database read counts as nothing viewed. Then no outdated entries are deleted
        // and every story comes back unviewed.
        val viewedNames = db.getAllViewedStories()
            .getOrElse { emptyList() }
            .map { it.name }
            .toSet()

        // 2) Делаем запрос к серверу на получение списка сторис
        Utils.printInfo(":: fetchStories ::Запрос на получение списка сторис")
        // The mapSuccess block runs only on a successful response. Its final sortedBy is stable
        // and puts unviewed before viewed, keeping server order in each group: [a viewed, b, c
        // viewed] becomes [b, a, c].
        val response = StoriesNetworkClient.storiesApi.getStories(
            token = token,
            typeUser = typeUser,
            cityId = cityId
        ).mapSuccess { serverStories ->

            Utils.printInfo(":: fetchStories :: Получаем список сторисов")
            // Story names act as identities, so duplicate names collapse into one entry here.
            val serverNames = serverStories.map { it.name }.toSet()

            // 3) Чистим устаревшие записи о просмотре
            val outdatedNames = viewedNames.filter { it !in serverNames }
            // For example, viewed {a, b} and server {b, c} give outdated [a], which is then
            // deleted.
            if (outdatedNames.isNotEmpty()) {
                db.deleteStoriesByNames(outdatedNames)
            }

            // 4) Вычисляем результат (доменные модели с учётом просмотренности)
            serverStories
                .map { dto ->
                    dto.toDomain(dto.name in viewedNames)
                }
                .sortedBy { it.isViewed }
        }
            .onFailure { code, msg, _ ->
                Utils.printError(":: fetchStories :: Ошибка запроса. Код $code, $msg")
            }
            .onException {
                Utils.printError(":: fetchStories :: Ошибка запроса. " + it.localizedMessage)
            }
            .toResult()


        // 5) Обновляем результат стейта
        _storiesState.value = response
        // A failure also overwrites the state, so the previous list is lost until the next
        // successful fetch.
        return response

    }

    /**
     * Отмечает переданные [storyNames] как просмотренные.
     * Добавляет записи в БД и обновляет состояние в памяти.
     *
     * @param storyNames список имен новых просмотренных сторис
     */
    override suspend fun markStoryViewed(storyNames: List<String>) {
        val entities = storyNames.map { StoryEntity(it) }
        // The database write comes first; if it throws, the in-memory state stays unchanged.
        db.upsertStory(entities)
        updateLocalViewed(storyNames)
    }

    /**
     * Обновляет локальное состояние стора — помечает [newViewedNames] как просмотренные в текущем списке.
     * Не обновляет БД.
     */
    private fun updateLocalViewed(newViewedNames: List<String>) {
        // Does nothing while the state holds a failure.
        val currentList = _storiesState.value.getOrNull() ?: return

        // объединяем уже просмотренные и новые
        val allViewed = (currentList.filter { it.isViewed }.map { it.name } + newViewedNames)
            .toSet()
            .toList()

        // With list [a viewed, b, c] and new names [c, x], allViewed is {a, c, x}, so a and c come
        // out viewed. x is ignored because it is not in the list, and the order is not re-sorted.
        val updated = currentList.map { story ->
            story.copy(isViewed = story.name in allViewed)
        }

        _storiesState.value = Result.success(updated)
    }
}
