/*
 * Wraps one untyped target object and a kind number so a single class can stand in for many
 * unrelated roles: web message listener, codec input queue, content info builder and wrapper,
 * declaration visitor, media loading and DRM callbacks, segment index, bitmap cache, lock, pointer
 * tracking and image memory-cache lookups. The constructors pick the kind, and several of them
 * build the target themselves, often choosing an implementation by SDK level. Each method casts
 * target to the one type it needs, so calling a method on an instance built for a different kind
 * fails at that cast. Callers must only use the methods that match the kind they created. Many
 * interface members need no target at all and return a fixed constant, null or this.
 */
package app.adapter

import accessibility.NodeInfo
import accessibility.NodeProviderApi19
import accessibility.NodeProviderApi26
import android.content.ClipData
import android.content.ClipDescription
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.media3.common.C
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.TrackGroupArray
import annotations.AnnotationSet
import api.ProgramUpdate
import api.UpdateBatch
import bitmaps.BitmapInfo
import cache.WeakBitmapCache
import checks.Requirements
import codec.InputBufferQueue
import collection.LongMap
import content.ContentInfoBuilder
import content.ContentInfoHolder
import content.ContentInfoWrapper
import content.KeyboardController
import crypto.SampleCryptoInfo
import dash.SegmentIndex
import datasource.SourceFactory
import datasource.StreamSource
import declarations.ConstructorDeclaration
import declarations.DelegatedFieldDeclaration
import declarations.ExtensionReceiverDeclaration
import declarations.ModuleDeclaration
import declarations.PackageFragmentDeclaration
import declarations.PropertyDeclaration
import declarations.PropertyGetterDeclaration
import declarations.PropertySetterDeclaration
import declarations.ReceiverParameterDeclaration
import declarations.TypeAliasDeclaration
import declarations.TypeProjectionDeclaration
import declarations.ValueParameterDeclaration
import decode.ImageSource
import decode.SizeMath
import descriptors.ClassDeclaration
import descriptors.DeclarationVisibility
import descriptors.DeclarationVisitor
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDeclaration
import descriptors.SourceOrigin
import drm.ContentInfoApi
import drm.DrmEventListener
import drm.LicenseHelper
import events.InputContentFallback
import events.PointerInputBatch
import events.RequestHandling
import functions.SimpleFunction
import graph.Neighbors
import images.BitmapDefaults
import images.RequestSizes
import input.PlatformInputContent
import intercept.InterceptorChain
import items.IndexedContent
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.util.concurrent.locks.ReentrantLock
import keyboard.ShowKeyboardTask
import keys.KeyMaker
import kotlinx.coroutines.CancellationException
import layout.MeasuredItem
import lazylist.ItemMeasureScope
import lazylist.ItemProvider
import lists.Lists
import loader.EventCallbacks
import loader.ImageLoaderCore
import locks.SimpleLock
import manifest.UriRange
import mapping.ClassMapper
import memory.BitmapMemoryCache
import memory.CacheKey
import memory.CachedBitmap
import memory.StrongCache
import memory.WeakEntry
import messaging.MessageCallback
import messaging.PostedMessage
import model.SessionInfo
import names.DeclarationName
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import peers.PeerFactory
import pointer.PointerChange
import pointer.PointerEventData
import pointer.PreviousPointerState
import ports.PortHandle
import position.PositionMapper
import reflect.DeclarationContainer
import reflect.FunctionRef
import reflect.MutablePropertyRef0
import reflect.MutablePropertyRef1
import reflect.MutablePropertyRef2
import reflect.PropertyRef0
import reflect.PropertyRef1
import reflect.PropertyRef2
import reflect.ReflectionInternalError
import repository.ProgramRepository
import request.ImageLoadRequest
import request.LoadOptions
import request.LoadSuccess
import session.SessionClient
import size.PixelDimension
import size.ScaleMode
import size.TargetSize
import snapshots.SnapshotThreads
import streaming.PointerEventResult
import streaming.SampleStreamWrapper
import streaming.StreamDataSourceFactory
import streaming.StreamingConfig
import streaming.StreamingPeriod
import support.Dimension
import types.TypeModel
import ui.HostNode
import units.VelocityValues
import velocity.AxisVelocityTracker
import velocity.VelocityTracking

/**
 * target is a var because some secondary constructors delegate with null and assign it afterwards.
 * kind never changes; the only code here that reads it is toString.
 */
open class MultiKindAdapter(
    @JvmField var target: Any?,
    @JvmField val kind: Int
) :
    WebMessageListenerBoundaryInterface,
    InputBufferQueue,
    Neighbors,
    DrmEventListener,
    DeclarationVisitor,
    ContentInfoBuilder,
    ContentInfoWrapper,
    StreamDataSourceFactory,
    SequenceableLoader.Callback<SampleStreamWrapper>,
    FunctionCopyBuilder,
    StrongCache,
    SegmentIndex,
    SimpleLock, app.player.WatchProgressApi {
    constructor(repository: ProgramRepository) : this(repository, 7)
    constructor(container: DeclarationContainer) : this(container, 8)
    constructor(loader: ImageLoaderCore, requestHandling: RequestHandling) : this(loader, 24)
    /**
     * The host is held through a WeakReference, so for kind 22 target is that reference and not
     * the HostNode itself.
     */
    constructor(host: HostNode) : this(
        WeakReference(host),
        22
    )

    /**
     * On API 30 and above, target becomes a KeyboardController bound to the view. Below that,
     * target is a nested kind-11 adapter wrapping the view, and hideKeyboard and
     * requestEditTextFocus on that nested adapter cast its target to View.
     */
    constructor(view: View) : this(null, 12) {
        target = if (Build.VERSION.SDK_INT >= 30) {
            val controller = KeyboardController(view, 11)
            controller.view = view
            controller
        } else {
            MultiKindAdapter(view, 11)
        }
    }

    /**
     * Only kinds 14, 16, 18, 19 and 20 get a freshly built target here. Any other kind leaves
     * target null, so methods that cast it to a non-null type fail.
     */
    constructor(kind: Int) : this(null, kind) {
        target = when (kind) {
            14 -> StreamingConfig(5, 1.0f, false)
            16 -> SparseArray<Any>()
            18 -> LongMap(null)
            19 -> if (Build.VERSION.SDK_INT >= 26) {
                // The node provider receives this adapter itself; the class is chosen by SDK
                // level, at 26 or above or below it.
                NodeProviderApi26(this)
            } else {
                NodeProviderApi19(this)
            }
            20 -> VelocityTracking(0)
            else -> null
        }
    }

    /**
     * Kind 21 holds input content. API 25 and above uses the platform-backed class; lower levels
     * use the fallback with the same three arguments.
     */
    constructor(uri: Uri, description: ClipDescription, uri2: Uri) : this(null, 21) {
        target = if (Build.VERSION.SDK_INT >= 25) {
            PlatformInputContent(uri, description, uri2)
        } else {
            InputContentFallback(uri, description, uri2, 8)
        }
    }

    constructor(info: ContentInfo) : this(info, 10)
    /**
     * Kind 9 holds a ContentInfo.Builder, which the setters and build() cast to. Kind 10, from the
     * constructor above, holds a finished ContentInfo, which clip, getSource, flags, unwrap and
     * toString read.
     */
    constructor(data: ClipData, flags: Int) : this(ContentInfoApi.newBuilder(data, flags), 9)

    /**
     * The request is forwarded with the owning period rather than with the wrapper that asked, so
     * the period's callback always sees the period.
     */
    override fun onContinueLoadingRequested(source: SampleStreamWrapper) {
        val holder = target as StreamingPeriod
        holder.callback.onContinueLoadingRequested(holder)
    }

    /**
     * Each wrapper reports once; only the call that brings the pending count to zero continues.
     * With a count of 3, the first two calls return at 2 and 1, and the third reaches 0. That call
     * builds the combined track list and then notifies the callback.
     */
    fun onPreparationComplete() {
        val holder = target as StreamingPeriod
        if (--holder.pendingPrepareCount > 0) {
            return
        }
        // The first pass only sums group counts so the array can be sized exactly. For example,
        // wrappers holding 2 and 3 groups give 5 slots.
        val periods = holder.wrappers
        var count = 0
        for (period in periods) {
            period.assertPrepared()
            count += period.trackGroups.length
        }
        val tracks = arrayOfNulls<TrackGroup>(count)
        // The second pass fills the slots in wrapper order, so groups from the first wrapper take
        // indices 0 and 1 and those from the second take 2 to 4. Every slot is filled, which is
        // what requireNoNulls below relies on.
        val periods2 = holder.wrappers
        var index = 0
        for (period in periods2) {
            period.assertPrepared()
            val n = period.trackGroups.length
            var j = 0
            while (j < n) {
                period.assertPrepared()
                tracks[index] = period.trackGroups.get(j)
                j++
                index++
            }
        }
        // trackGroups must be set before onPrepared runs, because the callback may read it
        // straight away.
        holder.trackGroups = TrackGroupArray(*tracks.requireNoNulls())
        holder.callback.onPrepared(holder)
    }

    /**
     * Every FunctionCopyBuilder modifier ignores its argument and returns this, so a chain of them
     * leaves nothing changed. buildCopy then returns the target function as it is.
     */
    override fun withSignatureChange(): FunctionCopyBuilder = this

    override fun clip(): ClipData = (target as ContentInfo).clip

    /**
     * The SegmentIndex methods describe one segment spanning the whole period. It is numbered 0,
     * starts at time 0, lasts periodDurationUs, is always available, and its URI is the target
     * range.
     */
    override fun timeUsOf(segmentNum: Long): Long = 0L

    override fun withSource(source: SourceOrigin?): FunctionCopyBuilder = this

    override fun createDataSource(dataType: Int): StreamSource =
        (target as SourceFactory).createDataSource()

    override fun withAdditionalAnnotations(annotations: AnnotationSet): FunctionCopyBuilder = this

    override fun isExplicit(): Boolean = true

    override fun withCopiedOverrides(): FunctionCopyBuilder = this

    /**
     * For each direct supertype, the classifier's original declaration is taken. Classifiers that
     * are not class declarations are skipped. A class declaration is replaced by the mapper's
     * result when that result is non-null and kept as it is otherwise. Supertype order is
     * preserved, and no supertypes give an empty list.
     */
    override fun collectSupertypeDescriptors(node: Any?): Iterable<Any> {
        val supertypes = (node as ClassDeclaration).typeConstructor().supertypes()
        val source = supertypes as Iterable<TypeModel>
        val destination = ArrayList<Any>()
        for (type in source) {
            val classifier = type.typeConstructor().declaration()
            val original = classifier?.original()
            val declaration = original as? ClassDeclaration
            var descriptor: Any? = null
            if (declaration != null) {
                val delegate = target as ClassMapper
                descriptor = delegate.map(declaration) ?: declaration
            }
            if (descriptor != null) {
                destination.add(descriptor)
            }
        }
        return destination
    }

    /**
     * C.TIME_UNSET reports that no time is known for the next segment becoming available.
     */
    override fun nextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long = C.TIME_UNSET

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * The built ContentInfo is wrapped in a new kind-10 adapter, so the holder reads it through
     * the unwrap, clip and flags methods here.
     */
    override fun build(): ContentInfoHolder =
        ContentInfoHolder(MultiKindAdapter((target as ContentInfo.Builder).build()))

    override fun segmentCount(periodDurationUs: Long): Long = 1L

    override fun withHiddenResolution(): FunctionCopyBuilder = this

    /**
     * Getters, setters and constructors all go through createClassDescriptor and become a
     * FunctionRef on the target container. Delegated fields, receivers, type projections and
     * similar declarations yield null.
     */
    override fun createAccessor(l: PropertySetterDeclaration?, o1: Any?): Any? =
        createClassDescriptor(l, o1)

    override fun unwrap(): ContentInfo = target as ContentInfo

    override fun flush() {}

    /**
     * This StrongCache keeps nothing strongly: get always misses, and set hands the bitmap to the
     * weak cache. flush, clearMemory and trimMemory have nothing to release.
     */
    override fun get(key: CacheKey): CachedBitmap? = null

    /**
     * Sends a batch holding exactly one update with the fixed type name; s and integer are passed
     * through unchanged and may be null.
     */
    override suspend fun sendProgramWatchUpdate(
        s: String?,
        integer: Int?
    ) {
        val session = target as ProgramRepository
        val request =
            UpdateBatch(Lists.singleton(ProgramUpdate("PROGRAM_WATCH_UPDATE", s, integer)))
        session.api.send(request)
    }

    override fun createConstructorDescriptor(i: ConstructorDeclaration?, o1: Any?): Any? =
        createClassDescriptor(i, o1)

    override fun createDelegatedField(f2: DelegatedFieldDeclaration?, o1: Any?): Any? = null

    override fun set(key: CacheKey, bitmap: Bitmap, map: Map<*, *>) {
        // The bitmap's byte count is computed here and passed on with the entry, so the weak cache
        // does not compute it itself.
        val size = BitmapInfo.byteCount(bitmap)
        (target as WeakBitmapCache).set(key, bitmap, map, size)
    }

    override fun getSource(): Int = (target as ContentInfo).source

    override fun createExtensionReceiver(b: ExtensionReceiverDeclaration?, o1: Any?): Any? = null

    override fun createTypeProjection(t: TypeProjectionDeclaration?, o1: Any?): Any? = null

    /**
     * The default reports the command as not handled; subclasses may override it.
     */
    open fun onCommandResult(i: Int, i2: Int, bundle: Bundle?): Boolean = false

    override fun withPreservedSource(): FunctionCopyBuilder = this

    /**
     * lock and unlock go straight to the target ReentrantLock, so callers must pair them on the
     * same instance, usually with unlock in a finally block.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    /**
     * Turns the boundary-level message into a PostedMessage and hands it, with a reply proxy, to
     * the target callback. Ports are converted first, because both payload paths attach the same
     * port array.
     */
    override fun onPostMessage(
        view: WebView,
        handler: InvocationHandler,
        uri: Uri,
        z: Boolean,
        handler3: InvocationHandler
    ) {
        val message = Dimension.castToBoundary(
            WebMessageBoundaryInterface::class.java,
            handler
        ) as WebMessageBoundaryInterface
        val support = message.getPorts()
        val array = arrayOfNulls<PortHandle>(support.size)
        for (index in support.indices) {
            val port = support[index]
            // Each incoming port gets its own handle, and its boundary is assigned right after
            // construction.
            val handle = PortHandle(25, false)
            handle.boundary = Dimension.castToBoundary(
                WebMessagePortBoundaryInterface::class.java,
                port
            ) as WebMessagePortBoundaryInterface
            array[index] = handle
        }
        // With payload support, type 0 carries a string and type 1 an array buffer. Any other type
        // yields null, and the message is dropped without reaching the callback. Without payload
        // support, the legacy string data is used.
        val dataHolder = if (WebFeatures.payloadFeature.isSupported()) {
            val payload = Dimension.castToBoundary(
                WebMessagePayloadBoundaryInterface::class.java,
                message.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            when (payload.getType()) {
                0 -> PostedMessage(payload.getAsString(), array)
                1 -> PostedMessage(payload.getAsArrayBuffer(), array)
                else -> null
            }
        } else {
            PostedMessage(message.getData(), array)
        }
        if (dataHolder == null) {
            return
        }
        val support2 = Dimension.castToBoundary(
            JsReplyProxyBoundaryInterface::class.java,
            handler3
        ) as IsomorphicObjectBoundaryInterface
        // The reply proxy is looked up or created as a peer of the boundary object through the
        // given factory, and is then passed to the callback.
        val peer = support2.getOrCreatePeer(PeerFactory(support2, 1)) as ReplyProxy
        val target = this.target as MessageCallback
        target.onPostMessage(view, dataHolder, uri, z, peer)
    }

    override fun durationUs(segmentNum: Long, periodDurationUs: Long): Long = periodDurationUs

    /**
     * findVelocityInfo and getCachedVelocityInfo default to returning null, meaning no node;
     * subclasses may override them.
     */
    open fun findVelocityInfo(i: Int): NodeInfo? = null

    open fun getCachedVelocityInfo(i: Int): NodeInfo? = null

    override fun flags(): Int = (target as ContentInfo).flags

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(target as ContentInfo.Builder, flags)
    }

    /**
     * Both components of the packed velocity must be strictly positive. The negated comparisons
     * also reject NaN, since NaN > 0 is false. Each axis tracker then works on its own component,
     * and the two per-axis results go to a helper whose Long result is returned.
     */
    fun getMaximumFlingVelocity(maximumVelocity: Long): Long {
        val helper = target as VelocityTracking
        if (!(VelocityValues.x(maximumVelocity) > 0.0f) || !(VelocityValues.y(maximumVelocity) > 0.0f)) {
            Requirements.throwIllegalArgument(
                "maximumVelocity should be a positive value. You specified=" + VelocityValues.describe(
                    maximumVelocity
                )
            )
        }
        return androidx.leanback.transition.d_2.g(
            (helper.xTracker as AxisVelocityTracker).velocityFor(VelocityValues.x(maximumVelocity)),
            (helper.yTracker as AxisVelocityTracker).velocityFor(VelocityValues.y(maximumVelocity))
        )
    }

    /**
     * A null target makes this a no-op. Otherwise the soft keyboard is hidden for the view's
     * window with flags 0.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view == null) {
            return
        }
        val inputMethodManager =
            view.context.getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun withHiddenClash(): FunctionCopyBuilder = this

    /**
     * The keys-loaded, keys-restored and keys-removed callbacks, and the session error callback,
     * all open the license helper's condition variable. A thread blocked on it therefore wakes
     * whether the keys arrived or the session failed.
     */
    override fun onKeysRemoved(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        (target as LicenseHelper).conditionVariable.open()
    }

    /**
     * Builds the memory-cache key for data o1. The first keyer whose registered class accepts o1's
     * runtime class and that returns a non-null string wins. If none does, the result is null. The
     * request's parameters then add their memory-cache keys.
     */
    fun resolveCacheKey(
        request: ImageLoadRequest,
        o1: Any?,
        options: LoadOptions?,
        callbacks: EventCallbacks?
    ): CacheKey? {
        val keyers = (target as ImageLoaderCore).components.keyers
        val keyerCount = keyers.size
        var i = 0
        var data: String? = null
        while (true) {
            if (i >= keyerCount) {
                data = null
                break
            }
            // Each entry pairs a keyer with the class it handles. For example, with entries for
            // Uri and then String and a String as data, the first entry is skipped and the second
            // supplies the key.
            val entry = keyers[i] as Pair<*, *>
            @Suppress("UNCHECKED_CAST")
            val keyer = entry.first as KeyMaker<Any>
            // o1 is asserted non-null, so null data throws here whenever at least one keyer is
            // registered.
            if ((entry.second as Class<*>).isAssignableFrom(o1!!.javaClass)) {
                data = keyer.key(o1, options)
                if (data != null) {
                    break
                }
            }
            i++
        }
        if (data == null) {
            return null
        }
        // Only parameters with a non-null memoryCacheKey are copied, in the parameters' iteration
        // order. Parameters without one do not affect the key.
        val parameters = request.parameters.entryMap
        val map: Map<String, String>
        if (parameters.isEmpty()) {
            map = emptyMap()
        } else {
            map = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            while (iterator.hasNext()) {
                val (name, entry) = iterator.next()
                entry.memoryCacheKey?.let { map[name] = it }
            }
        }
        // When no parameter contributed, the key carries an empty map. Otherwise it carries a
        // mutable copy of the collected entries.
        if (map.isEmpty()) {
            return CacheKey(data, emptyMap<String, String>())
        }
        return CacheKey(data, map.toMutableMap())
    }

    override fun createTypeAliasDescriptor(z: TypeAliasDeclaration?, o1: Any?): Any? = null

    override fun withType(type: TypeModel): FunctionCopyBuilder = this

    override fun createValueParameter(x: ValueParameterDeclaration?, o1: Any?): Any? = null

    /**
     * Every function-like declaration becomes a FunctionRef on the target container. The
     * declaration may be null, and it is passed through unchanged.
     */
    override fun createClassDescriptor(u: FunctionDeclaration?, o1: Any?): Any? =
        FunctionRef(target as DeclarationContainer, u)

    /**
     * Subclasses may override this; the base class does nothing with the command.
     */
    open fun onCommandReceived(i: Int, info: NodeInfo?, s: String?, bundle: Bundle?) {
        // Intentionally empty.
    }

    override fun createPackageFragment(h: PackageFragmentDeclaration?, o1: Any?): Any? = null

    override fun onKeysRestored(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        (target as LicenseHelper).conditionVariable.open()
    }

    override fun withDroppedOriginal(): FunctionCopyBuilder = this

    override fun withTypeParameter(v: ReceiverParameterDeclaration?): FunctionCopyBuilder = this

    override fun withSubstitutionOnly(): FunctionCopyBuilder = this

    /**
     * Picks a reference class by counting receivers (dispatch plus extension, 0 to 2) and by
     * whether the property is a var. For example, an extension var declared inside a class has
     * both receivers and becomes a MutablePropertyRef2, while a top-level val has none and becomes
     * a PropertyRef0.
     */
    override fun createPropertyDescriptor(descriptor: PropertyDeclaration, o1: Any?): Any {
        val owner = target as DeclarationContainer
        val receivers =
            (if (descriptor.dispatchReceiver != null) 1 else 0) + (if (descriptor.extensionReceiver != null) 1 else 0)
        if (!descriptor.isVar) {
            when (receivers) {
                0 -> return PropertyRef0(owner, descriptor)
                1 -> return PropertyRef1(owner, descriptor)
                2 -> return PropertyRef2(owner, descriptor)
            }
        } else {
            when (receivers) {
                0 -> return MutablePropertyRef0(owner, descriptor)
                1 -> return MutablePropertyRef1(owner, descriptor)
                2 -> return MutablePropertyRef2(owner, descriptor)
            }
        }
        throw ReflectionInternalError("Unsupported property: " + descriptor)
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun withOwner(owner: ClassDeclaration): FunctionCopyBuilder = this

    /**
     * setParameters, queueInputBuffer and queueSecureInputBuffer forward to the MediaCodec target.
     */
    override fun setParameters(bundle: Bundle?) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * A failed load becomes a failure result; cancellation is rethrown and goes on to the caller.
     */
    suspend fun awaitSuspendCall(): Result<SessionInfo> =
        runCatching { (target as SessionClient).load() as SessionInfo }
            .onFailure { if (it is CancellationException) throw it }

    override fun withName(name: DeclarationName): FunctionCopyBuilder = this

    override fun segmentNumAt(timeUs: Long, periodDurationUs: Long): Long = 0L

    override fun firstSegmentNum(): Long = 0L

    override fun withVisibility(visibility: DeclarationVisibility): FunctionCopyBuilder = this

    override fun clearMemory() {}

    /**
     * The offset is always 0, and the framework crypto info is taken from the wrapper.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoInfo: SampleCryptoInfo, timeUs: Long, flags: Int) {
        val data = cryptoInfo.frameworkCryptoInfo
        (target as MediaCodec).queueSecureInputBuffer(index, 0, data, timeUs, flags)
    }

    /**
     * The only advertised feature is WEB_MESSAGE_LISTENER, the interface onPostMessage implements.
     */
    override fun getSupportedFeatures(): Array<String> =
        arrayOf("WEB_MESSAGE_LISTENER")

    /**
     * Kind 4 prints the component name in short form, and kind 10 prints the wrapped ContentInfo.
     * Every other kind uses the default Object string.
     */
    override fun toString(): String {
        return when (this.kind) {
            4 -> {
                val componentName = target as ComponentName
                "ProviderMetadata{ componentName=${componentName.flattenToShortString()} }"
            }
            10 -> "ContentInfoCompat{${target as ContentInfo}}"
            else -> super.toString()
        }
    }

    override fun withSupertypes(list: List<*>?): FunctionCopyBuilder = this

    override fun onKeysLoaded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        (target as LicenseHelper).conditionVariable.open()
    }

    override fun trimMemory(level: Int) {}

    override fun onSessionManagerError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        error: Exception
    ) {
        (target as LicenseHelper).conditionVariable.open()
    }

    /**
     * A view that is a text editor, or is in edit mode, gets focus itself. Otherwise the view
     * currently focused in its root is used, falling back to the root's content view when nothing
     * is focused. The keyboard task is posted only if the chosen view has window focus, so it runs
     * later on that view's message queue.
     */
    fun requestEditTextFocus() {
        fun requestFocus(view: View?) {
            val findFocus = if (view != null) {
                if (view.isInEditMode || view.onCheckIsTextEditor()) {
                    val view2 = view
                    // The view is used even if requestFocus returns false, since its result is not
                    // checked.
                    view.requestFocus()
                    view2
                } else {
                    view.rootView.findFocus()
                }
            } else {
                null
            } ?: view?.rootView?.findViewById<View>(android.R.id.content)
            if (findFocus?.hasWindowFocus() == true) {
                findFocus.post(ShowKeyboardTask(findFocus, 6))
            }
        }

        requestFocus(target as View?)
    }

    override fun buildCopy(): FunctionDeclaration = target as SimpleFunction

    override fun firstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 0L

    override fun availableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 1L

    override fun segmentUri(segmentNum: Long): UriRange = target as UriRange

    /**
     * The interface takes size before flags and timeUs, but MediaCodec expects offset, size,
     * timeUs and then flags. The arguments are reordered here, and the offset is fixed at 0.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, timeUs: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi.setExtras(target as ContentInfo.Builder, extras)
    }

    override fun shutdown() {}

    override fun start() {}

    override fun withKind(kind: Int): FunctionCopyBuilder = this

    override fun createReceiverParameter(v: ReceiverParameterDeclaration?, o1: Any?): Any? = null

    override fun createModuleDescriptor(d: ModuleDeclaration?, o1: Any?): Any? = null

    override fun createGetter(k: PropertyGetterDeclaration?, o1: Any?): Any? =
        createClassDescriptor(k, o1)

    /**
     * Returns a cached bitmap only if the request allows memory-cache reads, an entry exists, and
     * that entry fits the request. The strong cache is checked first. On a miss, the weak cache is
     * searched under its own lock, and the first entry whose bitmap has not been collected is
     * used.
     */
    fun cachedValueFor(
        request: ImageLoadRequest,
        key: CacheKey,
        size: TargetSize,
        scale: ScaleMode
    ): CachedBitmap? {
        if (request.memoryCachePolicy.readEnabled) {
            val memoryCache = (target as ImageLoaderCore).memoryCacheLazy.value as BitmapMemoryCache?
            var cached: CachedBitmap?
            if (memoryCache != null) {
                cached = memoryCache.strongCache.get(key)
                if (cached == null) {
                    val weakCache = memoryCache.weakCache
                    synchronized(weakCache) {
                        val entries = (weakCache.references as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        cached = null
                        if (entries != null) {
                            val count = entries.size
                            for (i in 0 until count) {
                                val entry = entries[i] as WeakEntry
                                val bitmap = entry.bitmapRef.get() as Bitmap?
                                val candidate = if (bitmap != null) {
                                    CachedBitmap(bitmap, entry.extras)
                                } else {
                                    null
                                }
                                if (candidate != null) {
                                    cached = candidate
                                    break
                                }
                            }
                            // The weak cache is cleaned up every few lookups.
                            if (weakCache.operationsSinceCleanUp++ >= 10) {
                                weakCache.cleanUp()
                            }
                        }
                    }
                }
            } else {
                cached = null
            }
            val value = cached
            if (value != null) {
                val bitmap = value.bitmap
                val config = bitmap.config
                val valid = run check@{
                    // A hardware bitmap is rejected unless the request allows hardware bitmaps. A
                    // null config is treated as ARGB_8888, which counts as not hardware.
                    if (!BitmapInfo.isHardware(config ?: Bitmap.Config.ARGB_8888) || request.allowHardware) {
                        val isSampled = (value.extras["coil#is_sampled"] as? Boolean) ?: false
                        // For the original size, only an unsampled bitmap fits. When the key
                        // records a transformation size, it must equal the requested size's string
                        // exactly, and the pixel checks below are skipped.
                        if (size == TargetSize.ORIGINAL) {
                            return@check !isSampled
                        }
                        val transformationSize = key.extras["coil#transformation_size"] as String?
                        if (transformationSize != null) {
                            return@check transformationSize == size.toString()
                        }
                        val width = bitmap.width
                        val height = bitmap.height
                        val widthDimension = size.width
                        // A dimension that is not in pixels becomes Int.MAX_VALUE, which the exact
                        // check accepts for any bitmap size.
                        val targetWidth = if (widthDimension is PixelDimension) {
                            widthDimension.px
                        } else {
                            Int.MAX_VALUE
                        }
                        val heightDimension = size.height
                        val targetHeight = if (heightDimension is PixelDimension) {
                            heightDimension.px
                        } else {
                            Int.MAX_VALUE
                        }
                        val multiplier = SizeMath.multiplier(width, height, targetWidth, targetHeight, scale)
                        val allowInexact = RequestSizes.allowInexactSize(request)
                        // When inexact sizes are allowed, the multiplier is capped at 1 so bitmaps
                        // are never scaled up. A match on either axis within one pixel is enough.
                        // For example, with a multiplier of 0.5, a 200×100 bitmap becomes 100×50,
                        // which fits a 100×100 target on width.
                        if (allowInexact) {
                            val downsample = if (multiplier > 1.0) 1.0 else multiplier
                            if (Math.abs(targetWidth - width * downsample) <= 1.0 ||
                                Math.abs(targetHeight - downsample * height) <= 1.0
                            ) {
                                return@check true
                            }
                        } else if ((targetWidth == Int.MIN_VALUE || targetWidth == Int.MAX_VALUE ||
                                    Math.abs(targetWidth - width) <= 1) &&
                            (targetHeight == Int.MIN_VALUE || targetHeight == Int.MAX_VALUE ||
                                    Math.abs(targetHeight - height) <= 1)
                        ) {
                            return@check true
                        }
                        // Otherwise the entry fits when the multiplier is exactly 1 or inexact
                        // sizes are allowed, unless it would need scaling up while already
                        // sampled.
                        !(multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)
                    } else {
                        false
                    }
                }
                if (valid) {
                    return value
                }
            }
        }
        return null
    }

    /**
     * Builds one change per pointer in the batch, pairing its current values with the state
     * remembered from the previous batch in the target map, keyed by pointer id.
     */
    fun producePointerEvent(event: PointerInputBatch, positionMapper: PositionMapper): PointerEventResult {
        val pointers = event.pointers as ArrayList<*>
        val changes = LongMap(pointers.size)
        val count = pointers.size
        for (i in 0 until count) {
            val data = pointers[i] as PointerEventData
            val previousStates = target as LongMap
            val previous = previousStates.get(data.id) as PreviousPointerState?
            val previousUptime: Long
            val previousDown: Boolean
            val previousPosition: Long
            // A pointer with no remembered state is treated as new: its previous uptime and
            // position equal the current ones, and it was not down.
            if (previous == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // Stored positions are in screen coordinates, so they are mapped to local space to
                // match the current position.
                previousPosition = positionMapper.screenToLocal(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            changes.put(
                data.id,
                PointerChange(
                    data.id, data.uptime, data.position, data.down, data.pressure,
                    previousUptime, previousPosition, previousDown, data.type,
                    data.historical as ArrayList<*>, data.scrollDelta, data.originalEventPosition
                )
            )
            // State is kept only while the pointer is down. A released pointer is removed, so its
            // next appearance counts as new.
            if (data.down) {
                previousStates.put(data.id, PreviousPointerState(data.uptime, data.positionOnScreen, data.down))
            } else {
                previousStates.remove(data.id)
            }
        }
        return PointerEventResult(changes, event)
    }

    companion object {
        @JvmStatic
        fun collectFromAdapter(adapter: MultiKindAdapter, j: Int): MeasuredItem {
            val scope = adapter.target as ItemMeasureScope
            val parent = SnapshotThreads.current()
            val parentObserver = parent?.readObserver()
            val previous = SnapshotThreads.enterUnobserved(parent)
            val provider = try {
                scope.itemProviderState.value as ItemProvider
            } finally {
                SnapshotThreads.exitUnobserved(parent, previous, parentObserver)
            }
            val childConstraints = provider.childConstraints
            val reverseLayout = scope.reverseLayout
            val content = IndexedContent(j, provider)
            return scope.itemFactory.create(j, childConstraints, reverseLayout, content)
        }

        @JvmStatic
        fun newSuccessResult(
            chain: InterceptorChain?,
            request: ImageLoadRequest,
            key: CacheKey,
            value: CachedBitmap
        ): LoadSuccess {
            val drawable = BitmapDrawable(request.context.resources, value.bitmap)
            val source = ImageSource.MEMORY_CACHE
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
            BitmapDefaults.DEFAULT_CONFIG
            val placeholderCached = chain != null && chain.placeholderCached
            return LoadSuccess(drawable, request, source, key, diskCacheKey, isSampled, placeholderCached)
        }
    }
}
