/*
 * Builds a PlayerController for cast tests from the Robolectric application, with a metrics
 * session and an ad data provider.
 */
package app.cast

import ads.AdRuntimeDataProvider
import app.analytics.AmplitudeManager
import app.player.PlayerController
import mux.MuxSession
import org.robolectric.RuntimeEnvironment

fun newController() = RuntimeEnvironment.getApplication().let { PlayerController(MuxSession(AmplitudeManager(it, "")), AdRuntimeDataProvider(it)) }
