/*
 * Supplies one shared object that implements many SDK, media and storage interfaces with fixed
 * answers. getInstance creates it on the first call, logs that, and hands back the same object
 * afterwards. Most callbacks do nothing, and the lookups return null, false, -1 or a default. Only
 * a few methods do real work: pointing a metadata retriever at an asset descriptor, building a
 * delegating loader, and turning a view snapshot into JSON. The only state is the static instance
 * field.
 */
package remotecontrol

import adapters.BaseInitDelegate
import adapters.MetricsAdapter

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever

import androidx.media3.common.C
import androidx.media3.common.Format

import batching.BatchCallback
import batching.BatchId
import batching.BatchStats
import batching.NoOpHost

import captions.CueParser
import captions.ParserFactory

import cast.CastHost

import com.google.gson.JsonObject

import config.ConfigProvider

import extraction.InputSource
import extraction.SenderConnectionCallback
import extraction.TimedCallback

import files.BatchReader
import files.FileHandler

import items.DataItem

import java.io.File
import java.io.InputStream

import loading.DelegatingLoader
import loading.Loader
import loading.LoaderFactory
import loading.LoaderRegistry
import loading.UrlModel

import util.Logger

import media.RetrieverInitializer

import metadata.BatchData

import playback.SourcePreparer

import plugins.PluginFactory

import sdk.SdkConfig
import sdk.SdkContext

import seeking.StreamSeeker

import serialization.Serializer

import snapshot.ViewSnapshot

import startup.ContextInitializer

import stats.StatsProvider

import storage.StorageProvider

import upload.BatchUploader
import upload.UploadResult
import upload.UploadResults

/**
 * Singleton implementing several callback and factory interfaces.
 */
class RemoteControl : PluginFactory, StorageProvider, ContextInitializer, ConfigProvider, LoaderFactory, BatchUploader, RetrieverInitializer, SourcePreparer, ParserFactory, FileHandler, BaseInitDelegate, Serializer, BatchCallback, StatsProvider, StreamSeeker {
    companion object {
        @JvmField
        var instance: RemoteControl? = null

        @JvmStatic
        fun getInstance(): RemoteControl =
            if (instance == null) {
                instance = RemoteControl()
                Logger.debug(
                    "a",
                    "New instance of Remote Control created",
                )

                instance!!
            } else {
                instance!!
            }
    }

    override fun accepts(adapter: MetricsAdapter?): Boolean = false

    /**
     * Throws for every format, null included, so a caller must not ask this factory for a parser.
     */
    override fun createParser(format: Format?): CueParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun onSeek(position: Long) {}

    override fun defaultConfig(): SdkConfig = SdkConfig()

    override fun initialize(context: Context?) {}

    override fun onStateChanged(
        adapter: MetricsAdapter?,
        enabled: Boolean,
    ) {}

    /**
     * Returns the same no-op host whatever context is passed.
     */
    override fun createPlugin(datadogContext: SdkContext): CastHost = NoOpHost.INSTANCE

    override fun getStorageDir(): File? = null

    override fun getFileFor(item: DataItem?): File? = null

    override fun writeBatch(
        batchFile: File,
        batchData: BatchData?,
        attempt: Int,
    ) {}

    /**
     * Returns the fixed value 1 for every format, null included.
     */
    override fun behaviorFor(format: Format?): Int = 1

    override fun onBatchRead(
        batchFile: File,
        reader: BatchReader?,
    ) {}

    override fun onBatchSent(
        source: BatchId?,
        batchData: BatchData?,
        success: Boolean,
    ) {}

    override fun prepareSource(
        item: DataItem?,
        source: androidx.media3.exoplayer.source.c?,
    ) {}

    /**
     * Asks the registry for a UrlModel-to-InputStream loader and wraps it in a DelegatingLoader
     * built with 1.
     */
    override fun createLoader(registry: LoaderRegistry): Loader {
        return DelegatingLoader(registry.build(UrlModel::class.java, InputStream::class.java), 1)
    }

    override fun getCacheFile(file: File?): File? = null

    override fun getStats(): BatchStats? = null

    /**
     * Ignores the context, batch, bytes and id, and returns the shared default result for every
     * request.
     */
    override fun buildRequest(
        context: SdkContext,
        batch: List<*>,
        bytes: ByteArray?,
        info: BatchId?,
    ): UploadResult = UploadResults.DEFAULT

    /**
     * Returns -1 for any input, null included.
     */
    override fun read(input: InputSource?): Long = -1L

    override fun setDataSourceFrom(
        retriever: MediaMetadataRetriever,
        source: Any,
    ) {
        // Unchecked cast: any source other than an AssetFileDescriptor throws ClassCastException
        // before the retriever is touched.
        val afd = source as AssetFileDescriptor
        // Passing the offset and length limits reading to the asset's slice of the descriptor. For
        // example, an asset at offset 4096 with length 1000 covers bytes 4096 to 5095.
        retriever.setDataSource(
            afd.fileDescriptor,
            afd.startOffset,
            afd.length,
        )
    }

    override fun supportsFormat(format: Format?): Boolean = false

    /**
     * Builds a new callback on each call, using media3's unset-time marker.
     */
    override fun createClock(): SenderConnectionCallback = TimedCallback(C.TIME_UNSET)

    override fun init(context: Context) {}

    override fun toJson(value: Any?): String {
        // The cast throws if the value is null or is not a ViewSnapshot.
        val snapshot = value as ViewSnapshot
        val json = JsonObject()
        // The type tag is always "view"; the other three properties are copied from the snapshot
        // unchanged.
        json.addProperty("type", "view")
        json.addProperty("viewId", snapshot.viewId)
        json.addProperty("documentVersion", snapshot.documentVersion)
        json.addProperty("hasAccessibility", snapshot.hasAccessibility)

        return json.toString()
    }

    override fun getDataDir(): File? = null
}
