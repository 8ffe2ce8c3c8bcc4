/*
 * Packs many small view-binding and callback actions into one single-argument function object,
 * choosing the action by the integer kind and reading the two captured values, first and second,
 * with casts that must match that kind. invoke casts its argument to the binding, Intent or
 * Resources that the kind expects. It then either does the work inline or hands off to a bind
 * helper, and each helper also switches on kind. Kinds 9 and 21 bind a section and then build a
 * kind 8 or 20 instance to bind that section's checkpoint previews through the fragment's current
 * binding. Most kinds return Unit; kind 5 returns the Intent from putExtra and kind 19 returns a
 * String.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")

package navigation

import databinding.AddCheckpointBinding
import app.databinding.AnnotationDetailBinding as CheckpointItemBinding
import databinding.AdventureMapBinding as NearbySectionBinding
import app.map.model.CheckpointDetail as CheckpointItem
import app.selection.SelectionState as NearbySection
import app.mapstyle.ClickHandler as AddCheckpointClickListener
import app.mapstyle.AdventureMapFragment as AdventureOverviewFragment
import app.mapstyle.AnnotationDetailFragment as CheckpointItemFragment
import app.mapstyle.ViewStateCondition as NearbySectionVisibility
import app.mapstyle.ClickDispatcher as SharedClickListener
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.location.Location
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.a0_2
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.feature.adventurev2.view.AddCheckpointFragment
import app.renvovex.feature.homev2.main.story.StoryListFragment
import app.renvovex.feature.onboardingv2.view.fragment.MapPreviewFragment
import kotlinx.coroutines.android.HandlerContext as HandlerDispatcher
import extensions.CommonExtensions
import databinding.MainFragmentBinding as HomeBinding
import databinding.FragmentStoryListBinding as StoryListBinding
import app.home.event.FabWithResource as FabSwapCallback
import app.home.event.HomeState as HomeContentState
import app.home.event.MenuItemIconCallback as MenuIconListener
import coil.Coil as ImageLoaders
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import java.time.Instant
import java.time.LocalDate
import java.time.format.FormatStyle
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import com.airbnb.lottie.LottieCompositionFactory as CompositionLoader
import app.onboarding.ui.MapPreviewCallback as OnboardingCallback
import app.onboarding.ui.FilterSortClickListener as OnboardingNavigationListener
import databinding.ViewBindingHolder as OnboardingBinding
import app.calendar.DestinationAction as OnboardingStep
import state.DestinationUiState as OnboardingViewModel
import placebinding.ArticleBinding
import app.databinding.CheckpointDetailBinding as PlaceCheckpointItemBinding
import placebinding.PlaceSectionBinding
import app.map.model.BusinessAnnotationDetail as ArticleItem
import app.map.model.CheckpointDetail as PlaceCheckpointItem
import app.map.model.AnnotationDetail as PlaceSection
import app.fragments.ActionClickListener as ArticleClickListener
import app.fragments.BusinessAnnotationDetailFragment as ArticleFragment
import placeview.CheckpointMenuVisibility
import app.fragments.PlaceLinkClickListener as LinkClickListener
import app.fragments.CheckpointDetailFragment as PlaceCheckpointItemFragment
import app.fragments.AnnotationDetailFragment as PlaceOverviewFragment
import androidx.core.content.res.ResourcesCompat as DrawableLoader
import durationformat.AdventureDependencies
import kotlinx.coroutines.sync.Mutex as LockImpl
import viewext.ViewExtensions as TextViewExtensions
import java.time.format.DateTimeFormatter
import apputils.getTitle
import viewext.ViewExtensions
import io.github.zenroria.lottie_dialog.lottieConfirmationDialog

/**
 * first and second are untyped and are cast inside each branch, so pairing a kind with the wrong
 * values only fails, with a ClassCastException, when the instance is invoked. The Lambda base is
 * given arity 1, which matches the single parameter of invoke.
 */
class BindingLambda(val kind: Int, val first: Any?, val second: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Reached from invoke for kinds 8 and 9. Kind 8 expects first to be a list of CheckpointItem
     * and second to be the fragment, and it shows at most the first two checkpoints. Any other
     * kind expects first to be a NearbySection, binds the section's texts and flags, and then
     * re-enters as kind 8 with the section's checkpoints.
     */
    fun bindCheckpointOverview(binding: NearbySectionBinding) {
        when (kind) {
            8 -> {
                val checkpoints = first as List<*>
                val hasCheckpoints = !checkpoints.isEmpty()
                val divider1 = binding.divider1
                val divider2 = binding.divider2
                // Two slot ids are used, the first for checkpoints[0] and the second for
                // checkpoints[1], so a third or later checkpoint is never shown here. For example,
                // three checkpoints show both dividers and fill both slots, while one checkpoint
                // shows divider1, hides divider2 and clears the second slot.
                if (hasCheckpoints) {
                    val firstCheckpoint = checkpoints.first() as CheckpointItem
                    ViewExtensions.visible(divider1)
                    val fragment = second as AdventureOverviewFragment
                    AdventureOverviewFragment.showCheckpoint(fragment, 2131362210, firstCheckpoint.id)
                    if (checkpoints.size > 1) {
                        ViewExtensions.visible(divider2)
                        AdventureOverviewFragment.showCheckpoint(fragment, 2131362211, (checkpoints[1] as CheckpointItem).id)
                    } else {
                        ViewExtensions.gone(divider2)
                        // This runs on every bind that has exactly one checkpoint, not only when a
                        // second preview was shown before.
                        CommonExtensions.removeChildFragment(fragment, 2131362211)
                    }
                } else {
                    ViewExtensions.gone(divider1)
                    ViewExtensions.gone(divider2)
                    val fragment = second as AdventureOverviewFragment
                    // With an empty list, both dividers are hidden and both slots are cleared,
                    // whatever the previous bind showed.
                    CommonExtensions.removeChildFragment(fragment, 2131362210)
                    CommonExtensions.removeChildFragment(fragment, 2131362211)
                }
            }

            else -> {
                // In this branch second must be the AdventureOverviewFragment, and it is used for
                // strings, the adapter and the nested kind 8 call.
                val section = first as NearbySection
                binding.tvTitle.text = section.title
                val count = section.checkpointCount
                val fragment = second as AdventureOverviewFragment
                // A positive count is passed as the format argument to one string. Zero or a
                // negative count uses a different string with "-" as its argument. For example, a
                // count of 3 gives getString(first id, 3), and 0 gives getString(second id, "-").
                binding.tvCount.text = if (count > 0) {
                    fragment.getString(2132017260, count)
                } else {
                    fragment.getString(2132017355, "-")
                }
                val sunTime = section.sunTime
                val tvSunTime = binding.tvSunTime
                if (sunTime != null) {
                    // The text is built as label, space, bold time, then a sun emoji. start is
                    // read after the label and the space, so the bold span covers only the time.
                    // For example, a label of 6 characters gives start = 7.
                    val builder = SpannableStringBuilder()
                    builder.append(fragment.getText(2132017252))
                    builder.append(" ")
                    val span = StyleSpan(Typeface.BOLD)
                    val start = builder.length
                    builder.append(TimeFormatting.formatLocalized(sunTime, FormatStyle.SHORT))
                    // SPAN_INCLUSIVE_EXCLUSIVE leaves the end of the span exclusive, so the emoji
                    // appended next is not bold.
                    builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(" \u2600\ufe0f")
                    // SpannedString takes an immutable copy, so the view does not keep a reference
                    // to the mutable builder.
                    tvSunTime.text = SpannedString(builder)
                    tvSunTime.visibility = View.VISIBLE
                } else {
                    tvSunTime.visibility = View.GONE
                }
                binding.ivIcon.setImageResource(section.iconRes)
                val header = binding.layoutHeader
                // The same NearbySectionVisibility class drives four views (header, nearby title,
                // add button and divider3), each with its own selector from 0 to 3 built over the
                // same section.
                ViewExtensions.visibleIf(header, NearbySectionVisibility(section, 0))
                header.setOnClickListener(SharedClickListener(0, fragment, section))
                ViewExtensions.visibleIf(binding.tvNearByPlaceTitle, NearbySectionVisibility(section, 1))
                // The nearby list is handed to the fragment's adapter on every bind, even when the
                // header or title is hidden.
                fragment.nearByPlacesAdapter.submitList(section.nearbyPlaces)
                ViewExtensions.visibleIf(binding.btnAddCheckpoint, NearbySectionVisibility(section, 2))
                ViewExtensions.visibleIf(binding.divider3, NearbySectionVisibility(section, 3))
                // Binds the checkpoint previews below the section
                BindingLambda(8, section.checkpoints, fragment).invoke(fragment.viewBinding!!)
            }
        }
    }

    /**
     * Used by kind 15. The when has only an else branch, so every kind that reaches this method
     * treats first as a MapPreviewFragment and second as a Ref.IntRef counter.
     */
    @Suppress("UNUSED_PARAMETER")
    fun launchPermissionRequest(unit: Unit) {
        when (kind) {
            else -> {
                val fragment = first as MapPreviewFragment
                // The request code is the current epoch seconds cut to an Int plus the counter,
                // and the post-increment uses the old counter value before storing the new one.
                // For example, seconds 1000 with counter 0 gives code 1000 and leaves the counter
                // at 1, so a second call within the same second gives 1001.
                val requestCode = Instant.now().epochSecond.toInt() + (second as Ref.IntRef).element++
                fragment.lottieConfirmationDialog(requestCode, builder = OnboardingCallback(fragment, 6))
            }
        }
    }

    /**
     * Reached from invoke for kinds 20 and 21, and laid out like bindCheckpointOverview but with
     * place types. Kind 20 binds up to two checkpoint previews. Any other kind binds a
     * PlaceSection and then re-enters as kind 20 through fragment.viewBinding, which must not be
     * null at that point.
     */
    fun bindPlaceOverview(binding: PlaceSectionBinding) {
        when (kind) {
            20 -> {
                val checkpoints = first as List<*>
                val hasCheckpoints = !checkpoints.isEmpty()
                val divider1 = binding.divider1
                val divider2 = binding.divider2
                // Same slot rule as the nearby section: checkpoints[0] goes to the first id,
                // checkpoints[1] to the second id, and any later entries are not shown.
                if (hasCheckpoints) {
                    ViewExtensions.visible(divider1)
                    val fragment = second as PlaceOverviewFragment
                    PlaceOverviewFragment.showCheckpoint(fragment, 2131362210, (checkpoints.first() as PlaceCheckpointItem).id)
                    if (checkpoints.size > 1) {
                        ViewExtensions.visible(divider2)
                        PlaceOverviewFragment.showCheckpoint(fragment, 2131362211, (checkpoints[1] as PlaceCheckpointItem).id)
                    } else {
                        ViewExtensions.gone(divider2)
                        CommonExtensions.removeChildFragment(fragment, 2131362211)
                    }
                } else {
                    ViewExtensions.gone(divider1)
                    ViewExtensions.gone(divider2)
                    val fragment = second as PlaceOverviewFragment
                    // An empty list clears both slots and hides both dividers on every bind.
                    CommonExtensions.removeChildFragment(fragment, 2131362210)
                    CommonExtensions.removeChildFragment(fragment, 2131362211)
                }
            }

            else -> {
                val section = first as PlaceSection
                val fragment = second as PlaceOverviewFragment
                // Unlike the nearby section, the title here is built from the fragment's resources
                // instead of being read as a stored string.
                binding.tvTitle.text = section.title(fragment.resources)
                val count = section.checkpointCount
                // Uses the same two strings and the same "-" fallback for a count of zero or less
                // as the nearby section.
                binding.tvCount.text = if (count > 0) {
                    fragment.getString(2132017260, count)
                } else {
                    fragment.getString(2132017355, "-")
                }
                val sunTime = section.sunTime
                val tvSunTime = binding.tvSunTime
                if (sunTime != null) {
                    val builder = SpannableStringBuilder()
                    // The label resource differs from the nearby section's, but the span layout is
                    // the same: only the time between start and builder.length is bold.
                    builder.append(fragment.getText(2132017572))
                    builder.append(" ")
                    val span = StyleSpan(Typeface.BOLD)
                    val start = builder.length
                    builder.append(TimeFormatting.formatLocalized(sunTime, FormatStyle.SHORT))
                    builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(" \u2600\ufe0f")
                    tvSunTime.text = SpannedString(builder)
                    tvSunTime.visibility = View.VISIBLE
                } else {
                    tvSunTime.visibility = View.GONE
                }
                binding.ivIcon.setImageResource(section.iconRes)
                ViewExtensions.visibleIf(binding.tvNearByPlaceTitle, a0_2(section, 28))
                fragment.nearByPlacesAdapter.submitList(section.nearbyPlaces)
                // Binds the checkpoint previews below the section
                BindingLambda(20, section.checkpoints, fragment).invoke(fragment.viewBinding!!)
                // isBlank treats an empty link and a whitespace-only link alike, so "" and "  "
                // both hide the button and leave it without a new listener.
                val hasPrimaryLink = !section.primaryLink.isBlank()
                val btnPrimaryLink = binding.btnPrimaryLink
                if (hasPrimaryLink) {
                    ViewExtensions.visible(btnPrimaryLink)
                    // The last argument to LinkClickListener tells the primary link (0) apart from
                    // the secondary link (1), and both listeners share the same fragment and
                    // section.
                    btnPrimaryLink.setOnClickListener(LinkClickListener(fragment, section, 0))
                } else {
                    ViewExtensions.gone(btnPrimaryLink)
                }
                val hasSecondaryLink = !section.secondaryLink.isBlank()
                val btnSecondaryLink = binding.btnSecondaryLink
                if (hasSecondaryLink) {
                    ViewExtensions.visible(btnSecondaryLink)
                    btnSecondaryLink.setOnClickListener(LinkClickListener(fragment, section, 1))
                } else {
                    ViewExtensions.gone(btnSecondaryLink)
                }
            }
        }
    }

    /**
     * Kind 13 binds the current onboarding step. Any other kind, which is kind 14 from invoke,
     * expects first to be the fragment and second the view model.
     */
    fun bindOnboarding(binding: OnboardingBinding) {
        when (kind) {
            13 -> {
                val step = first as OnboardingStep
                ViewExtensions.visibleIf(binding.layoutTools, a0_2(step, 21))
                // The pager page is the step's ordinal, so the page order has to match the
                // declaration order of OnboardingStep.
                binding.viewPager.currentItem = step.ordinal
                val fragment = second as app.renvovex.feature.onboardingv2.view.fragment.MainFragment
                // Exactly five ordinals, 0 through 4, have a title. A step with ordinal 5 or
                // higher throws NoWhenBranchMatchedException, so adding a step also needs a new
                // branch here.
                val titleRes = when (step.ordinal) {
                    0 -> 2132017742
                    1 -> 2132017741
                    2 -> 2132017743
                    3 -> 2132017739
                    4 -> 2132017740
                    else -> throw NoWhenBranchMatchedException()
                }
                binding.toolbar.title = fragment.getString(titleRes)
            }

            else -> {
                val fragment = first as app.renvovex.feature.onboardingv2.view.fragment.MainFragment
                // Kind 14 only attaches the search, filter and sort listeners (with the list's
                // current settings); the step itself is bound by kind 13.
                binding.btnSearch.setOnClickListener(SharedClickListener(13, binding, fragment))
                val viewModel = second as OnboardingViewModel
                // The filter and sort buttons share one listener class, with the last argument (0
                // or 1) choosing which of the two actions runs.
                binding.btnFilter.setOnClickListener(OnboardingNavigationListener(binding, fragment, viewModel, 0))
                binding.btnSort.setOnClickListener(OnboardingNavigationListener(binding, fragment, viewModel, 1))
            }
        }
    }

    /**
     * Dispatches on kind. Kinds 8/9, 13/14 and 20/21 share a helper that checks kind again, and
     * kind 24 and any unlisted kind share the same cleanup code.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            5 -> {
                // Wraps both ids in one Bundle under the "args" key. first and second must be
                // non-null Strings, because the as String casts fail on null. The value returned
                // is the Intent that putExtra returns.
                val intent = p1 as Intent
                intent.putExtra(
                    "args",
                    bundleOf("destinationId" to (first as String), "adventureId" to (second as String))
                )
            }

            7 -> {
                val binding = p1 as AddCheckpointBinding
                val fragment = first as AddCheckpointFragment
                val location = second as Location
                // The submit listener captures the fragment, the location and the binding, with 0
                // as its selector.
                binding.btnSubmit.setOnClickListener(AddCheckpointClickListener(fragment, location, binding, 0))
                Unit
            }

            8 -> {
                bindCheckpointOverview(p1 as NearbySectionBinding)
                Unit
            }

            // Shares the helper with kind 8, and the helper's own when sends kind 9 to the section
            // branch.
            9 -> {
                bindCheckpointOverview(p1 as NearbySectionBinding)
                Unit
            }

            10 -> {
                val binding = p1 as CheckpointItemBinding
                val item = first as CheckpointItem
                binding.ivCheckpoint.setImageResource(item.iconRes)
                val index = item.index
                val tvIndex = binding.tvIndex
                // Index 0 and index -1 both hide the number. Any other value, including other
                // negatives, is shown as plain text, so an index of 3 shows "3".
                if (!(index == 0 || index == -1)) {
                    tvIndex.text = index.toString()
                    ViewExtensions.visible(tvIndex)
                } else {
                    ViewExtensions.gone(tvIndex)
                }
                val duration = item.duration
                // A null duration gives "-", which is then passed as the argument of the duration
                // string.
                val durationText = if (duration != null) {
                    DurationFormatter.format((second as CheckpointItemFragment).resources, duration)
                } else {
                    "-"
                }
                val fragment = second as CheckpointItemFragment
                binding.tvDuration.text = fragment.getString(2132017192, durationText)
                val elapsedFromPrevious = item.elapsedFromPrevious
                val ivElapsedTimeStart = binding.ivElapsedTimeStart
                val tvLabelElapsedTimeStart = binding.tvLabelElapsedTimeStart
                var elapsedText = "-"
                // Time since the previous checkpoint takes priority over time since the start, and
                // each case sets its own label and icon. When both are null, only the text is set,
                // and it is set to "-".
                if (elapsedFromPrevious != null) {
                    TextViewExtensions.setTextRes(tvLabelElapsedTimeStart, 2132017189)
                    ivElapsedTimeStart.setImageResource(2131230919)
                    elapsedText = DurationFormatter.format(fragment.resources, elapsedFromPrevious)
                } else {
                    val elapsedFromStart = item.elapsedFromStart
                    if (elapsedFromStart != null) {
                        TextViewExtensions.setTextRes(tvLabelElapsedTimeStart, 2132017191)
                        ivElapsedTimeStart.setImageResource(2131230909)
                        elapsedText = DurationFormatter.format(fragment.resources, elapsedFromStart)
                    }
                }
                binding.tvElapsedTimeStart.text = elapsedText
                val createdAt = item.createdAt
                val date = createdAt.toLocalDate()
                val today = LocalDate.now()
                // Today's items show the same-day string with HH:mm. Items from yesterday, where
                // createdAt's date plus one day equals today, show a second string. Anything older
                // uses the pattern "d MMM, HH:mm". For example, 14:30 yesterday gives the second
                // string with "14:30".
                val dateText = if (date == today) {
                    fragment.getString(2132017185, CommonExtensions.formatPattern(createdAt, "HH:mm"))
                } else if (createdAt.toLocalDate().plusDays(1L) == LocalDate.now()) {
                    fragment.getString(2132017186, CommonExtensions.formatPattern(createdAt, "HH:mm"))
                } else {
                    CommonExtensions.formatPattern(createdAt, "d MMM, HH:mm")
                }
                binding.tvDateTime.text = dateText
                // The menu button is read from fragment.viewBinding rather than from p1, so the
                // fragment's binding must be non-null when this kind runs.
                val btnMenu = (fragment.viewBinding!! as CheckpointItemBinding).btnMenu
                ViewExtensions.visibleIf(btnMenu, a0_2(item, 9))
                Unit
            }

            11 -> {
                val binding = p1 as HomeBinding
                val fab = binding.fab
                val state = first as HomeContentState
                val fabResource = state.fabResource
                // A visible FAB is shrunk, and FabSwapCallback receives the new resource for the
                // swap. A hidden FAB is bound, shown and extended only when the new resource is
                // visible. If the FAB is hidden and the resource is not visible, the FAB is left
                // untouched.
                if (fab.visibility == View.VISIBLE) {
                    fab.shrink(FabSwapCallback(fabResource, fab))
                } else if (fabResource.isVisible) {
                    utils.CommonUtils.bindFabState(fabResource, fab)
                    ViewExtensions.visible(fab)
                    fab.extend()
                }
                val fragment = second as app.renvovex.feature.homev2.main.MainFragment
                app.renvovex.feature.homev2.main.MainFragment.bindHeader(fragment, state.header)
                val hasAvatar = !state.avatarUrl.isBlank()
                // findItem returns null when the menu has no item with this id, and in that case
                // visibility and icon updates are skipped.
                val item = (fragment.viewBinding!! as HomeBinding).toolbar.menu.findItem(2131362509)
                if (item != null) {
                    item.isVisible = state.menuVisible
                    // A non-blank avatar URL starts an asynchronous Lottie load from a raw
                    // resource, and MenuIconListener receives the result for the item. Otherwise a
                    // static drawable is set at once, using the context's theme.
                    if (hasAvatar) {
                        val context = fragment.requireContext()
                        CompositionLoader.fromRawRes(context, 2131951661)
                            .addListener(MenuIconListener(item))
                    } else {
                        val resources = fragment.resources
                        val theme = fragment.requireContext().theme
                        item.icon = DrawableLoader.getDrawable(resources, 2131231024, theme)
                    }
                }
                Unit
            }

            12 -> {
                val binding = p1 as StoryListBinding
                val swipeRefresh = binding.swipeRefresh
                // Every call ends refreshing, shows the list, and hides both the error layout and
                // the stopped shimmer before the list is checked.
                swipeRefresh.isRefreshing = false
                ViewExtensions.reveal(swipeRefresh)
                ViewExtensions.gone(binding.layoutError.root)
                val shimmer = binding.shimmer
                shimmer.stopShimmer()
                ViewExtensions.gone(shimmer)
                val stories = first as List<*>
                val groupEmpty = binding.groupEmpty
                val lottieEmpty = binding.lottieEmpty
                // A non-empty list cancels the empty animation and hides its group before
                // submitting. An empty list submits emptyList() so no old rows stay, then shows
                // the group and plays the animation. The unchecked cast relies on first holding
                // StorySummary items.
                if (stories.isNotEmpty()) {
                    lottieEmpty.cancelAnimation()
                    ViewExtensions.gone(groupEmpty)
                    @Suppress("UNCHECKED_CAST")
                    (second as StoryListFragment).storyListAdapter.submitList(stories as List<app.belmetra.StorySummary>)
                } else {
                    (second as StoryListFragment).storyListAdapter.submitList(emptyList())
                    ViewExtensions.visible(groupEmpty)
                    lottieEmpty.playAnimation()
                }
                Unit
            }

            13 -> {
                bindOnboarding(p1 as OnboardingBinding)
                Unit
            }

            14 -> {
                bindOnboarding(p1 as OnboardingBinding)
                Unit
            }

            15 -> {
                // MapPreviewFragment passes the business event (token refused) here; it is not read.
                launchPermissionRequest(Unit)
                Unit
            }

            19 -> {
                val resources = p1 as Resources
                // A place with a non-null name returns that name at once. Otherwise the
                // checkpoint's title is used, built from p1 as Resources. If both place and
                // checkpoint are null, the result is "". For example, a place whose name is null
                // plus a checkpoint returns the checkpoint's title.
                val place = first as Place?
                if (place != null) {
                    val name = place.name
                    if (name != null) {
                        return name
                    }
                }
                val checkpoint = second as Checkpoint?
                val label = if (checkpoint != null) {
                    checkpoint.getTitle(resources)
                } else {
                    null
                }
                label ?: ""
            }

            20 -> {
                bindPlaceOverview(p1 as PlaceSectionBinding)
                Unit
            }

            21 -> {
                bindPlaceOverview(p1 as PlaceSectionBinding)
                Unit
            }

            22 -> {
                val binding = p1 as ArticleBinding
                val article = first as ArticleItem
                binding.tvTitle.text = article.title
                // FROM_HTML_MODE_COMPACT parses the article body as HTML, so tags are turned into
                // styled text instead of being shown raw.
                binding.tvBody.text = Html.fromHtml(article.body, Html.FROM_HTML_MODE_COMPACT)
                val ivImage = binding.ivImage
                // The request is enqueued on Coil's loader for the view's context, shows the
                // placeholder while it loads, and crossfades into the ImageView target when the
                // image arrives.
                val imageLoader = ImageLoaders.imageLoader(ivImage.context)
                val request = ImageRequestBuilder(ivImage.context)
                request.data(article.imageUrl)
                request.target(ivImage)
                request.crossfade(true)
                request.placeholder(2131231100)
                imageLoader.enqueue(request.build())
                val fragment = second as ArticleFragment
                // Open and share use the same listener class, told apart by selector 0 and 1, and
                // both capture the same article.
                binding.btnOpen.setOnClickListener(ArticleClickListener(fragment, article, 0))
                binding.btnShare.setOnClickListener(ArticleClickListener(fragment, article, 1))
                Unit
            }

            23 -> {
                // Same layout and rules as kind 10, but with place types and their own string ids.
                // The menu button comes from fragment.binding, and its visibility comes from
                // CheckpointMenuVisibility with selector 1.
                val binding = p1 as PlaceCheckpointItemBinding
                val item = first as PlaceCheckpointItem
                binding.ivCheckpoint.setImageResource(item.iconRes)
                val index = item.index
                val tvIndex = binding.tvIndex
                if (!(index == 0 || index == -1)) {
                    tvIndex.text = index.toString()
                    ViewExtensions.visible(tvIndex)
                } else {
                    ViewExtensions.gone(tvIndex)
                }
                val duration = item.duration
                val durationText = if (duration != null) {
                    DurationFormatter.format((second as PlaceCheckpointItemFragment).resources, duration)
                } else {
                    "-"
                }
                val fragment = second as PlaceCheckpointItemFragment
                binding.tvDuration.text = fragment.getString(2132017566, durationText)
                val elapsedFromPrevious = item.elapsedFromPrevious
                val ivElapsedTimeStart = binding.ivElapsedTimeStart
                val tvLabelElapsedTimeStart = binding.tvLabelElapsedTimeStart
                var elapsedText = "-"
                if (elapsedFromPrevious != null) {
                    TextViewExtensions.setTextRes(tvLabelElapsedTimeStart, 2132017563)
                    ivElapsedTimeStart.setImageResource(2131230919)
                    elapsedText = DurationFormatter.format(fragment.resources, elapsedFromPrevious)
                } else {
                    val elapsedFromStart = item.elapsedFromStart
                    if (elapsedFromStart != null) {
                        TextViewExtensions.setTextRes(tvLabelElapsedTimeStart, 2132017565)
                        ivElapsedTimeStart.setImageResource(2131230909)
                        elapsedText = DurationFormatter.format(fragment.resources, elapsedFromStart)
                    }
                }
                binding.tvElapsedTimeStart.text = elapsedText
                val createdAt = item.createdAt
                val date = createdAt.toLocalDate()
                val today = LocalDate.now()
                val dateText = if (date == today) {
                    fragment.getString(2132017560, CommonExtensions.formatPattern(createdAt, "HH:mm"))
                } else if (createdAt.toLocalDate().plusDays(1L) == LocalDate.now()) {
                    fragment.getString(2132017561, CommonExtensions.formatPattern(createdAt, "HH:mm"))
                } else {
                    CommonExtensions.formatPattern(createdAt, "d MMM, HH:mm")
                }
                binding.tvDateTime.text = dateText
                val btnMenu = (fragment.binding as PlaceCheckpointItemBinding).btnMenu
                ViewExtensions.visibleIf(btnMenu, CheckpointMenuVisibility(item, 1))
                Unit
            }

            // Inside this branch kind is 24, so the nested when always takes its first arm and
            // removes the Runnable held in second from the dispatcher's Handler.
            24 -> {
                when (kind) {
                    24 -> (first as HandlerDispatcher).handler.removeCallbacks(second as Runnable)
                    else -> (first as LockImpl).unlock(second)
                }
                Unit
            }

            else -> {
                // Here kind is never 24, so every unlisted kind, such as 6 or 16, unlocks the
                // Mutex in first with second as its owner. Mutex.unlock throws
                // IllegalStateException if the lock is not held, or if it is held by a different
                // owner.
                when (kind) {
                    24 -> (first as HandlerDispatcher).handler.removeCallbacks(second as Runnable)
                    else -> (first as LockImpl).unlock(second)
                }
                Unit
            }
        }
    }
}

/** Checkpoint durations as short text (durationformat.AdventureDependencies). */
private object DurationFormatter {
    /**
     * Kinds 10 and 23 both go through this method, so checkpoint durations use the same formatter
     * in both places.
     */
    fun format(resources: Resources, duration: java.time.Duration): String =
        AdventureDependencies.formatDuration(resources, duration)
}

/** A time of day in the locale's form of the given style, e.g. "6:05 AM" for SHORT. */
private object TimeFormatting {
    /**
     * time is cast to TemporalAccessor, and a localized time formatter needs time-of-day fields. A
     * value without them, such as a LocalDate, makes format throw instead of returning text.
     */
    fun formatLocalized(time: Any, style: FormatStyle): String =
        DateTimeFormatter.ofLocalizedTime(style).format(time as java.time.temporal.TemporalAccessor)
}
