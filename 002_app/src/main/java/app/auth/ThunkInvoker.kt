/*
 * Runs one of many small behaviours against a single untyped payload, chosen by an integer opcode,
 * so one class can stand in for many different zero-argument callbacks. Each branch casts the
 * payload to the type it expects, so a payload of another type throws ClassCastException. Most
 * branches forward to one call and return Unit, a Boolean or the call's result. The longest
 * branch, opcode 7, lists the class loader's file-system roots and jar roots, reading each jar's
 * zip central directory itself. The class keeps no state of its own beyond the two constructor
 * fields.
 */
package app.auth

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.lifecycle.Lifecycle
import com.clerk.api.configuration.ConfigurationManager
import app.player.PlayerController
import navigation.PlayerNavigator
import continuewatching.ContinueRepository
import app.session.SessionHolder
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.buffer

/**
 * Zero-argument callback whose body is selected by [opcode] and applied to [payload].
 */
class ThunkInvoker(
    @JvmField val payload: Any?,
    @JvmField val opcode: Int,
) : () -> Any? {

    /**
     * Opcodes 0 to 28 each have a branch, and every other value, including negatives and 29 or
     * more, falls to the last branch. Exceptions thrown by a branch propagate to the caller.
     */
    override fun invoke(): Any? {
        return when (opcode) {
            0 -> Sc.l_2.a((payload as Sc.e_2).d()) as B.j0_2
            1 -> {
                nd.f_2.b(payload as Cd.i_2)
                Unit
            }
            2 -> {
                // Unwraps the ObjectRef and needs its element to be Closeable at this point; a
                // null element fails the cast.
                nd.f_2.b((payload as kotlin.jvm.internal.Ref.ObjectRef<*>).element as Closeable)
                Unit
            }
            3 -> {
                val p = payload as Cd.e_2
                // The !! means a null h throws NullPointerException before cancel is reached.
                Unit.also { p.h!!.cancel() }
            }
            4 -> {
                val p = payload as D3.j_2
                val state = p.h
                // Both checks throw IllegalStateException with the quoted message: first state.i
                // must be true, then the lifecycle state must not be DESTROYED.
                check(state.i) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
                }
                check(state.j.d != Lifecycle.State.DESTROYED) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."
                }
                val factory = state.m.value
                R2.p_2.i(state.a, factory, 4).a(G3.b_2::class).b
            }
            5 -> ConfigurationManager.a(payload as ConfigurationManager)
            6 -> com.theoplayer.android.internal.global.a_2.a(payload as com.theoplayer.android.internal.global.a_2)
            7 -> {
                val p = payload as Fd.h_2
                val classLoader = p.b
                val fileSystem = p.c
                val fileRoots = ArrayList<Pair<Any, Path>>()
                // Only resources whose URL protocol is "file" become roots, each paired with the
                // given fileSystem and converted to an okio Path.
                for (e in Collections.list(classLoader.getResources(""))) {
                    val pair = when {
                        e.protocol != "file" -> null
                        else -> {
                            val w = File(e.toURI()).toOkioPath()
                            fileSystem to w
                        }
                    }
                    if (pair != null) {
                        fileRoots.add(pair)
                    }
                }
                val jarRoots = ArrayList<Pair<Any, Path>>()
                // Each jar is found through its manifest. For
                // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", the bang is the last "!" and
                // substring(4, bang) drops "jar:" to give "file:/a/b.jar". URLs without the prefix
                // or a "!" are skipped.
                for (e in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val pair = run {
                        val s = e.toString()
                        if (!s.startsWith("jar:file:")) return@run null
                        val bang = s.lastIndexOf("!")
                        if (bang == -1) return@run null
                        val zipPath = File(URI.create(s.substring(4, bang))).toOkioPath()
                        val handle = fileSystem.openReadOnly(zipPath)
                        val zipFileSystem = try {
                            // Scan backwards for the end of central directory record.
                            var scanOffset = handle.size() - 22
                            // A file shorter than 22 bytes cannot hold the record, so it is
                            // rejected before any scan.
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + handle.size())
                            }
                            // The zip comment length is an unsigned 16-bit field, so the record
                            // can sit at most 65535 bytes plus a few before the last possible
                            // start. For a 100-byte file the scan runs from 78 down to 0.
                            val stopOffset = maxOf(scanOffset - 65536L, 0L)
                            lateinit var record: Fd.f_2
                            var commentByteCount = 0
                            // The loop only ends by break after a match or by a throw, so record
                            // is always set once it exits.
                            while (true) {
                                val source = handle.source(scanOffset).buffer()
                                try {
                                    if (source.readIntLe() == 101010256) {
                                        // Masking with 0xffff reads each field as unsigned: a
                                        // short of -1 becomes 65535 rather than -1.
                                        val diskNumber = source.readShortLe().toInt() and 0xffff
                                        val centralDirectoryDisk = source.readShortLe().toInt() and 0xffff
                                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        // Archives spread over several disks are refused: both
                                        // disk numbers must be 0 and the two entry counts must
                                        // match.
                                        if (entryCount != totalEntryCount || diskNumber != 0 || centralDirectoryDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        source.skip(4L)
                                        // The 0xffffffffL mask keeps offsets above 2 GiB positive
                                        // instead of sign-extending them.
                                        val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                        commentByteCount = source.readShortLe().toInt() and 0xffff
                                        record = Fd.f_2(commentByteCount, entryCount, centralDirectoryOffset)
                                        // Reads past the comment so the bytes are consumed; the
                                        // text itself is not kept.
                                        source.readUtf8(commentByteCount.toLong())
                                        break
                                    }
                                } finally {
                                    source.close()
                                }
                                // On no match, steps back one byte and tries again until
                                // stopOffset is passed.
                                scanOffset--
                                if (scanOffset < stopOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }
                            // A zip64 locator, if present, sits just before the record found above.
                            val locatorOffset = scanOffset - 20
                            // The locator is only looked for when there are bytes before the
                            // record to hold it; otherwise the 32-bit record stands.
                            if (locatorOffset > 0L) {
                                handle.source(locatorOffset).buffer().use { locator ->
                                    if (locator.readIntLe() == 117853008) {
                                        val centralDirectoryDisk = locator.readIntLe()
                                        val zip64RecordOffset = locator.readLongLe()
                                        val diskCount = locator.readIntLe()
                                        // As above, only a single-disk archive whose central
                                        // directory is on disk 0 is accepted.
                                        if (diskCount != 1 || centralDirectoryDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        handle.source(zip64RecordOffset).buffer().use { zip64 ->
                                            val signature = zip64.readIntLe()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + Fd.b_2.c(101075792) +
                                                        " but was " + Fd.b_2.c(signature)
                                                )
                                            }
                                            zip64.skip(12L)
                                            val diskNumber = zip64.readIntLe()
                                            val zip64CentralDirectoryDisk = zip64.readIntLe()
                                            val entryCount = zip64.readLongLe()
                                            // The entry count must equal the following total
                                            // count, or the archive is treated as spanned.
                                            if (entryCount != zip64.readLongLe() || diskNumber != 0 || zip64CentralDirectoryDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            zip64.skip(8L)
                                            val centralDirectoryOffset = zip64.readLongLe()
                                            // Replaces the earlier record with 64-bit counts and
                                            // offset but keeps the comment length from the first
                                            // record.
                                            record = Fd.f_2(commentByteCount, entryCount, centralDirectoryOffset)
                                        }
                                    }
                                }
                            }
                            val entries = ArrayList<Fd.j_2>()
                            // Reads record.a central directory entries in order, starting at
                            // offset record.b.
                            handle.source(record.b).buffer().use { source ->
                                val entryCount = record.a
                                var index = 0L
                                while (index < entryCount) {
                                    val entry = Fd.b_2.d(source)
                                    // Any entry whose local header offset is at or past the
                                    // central directory offset makes the whole jar fail.
                                    if (entry.h >= record.b) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Only entries passing F8.a_2.J on their a field are kept for
                                    // the resulting root.
                                    if (F8.a_2.J(entry.a)) {
                                        entries.add(entry)
                                    }
                                    index++
                                }
                            }
                            Ed.P(zipPath, fileSystem, Fd.b_2.b(entries))
                        } catch (failure: Throwable) {
                            // On any failure the handle is closed and the original error rethrown,
                            // with a close error attached as suppressed rather than replacing it.
                            try {
                                handle.close()
                            } catch (closeError: Throwable) {
                                failure.addSuppressed(closeError)
                            }
                            throw failure
                        }
                        try {
                            // After success, an error while closing is dropped, since the parsed
                            // root is already built.
                            handle.close()
                        } catch (ignored: Throwable) {
                        }
                        zipFileSystem to Fd.h_2.e
                    }
                    if (pair != null) {
                        jarRoots.add(pair)
                    }
                }
                // File roots come first in the returned list, followed by jar roots, each in
                // class-loader order.
                fileRoots + jarRoots
            }
            8 -> D3.t_2(payload as String)
            9 -> (payload as SessionHolder).current().value
            10 -> {
                (payload as PlayerNavigator).update(true)
                Unit
            }
            11 -> payload as U0.g_2  // identity
            12 -> {
                val p = payload as f1.j_2
                // Packs a into the high 32 bits and b into the low 32 bits. With a = 1 and b = -1,
                // hi is 0x100000000 and the masked b is 0xFFFFFFFF, giving 0x1FFFFFFFF; without
                // the mask, b would sign-extend to all ones and wipe out a.
                val hi = p.a.toLong() shl 32
                val v = hi or (p.b.toLong() and 0xFFFFFFFFL)
                f1.i_2(v)
            }
            13 -> payload  // generic identity
            // Clears p before the three K0.l_2 calls and reports TRUE in every case that does not
            // throw.
            14 -> { val p = payload as N.i_2; p.p = null; K0.l_2.s(p).G(); K0.l_2.s(p).F(); K0.l_2.k(p); java.lang.Boolean.TRUE }
            15 -> { val p = payload as N.m; p.l = null; K0.l_2.s(p).G(); K0.l_2.s(p).F(); K0.l_2.k(p); java.lang.Boolean.TRUE }
            16 -> {
                val p = payload as File
                // Removal by absolute path happens while holding the lock object P1.T_2.d.
                synchronized(P1.T_2.d) {
                    P1.T_2.c.remove(p.absolutePath)
                }
                Unit
            }
            17 -> payload.let { c -> (c as ContinueRepository).update(true); Unit }
            18 -> payload.let { j -> K0.l_2.k(j as R.a_2); Unit }
            19 -> { val p = payload as R3.g_2; p.lifecycle.a(R3.b_2(p)); Unit }
            20 -> {
                val stateField = (payload as S.y0_2).m
                // The callback runs only while the flag is false; a null callback is skipped
                // without error.
                if (!(stateField.value as Boolean)) {
                    val cb = (payload as S.y0_2).a
                    cb?.invoke()
                }
                Unit
            }
            21 -> {
                val p = payload as A.D_2
                val file = p.invoke() as File
                // "settings.preferences_pb" passes, while "settings.pb" makes error throw
                // IllegalStateException naming the file.
                if (file.extension != "preferences_pb") {
                    error(
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    )
                }
                // Returns the absolute form so a relative path from the provider does not depend
                // on the working directory.
                file.absoluteFile
            }
            22 -> {
                val p = payload as PlayerController
                // With no player nothing happens. Otherwise it toggles: when playing it marks the
                // pause as the user's and pauses, and when not playing it clears that mark and
                // plays.
                p.player?.let { player ->
                    if (p.playing) {
                        p.userPaused = true
                        // A failure from the player is logged under the "BgTheoPlayer" tag and
                        // swallowed, so userPaused is already updated even when the call fails.
                        runCatching { player.pause() }
                            .onFailure { Log.e("BgTheoPlayer", "togglePlayPause(): pause error", it) }
                    } else {
                        p.userPaused = false
                        runCatching { player.play() }
                            .onFailure { Log.e("BgTheoPlayer", "togglePlayPause(): play error", it) }
                    }
                }
                Unit
            }
            23 -> {
                val p = payload as MutableIntState
                // Reads then writes the state, so two concurrent increments could both read the
                // same value.
                p.intValue = p.intValue + 1
                Unit
            }
            24 -> {
                val p = payload as Zc.c_2
                // Builds an OPEN polymorphic descriptor with no element descriptors and passes it,
                // with p.a, to bd.b_2.
                val desc = N9.h_2.g(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    emptyArray<SerialDescriptor>(),
                    A.I_2(p, 26),
                )
                val mod = p.a
                bd.b_2(desc, mod)
            }
            // Opcodes 25 to 28 and the final branch each pass the payload to a static method of
            // its own credential controller class and return that result.
            25 -> CredentialProviderBeginSignInController.t(payload as CredentialProviderBeginSignInController)
            26 -> CredentialProviderCreatePasswordController.c(payload as CredentialProviderCreatePasswordController)
            27 -> CredentialProviderCreatePublicKeyCredentialController.i(payload as CredentialProviderCreatePublicKeyCredentialController)
            28 -> CredentialProviderGetSignInIntentController.v(payload as CredentialProviderGetSignInIntentController)
            else -> CreateDigitalCredentialController.e(payload as CreateDigitalCredentialController)
        }
    }
}
