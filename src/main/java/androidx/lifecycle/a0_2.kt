@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.lifecycle

import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.renvovex.feature.adventure.review.viewmodel.AdventureDetailViewModel
import app.renvovex.feature.adventure.review.viewmodel.MainViewModel
import app.renvovex.feature.adventurev2.view.AddCheckpointFragment
import app.renvovex.feature.adventurev2.view.DeleteCheckpointFragment
import app.renvovex.feature.adventurev2.view.LocationDetectionFragment
import app.renvovex.feature.adventurev2.view.MainFragment
import app.renvovex.feature.adventurev2.work.AddPictureTag
import app.renvovex.feature.homev2.mappreview.MapPreviewFragment
import app.renvovex.feature.purchase.premium.successdialog.PurchaseSuccessDialog
import auth.LoginInput
import app.ui2.BaseActivity as HostActivity
import app.map.model.CheckpointDetail as CheckpointState
import databinding.ActivityBaseBinding as ActivityHostBinding
import app.calendar.DestinationAction as DestinationStep
import app.belmetra.StoryViewHolder as PlayerHolder
import app.destination.DestinationStatusSummary as SearchState
import text.TextFormatter
import java.io.File
import kotlin.jvm.internal.Lambda
import app.map.model.AnnotationDetail as ListState
import app.renvovex.config.AdventureStatus
import app.flow2.ErrorState2 as ReadyContent
import zenbera.AdventureSummary

// Several small lambda bodies, selected by `$switch_field`.
class a0_2(@JvmField val `$switch_receiver`: Any, @JvmField val `$switch_field`: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Fields 0 to 28 pick a body; any other value falls to runAction, whose else branch casts the
     * receiver to SummaryPanel.
     */
    override fun invoke(): Any? {
        when (`$switch_field`) {
            0 -> return (`$switch_receiver` as ViewModelStoreOwner).savedStateHandlesVM
            1 -> {
                val controller = `$switch_receiver` as NavController
                return NavInflater(controller.context, controller.navigatorProvider)
            }
            2 -> {
                // Creates the host's navigation controller and restores its saved state.
                val host = `$switch_receiver` as NavHostFragment
                // context is null until the fragment is attached, so this lambda must not run earlier.
                val context = host.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = NavHostController(context)
                // The controller's lifecycle observer leaves the previous owner's lifecycle before it
                // is added to the host's, so it never follows two lifecycles.
                navController.setLifecycleOwner(host)
                // The ViewModelStore may only be replaced while the back stack is empty; once
                // entries exist, a different store throws "ViewModelStore should be set before
                // setGraph call".
                navController.setViewModelStore(host.viewModelStore)
                val u = navController.navigatorProvider
                u.addNavigator(DialogFragmentNavigator(host.requireContext(), host.childFragmentManager))
                val l2 = host.id
                // An id of 0 or -1 means no container id was set, so a fixed resource id is used
                // instead.
                var ci = if (l2 == 0 || l2 == -1) 2131362438 else l2
                u.addNavigator(FragmentNavigator(host.requireContext(), host.childFragmentManager, ci))
                val registry = host.savedStateRegistry
                // These keys must match the ones the provider registered below writes, or saved
                // state is silently ignored.
                val savedState = registry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    // Navigator states, the back stack with its ids and saved states, and the
                    // deep-link flag ("android-support-nav:controller:*" keys) are read back here.
                    navController.restoreState(savedState)
                }
                // Registered after restoring, so the next save writes the controller's current
                // state under the same key.
                registry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") { navController.saveState() ?: Bundle.EMPTY }
                val graphState = registry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    // A graph id restored from saved state takes precedence over the fragment
                    // arguments.
                    host.graphId = graphState.getInt("android-support-nav:fragment:graphId")
                }
                registry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                    if (host.graphId != 0) bundleOf("android-support-nav:fragment:graphId" to host.graphId) else Bundle()
                }
                val graphId = host.graphId
                val l = navController.navInflater
                // Zero means no graph; the arguments' graph id and start arguments are used
                // instead, and if that is also zero no graph is set.
                if(graphId != 0) {
                    navController.setGraph(l.inflate(graphId), null)
                } else {
                    val bundle: Bundle? = host.arguments
                    var i2 = 0;
                    var b1: Bundle? = null
                    if(bundle != null) {
                        i2 = bundle.getInt("android-support-nav:fragment:graphId")
                        b1 = bundle.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if(i2 != 0) {
                        navController.setGraph(l.inflate(i2), b1)
                    }
                }
                return navController
            }
            3 -> return (`$switch_receiver` as SharedSQLiteStatement).createNewStatement()
            4 -> {
                // Builds the open helper, under the no-backup directory when that is requested.
                val g = `$switch_receiver` as FrameworkSQLiteOpenHelper
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and d is set; otherwise
                // g.b is passed through unchanged.
                if (g.name != null && g.useNoBackupDirectory) {
                    val context: Context = g.context;
                    val file: File = context.getNoBackupFilesDir()
                    val string = g.name
                    val path = File(file, string).getAbsolutePath()
                    helper = FrameworkSQLiteOpenHelper.OpenHelper(g.context, path, FrameworkSQLiteOpenHelper.DBRefHolder(null), g.callback, g.allowDataLossOnRecovery)
                } else {
                    helper = FrameworkSQLiteOpenHelper.OpenHelper(g.context, g.name, FrameworkSQLiteOpenHelper.DBRefHolder(null), g.callback, g.allowDataLossOnRecovery)
                }
                // Applied on every build, so write-ahead logging always follows the helper's flag.
                helper.setWriteAheadLoggingEnabled(g.writeAheadLoggingEnabled);
                return helper
            }
            5 -> {
                // Inflated without a parent; the root view must be a FragmentContainerView or the
                // cast below throws.
                val binding: View = (`$switch_receiver` as HostActivity).layoutInflater.inflate(2131558428, null, false)
                        ?: throw NullPointerException("rootView")
                val view = binding as FragmentContainerView
                return ActivityHostBinding(view)
            }
            6 -> return getAdventureId()
            7 -> return getAdventureId()
            8 -> {
                runAction()
                return Unit
            }
            9 -> return checkCondition()
            10 -> {
                runAction()
                return Unit
            }
            11 -> {
                runAction()
                return Unit
            }
            12 -> {
                runAction()
                return Unit
            }
            13 -> {
                // BitmapFactory.decodeResource returns null when the resource cannot be decoded,
                // so callers may receive null.
                val picture = BitmapFactory.decodeResource((`$switch_receiver` as AddPictureTag).applicationContext.getResources(), 2131231103)
                return picture
            }
            14 -> {
                runAction()
                return Unit
            }
            15 -> return checkCondition()
            16 -> return checkCondition()
            17 -> return checkCondition()
            18 -> {
                runAction()
                return Unit
            }
            19 -> return checkCondition()
            20 -> return resolveOwner()
            21 -> return checkCondition()
            22 -> {
                runAction()
                return Unit
            }
            23 -> return resolveOwner()
            24 -> return resolveOwner()
            25 -> return getAdventureId()
            26 -> return ((`$switch_receiver` as TextFormatter).resources as Resources).getInteger(2131427412)
            27 -> {
                runAction()
                return Unit
            }
            28 -> return checkCondition()
            else -> {
                runAction()
                return Unit
            }
        }
    }

    /**
     * Fields 6 and 7 throw IllegalArgumentException when "adventureId" is absent from state; any
     * other field reads it from the PurchaseSuccessDialog view model.
     */
    fun getAdventureId(): String {
        val adventureId = when (`$switch_field`) {
            6 -> {
                val adventureDetailViewModel: AdventureDetailViewModel = `$switch_receiver` as AdventureDetailViewModel;
                val value = adventureDetailViewModel.state.get<String>("adventureId")
                ?: throw IllegalArgumentException("Required value was null.");
                value
            }
            7 -> {
                val main: MainViewModel = `$switch_receiver` as MainViewModel;
                val value = main.state.get<String>("adventureId")
                ?: throw IllegalArgumentException("Required value was null.");
                value
            }
            else -> {
                val purchaseSuccessDialog: PurchaseSuccessDialog = `$switch_receiver` as PurchaseSuccessDialog;
                purchaseSuccessDialog.viewModel.value.adventureId
            }
       }
        return adventureId
    }

    /**
     * Handles fields 8, 10, 11, 12, 14, 18, 22 and 27; every other field is treated as a
     * SummaryPanel dismissal.
     */
    fun runAction() {
        when (`$switch_field`) {
            8 -> {
                val fragment = `$switch_receiver` as AddCheckpointFragment
                // Once the sheet's destination is current again, the sheet closes (as the delete
                // sheet does after a failure).
                val closeSheet: () -> Unit = { fragment.c0() }
                fragment.runWhenActive(closeSheet)
            }
            10 -> {
                val fragment = `$switch_receiver` as DeleteCheckpointFragment
                fragment.runWhenActive { fragment.dismiss() }
            }
            11 -> {
                LocationDetectionFragment.startDetection(`$switch_receiver` as LocationDetectionFragment, true, true)
            }
            12 -> {
                // Retries the adventure's start screen (fetches the map token again).
                (`$switch_receiver` as MainFragment).retry()
            }
            14 -> {
                (`$switch_receiver` as app.renvovex.feature.auth.main.MainFragment).retry()
            }
            18 -> {
                error("a0_2 case 18 is left out of this build: helper.ScreenActions exists nowhere in the tree (README)")
            }
            22 -> {
                val fragment = `$switch_receiver` as app.renvovex.feature.onboardingv2.view.fragment.MapPreviewFragment
                // Only continues once the preview content is ready.
                if (fragment.mapPreviewViewModelDelegate.value.mapState.value is ReadyContent) {
                    fragment.closeMapPreview()
                }
            }
            27 -> {
                (`$switch_receiver` as DialogFragment).dismiss()
            }
            else -> {
                (`$switch_receiver` as DialogFragment).dismiss()
            }
        }
    }

    fun checkCondition(): Boolean {
        when (`$switch_field`) {
            9 -> return (`$switch_receiver` as CheckpointState).isAllowEdit
            15 -> {
                val input = `$switch_receiver` as LoginInput
                // Both fields must contain a non-whitespace character; whitespace-only input
                // counts as blank.
                return !input.username.isBlank() && !input.password.isBlank()
            }
            16 -> {
                val status = (`$switch_receiver` as AdventureSummary).status
                AdventureStatus.values()
                return status == "finished"
            }
            17 -> {
                val player = (`$switch_receiver` as PlayerHolder).videoPlayer.player
                var result = false
                // True only for a non-null player that is neither playing nor loading.
                if (player != null && !player.isPlaying) {
                    val exoPlayer = player
                    if (!exoPlayer.isLoading) {
                        result = true
                    }
                }
                return result
            }
            19 -> return !(`$switch_receiver` as SearchState).url.isBlank()
            21 -> return (`$switch_receiver` as DestinationStep) == DestinationStep.SelectDestination
            else -> return !(`$switch_receiver` as ListState).nearByPlaces.isEmpty()
        }
    }

    /**
     * Fields 20 and 23 map to the first and second step; any other field is taken as
     * ThirdStepFragment.
     */
    fun resolveOwner(): androidx.lifecycle.ViewModelStoreOwner {
        when (`$switch_field`) {
            20 -> return (`$switch_receiver` as Fragment).requireParentFragment()
            23 -> return (`$switch_receiver` as app.onboarding.ui.ReviewFragment).requireParentFragment()
            else -> return (`$switch_receiver` as Fragment).requireParentFragment()
        }
    }
}
