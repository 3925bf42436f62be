package remotecontrol

import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.os.ParcelFileDescriptor
import androidx.media3.common.Format
import batching.NoOpHost
import extraction.TimedCallback
import java.io.File
import java.io.InputStream
import loading.DelegatingLoader
import loading.Loader
import loading.LoaderRegistry
import loading.UrlModel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import sdk.SdkContext
import snapshot.ViewSnapshot
import upload.UploadResults

@RunWith(RobolectricTestRunner::class)
class DispatchRemoteControlTest {
    @Test
    fun singletonIsCreatedAndLoggedOnce() {
        util.Logger.setLevel(1)
        RemoteControl.instance = null
        assertSame(RemoteControl.getInstance(), RemoteControl.getInstance())
        assertEquals(1, ShadowLog.getLogsForTag("a").count { it.msg == "New instance of Remote Control created" })
    }

    @Test
    fun factoriesServeWhatTheyDeclare() {
        val rc = RemoteControl.getInstance()
        assertEquals("""{"type":"view","viewId":"v-1","documentVersion":3,"hasAccessibility":true}""", rc.toJson(ViewSnapshot("v-1", 3L, true)))
        assertThrows(ClassCastException::class.java) { rc.toJson("not a snapshot") }
        val urlLoader = object : Loader {}
        val loader = rc.createLoader(LoaderRegistry(mapOf((UrlModel::class.java to InputStream::class.java) to urlLoader)))
        assertSame(urlLoader, (loader as DelegatingLoader).delegate)
        assertEquals(-9223372036854775807L, (rc.createClock() as TimedCallback).durationUs)
        val format = Format.Builder().setSampleMimeType("text/vtt").build()
        assertEquals(listOf(false, 1), listOf(rc.supportsFormat(format), rc.behaviorFor(format)))
        assertThrows(IllegalStateException::class.java) { rc.createParser(format) }
        assertSame(NoOpHost.INSTANCE, rc.createPlugin(SdkContext()))
        assertSame(UploadResults.DEFAULT, rc.buildRequest(SdkContext(), emptyList<Any>(), null, null))
        assertEquals(-1L, rc.read(null))
    }

    @Test
    fun retrieverReadsTheDescriptorsRange() {
        val file = File.createTempFile("clip", ".mp4").apply { writeBytes(ByteArray(64)) }
        val afd = AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 8L, 32L)
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(afd.fileDescriptor, 8L, 32L), METADATA_KEY_DURATION, "1500")
        val retriever = MediaMetadataRetriever()
        RemoteControl.getInstance().setDataSourceFrom(retriever, afd)
        assertEquals("1500", retriever.extractMetadata(METADATA_KEY_DURATION))
        assertThrows(ClassCastException::class.java) { RemoteControl.getInstance().setDataSourceFrom(retriever, file) }
    }
}
