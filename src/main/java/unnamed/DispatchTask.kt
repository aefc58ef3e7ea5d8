/*
 * Wraps one deferred action as an Invocable: the constructor captures a numeric kind plus a target
 * and an argument, and invoke() casts both to the types that kind expects and runs the matching
 * branch. Branches that act for their effect return Unit, while the others return a computed value
 * such as a MIME type, a field list, a name-to-index map, an offset or a filtered list. The two
 * secondary constructors fix the kind to 24 or 25 for the billing-listener fan-out. If the kind
 * does not match the types of the captured objects, the failure is a ClassCastException at invoke
 * time, not at construction.
 */
package unnamed

import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Canvas
import android.net.Uri

import com.facebook.common.webp.WebpBitmapFactory
import com.facebook.imagepipeline.core.ImagePipelineExperiments
import com.facebook.imagepipeline.platform.PlatformDecoderOptions
import com.facebook.react.fabric.mounting.MountItemDispatcher
import com.facebook.react.views.image.ReactImageView
import com.facebook.react.views.modal.ReactModalHostView

import dev.hyo.openiap.listener.OpenIapDeveloperProvidedBillingListener
import dev.hyo.openiap.listener.OpenIapUserChoiceBillingListener

import expo.modules.eternalinboxlist.EternalInboxListView
import expo.modules.kotlin.records.Field

import java.util.ArrayList
import java.util.LinkedHashMap

// Runs one of several deferred actions, picked by [kind], on the captured target and argument.
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Invocable {

    /**
     * Builds a kind-25 task whose invoke passes the request to each developer-provided billing
     * listener of the module.
     */
    constructor(
        module: OpenIapModule,
        request: DeveloperBillingRequest,
        label: String,
        message: String,
        detail: String,
        items: ArrayList<*>,
    ) : this(25, module, request)

    /**
     * Builds a kind-24 task whose invoke hands the user-choice details to each user-choice billing
     * listener of the module.
     */
    constructor(
        module: OpenIapModule,
        details: UserChoiceDetails,
        label: String,
        items: ArrayList<*>,
    ) : this(24, module, details)

    /**
     * Each call runs the branch again, so a task can be invoked more than once; a kind without a
     * branch of its own reaches the final else branch, which casts to ReactModalHostView.
     */
    override fun invoke(): Any? = when (kind) {
        // Sends the inbox list view a map whose type is "notice" and whose value is the notice
        // message.
        0 -> {
            (target as EternalInboxListView).emit(
                MapUtils.ofPairs("type" to "notice", "value" to (argument as NoticeHolder).notice.message)
            )
            Unit
        }
        // Kinds 2 to 4 store a freshly resolved or read value into the holder, replacing what it
        // held.
        2 -> {
            (target as ValueHolder).value = DescriptorUtils.resolveField(argument as FieldDescriptor2, ResolveOptions.DEFAULT)
            Unit
        }
        3 -> {
            (target as ValueHolder).value = (argument as ValueSource2).read()
            Unit
        }
        4 -> {
            (target as ValueHolder).value = DescriptorUtils.resolveMessage(argument as MessageDescriptor, ResolveOptions.DEFAULT)
            Unit
        }
        5 -> {
            (target as ModifierUpdater).update(argument as LayoutNodeHolder)
            Unit
        }
        6 -> {
            // Looks up the MIME type of a content URI by asking for the mime_type column alone;
            // the result stays null when the query gives no cursor, there is no first row, the
            // column is absent (index -1) or its value is SQL NULL.
            var mimeType: String? = null
            val cursor: Cursor? = (target as ContentResolver).query(
                argument as Uri,
                (ListUtils.singleton("mime_type") as Collection<String>).toTypedArray(),
                null,
                null,
                null,
            )
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex("mime_type")
                        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                            mimeType = cursor.getString(columnIndex)
                        }
                    }
                } catch (e: Throwable) {
                    // On failure the cursor is closed through the helper together with the
                    // original error, which is then rethrown; the close below runs only on the
                    // normal path.
                    CloseableUtils.closeAfterError(cursor, e)
                    throw e
                }
                cursor.close()
            }
            mimeType
        }
        // Kinds 7 to 11 pass the builder and the argument to static helpers of the builder class.
        7 -> ImagePipelineExperiments.Builder.x(target as ImagePipelineExperiments.Builder, argument as Invocable)
        8 -> ImagePipelineExperiments.Builder.z(target as ImagePipelineExperiments.Builder, argument as PlatformDecoderOptions)
        9 -> ImagePipelineExperiments.Builder.h(target as ImagePipelineExperiments.Builder, argument as WebpBitmapFactory.WebpErrorLogger)
        10 -> ImagePipelineExperiments.Builder.c(target as ImagePipelineExperiments.Builder, argument as ImagePipelineExperiments.ProducerFactoryMethod)
        11 -> ImagePipelineExperiments.Builder.Q(target as ImagePipelineExperiments.Builder, argument as WebpBitmapFactory)
        12 -> {
            // Builds the record's field list from the type's introspection data; only properties
            // that carry the Field annotation become fields, and all other properties are skipped.
            val strategy: RecordStrategy = target as IntrospectiveRecordStrategy
            val provider = argument as ConverterProvider
            val introspection = (strategy.typeInfo as TypeInfo).descriptor.introspection()
            if (introspection != null) {
                val fields = ArrayList<RecordField>()
                for (property in introspection.properties) {
                    val name = property.name
                    val fieldAnnotation = property.annotations.firstOrNull { (it.annotationType as Class<*>) == Field::class.java }
                    val field = if (fieldAnnotation != null) {
                        // The serial name is the annotation's key argument, falling back to the
                        // property name when the key is missing or empty; e.g. a property title
                        // with key "" serializes as title, and with key "t" as t.
                        val key = (fieldAnnotation.arguments as Map<String, Any?>).getOrDefault("key", name) as String
                        val serialName = if (key.length == 0) name else key
                        // Marks the field when the property also carries KeyEncoderMarker.
                        val hasKeyEncoder = property.annotations.any { (it.annotationType as Class<*>) == KeyEncoderMarker::class.java }
                        val typeInfo = TypeInfo(TypeDescriptors.of(property.type), FactoryLambda(11))
                        // The setter is a bound reference to PropertyInfo.set with two arguments,
                        // and the arity check that follows guards that shape before the setter is
                        // stored in the field.
                        val setter = BoundMethodReference(
                            2,
                            property,
                            PropertyInfo::class.java,
                            "set",
                            "set(Ljava/lang/Object;Ljava/lang/Object;)V",
                            0,
                            3,
                        )
                        FunctionArity.check(2, setter)
                        // Each field asks the provider for a converter that matches its own type
                        // info.
                        val converter = provider.converterFor(typeInfo)
                        RecordField(serialName, typeInfo, setter, converter, hasKeyEncoder)
                    } else {
                        null
                    }
                    if (field != null) {
                        fields.add(field)
                    }
                }
                fields
            } else {
                // Without introspection data this reports the failure; null is returned only if
                // Errors.fail returns.
                Errors.fail("Introspectable data is required for IntrospectableRecordConversionStrategy")
                null
            }
        }
        // Maps every alias from an element's AnnotationEntryMarker to that element's index, and
        // the class context is validated before any alias is read.
        13 -> {
            val descriptor = target as ParameterList
            val classContext = argument as ClassContext
            val names = LinkedHashMap<String, Int>()
            val configuration = classContext.configuration
            Checks.validate(classContext, descriptor)

            val count = descriptor.elementCount()
            for (i in 0 until count) {
                val marker = CollectionUtils.selectOne(
                    (descriptor.annotationsAt(i) as Iterable<*>).filterIsInstance<AnnotationEntryMarker>()
                ) as AnnotationEntryMarker?
                if (marker != null) {
                    val aliases: Array<String>? = marker.names
                    if (aliases != null) {
                        for (alias in aliases) {
                            // The message says "enum value" instead of "property" when the
                            // descriptor's kind equals EnumKind.INSTANCE.
                            val entryLabel = if (Equality.areEqual(descriptor.kind(), EnumKind.INSTANCE)) "enum value" else "property"
                            // A repeated alias throws, whether it repeats across elements or
                            // within one element; e.g. if element 0 and element 2 both claim "id",
                            // the check fails on element 2 and the message names both elements.
                            if (names.containsKey(alias)) {
                                throw DuplicateNameException(
                                    "The suggested name '$alias' for $entryLabel ${descriptor.nameAt(i)} is already one of the names for $entryLabel ${descriptor.nameAt(
                                        (MapUtils.valueFor(alias, names) as Number).toInt()
                                    )} in $descriptor"
                                )
                            }
                            names[alias] = i
                        }
                    }
                }
            }

            // An empty result is replaced by the shared NoEntriesMap instance.
            if (names.isEmpty()) NoEntriesMap.INSTANCE else names
        }
        // Walks the modifier chain from its tail toward the head, applying every node whose kind
        // set has bit 8 to the holder's current value; the whole walk is skipped when the head's
        // childKindSet lacks that bit.
        14 -> {
            val holder = argument as ValueHolder
            val nodes = (target as LayoutModifierHost).nodes
            if ((nodes.head as LayoutNodeHolder).childKindSet and 8 != 0) {
                var current: LayoutNodeHolder? = nodes.tail as NodeHead?
                while (current != null) {
                    if (current.kindSet and 8 != 0) {
                        // Visits the node and its matching delegates, using a stack once more than one is found.
                        var node: LayoutNodeHolder? = current
                        var childBuffer: NodeArray? = null
                        while (node != null) {
                            if (node is LayoutAwareNode) {
                                // A clearing node puts a fresh CompositeNode into the holder, so
                                // it and the nodes after it apply to that new node rather than the
                                // previous one.
                                if (node.clearsDescendants()) {
                                    val composite = CompositeNode()
                                    holder.value = composite
                                    composite.clearing = true
                                }
                                if (node.mergesDescendants()) {
                                    (holder.value as CompositeNode).merging = true
                                }
                                node.applyTo(holder.value as NodeOwner)
                            } else if (node.kindSet and 8 != 0 && node is BaseLayoutModifier) {
                                var delegate = node.delegate
                                var count = 0
                                while (delegate != null) {
                                    if (delegate.kindSet and 8 != 0) {
                                        // A single matching delegate replaces node directly, and
                                        // the continue re-enters the loop without touching the
                                        // buffer; from the second match on, the pending node and
                                        // each further delegate go into a buffer with initial
                                        // capacity 16.
                                        if (++count == 1) {
                                            node = delegate
                                        } else {
                                            if (childBuffer == null) {
                                                childBuffer = NodeArray(0, arrayOfNulls<LayoutNodeHolder>(16))
                                            }
                                            if (node != null) {
                                                childBuffer.add(node)
                                                node = null
                                            }
                                            childBuffer.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Takes the next buffered node to visit.
                            node = NodeCollector.pop(childBuffer)
                        }
                    }
                    // Follows parent links, moving one step toward the head of the chain.
                    current = current.parent
                }
            }
            Unit
        }
        // Kinds 15 and 16 pair the holder's current first record with the present snapshot value
        // and start a state machine from the two.
        15 -> {
            val snapshot = (target as StateValue).getValue() as StateSnapshotB
            val scope = argument as StateScope
            val firstRecord = scope.holder.current.getValue() as StateRecord
            val stateRecordPair = StateRecordPair(firstRecord, snapshot)
            StateMachineA(scope, snapshot, stateRecordPair)
        }
        16 -> {
            val snapshot = (target as StateValue).getValue() as SecondarySnapshot
            val scope = argument as StateScopeB
            val firstRecord = (scope.holder.current as FlowValue).getValue() as StateRecord
            val stateRecordPair = StateRecordPair(firstRecord, snapshot)
            StateMachineB(scope, snapshot, stateRecordPair)
        }
        17 -> SessionImpl(target as SessionState, NoEntriesMap.INSTANCE, argument as ScopeConfig)
        18 -> MountItemDispatcher.c(target as List<*>, argument as MountCallback)
        19 -> MountItemDispatcher.b(target as List<*>, argument as MountItemDispatcher)
        20 -> {
            val density = target as DensityScope
            // Centers a 56-unit square horizontally and places it 12 units from the top; e.g. if
            // 56 rounds to 112 px and 12 converts to 24 px, a width of 300 gives left 94 and top
            // 24.
            val sizePx = density.roundToPx(56.0f)
            val left = ((argument as MeasuredSize).size() - sizePx) / 2.0f
            val top = density.toPx(12.0f)
            // Both coordinates packed into one long: left in the high bits, top in the low bits.
            val packed = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
            // Masking the low half keeps a negative top's sign-extended bits from overwriting left
            // in the high half.
            OffsetValue(packed)
        }
        21 -> {
            val registry = target as ChannelRegistry
            // The ids are added while holding the registry's lock, so other code that synchronizes
            // on the same lock sees either none or all of this batch.
            synchronized(registry.lock) {
                for (channelEvent in (argument as ArrayList<ChannelEvent>)) {
                    registry.pendingIds.add(channelEvent.id)
                }
            }
            Unit
        }
        22 -> {
            // The callback runs only if the counter reads zero at this moment; otherwise nothing
            // happens.
            if (((target as ReleaseGate).counter as Counter).get() == 0) {
                (argument as Callback4).invoke()
            }
            Unit
        }
        // Calls both factories at invoke time and then merges the two maps they produce.
        23 -> MapUtils.merge(
            (target as LazyMapProvider).factory.invoke() as Map<*, *>,
            (argument as LazyMapProvider).factory.invoke() as Map<*, *>,
        )
        24 -> {
            // Listeners run in turn; an Exception from one is logged and the rest still run, while
            // Errors are not caught.
            val details = argument as UserChoiceDetails
            (target as OpenIapModule).userChoiceListeners.forEach { listener ->
                try {
                    (listener as OpenIapUserChoiceBillingListener).onUserChoiceBilling(details)
                } catch (e: Exception) {
                    LogKt.logError("UserChoiceBilling listener error: ${e.message}", "OpenIapModule")
                }
            }
            Unit
        }
        25 -> {
            // Uses the same per-listener isolation as kind 24, here for developer-provided billing
            // requests.
            val request = argument as DeveloperBillingRequest
            (target as OpenIapModule).developerBillingListeners.forEach { listener ->
                try {
                    (listener as OpenIapDeveloperProvidedBillingListener).onDeveloperProvidedBilling(request)
                } catch (e: Exception) {
                    LogKt.logError("DeveloperProvidedBilling listener error: ${e.message}", "OpenIapModule")
                }
            }
            Unit
        }
        // Keeps a purchase only when its id is newly added to the module's reported ids, so ids
        // reported earlier or repeated in the list drop out; e.g. [(p1,"a"),(p2,"a")] with "a" not
        // yet reported yields [p1].
        26 -> (target as ArrayList<Pair<Product, String>>).mapNotNull { (purchase, id) ->
            if ((argument as OpenIapModule).reportedIds.add(id)) purchase else null
        }
        27 -> {
            val registry = target as ListenerRegistry
            val event = argument as RegistryEvent
            // Listeners for the event's key are gathered while holding the registry's monitor and
            // called after it is released, so listener code never runs under that lock; a key with
            // no entry gives an empty list.
            val listeners = synchronized(registry) {
                (registry.listenersByKey.get(event.key) as Map<*, *>?)?.values?.let { CollectionUtils.copyToList(it) }
                    ?: NoEntriesList.INSTANCE
            }
            for (listener in listeners as List<*>) {
                (listener as Function1<Any?, Any?>).invoke(event)
            }
            Unit
        }
        28 -> ReactImageView.a(target as ReactImageView, argument as Canvas)
        else -> ReactModalHostView.a(target as ReactModalHostView, argument as ModalCallback)
    }
}
