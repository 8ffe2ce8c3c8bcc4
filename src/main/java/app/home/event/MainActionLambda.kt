package app.home.event

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.ViewGroup
import androidx.core.view.children
import androidx.emoji2.text.t_2
import app.renvovex.feature.homev2.main.MainFragment
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import callbacks.HighlightCallback
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import conditions.ShownCheck
import databinding.MainFragmentBinding as FragmentMainBinding
import highlight.HighlightTarget
import highlight.HighlightView
import intents.IntentSetup
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.k_2
import nav.SharedCallback
import navitem.BottomNavItemView
import review.InAppReviewInfo
import review.ReviewResultReceiver
import review.ReviewService
import reviewtasks.ReviewRequest
import taskexec.ExecutorListener
import taskexec.TaskExecutors
import taskqueue.ListenerQueue
import tasks.TaskSource
import theme.ThemeColors
import ui.UiHelpers
import utils.ShownTracker

/**
 * With id 0 this handles a HomeAction, either an effect or an event. Any other id expects
 * InAppReviewInfo and launches the review dialog.
 */
class MainActionLambda(val fragment: MainFragment, val id: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val effect = p1 as HomeAction
                when (effect) {
                    is HomeEffect -> when (effect) {
                        // Activities here are opened by class name string, so a renamed class is
                        // not caught at compile time.
                        GoToSignInScreen -> UiHelpers.openActivity(fragment, "app.renvovex.feature.auth.AuthActivity", true, IntentSetup.EMPTY)
                        ShowForceUpdateDialog -> fragment.navigateIfActive(MainNavigations.FORCE_UPDATE)
                        ShowInAppReviewDialog -> {
                            val context = fragment.requireContext()
                            // Any failure, such as a missing active network or missing
                            // capabilities, counts as offline because runCatching falls back to
                            // false.
                            val isConnected = runCatching {
                                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
                                val activeNetwork = requireNotNull(manager.activeNetwork)
                                val networkCapabilities = requireNotNull(manager.getNetworkCapabilities(activeNetwork))
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            }.getOrDefault(false)

                            // Online, review info is requested asynchronously. Offline, the manual
                            // review screen is used instead.
                            if (isConnected) {
                                val reviewManager = fragment.reviewManager
                                val service = reviewManager.service
                                ReviewService.LOGGER.log(4, "requestInAppReview (%s)", service.packageName)
                                val source = TaskSource(20)
                                service.connection.post(ReviewRequest(service, source, source, 3))
                                val task = source.task as t_2
                                // On success the listener re-enters this class with id 1, which
                                // shows the review dialog.
                                val successListener = ReviewInfoListener(MainActionLambda(fragment, 1))
                                val executor = TaskExecutors.MAIN
                                (task.c as ListenerQueue).add(ExecutorListener(executor, successListener))
                                // A task that has already completed gets its listeners run at once.
                                if (synchronized(task.b) { task.a }) {
                                    (task.c as ListenerQueue).flush(task)
                                }
                                val completeListener = ReviewCompleteListener(fragment)
                                (task.c as ListenerQueue).add(ExecutorListener(executor, completeListener))
                                // Same check for the completion listener, so a task that finished
                                // before registration still notifies it.
                                if (synchronized(task.b) { task.a }) {
                                    (task.c as ListenerQueue).flush(task)
                                }
                            } else {
                                val manualReview = ManualReviewLambda(fragment, 1)
                                // isShown is checked first, so the manual review runs only if not
                                // yet shown. It is marked shown only when navigation actually
                                // happened.
                                if (!ShownTracker.isShown(0, "home_v2_app_review_dialog", ShownCheck(0)) &&
                                    manualReview.invoke() as Boolean
                                ) {
                                    ShownTracker.markShown("home_v2_app_review_dialog")
                                }
                            }
                        }

                        is HighlightBottomNavigationTab -> {
                            // binding!! throws if the view is gone, so this must run while the
                            // fragment's view exists.
                            val menu = (fragment.binding!! as FragmentMainBinding).bottomNavView.menu
                            val highlightResource = effect.highlightResource
                            val item = menu.findItem(highlightResource.itemId)
                            // Hidden or absent menu items are skipped entirely: nothing is tracked
                            // or marked shown.
                            if (item != null && item.isVisible) {
                                fragment.viewHighlightUseCase
                                val tag = highlightResource.tag
                                // The tag is recorded as shown before the overlay is built, even
                                // if no item view is found below.
                                ShownTracker.markShown(tag)
                                fragment.analyticTracker.track(k_2.d("tag" to tag), "view highlighted")

                                fragment.bottomNavigationItemHighlighter
                                val activity = fragment.requireActivity()
                                val navView: ViewGroup = (fragment.binding!! as FragmentMainBinding).bottomNavView
                                val title = fragment.getText(highlightResource.titleRes)
                                val description = fragment.getText(highlightResource.descriptionRes)
                                val callback = HighlightCallback(3, fragment, highlightResource)
                                // The menu view must be the first child of bottomNavView.
                                // Otherwise this throws with a list-style index message.
                                val menuView = navView.getChildAt(0)
                                    ?: throw IndexOutOfBoundsException("Index: 0, Size: " + navView.childCount)
                                // Item views are matched to the menu item by id. If none matches,
                                // the highlight is silently skipped.
                                val itemView = (menuView as ViewGroup).children
                                    .map(ViewBindingLambda.INSTANCE)
                                    .firstOrNull { (it as BottomNavItemView).id == highlightResource.itemId } as BottomNavItemView?
                                    ?: return

                                val outerColor = ThemeColors.resolveColor(navView, 2130968866)
                                val targetColor = ThemeColors.resolveColor(navView, 2130968880)
                                val textColor = ThemeColors.resolveColor(navView, 2130968848)
                                val target = HighlightTarget(itemView, title, description)
                                target.outerColor = outerColor
                                target.outerAlpha = 0.95f
                                target.targetColor = targetColor
                                target.titleColor = textColor
                                target.descriptionColor = textColor
                                target.titleSize = 18
                                target.descriptionSize = 16
                                target.drawShadow = true
                                target.cancelable = true
                                target.tintTarget = false
                                target.transparentTarget = false
                                target.radius = 60
                                // Dismissal is routed through HighlightCallback with the same
                                // highlight resource.
                                HighlightView.show(activity, target, HighlightDismissListener(callback, 0))
                            }
                        }

                        is AutoOpenRunningAdventure -> k_2.t(fragment, effect.destinationId, effect.adventureId, null, null, 28)

                        is ShowErrorDialog -> ErrorDialogTypeMapper.showErrorDialog(fragment, PlanJoinErrorFactory(effect))
                        else -> Unit
                    }
                    is HomeEvent -> when (effect) {
                        ShowDeleteAccountDialog -> fragment.navigateIfActive(MainNavigations.DELETE_ACCOUNT)
                        CreateNewAdventurePlan -> UiHelpers.openActivity(fragment, "app.renvovex.feature.onboardingv2.OnBoardingActivityV2", false, IntentSetup.EMPTY)
                        ShowNewPlanUnavailableDialog -> ErrorDialogTypeMapper.showErrorDialog(fragment, PlanUnavailableErrorFactory)
                        ShowNewTicketBookingUnavailableDialog -> ErrorDialogTypeMapper.showErrorDialog(fragment, TicketBookingUnavailableErrorFactory)
                        ShowComingSoonDialog -> fragment.navigateIfActive(MainNavigations.COMING_SOON)
                        ShowTicketBookingOnboardingDialog -> fragment.navigateIfActive(MainNavigations.TICKET_BOOKING_ONBOARDING)
                        is ShowPostStoryDialog -> fragment.navigateIfActive(EventNavigation(effect, 6))
                        is ShowDownloadResourceVelveLor -> fragment.navigateIfActive(EventNavigation(effect, 7))
                        is ShowExpiredVelveLor2 -> fragment.navigateIfActive(EventNavigation(effect, 8))
                        is ShowInvalidDeviceVelveLor -> fragment.navigateIfActive(EventNavigation(effect, 9))
                        is ShowPlannedVelveLor2 -> fragment.navigateIfActive(EventNavigation(effect, 0))
                        is ShowWelbeTraDialog2 -> fragment.navigateIfActive(EventNavigation(effect, 1))
                        is ShowProductFilterDialog2 -> fragment.navigateIfActive(EventNavigation(effect, 2))
                        is ShowTicketBookingDialog2 -> fragment.navigateIfActive(EventNavigation(effect, 3))
                        is ShowPremiumUserDialog2 -> fragment.navigateIfActive(EventNavigation(effect, 4))
                        is ShowMapPreviewEvent -> fragment.navigateIfActive(EventNavigation(effect, 5))
                        is StartAdventure -> {
                            val destinationId = effect.destinationId
                            val adventureId = effect.adventureId
                            val peakId = effect.peakId
                            val startRouteId = effect.startRouteId

                            // Only a started adventure passes peak and start-route ids. The
                            // running-adventure paths pass null for both.
                            k_2.t(fragment, destinationId, adventureId, peakId, startRouteId, 16)
                        }

                        is OpenRunningAdventure -> {
                            val destinationId = effect.destinationId
                            val runningAdventureId = effect.adventureId
                            k_2.t(fragment, destinationId, runningAdventureId, null, null, 28)
                        }

                        is OpenFinishedAdventure -> {
                            val destinationId = effect.destinationId
                            val adventureId = effect.adventureId
                            UiHelpers.openActivity(
                                fragment,
                                "app.renvovex.feature.adventure.review.AdventureReviewActivity",
                                false,
                                SharedCallback(5, destinationId, adventureId),
                            )
                        }

                        else -> Unit
                    }
                    else -> Unit
                }
            }
            else -> {
                // Called from the review info success listener set up under ShowInAppReviewDialog.
                val reviewInfo = p1 as InAppReviewInfo
                fragment.analyticTracker.track(null, "show in-app review dialog")
                val reviewManager = fragment.reviewManager
                val activity = fragment.requireActivity()
                // The wrapper activity launches the confirmation pending intent taken from
                // reviewInfo.
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.pendingIntent)
                val source = TaskSource(20)
                // The review outcome is reported to ReviewResultReceiver on reviewManager's
                // handler.
                intent.putExtra("result_receiver", ReviewResultReceiver(reviewManager.handler, source))
                activity.startActivity(intent)
            }
        }
    }
}
