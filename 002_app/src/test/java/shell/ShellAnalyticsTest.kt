/*
 * Tests AmplitudeManager's user-id handling and event tracking, plus two small value helpers.
 * setUserId is dropped when no session is set. With an identity holder, it records an Updated
 * identify. Without one, it is stored on the clip session as a pending user id. trackEvent logs
 * and drops events before a session exists, then sends event names and property maps with no null
 * values. The last test checks InternalInteractionContext's value equality and the metric name
 * functions.
 */
package shell

import actions.ActionType
import amplitude.AmplitudeSession
import app.analytics.AmplitudeManager
import app.analytics.events.*
import app.interaction.InternalInteractionContext
import app.metric.batchClosed
import app.metric.batchDeleted
import app.metric.methodCalled
import identify.Identify
import identify.IdentifyType
import identity.IdentityHolder
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import pending.PendingUserId

@RunWith(RobolectricTestRunner::class)
class ShellAnalyticsTest {
    /**
     * One manager per test; its amplitude session stays null until a test assigns one.
     */
    private val manager = AmplitudeManager(RuntimeEnvironment.getApplication(), "key")

    @Test
    fun setUserIdUpdatesTheIdentityOrKeepsItPending() {
        // Sent before any session exists, so nothing can record it.
        manager.setUserId("u0") // no session yet: dropped
        val holder = IdentityHolder(Identify(null, "dev-1"))
        manager.amplitude = AmplitudeSession("dev-1", holder)
        manager.setUserId("u1")
        assertEquals("u1", manager.amplitude!!.b.userId)
        // The holder records exactly one update: the new user id with the device id kept.
        assertEquals(listOf(Identify("u1", "dev-1") to IdentifyType.Updated), holder.updates)
        assertNull(manager.amplitude!!.clipSession.pendingUserId)

        // A session built without a holder keeps the id as pending instead.
        manager.amplitude = AmplitudeSession("dev-2")
        manager.setUserId("u2")
        assertEquals("u2", manager.amplitude!!.b.userId)
        assertEquals(PendingUserId("u2"), manager.amplitude!!.clipSession.pendingUserId)
    }

    @Test
    fun trackEventSendsTheTwelveEventsWithoutNullProperties() {
        manager.trackEvent(MainTabViewed("home"))
        assertTrue(ShadowLog.getLogsForTag("AmplitudeManager").any { it.msg == "track(Main Tab Viewed): Amplitude not initialized" })

        val session = AmplitudeSession().also { manager.amplitude = it }
        // Thirteen calls over twelve event types, since LogOut is sent once without a source and
        // once with one.
        listOf(
            BoxTeamSelected("Bees"), ChannelSelected("c1", "News", null), CrowdChatViewed("g1", "h1", "Home", "Away", "a1"),
            FavoritePlayerAdded("p1", "Pat", "t1", "Bees"), FavoritePlayerRemoved("p1", "Pat", "t1", "Bees"),
            FavoriteTeamAdded("t1", "Bees"), FavoriteTeamRemoved("t1", "Bees"), FavoriteTeamsViewed(),
            LogOut(null), LogOut("menu"), LoginViewed("profile"), MainTabViewed("home"), ProfileViewed("u1"),
        ).forEach(manager::trackEvent)
        assertEquals(listOf("Box Team Selected", "Channel Selected", "Crowd Chat Viewed", "Favorite Player Added",
            "Favorite Player Removed", "Favorite Team Added", "Favorite Team Removed", "Favorite Teams Viewed", "Log Out",
            "Log Out", "Login Viewed", "Main Tab Viewed", "Profile Viewed"), session.tracked.map { it.first })
        // ChannelSelected's null third value is left out, so only two keys remain.
        assertEquals(mapOf("channel_id" to "c1", "channel_name" to "News"), session.tracked[1].second)
        // Besides the five values passed in, three more keys come with fixed values.
        assertEquals(mapOf("game_id" to "g1", "home_team_id" to "h1", "home_team_name" to "Home", "away_team_name" to "Away",
            "away_team_id" to "a1", "pubnub_channel_id" to "", "crowd_chat_mode" to "fullscreen", "organization" to "acme"),
            session.tracked[2].second)
        // A LogOut with no source is sent with a null property map, not an empty one.
        assertNull(session.tracked[8].second) // LogOut(null): name only
        assertEquals(mapOf("logout_source" to "menu"), session.tracked[9].second)
    }

    @Test
    fun interactionContextIsAValueAndMetricTextsComeOnDemand() {
        val click = InternalInteractionContext("view-1", ActionType.CLICK, 5L)
        assertEquals(click, InternalInteractionContext("view-1", ActionType.CLICK, 5L))
        // A copy with no changes hashes like the original.
        assertEquals(click.hashCode(), click.copy().hashCode())
        assertNotEquals(click, click.copy(actionType = ActionType.TAP))
        // Each metric function returns its name with the "[Mobile Metric]" prefix.
        assertEquals(listOf("[Mobile Metric] Batch Closed", "[Mobile Metric] Batch Deleted", "[Mobile Metric] Method Called"),
            listOf(batchClosed(), batchDeleted(), methodCalled()))
    }
}
