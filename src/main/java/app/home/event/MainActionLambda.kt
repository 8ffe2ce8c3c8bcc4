/*
 * Turns home-screen actions into UI work on a MainFragment, with the id picking one of two roles.
 * With id 0 the argument is a HomeAction: HomeEffect values open sign-in, dialogs, a bottom-tab
 * highlight, a running adventure or an error dialog, while HomeEvent values navigate or open
 * activities. Any other id takes a Play in-app ReviewInfo and launches the review flow. The id 0
 * path creates such an instance with id 1 and wraps it in MapStyleCallback as the success listener
 * of requestReviewFlow. Actions that match no branch are ignored.
 */
package app.home.event

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.data.FlagStore
import app.renvovex.R
import app.renvovex.feature.homev2.main.MainFragment
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.color.MaterialColors
import databinding.MainFragmentBinding as FragmentMainBinding
import highlight.HighlightTarget
import highlight.HighlightView
import intents.IntentSetup
import kotlin.jvm.internal.Lambda
import apputils.navigateToAdventure
import launcher.openActivity
import com.google.android.material.navigation.NavigationBarItemView as BottomNavItemView
import com.google.android.play.core.review.ReviewInfo as InAppReviewInfo
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity

class MainActionLambda(val fragment: MainFragment, val id: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                // p1 must be a HomeAction; any other type throws ClassCastException.
                val effect = p1 as HomeAction
                when (effect) {
                    is HomeEffect -> when (effect) {
                        // Unauthenticated users go to the auth activity, which is opened by class
                        // name.
                        GoToSignInScreen.INSTANCE -> fragment.openActivity("app.renvovex.feature.auth.AuthActivity", true, IntentSetup.EMPTY)
                        ShowForceUpdateDialog.INSTANCE -> fragment.navigateIfActive(ActionProvider.firstInstance)
                        ShowInAppReviewDialog.INSTANCE -> {
                            val context = fragment.requireContext()
                            // Any failure here, such as no active network or no capabilities for
                            // it, makes requireNotNull throw inside runCatching and counts as
                            // offline.
                            val isConnected = runCatching {
                                val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
                                val activeNetwork = requireNotNull(manager.activeNetwork)
                                val networkCapabilities = requireNotNull(manager.getNetworkCapabilities(activeNetwork))
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            }.getOrDefault(false)

                            // When online, Play's review flow is requested; when offline, the
                            // app's manual dialog is tried instead.
                            if (isConnected) {
                                val reviewManager = fragment.reviewManager
                                val task = reviewManager.requestReviewFlow()
                                // Id 1 makes the listener run the else branch of invoke, which
                                // launches the flow with the returned ReviewInfo.
                                val successListener = MapStyleCallback(MainActionLambda(fragment, 1))
                                val executor = TaskExecutors.MAIN_THREAD
                                task.addOnSuccessListener(executor, successListener)
                                // A task that has already completed gets its listeners run at once.
                                // A failed request offers the app's own review dialog instead.
                                val completeListener = MainMenuListener(fragment)
                                // Both listeners run on the main thread executor, so the UI calls
                                // inside them are made on the main thread.
                                task.addOnFailureListener(executor, completeListener)
                            } else {
                                val manualReview = ManualReviewLambda(fragment, 1)
                                // The && short-circuits, so while the flag is set the manual
                                // dialog is not tried; the flag is set only when
                                // ManualReviewLambda actually navigated and returned true.
                                if (!FlagStore.hasFlag("home_v2_app_review_dialog") &&
                                    manualReview.invoke() as Boolean
                                ) {
                                    FlagStore.setFlag("home_v2_app_review_dialog")
                                }
                            }
                        }

                        is HighlightBottomNavigationTab -> {
                            // binding!! requires the fragment's view to exist when this effect
                            // arrives.
                            val menu = (fragment.binding!! as FragmentMainBinding).bottomNavView.menu
                            val highlightResource = effect.highlightResource
                            val item = menu.findItem(highlightResource.itemId)
                            // A hidden or missing tab gets no highlight, and no flag is set for
                            // it.
                            if (item != null && item.isVisible) {
                                val tag = highlightResource.tag
                                // The tag flag and the analytics event are recorded before the tab
                                // view is looked up, so they stay recorded even when the lookup
                                // below returns early.
                                FlagStore.setFlag(tag)
                                fragment.analyticTracker.track(mapOf("tag" to tag), "view highlighted")

                                val activity = fragment.requireActivity()
                                val navView: ViewGroup = (fragment.binding!! as FragmentMainBinding).bottomNavView
                                val title = fragment.getText(highlightResource.titleRes)
                                val description = fragment.getText(highlightResource.descriptionRes)
                                // The first child of the bottom navigation view holds the item
                                // views; an empty navigation view throws here.
                                val menuView = navView.getChildAt(0)
                                    ?: throw IndexOutOfBoundsException("Index: 0, Size: " + navView.childCount)
                                // ViewBindingLambda.INSTANCE casts each child to an item view, and
                                // the one whose id equals the menu item id is chosen; when none
                                // matches, the method returns without showing anything.
                                val itemView = (menuView as ViewGroup).children
                                    .map(ViewBindingLambda.INSTANCE)
                                    .firstOrNull { (it as BottomNavItemView).id == highlightResource.itemId } as BottomNavItemView?
                                    ?: return

                                // The overlay uses the theme's primary color at 95% alpha around a
                                // surface-colored target, with on-primary text.
                                val outerColor = MaterialColors.getColor(navView, R.attr.colorPrimary)
                                val targetColor = MaterialColors.getColor(navView, R.attr.colorSurface)
                                val textColor = MaterialColors.getColor(navView, R.attr.colorOnPrimary)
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
                                // Dismissing the highlight selects its tab.
                                HighlightView.show(activity, target) { app.actions.DispatchLambda(3, fragment, highlightResource).invoke() }
                            }
                        }

                        is AutoOpenRunningAdventure -> fragment.navigateToAdventure(effect.destinationId, effect.adventureId)

                        is ShowErrorDialog -> ErrorDialogTypeMapper.showErrorDialog(fragment, ErrorEventProvider(effect))
                        else -> Unit
                    }
                    is HomeEvent -> when (effect) {
                        // Each dialog event is handed to navigateIfActive, either as a shared
                        // ActionProvider instance or wrapped in EventNavigation with its own
                        // index.
                        ShowDeleteAccountDialog.INSTANCE -> fragment.navigateIfActive(ActionProvider.secondInstance)
                        CreateNewAdventurePlan.INSTANCE -> fragment.openActivity("app.renvovex.feature.onboardingv2.OnBoardingActivityV2", false, IntentSetup.EMPTY)
                        ShowNewPlanUnavailableDialog.INSTANCE -> ErrorDialogTypeMapper.showErrorDialog(fragment, PlanUnavailableErrorFactory)
                        ShowNewTicketBookingUnavailableDialog.INSTANCE -> ErrorDialogTypeMapper.showErrorDialog(fragment, TicketBookingUnavailableErrorFactory)
                        ShowTicketBookingOnboardingDialog.INSTANCE -> fragment.navigateIfActive(ActionProvider.fourthInstance)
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

                            // Starting an adventure also passes the peak and start route;
                            // reopening a running one below passes only the destination and
                            // adventure ids.
                            fragment.navigateToAdventure(destinationId, adventureId, peakId, startRouteId)
                        }

                        is OpenRunningAdventure -> {
                            val destinationId = effect.destinationId
                            val runningAdventureId = effect.adventureId
                            fragment.navigateToAdventure(destinationId, runningAdventureId)
                        }

                        is OpenFinishedAdventure -> {
                            val destinationId = effect.destinationId
                            val adventureId = effect.adventureId
                            // The finished adventure opens in its own activity, and the setup
                            // lambda places both ids in the intent.
                            fragment.openActivity(
                                "app.renvovex.feature.adventure.review.AdventureReviewActivity",
                                false,
                            ) { intent: Intent ->
                                // The review activity hands its "args" bundle to its start destination.
                                intent.putExtra("args", androidx.core.os.bundleOf("destinationId" to destinationId, "adventureId" to adventureId))
                            }
                        }

                        else -> Unit
                    }
                    else -> Unit
                }
            }
            else -> {
                // Reached through the success listener registered above, with the ReviewInfo
                // returned by requestReviewFlow; the event is tracked before the flow launches.
                val reviewInfo = p1 as InAppReviewInfo
                fragment.analyticTracker.track(null, "show in-app review dialog")
                val reviewManager = fragment.reviewManager
                val activity = fragment.requireActivity()
                reviewManager.launchReviewFlow(activity, reviewInfo)
            }
        }
    }
}
