/*
 * Checks the live-TV helpers against a LoopbackBackend that serves JSON and PNG files from a temp
 * directory, rewriting or deleting those files between calls to change what the next request sees.
 * The resolver tests cover channel lookup, stream preference, name fallback, the next live
 * milb_zone game and error results. The observer test runs ProgramObserver's flow under
 * VirtualTime and checks both what it emits and how much virtual time its polling took.
 */
package shell

import app.livetv.*
import app.model.ContentItemModel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.HttpApiService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystem
import repository.ImageRepository
import repository.ProgramRepository

@RunWith(RobolectricTestRunner::class)
// Instrumented so that System.currentTimeMillis() there follows Robolectric's clock, which VirtualTime advances.
@Config(instrumentedPackages = ["app.livetv", "repository"])
class ShellLiveTvTest {
    /**
     * Builds one entry of a channel's streams object, keyed by platform slug.
     */
    private fun stream(slug: String, url: String) = """"$slug":{"url":"$url","platformSlug":"$slug"}"""
    /**
     * c2 has null playback, c1 has an empty name with a metadata title plus web, padded roku and
     * empty google_tv streams, and c3 has only google_tv.
     */
    private val channels = """{"channels":[
        {"id":"c2","name":"Two","playback":null},
        {"id":"c1","name":"","metadata":{"title":"One"},"playback":{"streams":{${stream("web", "W")},
          ${stream("roku", " R ")},${stream("google_tv", "")}},"scheme":{"value":"js1"}}},
        {"id":"c3","name":"Three","genre":"news","playback":{"streams":{${stream("google_tv", "G3")}}}}]}"""
    /**
     * liveStream is only written for live items; startTime and endTime go in as bare numbers.
     */
    private fun item(id: String, type: String, live: Boolean, channel: String = "", start: Long = 0, end: Long = 0) =
        """{"id":"$id","title":"T-$id","type":"$type","channel":"$channel","startTime":$start,"endTime":$end
           ${if (live) ",\"liveStream\":\"L-$id\"" else ""}}"""

    @Test
    fun bitmapLoaderLoadsChatImageByGameIdAndUrlsAndFailsAsResult() = runBlocking {
        backend("chat/g1.png" to png(2, 2), "images/p.png" to png(4, 3)).use { server ->
            val chat = BitmapLoader(ImageRepository(), 0).loadBitmap("g1").getOrThrow()
            assertEquals(2 to 2, chat.width to chat.height)
            val byUrl = BitmapLoader(ImageRepository(), 1).loadBitmap(server.baseUrl() + "/images/p.png").getOrThrow()
            assertEquals(4 to 3, byUrl.width to byUrl.height)
            // Unknown game id: the server answers 404, which comes back as a failed Result.
            assertTrue(BitmapLoader(ImageRepository(), 0).loadBitmap("nope").exceptionOrNull()!!.message!!.contains("404"))
        }
    }

    @Test
    fun channelResolverFindsChannels() = runBlocking {
        backend("channels.json" to channels).use { server ->
            val resolver = ChannelResolver(HttpApiService())
            // Surrounding spaces do not stop the lookup.
            val c3 = resolver.findChannel(" c3 ").getOrThrow()
            assertEquals(listOf("c3", "Three", "news", "G3", "google_tv"), listOf(c3.channelId, c3.channelName, c3.genre, c3.playbackUrl, c3.platformSlug))
            // c2 has no playback; an unknown id keeps its spaces in the message.
            assertEquals("Channel not found or has no playback: c2", resolver.findChannel("c2").exceptionOrNull()?.message)
            assertEquals("Channel not found or has no playback:  cX ", resolver.findChannel(" cX ").exceptionOrNull()?.message)

            // roku is preferred over web; the name falls back to the metadata title; the URL is trimmed.
            val first = resolver.findFirstPlayableChannel()
            assertEquals(listOf("c1", "One", "R", "roku", "js1"), listOf(first.channelId, first.channelName, first.playbackUrl, first.platformSlug, first.javascriptScheme))

            // The resolver reads the file again on each call, so this rewrite takes effect, and a
            // single-space URL leaves no playable channel.
            write(server.dataDir().resolve("channels.json"), """{"channels":[{"id":"c9","playback":{"streams":{${stream("web", " ")}}}}]}""")
            assertTrue(runCatching { resolver.findFirstPlayableChannel() }.exceptionOrNull() is IllegalStateException)
        }
    }

    @Test
    fun channelResolverPicksNextMilbContentOrDefaultChannel() = runBlocking {
        // v1 is not live, and m2 starts before m1.
        val contents = """{"items":[${item("v1", "vod", false)},${item("m1", "milb_zone", true, start = 20)},${item("m2", "milb_zone", true, start = 10)}]}"""
        backend("channels.json" to channels, "contents.json" to contents).use { server ->
            val resolver = ChannelResolver(HttpApiService())
            val other = ContentItemModel("x")
            // The earliest live game other than the current one; with none left, the default channel.
            assertEquals(listOf("m2", "m1"), listOf(other, ContentItemModel("m2")).map { (resolver.getNextMilbContent(it) as ProgramResult).program.id })
            write(server.dataDir().resolve("contents.json"), """{"items":[${item("m1", "milb_zone", true)}]}""")
            // Left with only the current game, the resolver falls back to the default channel,
            // which is c1 as the first playable one.
            assertEquals("c1", (resolver.getNextMilbContent(ContentItemModel("m1")) as ChannelResult).channel.channelId)

            write(server.dataDir().resolve("channels.json"), """{"channels":[{"id":"c2","playback":null}]}""")
            assertEquals(ErrorResult("No playable channels found"), resolver.getDefaultChannel())
            java.nio.file.Files.delete(server.dataDir().resolve("contents.json"))
            // With the file deleted the backend answers 404, which comes back as an ErrorResult
            // rather than a thrown exception.
            assertTrue((resolver.getNextMilbContent(other) as ErrorResult).message.contains("HTTP 404"))
        }
    }

    @Test
    fun programObserverFollowsTheChannelUntilFiveStraightMisses() {
        // The base is read from Robolectric's clock, which VirtualTime advances, so program times
        // line up with the observer's.
        val base = ShadowSystem.currentTimeMillis()
        val contents = """{"items":[${item("p1", "program", false, "c1", base - 1_000, base + 10_000)},
            ${item("p2", "program", false, "c1", base + 10_000, base + 20_000)}]}"""
        backend("contents.json" to contents).use { server ->
            val time = VirtualTime()
            val repo = ProgramRepository(HttpApiService())
            // No end time: p1 is fetched and emitted; ~13 s later p2; then each later fetch misses.
            val emitted = time.run { ProgramObserver(repo).observe("c1", ContentItemModel("p0")).toList() }
            // Fetches fall 3 s after each program's end: 10 + 3 = 13 s for p2 and 20 + 3 = 23 s
            // for the first miss.
            assertEquals(listOf("p1", "p2"), emitted.map { it.id })
            // p2 ends at 20 s: fetched at 23 s, then five retries 15 s apart (the sixth miss stops).
            assertEquals(23_000L + 75_000, time.now)

            val none = VirtualTime()
            // A channel with no program ends the flow empty, without any virtual wait.
            assertEquals(emptyList<ContentItemModel>(), none.run { ProgramObserver(repo).observe("c7", ContentItemModel("p0")).toList() })
            assertEquals(0L, none.now)

            // A program with an end time is only watched; failing fetches count as misses.
            server.close()
            val down = VirtualTime()
            // The end time is read afresh because the first run already moved Robolectric's clock
            // 98,000 ms past base.
            val watched = ContentItemModel("p1", endTime = ShadowSystem.currentTimeMillis() + 10_000)
            assertEquals(0, down.run { ProgramObserver(ProgramRepository(HttpApiService())).observe("c1", watched).toList() }.size)
            // Every fetch fails: the first comes 3 s after the 10 s end, and five retries at 15 s
            // add 75 s.
            assertEquals(13_000L + 75_000, down.now)
        }
    }
}
