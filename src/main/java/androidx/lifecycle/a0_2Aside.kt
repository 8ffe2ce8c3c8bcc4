// First-commit members of a0_2 that can't compile, left out of the build (excluded-sources.local,
// README). Nothing in the build constructs a0_2 with these fields (callers build it with 5, 8, 9,
// 12, 19, 21-23, 25 and 27-29; fields 11, 15 and 16 compile and stay in a0_2):
// - 0-4 are R8-merged copies of library code (savedStateHandlesVM, NavController's NavInflater,
//   NavHostFragment's controller set-up, SharedSQLiteStatement, FrameworkSQLiteOpenHelper's helper)
//   written on minified names (Z, o0_2, navigation.A_2/O_2/P_2/B_2, s0.*, X0.u_2, Ja.i_2, q0.p_2,
//   i.d_2, C0.*, J3.c_2); the libraries do this work themselves.
// - 6/7 read SavedStateHandle through the minified b(); 13 reads AddPictureTag.context, which the
//   worker doesn't have; 26 casts to the minified X0.e_2; 17 runs on the minified ExoPlayer O4.*.
// - 10, 14, 18, 20 and 24 call classes that exist nowhere in the tree (actions.DeleteCheckpointAction,
//   base.FragmentActions, helper.ScreenActions, onboarding.FirstStepFragment/ThirdStepFragment) or a
//   member the auth MainFragment doesn't have (mainState).
package androidx.lifecycle

import actions.DeleteCheckpointAction
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import app.renvovex.feature.adventure.review.viewmodel.AdventureDetailViewModel
import app.renvovex.feature.adventure.review.viewmodel.MainViewModel
import app.renvovex.feature.adventurev2.view.DeleteCheckpointFragment
import app.renvovex.feature.adventurev2.work.AddPictureTag
import app.renvovex.feature.homev2.mappreview.MapPreviewFragment
import base.FragmentActions
import helper.ScreenActions
import java.io.File
import onboarding.FirstStepFragment
import onboarding.ThirdStepFragment
import playback.PlayerHolder

/**
 * A function object whose invoke runs the branch chosen by $switch_field against $switch_receiver,
 * and each branch casts the receiver to its own type. A receiver of another type throws
 * ClassCastException, and a field with no branch throws IllegalArgumentException. Fields 6 and 7,
 * 10, 14 and 18, 17, and 20 and 24 go through the helper methods below, which switch on the same
 * field again.
 */
abstract class a0_2Aside(val `$switch_receiver`: Any?, val `$switch_field`: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (`$switch_field`) {
            0 -> return Z.e(`$switch_receiver` as o0_2)
            1 -> {
                val controller = `$switch_receiver` as navigation.A_2
                return navigation.P_2(controller.a, controller.u)
            }
            2 -> {
                // Creates the host's navigation controller and restores its saved state.
                val host = `$switch_receiver` as NavHostFragment
                // The host must already be attached: when n() returns null there is no context,
                // and creating the controller fails with IllegalStateException.
                val context = host.n() ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController: navigation.A_2 = navigation.O_2(context)
                // Moves the controller's observer r3 from its previous owner's lifecycle, if there
                // is one, to this host's lifecycle, so only one lifecycle drives it; this is
                // skipped when the host is already the owner.
                if (host != navController.n) {
                    val r3 = navController.r_3
                    val o = navController.n
                    if (o != null) {
                        val lifecycle = o.lifecycle
                        if (lifecycle != null) {
                            lifecycle.removeObserver(r3)
                        }
                    }
                    navController.n = host
                    host.lifecycle.addObserver(r3)
                }
                val store = host.f()
                val o = navController.o
                val e = navigation.B_2.e
                // Binds the controller to the view model taken from the host's store. Rebinding is
                // allowed only while the back stack g is empty, so it must happen before any graph
                // is set.
                if (o != X0.u_2(store, e, 0).l(navigation.B_2::class.java)) {
                    if (!(navController.g.isNotEmpty()))  {
                        navController.o = X0.u_2(store, e, 0).l(navigation.B_2::class.java)
                    } else {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                }
                val w = host.V()
                val w2 = host.m()
                // Adds two entries to the provider u: one built from the host's V() and m(), and
                // one that also takes a container id.
                val d = s0.d_2(w, w2)
                val u = navController.u
                u.a(d)
                val w3 = host.V()
                val cm = host.m()
                val l2 = host.L
                // When the host's L is 0 or -1, the fixed id is used; any other value is passed
                // through unchanged.
                var ci = if (l2 == 0 || l2 == -1) 2131362438 else l2
                u.a(s0.m_2(w3, cm, ci))
                val registry = host.h0.b
                // Reads the state saved under this key by the provider registered further down. It
                // is null on first creation, so the whole restore block is skipped.
                val savedState = registry.a("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    // The class loader is set so the parcelables in the bundle can be unmarshalled
                    // with the app's own classes.
                    savedState.setClassLoader(context.getClassLoader())
                    navController.d = savedState.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = savedState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.m
                    backStackStates.clear()
                    val destIds: IntArray? = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds: ArrayList<String>? = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Pairs the two arrays by position, so destIds[k] maps to backStackIds[k]; for
                    // example, [5, 9] and ["a", "b"] give 5→"a" and 9→"b". A backStackIds list
                    // shorter than destIds throws IndexOutOfBoundsException, and if either array
                    // is missing the mapping is skipped.
                    if (destIds != null && backStackIds != null) {
                        var position : Int = 0
                        var index : Int = 0
                        while (true) {
                            if (position >= destIds.size) {
                                break
                            }
                            val destId: Int = destIds.get(position)
                            val current = index
                            index = current + 1
                            navController.l.put(destId, backStackIds[current])
                            position++
                        }
                    }
                    // Each saved id names its own parcelable array, stored under the key with ":"
                    // and the id appended. Ids whose array is absent are skipped; each of the
                    // others becomes a deque stored under that id.
                    val stateIds: ArrayList<String>? = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            val states: Array<Parcelable>? = savedState.getParcelableArray("android-support-nav:controller:backStackStates:" + id)
                            if (states != null) {
                                val length = states.size
                                val deque = Ja.i_2<q0.p_2>(0)
                                // For zero states a shared store from Ja.i_2 is used instead of
                                // allocating; otherwise the store is presized to the number of
                                // saved states.
                                val elements: Array<Any?> = if (length == 0) {
                                    Ja.i_2.d
                                } else {
                                    if (length <= 0) {
                                        throw IllegalArgumentException("Illegal Capacity: $length")
                                    }
                                    arrayOfNulls<Any>(length)
                                }
                                deque.b = elements
                                for (parcelable in states) {
                                    // Each saved entry must be a q0.p_2, or the cast throws.
                                    deque.addLast(parcelable as q0.p_2)
                                }
                                backStackStates.put(id, deque)
                            }
                        }
                    }
                    val boolean = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                    navController.f = boolean;
                }
                // Registers providers that save the controller state and the graph id under the
                // same keys read above, so what is saved here is what the restore path finds next
                // time.
                host.h0.b.d("android-support-nav:fragment:navControllerState", androidx.activity.f_2(navController, 3))
                // A graph id restored from saved state in o0 takes precedence over the one in the
                // fragment's arguments.
                val graphState = host.h0.b.a("android-support-nav:fragment:graphId")
                if (graphState != null) {
                    host.o0 = graphState.getInt("android-support-nav:fragment:graphId")
                }
                host.h0.b.d("android-support-nav:fragment:graphId", androidx.activity.f_2(host, 4))
                val graphId = host.o0
                val l = navController.B
                // With a nonzero graph id, the graph is set with null start arguments. Otherwise
                // the id and the start-destination arguments come from the argument bundle, and a
                // missing bundle or a zero id leaves no graph set.
                if(graphId != 0) {
                    navController.x(l.value.b(graphId), null)
                } else {
                    val bundle: Bundle? = host.u
                    var i2 = 0;
                    var b1: Bundle? = null
                    if(bundle != null) {
                        i2 = bundle.getInt("android-support-nav:fragment:graphId")
                        b1 = bundle.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if(i2 != 0) {
                        navController.x(l.value.b(i2), b1)
                    }
                }
                return navController
            }
            3 -> return (`$switch_receiver` as i.d_2).e()
            4 -> {
                // Builds the open helper, under the no-backup directory when that is requested.
                val g = `$switch_receiver` as C0.g_2
                val helper: SQLiteOpenHelper
                // The name g.b is turned into an absolute path under the no-backup files directory
                // only when it is non-null and g.d is true; otherwise it is passed as given, null
                // included.
                if (g.b != null && g.d) {
                    val context: Context = g.a;
                    val file: File = context.getNoBackupFilesDir()
                    val string = g.b
                    val path = File(file, string).getAbsolutePath()
                    helper = C0.f_2(g.a, path, J3.c_2(null, 15), g.c, g.e)
                } else {
                    helper = C0.f_2(g.a, g.b, J3.c_2(null, 15), g.c, g.e)
                }
                // Write-ahead logging follows g.v on both paths before the helper is returned.
                helper.setWriteAheadLoggingEnabled(g.v);
                return helper
            }
            // Fields 6 and 7 read "adventureId" from their view model's state, and a missing value
            // throws IllegalArgumentException.
            6 -> return getAdventureId()
            7 -> return getAdventureId()
            10 -> {
                runAction()
                return Unit
            }
            13 -> {
                // Decodes a fixed drawable resource using the receiver's context resources;
                // BitmapFactory returns null when the resource can't be decoded.
                val picture = BitmapFactory.decodeResource((`$switch_receiver` as AddPictureTag).context.getResources(), 2131231103)
                return picture
            }
            14 -> {
                runAction()
                return Unit
            }
            17 -> return checkCondition()
            18 -> {
                runAction()
                return Unit
            }
            20 -> return resolveOwner()
            24 -> return resolveOwner()
            // The receiver's b is cast to Resources, and a fixed integer resource is read from it.
            26 -> return ((`$switch_receiver` as X0.e_2).b as Resources).getInteger(2131427412)
            else -> throw IllegalArgumentException("Unsupported field: " + `$switch_field`)
        }
    }

    fun getAdventureId(): String {
        // Only fields 6 and 7 have branches; each casts the receiver to its own view model type
        // and requires the string to be present.
        val adventureId = when (`$switch_field`) {
            6 -> {
                val adventureDetailViewModel: AdventureDetailViewModel = `$switch_receiver` as AdventureDetailViewModel;
                val value = adventureDetailViewModel.state.b<String>("adventureId")
                ?: throw IllegalArgumentException("Required value was null.");
                value
            }
            7 -> {
                val main: MainViewModel = `$switch_receiver` as MainViewModel;
                val value = main.state.b<String>("adventureId")
                ?: throw IllegalArgumentException("Required value was null.");
                value
            }
       }
        return adventureId
    }

    /**
     * Runs a side-effecting action for fields 10, 14 and 18, after which invoke returns Unit; any
     * other field does nothing here.
     */
    fun runAction() {
        when (`$switch_field`) {
            10 -> {
                val fragment = `$switch_receiver` as DeleteCheckpointFragment
                // Field 10 passes runWhenReady a DeleteCheckpointAction built for this same
                // fragment.
                FragmentActions.runWhenReady(fragment, DeleteCheckpointAction(fragment, 0))
            }
            14 -> {
                (`$switch_receiver` as app.renvovex.feature.auth.main.MainFragment).mainState.value.refresh()
            }
            18 -> {
                ScreenActions.showMapPreview(`$switch_receiver` as MapPreviewFragment)
            }
        }
    }

    /**
     * Returns true only when a player is attached, f() is false on it, and f0.g is false after U()
     * has run; a null player gives false.
     */
    fun checkCondition(): Boolean {
        when (`$switch_field`) {
            17 -> {
                val player = (`$switch_receiver` as PlayerHolder).playerView.player
                var result = false
                if (player != null && !(player as O4.e_2).f()) {
                    val exoPlayer = player as O4.F_2
                    // U() runs before f0 is read, so the flag is checked only after that call.
                    exoPlayer.U()
                    if (!exoPlayer.f0.g) {
                        result = true
                    }
                }
                return result
            }
            else -> throw IllegalArgumentException("Unsupported field: " + `$switch_field`)
        }
    }

    /**
     * Field 20 casts to FirstStepFragment; every other field, 24 included, casts to
     * ThirdStepFragment, and the result of W() is returned.
     */
    fun resolveOwner(): o0_2 {
        when (`$switch_field`) {
            20 -> return (`$switch_receiver` as FirstStepFragment).W()
            else -> return (`$switch_receiver` as ThirdStepFragment).W()
        }
    }
}
