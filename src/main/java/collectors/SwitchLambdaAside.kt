// First-commit members of SwitchLambda that can't compile, left out of the build
// (excluded-sources.txt, README): onCompletion case 0 tears down DataStore 1.1's DataStoreImpl write
// actor (collector job, Final state message, storage connection); only datastore 1.0.0 is served and
// its SingleProcessDataStore has none of these. The other ids here (onUiState 21 and 22, invoke 0-4,
// 12-16, 25 and 27) name classes that exist nowhere in the tree or a served library (sheets.*,
// routing.*, readynav.*, plannednav.*, uiext.ViewExt, work.FutureCompletion, ...); nothing builds
// SwitchLambda with these ids (the callers use 5, 7, 9, 17-20, 23 and 24).
package collectors

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.a0_2
import app.renvovex.feature.homev2.velvelor.planned.PlannedVelveLor
import app.renvovex.feature.homev2.velvelor.ready.WelbeTraDialog
import app.renvovex.feature.homev2.appreviewdialog.AppReviewDialog
import app.renvovex.feature.homev2.comingsoondialog.ComingSoonDialog
import app.renvovex.feature.homev2.errordialog.HomeErrorDialog
import cache.CacheWriter
import dialogs.DialogController
import errorbinding.HomeErrorBinding
import ext.FragmentExt
import homebinding.AppReviewBinding
import homebinding.ComingSoonBinding
import java.util.concurrent.CancellationException
import plannednav.PlannedAdventureDismiss
import plannednav.PlannedAdventureNavigateTo
import plannednav.PlannedAdventureNavigationRoutes
import readynav.WelbeTraClose
import readynav.WelbeTraNavigateTo
import readynav.WelbeTraNavigationRoutes
import routestate.EntryObserver
import routestate.EntryStateHolder
import routing.BindLambda
import routing.QueryArgument
import routing.RouteEntry
import routing.RoutePattern
import sheetdata.DetailsData
import sheetdata.OverviewData
import sheets.DetailsFragment
import sheets.OverviewFragment
import storage.ReceiveManager
import uiext.ViewExt
import uistate.Failure
import uistate.Idle
import uistate.Loading
import uistate.Success
import uistate.UiState
import viewlambdas.DialogBindingLambda
import views.ViewNames
import work.FutureCompletion

/**
 * The live behaviour is chosen by lambdaId. What captured holds and what p1 must be depend on that
 * id, and a wrong pairing fails with ClassCastException at the first cast.
 */
abstract class SwitchLambdaAside(val captured: Any?, val lambdaId: Int) {
  /**
   * Only ids 21 and 22 react; every other id ignores the state. Idle and Loading change nothing,
   * so the fragment keeps showing its last content until a Success or Failure arrives.
   */
  fun onUiState(state: UiState<*>) {
    when (lambdaId) {
      21 -> {
        val geofencePermissionAccessIndicator = captured as OverviewFragment
        when (state) {
          Idle, Loading -> {  }

          is Success<*> -> {
            val bindLambda = BindLambda(21, state.data as OverviewData, geofencePermissionAccessIndicator)
            // The binding is read with !!, so a Success must arrive only while the fragment's
            // binding is set. Otherwise this throws NullPointerException.
            bindLambda.invoke(geofencePermissionAccessIndicator.binding!!)
          }

          is Failure -> {
            val manageGeofencesErrorTitle = a0_2(geofencePermissionAccessIndicator, 27)
            // Passes the failure's error and the title built just above; the remaining arguments
            // are fixed values.
            FragmentExt.showErrorDialog(geofencePermissionAccessIndicator, state.error, null, 0, manageGeofencesErrorTitle, 30)
          }
        }
      }

      // Mirrors id 21 for the details fragment, with DetailsData in place of OverviewData.
      22 -> {
        val negativeTriggerSection = captured as DetailsFragment
        when (state) {
          Idle, Loading -> {  }

          is Success<*> -> {
            val bindLambda = BindLambda(22, state.data as DetailsData, negativeTriggerSection)
            bindLambda.invoke(negativeTriggerSection.binding!!)
          }

          is Failure -> {
            val itemTriggerGeofenceErrorTitle = a0_2(negativeTriggerSection, 29)
            FragmentExt.showErrorDialog(negativeTriggerSection, state.error, null, 0, itemTriggerGeofenceErrorTitle, 30)
          }
        }
      }
    }
  }

  /**
   * Id 0 shuts down an actor; every other id treats captured as a FutureCompletion and settles its
   * future from cause.
   */
  fun onCompletion(cause: Throwable?) {
    when (lambdaId) {
      0 -> {
        val continuation = captured as DataStoreActor
        continuation.job?.cancel(null)

        // Only a failure posts the shutdown message. A normal completion just cancels the job and
        // closes the receive manager.
        if (cause != null) {
          val stageConnectionError = ShutdownMessage(cause)
          continuation.messages.offer(stageConnectionError)
        }

        (continuation.receiveManager.value as ReceiveManager).close()
      }

      else -> {
        val completion = captured as FutureCompletion
        // A normal completion expects the future already finished; require throws
        // IllegalArgumentException if it is not.
        if (cause == null) {
          require(completion.future.isDone)
        } else if (cause is CancellationException) {
          completion.future.cancel(true)
        } else {
          // Unwraps one level, so a RuntimeException wrapping an IOException fails the future with
          // the IOException. A cause with no cause of its own is used as is.
          completion.future.setFailure(cause.cause ?: cause)
        }
      }
    }
  }

  /**
   * The type of p1 depends on the id: Throwable? for 0 and 4, a map entry for 1, a String for 2, a
   * RouteEntry for 3, and a navigation event for 12 and 13. Ids 14 to 16 take a view binding, 27 a
   * DialogInterface, and 25 ignores p1.
   */
  fun invoke(p1: Any?): Any? {
    return when (lambdaId) {
      0 -> {
        onCompletion(p1 as Throwable?)

        Unit
      }

      // Filter predicate: true when the name of the entry's view is among the captured ids.
      1 -> {
        val entry = p1 as Map.Entry<*, *>
        val aliveIds = captured as Collection<*>
        val annotation = entry.value as View
        val triggerId = ViewNames.nameOf(annotation)

        aliveIds.contains(triggerId)
      }

      // True when the string appears in none of the pattern's argument lists. For example, with
      // path ["id"], a query argument named "q" and fragment ["f"], "x" gives true and "q" gives
      // false.
      2 -> {
        val serverCommandToStop = p1 as String
        val userFilterState = captured as RoutePattern

        val filteredServerIds = userFilterState.pathArguments
        val allUserServerIds = userFilterState.queryArguments.value as Map<*, *>
        val allGeofenceServerIds = ArrayList<Any?>()
        for (argument in allUserServerIds.values) {
          allGeofenceServerIds.addAll((argument as QueryArgument).names)
        }
        val combinedServerIds = allGeofenceServerIds + filteredServerIds

        val inactiveServerIds = userFilterState.fragmentArguments.value as List<*>

        // Only membership is tested, so the order of the concatenation does not matter.
        val allServerIds = inactiveServerIds + combinedServerIds
        val isServerActive = allServerIds.contains(serverCommandToStop)

        !isServerActive
      }

      3 -> {
        val stateSelectedFilter = p1 as RouteEntry
        val customFilterName = captured as EntryStateHolder

        // Builds a new observer on each call, pairing the captured holder with the given entry.
        EntryObserver(customFilterName, stateSelectedFilter)
      }

      4 -> {
        // onCompletion branches only on id 0, so id 4 takes its FutureCompletion branch.
        onCompletion(p1 as Throwable?)

        Unit
      }

      12 -> {
        val plannedVelveLor = captured as PlannedVelveLor
        // Dismiss only closes the sheet. A navigate event closes it and then runs the route, and
        // any other event is ignored.
        when (p1) {
          PlannedAdventureDismiss -> {
            plannedVelveLor.dismiss()
          }

          is PlannedAdventureNavigateTo -> {
            plannedVelveLor.dismissAndRun(PlannedAdventureNavigationRoutes(p1))
          }
        }

        Unit
      }

      13 -> {
        val velveLor = captured as WelbeTraDialog
        when (p1) {
          // CLOSE and BACK are handled alike: both only dismiss.
          WelbeTraClose.CLOSE -> {
            velveLor.dismiss()
          }

          WelbeTraClose.BACK -> {
            velveLor.dismiss()
          }

          is WelbeTraNavigateTo -> {
            velveLor.dismissAndRun(WelbeTraNavigationRoutes(p1))
          }
        }

        Unit
      }

      14 -> {
        val appReviewDialog = captured as AppReviewDialog
        val viewBinding = p1 as AppReviewBinding
        val appReviewRoot = viewBinding.root

        // The dialog's binding work runs through the inset callback on the root view. Id 2 is
        // built here, and id 3 for the coming-soon dialog.
        ViewExt.doOnInsets(appReviewRoot, DialogBindingLambda(2, appReviewDialog, viewBinding))

        Unit
      }

      15 -> {
        val comingSoonDialog = captured as ComingSoonDialog
        val viewBinding = p1 as ComingSoonBinding
        val comingSoonRoot = viewBinding.root

        ViewExt.doOnInsets(comingSoonRoot, DialogBindingLambda(3, comingSoonDialog, viewBinding))

        Unit
      }

      16 -> {
        val dialog = captured as HomeErrorDialog
        val viewBinding = p1 as HomeErrorBinding

        val operation = dialog.args().operation
        val errorTitle = viewBinding.errorTitle
        val errorMessage = viewBinding.errorMessage
        val errorAnimation = viewBinding.errorAnimation
        // Animation and texts are chosen by the operation's enum ordinal
        when (operation.ordinal) {
          9 -> {
            errorAnimation.setAnimation(2131951649)
            errorMessage.text = dialog.getString(2132017484)
            errorTitle.text = dialog.getString(2132017483)
          }

          // Shares ordinal 9's animation and differs only in its strings.
          6 -> {
            errorAnimation.setAnimation(2131951649)
            errorMessage.text = dialog.getString(2132017482)
            errorTitle.text = dialog.getString(2132017481)
          }

          1 -> {
            errorAnimation.setAnimation(2131951635)
            errorMessage.text = dialog.getString(2132017480)
            errorTitle.text = dialog.getString(2132017479)
          }

          else -> {}
        }

        Unit
      }

      25 -> {
        val locationAccessErrorIndicator = captured as CacheWriter
        // Only sets the flag; p1 is not read.
        locationAccessErrorIndicator.hasErrors = true

        Unit
      }

      27 -> {
        val negativeButtonClick = captured as DialogController
        val dialog = p1 as DialogInterface

        // Every tracked job is cancelled before the list is cleared, so none stays running once
        // untracked. The dismiss callback runs last, and only if set.
        negativeButtonClick.jobs.forEach { coroutine -> coroutine.cancel(null) }
        negativeButtonClick.jobs.clear()
        negativeButtonClick.options.onDismiss?.invoke(dialog)

        Unit
      }

      else -> Unit
    }
  }
}
