/*
 * Exercises ThunkInvoker, which takes a payload and an integer opcode, runs the action that the
 * opcode selects on that payload and returns the action's result. The tests group opcodes by kind:
 * closing and cancelling, back-stack saved state, app-level jobs, Compose state and DataStore
 * files, a polymorphic serial descriptor, and forwarding into library calls. Most payloads expose
 * flags or counters that the assertions read afterwards, so each opcode is checked through its
 * side effect as well as its return value.
 */
package app.auth

import ads.AdRuntimeDataProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.lifecycle.C_2
import androidx.lifecycle.Lifecycle
import app.analytics.AmplitudeManager
import app.credentials.CredentialRequest
import app.player.PlayerController
import app.session.SessionHolder
import com.clerk.api.configuration.ConfigurationManager
import com.theoplayer.android.api.player.Player
import com.theoplayer.android.api.source.SourceDescription
import continuewatching.ContinueRepository
import java.io.Closeable
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import mux.MuxSession
import navigation.PlayerNavigator
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchThunkTest {
    private fun run(payload: Any?, opcode: Int) = ThunkInvoker(payload, opcode).invoke()
    private val ctx get() = RuntimeEnvironment.getApplication()

    @Test
    fun closeAndCancelOpcodes() {
        val quiet = Cd.i_2()
        // Opcode 1 returns Unit and closes the payload; an IOException thrown from close does not
        // reach the caller.
        assertEquals(Unit, run(quiet, 1))
        run(object : Cd.i_2() { override fun close() = throw IOException("gone") }, 1) // swallowed
        val boxed = Cd.i_2()
        // Opcode 2 closes the Closeable held in a Ref.ObjectRef's element, the box that Kotlin
        // uses for a captured var.
        run(kotlin.jvm.internal.Ref.ObjectRef<Closeable>().apply { element = boxed }, 2)
        val call = Cd.e_2().apply { h = Cd.i_2() }
        // Opcode 3 cancels what the payload holds rather than the payload itself. With nothing
        // assigned, it ends in NullPointerException.
        run(call, 3)
        assertTrue(quiet.closed && boxed.closed && call.h!!.cancelled)
        assertThrows(NullPointerException::class.java) { run(Cd.e_2(), 3) }
    }

    @Test
    fun savedStateHandleOnlyBetweenCreatedAndDestroyed() {
        val entry = D3.j_2()
        // Opcode 4 returns the entry's SavedStateHandle, but only after the two field writes below
        // make the entry reachable and CREATED. Before that, and again once the entry is
        // DESTROYED, it throws IllegalStateException.
        val early = assertThrows(IllegalStateException::class.java) { run(entry, 4) }
        assertTrue(early.message!!.startsWith("You cannot access the NavBackStackEntry's SavedStateHandle until"))
        entry.h.i = true
        entry.h.j.d = Lifecycle.State.CREATED
        val handle = run(entry, 4)
        // The handle is kept per entry: a repeat call gives the same object, while another entry
        // gives a different one.
        assertSame(handle, run(entry, 4))
        assertNotSame(handle, run(D3.j_2().apply { h.i = true }, 4))
        entry.h.j.d = Lifecycle.State.DESTROYED
        assertThrows(IllegalStateException::class.java) { run(entry, 4) }
    }

    @Test
    fun appJobsReadSessionRefreshHubsAndTogglePlayback() {
        val session = MutableStateFlow<Any?>("guest")
        // Opcode 9 reads the flow's value at call time, so the change to "member" shows up on the
        // next call.
        assertEquals("guest", run(SessionHolder(session), 9))
        session.value = "member"
        assertEquals("member", run(SessionHolder(session), 9))
        val navigator = PlayerNavigator()
        val continueRepo = ContinueRepository()
        // Opcodes 10 and 17 both end with the updated flag of their payload set to true.
        run(navigator, 10); run(continueRepo, 17)
        assertTrue(navigator.updated.value && continueRepo.updated.value)

        val pc = PlayerController(MuxSession(AmplitudeManager(ctx, "key")), AdRuntimeDataProvider(ctx))
        run(pc, 22) // no player: nothing changes
        assertFalse(pc.userPaused)
        val player = Player().apply { source = SourceDescription.Builder("clip.m3u8").build() }
        pc.player = player
        // With a player present, opcode 22 follows the playing flag: when not playing it plays and
        // leaves userPaused false, and when playing it pauses and sets userPaused.
        run(pc, 22)
        assertFalse(pc.userPaused || player.isPaused)
        pc.playing = true
        run(pc, 22)
        assertTrue(pc.userPaused && player.isPaused)
    }

    @Test
    fun stateAndFileOpcodes() {
        assertEquals(f1.i_2(0x1FFFFFFFFL), run(f1.j_2(1, -1), 12))
        val active = File(ctx.filesDir, "datastore/a.preferences_pb")
        P1.T_2.c += listOf(active.absolutePath, "/other")
        // Opcode 16 removes only this file's absolute path from P1.T_2.c, so "/other" is left
        // behind.
        run(active, 16)
        assertEquals(setOf("/other"), P1.T_2.c)
        val owner = R3.g_2(C_2(Lifecycle.State.CREATED))
        // Opcode 19 adds exactly one observer to the owner's lifecycle, and that observer refers
        // back to the owner.
        run(owner, 19)
        assertSame(owner, (owner.lifecycle.observers.single() as R3.b_2).a)

        var calls = 0
        // Opcode 20 runs the callback only when the state holds true and tolerates a null
        // callback, so the three runs fire it once.
        for (state in listOf(false, true)) run(S.y0_2(mutableStateOf(state)) { calls++ }, 20)
        run(S.y0_2(mutableStateOf(false), null), 20)
        assertEquals(1, calls)

        // Opcode 21 resolves the name under filesDir/datastore and rejects any name without the
        // preferences_pb extension.
        assertEquals(File(ctx.filesDir, "datastore/s.preferences_pb").absoluteFile, run(A.D_2(ctx, "s.preferences_pb"), 21))
        val wrong = assertThrows(IllegalStateException::class.java) { run(A.D_2(ctx, "s.pb"), 21) }
        assertTrue(wrong.message!!.endsWith("s.pb does not match required extension for Preferences file: preferences_pb"))
        val counter = mutableIntStateOf(4)
        // Opcode 23 adds one to the int state, so 4 becomes 5.
        run(counter, 23)
        assertEquals(5, counter.intValue)

        val node = N.i_2().apply { p = "focus" }
        val other = N.m().apply { l = "x" }
        // Opcodes 14 and 15 return true and opcode 18 returns Unit. The second node gets two
        // opcodes but still only one measure and one layout invalidation, while each opcode adds a
        // draw invalidation, giving 2. Both strings end up null.
        assertEquals(listOf(true, true, Unit), listOf(run(node, 14), run(other, 15), run(other, 18)))
        for ((n, draws) in listOf(node to 1, other to 2)) assertEquals(listOf(1, 1, draws), listOf(n.layoutNode.measureInvalidations, n.layoutNode.layoutInvalidations, n.drawInvalidations))
        assertEquals(listOf(null, null), listOf(node.p, other.l))
    }

    @Test
    fun polymorphicDescriptorMatchesKotlinxSerialization() {
        for (base in listOf(Any::class, CharSequence::class)) {
            // Opcode 24 builds a descriptor for the base class. Its serial name, kind, element
            // names and the serial name of element 1 must equal those of kotlinx.serialization's
            // PolymorphicSerializer.
            val built = run(Zc.c_2(base), 24) as SerialDescriptor
            val real = PolymorphicSerializer(base).descriptor
            assertEquals(listOf(real.serialName, real.kind, real.elementNames.toList(), real.getElementDescriptor(1).serialName),
                listOf(built.serialName, built.kind, built.elementNames.toList(), built.getElementDescriptor(1).serialName))
        }
    }

    @Test
    fun libraryOpcodesForwardToTheirCalls() {
        assertEquals("v", (run(Sc.e_2("v"), 0) as B.j0_2).a)
        assertEquals("ready", run(ConfigurationManager().apply { state = "ready" }, 5))
        assertEquals(7, run(com.theoplayer.android.internal.global.a_2().apply { value = 7 }, 6))
        assertEquals("home/{id}", (run("home/{id}", 8) as D3.t_2).a)
        val marker = U0.g_2()
        // Opcodes 11 and 13 return the payload itself; opcode 11 casts it first, so a plain String
        // fails.
        assertSame(marker, run(marker, 11))
        assertSame(marker, run(marker, 13))
        assertThrows(ClassCastException::class.java) { run("not g_2", 11) }

        val delivered = ArrayList<Any?>()
        val back = CredentialRequest { delivered += it }
        // Each controller's response is chosen to equal its opcode, so the delivered list shows
        // that every opcode handed its response to the callback.
        run(CredentialProviderBeginSignInController().apply { callback = back; response = 25 }, 25)
        run(CredentialProviderCreatePasswordController().apply { callback = back; response = 26 }, 26)
        run(CredentialProviderCreatePublicKeyCredentialController().apply { callback = back; response = 27 }, 27)
        run(CredentialProviderGetSignInIntentController().apply { callback = back; response = 28 }, 28)
        run(CreateDigitalCredentialController().apply { callback = back; response = 99 }, 99)
        assertEquals(listOf(25, 26, 27, 28, 99), delivered)
        // Opcode -1 does not pass silently: with this payload it fails with ClassCastException.
        assertThrows(ClassCastException::class.java) { run(CredentialProviderBeginSignInController(), -1) }
    }
}
