/*
 * Converts a domain news item into its UI model, turning each media URL into a media entry typed
 * by file extension, with a duration for videos. map starts one coroutine per URL on the Default
 * dispatcher, and each coroutine runs mapToMediaItemUi, which calls detectMediaType and, for
 * videos only, getVideoDuration. All those coroutines share the single injected retriever, so
 * duration reads on it are serialized. close releases that retriever.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main.mapper

import android.media.MediaMetadataRetriever

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

import ru.sybetra.smarthome.ourHouse.domain.models.MediaType
import ru.sybetra.smarthome.ourHouse.domain.models.NewsItem
import ru.sybetra.smarthome.ourHouse.presentation.models.MediaItemUi
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi

class NewsItemMapperImpl(private val metadataRetriever: MediaMetadataRetriever): NewsItemMapper {

	override suspend fun map(newsItem: NewsItem): NewsItemUi {
		val mediaItems = withContext(Dispatchers.Default) {
			// awaitAll returns results in the same order as mediaFiles, and an empty list gives an
			// empty list.
			newsItem.mediaFiles.map { url -> async { mapToMediaItemUi(url) } }.awaitAll()
		}
        return NewsItemUi(
			id = newsItem.id,
            addressId = newsItem.addressId,
            media = mediaItems,
            title = newsItem.title,
            dateFrom = newsItem.dateFrom,
            dateTo = newsItem.dateTo,
            dateCreated = newsItem.dateCreated,
            dateUpdated = newsItem.dateUpdated,
            description = newsItem.description,
            userId = newsItem.userId,
            manageCompanyId = newsItem.manageCompanyId
		)
	}

	private fun mapToMediaItemUi(url: String): MediaItemUi {
		val mediaType = detectMediaType(url)
		val duration = if (mediaType == MediaType.VIDEO) getVideoDuration(url, metadataRetriever) else 0L
		return MediaItemUi(
			id = url + UUID.randomUUID(),
			url = url,
			type = mediaType,
			duration = duration
		)
	}
	
	private fun detectMediaType(url: String): MediaType {
		// Example: "a/B.MP4?x=1" becomes "a/b.mp4", which matches .mp4 and gives VIDEO.
		val cleaned = url.substringBefore("?").lowercase()
		
		return when {
			cleaned.endsWith(".mp4") -> MediaType.VIDEO
			cleaned.endsWith(".webm") -> MediaType.VIDEO
			cleaned.endsWith(".mkv") -> MediaType.VIDEO
			cleaned.endsWith(".avi") -> MediaType.VIDEO
			cleaned.endsWith(".mov") -> MediaType.VIDEO
			cleaned.endsWith(".jpg") -> MediaType.IMAGE
			cleaned.endsWith(".jpeg") -> MediaType.IMAGE
			cleaned.endsWith(".png") -> MediaType.IMAGE
			cleaned.endsWith(".webp") -> MediaType.IMAGE
			cleaned.endsWith(".gif") -> MediaType.IMAGE
			else -> MediaType.UNKNOWN
		}
	}
	
	private fun getVideoDuration(url: String, retriever: MediaMetadataRetriever): Long {
		return try {
			// The retriever is shared between parallel media mappings
			synchronized(retriever) {
				// The empty header map is passed on every call, and the retriever is repointed to
				// each URL while the lock is held.
				retriever.setDataSource(url, HashMap<String, String>())
				val time: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
				// A missing duration value gives 0.
				time?.toLong() ?: 0L
			}
		} catch (e: Exception) {
			// Any failure, including an unreachable source or a non-numeric duration, gives 0, the
			// same value that images get.
			0L
		}
	}

	override fun close() {
		metadataRetriever.release()
	}
}
