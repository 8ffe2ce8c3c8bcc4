/*
 * Turns a tap on an adventure summary into at most one event, which it sends to the main view
 * model's system event flow. The type passed to the constructor picks the behaviour: type 0 opens
 * a map preview once a token has loaded, and any other type chooses a dialog or screen from the
 * adventure's status, planned date, device check and resource flag. When no rule matches, nothing
 * is sent.
 */
package zenbera

import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceArg
import app.renvovex.feature.homev2.velvelor.expired.ExpiredAdventureArg
import app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceArg
import app.renvovex.feature.homev2.velvelor.planned.PlannedAdventureArg
import app.renvovex.feature.homev2.velvelor.ready.WelbeTraArg
import app.renvovex.feature.homev2.main.adventure.ZenbeRaFragment
import app.home.event.HomeEvent
import app.home.event.OpenFinishedAdventure
import app.home.event.OpenRunningAdventure
import app.home.event.ShowDownloadResourceVelveLor
import app.home.event.ShowExpiredVelveLor2
import app.home.event.ShowInvalidDeviceVelveLor
import app.home.event.ShowMapPreviewEvent
import app.home.event.ShowPlannedVelveLor2
import app.home.event.ShowWelbeTraDialog2
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import flow.FlowUtils
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * type 0 means map preview; every other value goes through the status routing in the else branch.
 */
internal class AdventureCardClickHandler(
    private val fragment: ZenbeRaFragment,
    private val type: Int
) : Function1<AdventureSummary, Unit> {

    override fun invoke(summary: AdventureSummary) {
        when (type) {
            0 -> {
                // The token state is read once, at tap time. Only ErrorState2 carries a token, so
                // an idle, loading or ErrorState value gives null, the let block is skipped and
                // the tap does nothing.
                val state = fragment.zenbeRaViewModel.mapboxTokenState.value
                when (state) {
                    IdleState, LoadingState, is ErrorState -> null
                    is ErrorState2 -> state.data as String?
                }?.let { mapboxToken ->

                    FlowUtils.sendEvent(
                        fragment.mainViewModel.mutableSystemEvent,
                        ShowMapPreviewEvent(
                            summary.destinationId,
                            mapboxToken
                        )
                    )
                }

            }

            else -> {
                val viewModel = fragment.mainViewModel
                val adventureId = summary.id
                val destinationId = summary.destinationId
                val destinationName = summary.destinationName
                val previewImageUrl = summary.dateTime
                val status = summary.status

                // d counts the days from the planned date to today and stays 0 for any status
                // other than "planned". It matters again only in the "planned" branch further
                // down.
                var d = 0
                var outgoingEvent: HomeEvent? =
                    if (status == "planned") {
                        // LocalDate.parse expects ISO text and throws on anything else. The result
                        // is positive when the planned date has passed: planned yesterday gives 1
                        // (expired), today gives 0 (WelbeTra dialog), and tomorrow gives -1
                        // (planned dialog).
                        val epochDay =
                            ChronoUnit.DAYS.between(
                                LocalDate.parse(summary.plannedDate),
                                LocalDate.now()
                            )
                        d = epochDay.toInt()
                        // The expiry check runs before the device and resource checks, so a past
                        // planned adventure always shows the expired dialog, even when its offline
                        // data is missing.
                        if (d > 0) {
                            ShowExpiredVelveLor2(
                                ExpiredAdventureArg(
                                    adventureId,
                                    destinationName,
                                    previewImageUrl
                                )
                            )
                        } else null
                    } else null

                // Reached for every status when the adventure has not expired.
                if (outgoingEvent == null) {
                    outgoingEvent = when (status) {
                        "running" -> {
                            when {
                                // For a running adventure the device check comes first, so an
                                // invalid device shows its dialog even when resources are also
                                // missing.
                                !summary.isDeviceValid -> ShowInvalidDeviceVelveLor(
                                    InvalidDeviceArg(
                                        adventureId,
                                        destinationName,
                                        previewImageUrl
                                    )
                                )

                                !summary.hasResources -> ShowDownloadResourceVelveLor(
                                    DownloadResourceArg(
                                        adventureId,
                                        destinationId,
                                        destinationName,
                                        previewImageUrl
                                    )
                                )

                                else -> OpenRunningAdventure(adventureId, destinationId)
                            }
                        }

                        else -> {
                            // For every non-running status, including finished, missing resources
                            // lead to the download dialog before the status is looked at.
                            if (!summary.hasResources) {
                                ShowDownloadResourceVelveLor(
                                    DownloadResourceArg(
                                        adventureId,
                                        destinationId,
                                        destinationName,
                                        previewImageUrl
                                    )
                                )
                            } else {
                                when (status) {
                                    "finished" -> {
                                        OpenFinishedAdventure(adventureId, destinationId)
                                    }

                                    "planned" -> {
                                        when {
                                            // d == 0 means the adventure is planned for today. A
                                            // negative d means a future date, which shows the
                                            // planned dialog along with the day count from the
                                            // summary.
                                            d == 0 -> ShowWelbeTraDialog2(
                                                WelbeTraArg(
                                                    adventureId,
                                                    destinationId,
                                                    summary.peakId,
                                                    summary.startRouteId,
                                                    destinationName,
                                                    previewImageUrl
                                                )
                                            )

                                            else -> ShowPlannedVelveLor2(
                                                PlannedAdventureArg(
                                                    adventureId,
                                                    destinationName,
                                                    previewImageUrl,
                                                    summary.days
                                                )
                                            )
                                        }
                                    }

                                    else -> null
                                }
                            }
                        }
                    }
                }

                // Statuses other than running, finished and planned leave the event null when
                // resources are present, so nothing is sent.
                if (outgoingEvent != null) {
                    FlowUtils.sendEvent(viewModel.mutableSystemEvent, outgoingEvent)
                }

            }
        }
    }
}
