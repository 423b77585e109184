/*
 * Builds the Compose main screen for the house: a pull-to-refresh scaffold whose list shows a
 * horizontal pager of company banners, action cards for the company on the current page, and a
 * paged news feed with loading shimmers and a retry block. Data only flows down: the state, the
 * company list and a PagingData flow come in, and every user action leaves as an OurHouseIntent
 * through onIntent. One PagerState is shared by the banner pager, the company cards and a
 * LaunchedEffect, so all three act on the company at the same index. The banner image is recorded
 * into a graphics layer that the banner's text strip redraws with a progressive blur.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.button.RainbowTextButton
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.blendMode.BlendSpec
import ru.sybetra.smarthome.compose.blendMode.blendMode
import ru.sybetra.smarthome.compose.components.shimmer.Shimmer
import ru.sybetra.smarthome.compose.components.shimmer.ShimmerProvider
import ru.sybetra.smarthome.compose.renderEffect.GraphicsLayerRecordingState
import ru.sybetra.smarthome.compose.renderEffect.recordLayer
import ru.sybetra.smarthome.compose.renderEffect.rememberGraphicsLayerRecordingState
import ru.sybetra.smarthome.compose.renderEffect.renderLayerWithEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.LocalProgressiveBlurRenderEffect
import ru.sybetra.smarthome.compose.renderEffect.progressiveBlur.ProgressiveBlurRenderEffect
import ru.sybetra.smarthome.ourHouse.presentation.components.ChevronWithText
import ru.sybetra.smarthome.ourHouse.presentation.components.NewsItem
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.models.NewsItemUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.model.OurHouseState
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.mvi.OurHouseIntent

/**
 * The banner, its loading shimmer and the full-screen shimmer all use 16f / 9f ≈ 1.78 as their
 * aspect ratio, so a 328dp wide banner is about 184.5dp tall whether it is loading or loaded.
 */
private const val IMAGE_WIDTH_PROPORTION = 16f
private const val IMAGE_HEIGHT_PROPORTION = 9f

/**
 * Public entry point that passes its arguments unchanged to OurHouseContent, which the preview
 * also calls directly.
 */
@Composable
fun OurHouseScreen(
	state: OurHouseState,
	companies: List<CompanyUi>,
	news: Flow<PagingData<NewsItemUi>>,
	onIntent: (OurHouseIntent) -> Unit
) {
	OurHouseContent(
		state = state,
		companies = companies,
		news = news,
		onIntent = onIntent
	)
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
private fun OurHouseContent(
	state: OurHouseState,
	companies: List<CompanyUi>,
	news: Flow<PagingData<NewsItemUi>>,
	onIntent: (OurHouseIntent) -> Unit,
) {
	// The haptic handle is read here in composition because the LaunchedEffect block is a
	// coroutine and cannot read composition locals itself.
	val haptic = LocalHapticFeedback.current
	// The same behaviour object goes to the top bar and, through its nestedScrollConnection, to
	// the Scaffold, so scrolling the list reaches the bar while the pinned variant keeps the bar
	// on screen.
	val headerScrollBehaviour = TopAppBarDefaults.pinnedScrollBehavior()

	// Remembered across recompositions and starts true, so the first page report after the screen
	// appears gives no haptic tick.
	var isInitialPage by remember { mutableStateOf(true) }

	// The refresh indicator follows state.isLoading alone; this screen never clears it, so the
	// spinner stops only when a new state arrives with isLoading false.
	val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = state.isLoading)

	// The lambda reads companies.size on every query, so the page count follows list updates, and
	// an empty list gives zero pages.
	val pagerState = rememberPagerState(
		pageCount = { companies.size },
	)

	// The pull gesture only sends OnRefresh; any reloading is up to whoever handles that intent.
	SwipeRefresh(
		state = swipeRefreshState,
		onRefresh = { onIntent(OurHouseIntent.OnRefresh) },
	) {
		Scaffold(
			topBar = {
				OurHouseTopBar(
					isResident = state.isResident,
					scrollBehavior = headerScrollBehaviour
				)
			},
			modifier = Modifier.nestedScroll(headerScrollBehaviour.nestedScrollConnection),
			containerColor = RainbowTheme.colors.bgSecondary
		) { paddingValues ->
			OurHouseBody(
				state = state,
				onIntent = onIntent,
				pagerState = pagerState,
				companies = companies,
				news = news,
				paddingValues = paddingValues
			)
		}
	}

	// The effect restarts when either the page or the list changes, so a new company list re-sends
	// PageChanged even if the index stays the same. getOrNull skips an empty list or an index past
	// the end, and then sends nothing and leaves the flag untouched.
	LaunchedEffect(pagerState.currentPage, companies) {
		companies.getOrNull(pagerState.currentPage)?.let { company ->
			onIntent(OurHouseIntent.PageChanged(company))

			// Trace: the first run on page 0 sends PageChanged(company 0) and only clears the
			// flag. A swipe to page 1 then sends PageChanged(company 1) and ticks. A later list
			// update also ticks, even without a swipe.
			performHapticIfNeeded(
				isInitialPage = isInitialPage,
				haptic = haptic,
				onPageChange = { isInitialPage = false }
			)
		}
	}
}

// The first page selection only clears the flag; later page changes give haptic feedback.
private fun performHapticIfNeeded(
	isInitialPage: Boolean,
	haptic: HapticFeedback,
	onPageChange: () -> Unit
) {
	if (isInitialPage) {
		// The function keeps no state of its own; the flag lives in the caller's remembered state
		// and is cleared only through this callback.
		onPageChange()
	} else {
		haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
	}
}

/**
 * Collects the news flow and lays out the banner row, the selected company's cards and the news
 * feed in one LazyColumn. Only the top inset from paddingValues is applied.
 */
@Composable
internal fun MainPageSection(
	paddingValues: PaddingValues,
	pagerState: PagerState,
	companies: List<CompanyUi>,
	news: Flow<PagingData<NewsItemUi>>,
	onIntent: (OurHouseIntent) -> Unit
) {
	// Collection lasts while this is composed, and each change in item count or load state
	// recomposes the list below.
	val newsItems = news.collectAsLazyPagingItems()

	LazyColumn(
		modifier = Modifier
			.padding(top = paddingValues.calculateTopPadding())
	) {
		// An empty company list adds no banner row at all.
		if (companies.isNotEmpty()) {
			item { AddressBannerSection(pagerState, companies) }
		}

		// The company is picked by the same currentPage index the LaunchedEffect reports, so the
		// cards and PageChanged refer to the same company. Each click lambda captures that
		// company.
		companies.getOrNull(pagerState.currentPage)?.let { company ->
			companySection(
				company = company,
				onTenantPleasClick = { onIntent(OurHouseIntent.OpenTenantPleas(company)) },
				onAboutClick = { onIntent(OurHouseIntent.OpenAbout(company)) },
				onChatsClick = { onIntent(OurHouseIntent.OpenChats(company)) },
				modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
			)
		}

		// Always added, because besides the items it also contributes the trailing shimmer or
		// error row.
		newsSection(
			news = newsItems,
			onNewsItemClick = { item -> onIntent(OurHouseIntent.OpenNewsItem(item)) },
			modifier = Modifier.padding(horizontal = 16.dp),
		)
	}
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun AddressBannerSection(
	pagerState: PagerState,
	companies: List<CompanyUi>,
	modifier: Modifier = Modifier,
) {
	// The 42dp side padding lets the neighbouring banners show at the edges, with a 16dp gap. Keys
	// join the id and the index, for example id 7 on page 2 gives "company_7_2", so they stay
	// distinct even when ids repeat. An index outside the list falls back to
	// "company_empty_<index>".
	HorizontalPager(
		state = pagerState,
		modifier = modifier.fillMaxWidth(),
		contentPadding = PaddingValues(
			start = 42.dp,
			top = 8.dp,
			end = 42.dp,
			bottom = 32.dp
		),
		pageSpacing = 16.dp,
		key = { companies.getOrNull(it)?.let { company -> "company_${company.id}_$it" } ?: "company_empty_$it" },
	) { page ->
		InfoBanner(company = companies[page])
	}
}

/**
 * Stacks the shimmer, the image and the text strip in one clipped box. The image is recorded into
 * glrState so that BannerText can draw it again, blurred, behind the text.
 */
@Composable
private fun InfoBanner(company: CompanyUi, modifier: Modifier = Modifier) {
	// The same state object must reach both recordLayer on the image and renderLayerWithEffect in
	// BannerText, because one writes the layer and the other reads it.
	val glrState = rememberGraphicsLayerRecordingState()
	val progressiveBlurRenderEffect = LocalProgressiveBlurRenderEffect.current

	val context = LocalContext.current

	// Keyed on id and imageUrl, so switching company or URL resets the flag and the shimmer shows
	// again.
	var isReady by remember(company.id, company.imageUrl) { mutableStateOf(false) }

	Box(
		modifier = modifier
			.fillMaxSize()
			.clip(RoundedCornerShape(24.dp)),
		contentAlignment = Alignment.TopStart
	) {
		// The shimmer is drawn first and so sits under the image, with the same ratio and 24dp
		// clip so the two line up. Both success and error set isReady, so the shimmer never stays
		// after a failed load; the placeholder drawable shows instead.
		if (!isReady) {
			ImageShimmer(
				modifier = Modifier
					.fillMaxSize()
					.aspectRatio(
						ratio = IMAGE_WIDTH_PROPORTION / IMAGE_HEIGHT_PROPORTION,
						matchHeightConstraintsFirst = false
					)
					.clip(RoundedCornerShape(24.dp))
			)
		}

		AsyncImage(
			model = remember(company.imageUrl) {
				// The request is rebuilt only when the URL changes, and the URL doubles as both
				// the memory and disk cache key, so cached entries are looked up by the URL
				// itself.
				ImageRequest.Builder(context)
					.data(company.imageUrl)
					.memoryCacheKey(company.imageUrl)
					.diskCacheKey(company.imageUrl)
					.build()
			},
			contentDescription = null,
			modifier = Modifier
				.fillMaxSize()
				.aspectRatio(
					ratio = IMAGE_WIDTH_PROPORTION / IMAGE_HEIGHT_PROPORTION,
					matchHeightConstraintsFirst = false
				)
				.recordLayer(glrState),
			error = painterResource(R.drawable.our_house_placeholder),
			onSuccess = { isReady = true },
			onError = { isReady = true },
			alignment = Alignment.Center,
			contentScale = ContentScale.FillWidth
		)

		// The text strip is pinned to the bottom of the box at full width and takes only the
		// height its text needs.
		BannerText(
			modifier = Modifier
				.align(Alignment.BottomStart)
				.fillMaxWidth()
				.wrapContentHeight(),
			companyName = company.title,
			addressText = company.address,
			glrState = glrState,
			progressiveBlurRenderEffect = progressiveBlurRenderEffect
		)
	}
}

/**
 * Emits two list items for one company, the tenant plea card and the management company bubble,
 * both with the same side and bottom padding.
 */
private fun LazyListScope.companySection(
	company: CompanyUi,
	onTenantPleasClick: () -> Unit,
	onAboutClick: () -> Unit,
	onChatsClick: () -> Unit,
	modifier: Modifier = Modifier,
) {
	tenantPleaSection(
		tenantPleaCount = company.pleaCount,
		modifier = modifier,
		onTenantPleasClick = onTenantPleasClick
	)

	managementCompanySection(
		isShowAbout = company.isShowAbout,
		title = company.title,
		chatsCount = company.chatCount,
		modifier = modifier,
		onAboutClick = onAboutClick,
		onChatsClick = onChatsClick
	)
}

private fun LazyListScope.tenantPleaSection(
	tenantPleaCount: Int,
	modifier: Modifier = Modifier,
	onTenantPleasClick: () -> Unit,
) {
	item {
		CardItem(
			modifier = modifier
				.clip(RoundedCornerShape(16.dp))
				.animateItem(),
			title = stringResource(R.string.tenant_pleas),
			resId = R.drawable.ic_m_outline_hammer,
			onClick = onTenantPleasClick,
			label = when {
				// A count of 0 or less gives an empty label rather than null, so CardItem still
				// passes it to ChevronWithText; 3 becomes "3".
				tenantPleaCount > 0 -> tenantPleaCount.toString()
				else -> ""
			}
		)
	}
}

private fun LazyListScope.managementCompanySection(
	isShowAbout: Boolean,
	title: String,
	chatsCount: Int,
	modifier: Modifier = Modifier,
	onAboutClick: () -> Unit,
	onChatsClick: () -> Unit
) {
	// One list item that wraps the management company content in a bubble and forwards the two
	// click callbacks.
	item {
		RainbowBubble(modifier = modifier) {
			ManagementCompanyContent(
				isShowAbout = isShowAbout,
				title = title,
				chatsCount = chatsCount,
				onAboutClick = onAboutClick,
				onChatsClick = onChatsClick
			)
		}
	}
}

private fun LazyListScope.newsSection(
	news: LazyPagingItems<NewsItemUi>,
	onNewsItemClick: (NewsItemUi) -> Unit,
	modifier: Modifier = Modifier,
) {
	// The header is added only when the paged list reports at least one item.
	if (news.itemCount > 0) {
		item {
			RainbowHeader(
				modifier = modifier,
				text = stringResource(R.string.news),
			)
		}
	}

	// Reading news[index] also tells paging which index was accessed, and that is what prompts it
	// to load the next page near the end. An index that is still null renders nothing.
	items(
		count = news.itemCount,
		key = news.itemKey { newsItem -> newsItem.id }
	) { index ->
		news[index]?.let { newsItem ->
			NewsItemMainPage(
				item = newsItem,
				onClick = { onNewsItemClick(newsItem) },
				modifier = modifier
					.padding(bottom = 32.dp)
					.animateItem()
			)
		}
	}

	when {
		// Only the first matching branch runs: refresh loading, then append loading, then either
		// error. So while a retry is loading, the shimmer replaces the error block. With no
		// loading and no error, nothing is added.
		news.loadState.refresh is LoadState.Loading -> newsShimmer()
		news.loadState.append is LoadState.Loading -> newsShimmer()
		// news::retry makes paging try the failed loads again.
		news.loadState.append is LoadState.Error || news.loadState.refresh is LoadState.Error ->
			item { NewsItemLoadError(onClick = news::retry) }
	}
}

private fun LazyListScope.newsShimmer() {
	// Adds two list items without keys, each a bubble of three shimmer rows separated by 1dp
	// lines, six rows in all.
	items(
		count = 2,
		itemContent = {
			RainbowBubble(
				content = {
					Column {
						NewsItemShimmer()
						Spacer(
							modifier = Modifier
								.fillMaxWidth()
								.height(1.dp)
								.background(RainbowTheme.colors.bgSecondary)
						)
						NewsItemShimmer()
						Spacer(
							modifier = Modifier
								.fillMaxWidth()
								.height(1.dp)
								.background(RainbowTheme.colors.bgSecondary)
						)
						NewsItemShimmer()
					}
				}
			)
		}
	)
}

@Composable
internal fun OurHouseShimmers(
	paddingValues: PaddingValues,
	modifier: Modifier = Modifier,
) {
	ShimmerProvider {
		Column(
			modifier = modifier
				.fillMaxSize()
				.padding(
					start = 16.dp,
					top = 8.dp + paddingValues.calculateTopPadding(),
					end = 16.dp
				),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			Shimmer(
				0.dp,
				modifier = Modifier
					.aspectRatio(
						ratio = IMAGE_WIDTH_PROPORTION / IMAGE_HEIGHT_PROPORTION,
						matchHeightConstraintsFirst = false
					)
					.fillMaxWidth()
					.padding(horizontal = 16.dp)
					.padding(bottom = 32.dp),
				shape = RoundedCornerShape(32.dp)
			)
			RainbowBubble(
				content = {
					Row(
						modifier = Modifier.height(56.dp),
						verticalAlignment = Alignment.CenterVertically,
						horizontalArrangement = Arrangement.SpaceBetween
					) {
						Shimmer(
							modifier = Modifier.padding(horizontal = 16.dp),
							shape = RoundedCornerShape(24.dp)
						)
						Shimmer(
							modifier = Modifier.padding(horizontal = 16.dp),
							shape = RoundedCornerShape(2.dp)
						)
					}
					Spacer(
						modifier = Modifier
							.fillMaxWidth()
							.height(1.dp)
							.background(RainbowTheme.colors.bgSecondary)
					)
					Row(
						modifier = Modifier.height(56.dp),
						verticalAlignment = Alignment.CenterVertically,
						horizontalArrangement = Arrangement.SpaceBetween
					) {
						Shimmer(
							modifier = Modifier.padding(horizontal = 16.dp),
							shape = RoundedCornerShape(24.dp)
						)
						Shimmer(
							modifier = Modifier.padding(horizontal = 16.dp),
							shape = RoundedCornerShape(2.dp)
						)
					}
				}
			)
			Spacer(Modifier.height(32.dp))
			RainbowBubble(
				content = {
					Column {
						NewsItemShimmer()
						Spacer(
							modifier = Modifier
								.fillMaxWidth()
								.height(1.dp)
								.background(RainbowTheme.colors.bgSecondary)
						)
						NewsItemShimmer()
					}
				}
			)
		}
	}
}

@Composable
private fun NewsItemLoadError(modifier: Modifier = Modifier, onClick: () -> Unit) {
	Column(
		modifier = modifier.padding(vertical = 42.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Text(
			modifier = Modifier.fillMaxWidth(),
			text = stringResource(R.string.error),
			textAlign = TextAlign.Center,
			color = RainbowTheme.colors.textPrimary,
			style = RainbowTheme.typography.labelLarge
		)

		// A padding-only Spacer takes its padding as its size, so this gives a 2dp gap and the
		// later one a 16dp gap.
		Spacer(modifier = Modifier.padding(bottom = 2.dp))

		Text(
			modifier = Modifier.fillMaxWidth(),
			text = stringResource(R.string.try_again_later),
			textAlign = TextAlign.Center,
			color = RainbowTheme.colors.textPrimary,
			style = RainbowTheme.typography.bodyMedium
		)

		Spacer(modifier = Modifier.padding(bottom = 16.dp))

		RainbowTextButton(
			onClick = onClick,
			text = stringResource(R.string.update)
		)
	}
}

@Composable
private fun NewsItemMainPage(
	item: NewsItemUi,
	modifier: Modifier = Modifier,
	onClick: (NewsItemUi) -> Unit,
) {
	Card(
		onClick = { onClick(item) },
		modifier = modifier
			.clip(RoundedCornerShape(16.dp))
			.background(RainbowTheme.colors.surface),
		colors = CardDefaults.cardColors(containerColor = RainbowTheme.colors.surface)
	) {
		NewsItem(
			item = item,
		)
	}
}

@Composable
internal fun CardItem(
	title: String,
	@DrawableRes resId: Int,
	onClick: () -> Unit,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	label: String? = null,
	subtitle: String? = null,
) {
	RainbowListItem(
		modifier = modifier,
		title = title,
		subtitle = subtitle ?: "",
		subtitleMaxLines = 4,
		onClick = onClick,
		leading = {
			Icon(
				painter = painterResource(resId),
				contentDescription = null,
				tint = RainbowTheme.colors.textPrimary
			)
		},
		enabled = enabled,
		trailing = {
			label?.let { ChevronWithText(text = it) }
		}
	)
}

@Composable
private fun BannerText(
	modifier: Modifier = Modifier,
	companyName: String,
	addressText: String,
	glrState: GraphicsLayerRecordingState,
	progressiveBlurRenderEffect: ProgressiveBlurRenderEffect
) {
	// A fixed colour remembered once, so the same value keys rememberColorStops on every
	// recomposition.
	val color = remember { Color(142, 142, 147) }
	val colorStops = rememberColorStops(color)

	Column(
		modifier = modifier
			.renderLayerWithEffect(glrState, progressiveBlurRenderEffect)
			.background(
				Brush.verticalGradient(colorStops = *colorStops)
			),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// rainbowTheme holds the theme's white, used for both lines.
		val rainbowTheme = RainbowTheme.colors.white
		Text(
			modifier = Modifier
				.padding(top = 8.dp)
				.padding(horizontal = 14.dp),
			text = companyName,
			style = RainbowTheme.typography.titleLarge,
			color = rainbowTheme
		)
		Text(
			modifier = Modifier
				.padding(horizontal = 14.dp)
				.padding(bottom = 16.dp)
				.blendMode(
					alpha = 0.33f,
					blend = BlendSpec.Figma.PlusLighter
				),
			text = addressText,
			style = RainbowTheme.typography.bodyMedium,
			color = rainbowTheme
		)
	}
}

@Composable
private fun rememberColorStops(color: Color) = remember(color) {
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
		arrayOf(
			0.0f to color.copy(alpha = 0.0f),
			1f to color.copy(alpha = 1f)
		)
	} else {
		arrayOf(
			0.0f to color.copy(alpha = 0.0f),
			0.3f to color.copy(alpha = 0.65f),
			1f to color.copy(alpha = 1f)
		)
	}
}

@Composable
private fun ImageShimmer(modifier: Modifier = Modifier) {
	Shimmer(
		0.dp,
		modifier = modifier,
		shape = RoundedCornerShape(24.dp)
	)
}

@Preview
@Composable
private fun ShimmersPreview() {
	SmarthomeTheme {
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(16.dp),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			RainbowBubble(
				content = {
					Column {
						NewsItemShimmer()
						Spacer(
							modifier = Modifier
								.fillMaxWidth()
								.height(1.dp)
								.background(RainbowTheme.colors.bgSecondary)
						)
						NewsItemShimmer()
					}
				}
			)
		}
	}
}

@Preview
@Composable
private fun OurHousePreview() {
	SmarthomeTheme {
		OurHouseContent(
			state = OurHouseState(
				isLoading = false,
				isError = false,
				isResident = true,
				company = null
			),
			companies = emptyList(),
			news = MutableStateFlow(PagingData.empty()),
			onIntent = {}
		)
	}
}
