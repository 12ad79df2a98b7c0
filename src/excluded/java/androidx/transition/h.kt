/*
 * One class serves several unrelated callback interfaces. It keeps its collaborators in the
 * untyped fields target, callback and extra, plus an int kind, and each method casts them to what
 * it needs. The event store path passes through the class twice: execute() builds a kind-11
 * instance and hands it to the store, whose apply() writes the event with its context, chunked
 * payload and metadata. Kind 12 of apply() updates, reads and purges events, kind 13 reads them
 * back, and any other kind builds drop metrics. a() cancels a transition, b() collects matching
 * nodes, c() sends payment SDK requests chosen by kind, and run() reports a UPI result to the
 * registered callback.
 */
package androidx.transition
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.lanrano.aiimsgeneric.DoctorDesk.AuthorizedRequest
import com.lanrano.aiimsgeneric.DoctorDesk.DeskActivity
import com.lanrano.aiimsgeneric.DoctorDesk.DeskErrorListener
import com.lanrano.aiimsgeneric.LabReports.LabReportLoader
import com.lanrano.aiimsgeneric.Notification.NotificationFileHandler
import com.lanrano.aiimsgeneric.appointment.AppointmentSummaryActivity
import com.lanrano.aiimsgeneric.appointment.OPDAppointmentSlotSelectionActivity
import com.lanrano.aiimsgeneric.appointment.model.AppointmentDetails
import com.lanrano.aiimsgeneric.billing.TariffDetails
import com.lanrano.aiimsgeneric.ccavGateway.activity.BackgroundApiTask
import com.example.aiims_rx_creation.util.ResponseHandler
import com.lanrano.aiimsgeneric.feedback.ErrorHandler
import com.lanrano.aiimsgeneric.payment.TransactionHistory
import com.lanrano.aiimsgeneric.sbigateway.ValueHolder
import com.lanrano.aiimsgeneric.util.AppUtils
import com.lanrano.aiimsgeneric.util.VolleySingleton
import com.example.aiims_rx_creation.Nurse.VisitRequest
import com.example.aiims_rx_creation.Nurse.newDepartmentVisit
import com.example.aiims_rx_creation.util.AppConstants
import com.example.aiims_rx_creation.util.RequestQueueManager
import com.payu.upisdk.callbacks.PayUUPICallback
import com.payu.upisdk.upiintent.PaymentResponseUpiSdkFragment
import java.io.File
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import net.bohush.geometricprogressview.GeometricProgressView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/*
 * Third-party internals cut unchanged from src/main/java/androidx/transition/h.kt
 * (convention 3 of the project notes): library code merged into this app class by the
 * shrinker, under shrunk names that no served library version has. Not compiled.
 */
class h : androidx.core.os.c, com.facebook.react.views.modal.g, com.google.android.datatransport.runtime.synchronization.b<Any?>, com.google.android.datatransport.runtime.scheduling.persistence.j<Any?, Any?>, com.payu.india.Interfaces.c, com.payu.upisdk.upi.a_2, org.jsoup.select.r {

    // androidx.transition cancel listener (kind-0 constructor, a), datatransport SQLiteEventStore operations (apply) and DefaultScheduler work (execute), jsoup Collector accumulator (b), payu-sdk API calls (c), upisdk result runnable (run)
    /**
     * Builds the kind-0 form with no cancel runnable, so a() cancels the transition and then runs
     * the completion runnable.
     */
    constructor(transition: t, completeRunnable: androidx.activity.r) : this(null, completeRunnable, transition, 0)

    /**
     * A non-null target runnable replaces the default path: it runs alone, and neither the
     * transition nor the completion runnable is touched.
     */
    override fun a() {
        // In the kind-0 form, target holds the cancel runnable, extra the transition and callback
        // the completion runnable.
        val cancelRunnable = target as Runnable?
        val transition = extra as t?
        val completeRunnable = callback as Runnable?
        if (cancelRunnable == null) {
            // Without a target, both extra and callback must be non-null, or the non-null
            // assertions throw here.
            transition!!.cancel()
            // The completion runnable runs only after cancel() has returned.
            completeRunnable!!.run()
        } else {
            cancelRunnable.run()
        }
    }


    /**
     * Every kind reads target as the event store, and o1 is the database or cursor that the store
     * supplies to the step.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o1: Any?): Any? {
        val store = target as com.google.android.datatransport.runtime.scheduling.persistence.l
        // Kind picks the database step: 11 stores one event, 12 runs an update then a query then a
        // purge, 13 reads events from a cursor, and any other value builds drop metrics.
        when (kind) {
            11 -> {
                // In kind 11, callback holds the event and extra its transport context, in the
                // order execute() passes them to the constructor.
                val event = callback as com.google.android.datatransport.runtime.i
                val transportContext = extra as com.google.android.datatransport.runtime.j
                // All inserts for this event go through the database passed in as o1.
                val database = o1 as SQLiteDatabase
                // The size is page_size × page_count. For example, 4096-byte pages × 250 pages
                // gives 1,024,000 bytes, which is compared with the limit below.
                val pageCount = store.a().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val databaseSize = store.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.d
                val result: Long
                // The event is dropped once the database has reached its size limit.
                if (databaseSize >= config.a_3) {
                    // The drop is recorded under the event's transport name with reason CACHE_FULL
                    // and a count of 1.
                    val reason = com.google.android.datatransport.runtime.firebase.transport.c.CACHE_FULL
                    store.e(com.google.android.datatransport.runtime.scheduling.jobscheduling.g(event.a, reason, 1L))
                    // -1 marks an event that was not stored; execute() only treats ids of 1 or
                    // more as stored.
                    result = -1L
                } else {
                    val existingContextId =
                        com.google.android.datatransport.runtime.scheduling.persistence.l.b(database, transportContext)
                    val contextId: Long
                    // An existing context row is reused. Otherwise a new row is inserted with
                    // next_request_ms 0, and its row id becomes the foreign key for the event.
                    if (existingContextId != null) {
                        contextId = existingContextId
                    } else {
                        val contextValues = ContentValues()
                        contextValues.put("backend_name", transportContext.a)
                        contextValues.put("priority",
                            com.google.android.datatransport.runtime.util.a_2.a(transportContext.c))
                        contextValues.put("next_request_ms", 0)
                        val extras = transportContext.b
                        if (extras != null) {
                            // Flag 0 is Base64.DEFAULT. Null extras leave the column unset instead
                            // of writing an empty value.
                            contextValues.put("extras", Base64.encodeToString(extras, 0))
                        }
                        // The row id that insert returns, or -1 if the insert fails, is used as
                        // context_id unchanged.
                        contextId = database.insert("transport_contexts", null, contextValues)
                    }
                    val payload = event.c.b
                    val maxBlobSize = config.e
                    // A payload exactly equal to the blob limit still counts as inline. Only
                    // larger payloads go to event_payloads, and their inline column holds an empty
                    // array.
                    val isInline = payload.size <= maxBlobSize
                    val eventValues = ContentValues()
                    eventValues.put("context_id", contextId)
                    eventValues.put("transport_name", event.a)
                    eventValues.put("timestamp_ms", event.d)
                    eventValues.put("uptime_ms", event.e)
                    eventValues.put("payload_encoding", event.c.a.a_3)
                    eventValues.put("code", event.b)
                    // num_attempts starts at 0, and kind 12's purge deletes the event once this
                    // count reaches 16.
                    eventValues.put("num_attempts", 0)
                    eventValues.put("inline", isInline)
                    eventValues.put("payload", if (isInline) payload else ByteArray(0))
                    // This row id links the payload chunks and metadata rows below, and it is the
                    // value returned to execute().
                    val eventId = database.insert("events", null, eventValues)
                    // Payloads above the inline limit are stored in numbered chunks.
                    if (!isInline) {
                        // For example, 250 bytes with a 100-byte limit gives 3 chunks: bytes 0–99,
                        // 100–199 and 200–249. The last chunk is shorter because of the min().
                        val chunkCount = Math.ceil(payload.size.toDouble() / maxBlobSize).toInt()
                        // Sequence numbers start at 1. Kind 13 reads the chunks back ordered by
                        // sequence_num, so this numbering sets the reassembly order.
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(payload, (sequence - 1) * maxBlobSize,
                                Math.min(sequence * maxBlobSize, payload.size))
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each metadata entry becomes its own row tied to the new event id. An empty
                    // map writes no rows.
                    for (entry in Collections.unmodifiableMap(event.f).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String?)
                        metadataValues.put("value", entry.value as String?)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    result = eventId
                }
                return result
            }
            12 -> {
                // In kind 12, callback carries the update statement and extra the select
                // statement.
                val updateSql = callback as String?
                val selectSql = extra as String?
                val database = o1 as SQLiteDatabase
                // The update runs before the query, so the query sees the updated rows. The purge
                // runs last, after the rows have been handed to the handler.
                database.compileStatement(updateSql).execute()
                com.google.android.datatransport.runtime.scheduling.persistence.l.l(database.rawQuery(selectSql, null),
                    com.google.android.datatransport.runtime.scheduling.persistence.h(store, 2))
                // Any event with 16 or more attempts is deleted, whatever the update or query did.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                // Kind 12 gives no value back to its caller.
                return null
            }
            13 -> {
                // In kind 13, callback is the list that receives the events and extra is the
                // context they all belong to.
                val events = callback as MutableList<Any?>
                val transportContext = extra as com.google.android.datatransport.runtime.j
                val cursor = o1 as Cursor
                // Column order expected from the query: 0 id, 1 transport name, 2 timestamp, 3
                // uptime, 4 encoding, 5 inline payload, 6 code, 7 inline flag.
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val isInline = cursor.getInt(7) != 0
                    // A new builder with an empty metadata map is made for each row, so no field
                    // carries over from one event to the next.
                    val builder = androidx.appcompat.widget.w(6)
                    builder.g_2 = HashMap<String, String>()
                    val transportName = cursor.getString(1)
                    // A null transport name throws and stops the loop. Events added before it stay
                    // in the list.
                    if (transportName == null) {
                        throw NullPointerException("Null transportName")
                    }
                    builder.b_2 = transportName
                    builder.e_2 = cursor.getLong(2)
                    builder.f = cursor.getLong(3)
                    val encodingName = cursor.getString(4)
                    // A null encoding name falls back to the store's default encoding.
                    val encoding = if (encodingName == null) {
                        com.google.android.datatransport.runtime.scheduling.persistence.l.f
                    } else {
                        // A stored encoding name is turned back into an encoding object.
                        com.google.android.datatransport.c(encodingName)
                    }
                    if (isInline) {
                        builder.e0(com.google.android.datatransport.runtime.m(encoding, cursor.getBlob(5)))
                    } else {
                        // Non-inline payloads are rebuilt from their chunks, ordered by
                        // sequence_num.
                        builder.e0(com.google.android.datatransport.runtime.m(encoding,
                            com.google.android.datatransport.runtime.scheduling.persistence.l.l(store.a()
                                .query("event_payloads", arrayOf("bytes"), "event_id = ?",
                                    arrayOf(eventId.toString()), null, null, "sequence_num"),
                                androidx.core.view.i(28)) as ByteArray))
                    }
                    // The code column may be null. The builder's code is set only when a value is
                    // present.
                    if (!cursor.isNull(6)) {
                        builder.c_2 = cursor.getInt(6)
                    }
                    val event = builder.O()
                    // Each event joins the list paired with its row id and the shared context.
                    events.add(com.google.android.datatransport.runtime.scheduling.persistence.b(eventId,
                        transportContext, event))
                }
                // Results are delivered through the list, so the step returns null.
                return null
            }
            else -> {
                // Drop counts are grouped by log source, which may be null. Each source collects a
                // list of reason/count pairs.
                val metricsBySource = callback as MutableMap<String?, MutableList<Any?>>
                // In the default kind, callback is the per-source map, and extra is the metrics
                // builder whose fields are filled below and then read back into the result.
                val metricsBuilder = extra as com.google.firebase.messaging.s
                val cursor = o1 as Cursor
                // Each row holds the log source, the reason number and the dropped count in
                // columns 0, 1 and 2.
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonNumber = cursor.getInt(1)
                    val reason: com.google.android.datatransport.runtime.firebase.transport.c
                    // Reason numbers are matched one by one. Any number not listed is logged and
                    // counted as REASON_UNKNOWN, so no row is lost.
                    if (reasonNumber == com.google.android.datatransport.runtime.firebase.transport.c.REASON_UNKNOWN.getNumber()) {
                        reason = com.google.android.datatransport.runtime.firebase.transport.c.REASON_UNKNOWN
                    } else if (reasonNumber == com.google.android.datatransport.runtime.firebase.transport.c.MESSAGE_TOO_OLD.getNumber()) {
                        reason = com.google.android.datatransport.runtime.firebase.transport.c.MESSAGE_TOO_OLD
                    } else if (reasonNumber == com.google.android.datatransport.runtime.firebase.transport.c.CACHE_FULL.getNumber()) {
                        reason = com.google.android.datatransport.runtime.firebase.transport.c.CACHE_FULL
                    } else if (reasonNumber == com.google.android.datatransport.runtime.firebase.transport.c.PAYLOAD_TOO_BIG.getNumber()) {
                        reason = com.google.android.datatransport.runtime.firebase.transport.c.PAYLOAD_TOO_BIG
                    } else if (reasonNumber == com.google.android.datatransport.runtime.firebase.transport.c.MAX_RETRIES_REACHED.getNumber()) {
                        reason = com.google.android.datatransport.runtime.firebase.transport.c.MAX_RETRIES_REACHED
                    } else if (reasonNumber == com.google.android.datatransport.runtime.firebase.transport.c.INVALID_PAYLOD.getNumber()) {
                        reason = com.google.android.datatransport.runtime.firebase.transport.c.INVALID_PAYLOD
                    } else if (reasonNumber == com.google.android.datatransport.runtime.firebase.transport.c.SERVER_ERROR.getNumber()) {
                        reason = com.google.android.datatransport.runtime.firebase.transport.c.SERVER_ERROR
                    } else {
                        kotlin.jvm.internal.i.s(reasonNumber, "SQLiteEventStore",
                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN")
                        reason = com.google.android.datatransport.runtime.firebase.transport.c.REASON_UNKNOWN
                    }
                    val droppedCount = cursor.getLong(2)
                    // The list is created on the first row for a source and appended to for every
                    // later row with the same source.
                    if (!metricsBySource.containsKey(logSource)) {
                        metricsBySource[logSource] = ArrayList()
                    }
                    val droppedEvents = metricsBySource[logSource]!!
                    val droppedBuilder = androidx.recyclerview.widget.i(2)
                    droppedBuilder.c_2 = reason
                    droppedBuilder.b = droppedCount
                    // Each row adds its own reason/count pair, so two rows with the same source
                    // and reason give two separate pairs.
                    droppedEvents.add(com.google.android.datatransport.runtime.firebase.transport.d(droppedBuilder.b,
                        droppedBuilder.c_2 as com.google.android.datatransport.runtime.firebase.transport.c))
                }
                // One source entry is added per map key, in the map's iteration order.
                for (entry in metricsBySource.entries) {
                    val sourceBuilder = com.google.mlkit.common.internal.model.a_2(23)
                    sourceBuilder.b_2 = entry.key
                    sourceBuilder.c_2 = entry.value
                    // The per-source list is wrapped as unmodifiable before it is stored in the
                    // metrics.
                    val sourceMetrics = com.google.android.datatransport.runtime.firebase.transport.e(
                        sourceBuilder.b_2 as String?,
                        Collections.unmodifiableList(
                            sourceBuilder.c_2 as List<com.google.android.datatransport.runtime.firebase.transport.d>))
                    (metricsBuilder.d_3 as MutableList<Any?>).add(sourceMetrics)
                }
                val currentTime = (store.b as com.google.android.datatransport.runtime.time.c).a()
                metricsBuilder.c_2 = store.e(
                    com.google.android.datatransport.runtime.scheduling.persistence.i(currentTime, 0)
                ) as com.google.android.datatransport.runtime.firebase.transport.g
                val storageHolder = ValueHolder(7)
                // The current database size is measured again here so the metrics show the size at
                // the time they are built.
                val pageCount = store.a().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val databaseSize = store.a().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // The maximum here is read from a static configuration field, while kind 11
                // compares against store.d.
                val maxStorageSize = com.google.android.datatransport.runtime.scheduling.persistence.a_2.f.a_3
                // The measured size and the maximum are stored together as the storage metrics.
                storageHolder.value = com.google.android.datatransport.runtime.firebase.transport.f(databaseSize,
                    maxStorageSize)
                metricsBuilder.e = com.google.android.datatransport.runtime.firebase.transport.b(
                    storageHolder.value as com.google.android.datatransport.runtime.firebase.transport.f)
                metricsBuilder.b_2 = store.e.get() as String?
                return com.google.android.datatransport.runtime.firebase.transport.a_2(
                    metricsBuilder.c_2 as com.google.android.datatransport.runtime.firebase.transport.g,
                    Collections.unmodifiableList(
                        metricsBuilder.d_3 as List<com.google.android.datatransport.runtime.firebase.transport.e>),
                    metricsBuilder.e as com.google.android.datatransport.runtime.firebase.transport.b,
                    metricsBuilder.b_2 as String?)
            }
        }
    }


    /**
     * Only element nodes are collected, and only those the evaluator matches against the root.
     * Depth is not used.
     */
    override fun b(node: org.jsoup.nodes.u?, depth: Int) {
        // For b(), target is the evaluator, callback the root it matches against and extra the
        // collection that receives matches.
        val evaluator = target as org.jsoup.select.p
        val root = callback as org.jsoup.nodes.n?
        val elements = extra as com.facebook.common.internal.d
        if (node is org.jsoup.nodes.n) {
            if (evaluator.b(root, node)) {
                elements.add(node)
            }
        }
    }


    /**
     * map may be null and is passed on unchanged. Each kind pairs its own parameters class and
     * listener with a task built from a fixed number.
     */
    override fun c(map: HashMap<String, String>?) {
        // Every branch passes the hash map to the shared client with the helper's key. All but 21
        // then set the request's post data from the parameters and run the task with that single
        // request.
        when (kind) {
            15 -> {
                // The one-slot array is the varargs argument for execute.
                val requests = arrayOfNulls<com.payu.india.Model.h0>(1)
                val apiHelper = target as com.google.android.exoplayer2.extractor.k
                val quickPayParams = callback as com.payu.india.Model.QuickPay.a_2
                val listener = extra as com.payu.india.Interfaces.b?
                com.payu.india.Payu.g.c().d(apiHelper.a_3 as String?, map)
                (apiHelper.b_2 as com.payu.india.Model.h0).d(quickPayParams.i())
                // A fresh task is made on every call, so each callback sends exactly one request.
                val task = com.payu.india.Tasks.c(listener, 0)
                // The request stored here is the one that was just given post data, so execute
                // sends the updated request.
                requests[0] = apiHelper.b_2 as com.payu.india.Model.h0?
                task.execute(*requests)
            }
            16 -> {
                val requests = arrayOfNulls<com.payu.india.Model.h0>(1)
                val apiHelper = target as com.google.android.exoplayer2.extractor.k
                val offerParams = callback as com.payu.india.Model.FetchOffer.b
                val offerListener = extra as com.payu.checkoutpro.models.j?
                com.payu.india.Payu.g.c().d(apiHelper.a_3 as String?, map)
                (apiHelper.b_2 as com.payu.india.Model.h0).d(offerParams.j())
                // Kinds 16 to 19 use BackgroundApiTask with 5, 2, 3 and 8, while kind 15, kind 20
                // and the default use the Tasks class with 0, 1 and 2.
                val task = BackgroundApiTask(offerListener, 5)
                requests[0] = apiHelper.b_2 as com.payu.india.Model.h0?
                task.execute(*requests)
            }
            17 -> {
                val requests = arrayOfNulls<com.payu.india.Model.h0>(1)
                val apiHelper = target as com.google.android.exoplayer2.extractor.k
                val params = callback as com.payu.india.Model.g
                val resultListener = extra as com.payu.checkoutpro.models.d?
                com.payu.india.Payu.g.c().d(apiHelper.a_3 as String?, map)
                (apiHelper.b_2 as com.payu.india.Model.h0).d(params.i())
                val task = BackgroundApiTask(resultListener, 2)
                requests[0] = apiHelper.b_2 as com.payu.india.Model.h0?
                task.execute(*requests)
            }
            18 -> {
                val requests = arrayOfNulls<com.payu.india.Model.h0>(1)
                val apiHelper = target as com.google.android.exoplayer2.extractor.k
                val params = callback as com.payu.india.Model.d
                val resultListener = extra as com.payu.checkoutpro.models.d?
                com.payu.india.Payu.g.c().d(apiHelper.a_3 as String?, map)
                (apiHelper.b_2 as com.payu.india.Model.h0).d(params.i())
                val task = BackgroundApiTask(resultListener, 3)
                requests[0] = apiHelper.b_2 as com.payu.india.Model.h0?
                task.execute(*requests)
            }
            19 -> {
                val requests = arrayOfNulls<com.payu.india.Model.h0>(1)
                val apiHelper = target as com.google.android.exoplayer2.extractor.k
                val validateParams = callback as com.payu.india.Model.validateOffer.c
                val validateListener = extra as com.payu.checkoutpro.models.c0?
                com.payu.india.Payu.g.c().d(apiHelper.a_3 as String?, map)
                (apiHelper.b_2 as com.payu.india.Model.h0).d(validateParams.i())
                val task = BackgroundApiTask(validateListener, 8)
                requests[0] = apiHelper.b_2 as com.payu.india.Model.h0?
                task.execute(*requests)
            }
            20 -> {
                val requests = arrayOfNulls<com.payu.india.Model.h0>(1)
                val apiHelper = target as com.google.android.exoplayer2.extractor.k
                val quickPayParams = callback as com.payu.india.Model.QuickPay.b
                val listener = extra as com.payu.india.Interfaces.b?
                com.payu.india.Payu.g.c().d(apiHelper.a_3 as String?, map)
                (apiHelper.b_2 as com.payu.india.Model.h0).d(quickPayParams.i())
                val task = com.payu.india.Tasks.c(listener, 1)
                requests[0] = apiHelper.b_2 as com.payu.india.Model.h0?
                task.execute(*requests)
            }
            21 -> {
                val apiHelper = target as com.google.android.exoplayer2.extractor.k
                val offerDetails = callback as com.payu.checkoutpro.models.i?
                val arguments = arrayOf(extra as String?)
                com.payu.india.Payu.g.c().d(apiHelper.a_3 as String?, map)
                // Kind 21 sends extra's string as the task argument instead of a request object
                // and has no post-data step.
                BackgroundApiTask(offerDetails, 4).execute(*arguments)
            }
            else -> {
                val requests = arrayOfNulls<com.payu.india.Model.h0>(1)
                val apiHelper = target as com.google.android.exoplayer2.extractor.k
                val quickPayParams = callback as com.payu.india.Model.QuickPay.d
                val listener = extra as com.payu.india.Interfaces.b?
                com.payu.india.Payu.g.c().d(apiHelper.a_3 as String?, map)
                (apiHelper.b_2 as com.payu.india.Model.h0).d(quickPayParams.i())
                val task = com.payu.india.Tasks.c(listener, 2)
                // Only this branch stores the task on the helper before running it.
                apiHelper.c_2 = task
                requests[0] = apiHelper.b_2 as com.payu.india.Model.h0?
                task.execute(*requests)
            }
        }
    }


    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        // For execute(), target is the scheduler, callback the transport context and extra the
        // event.
        val scheduler = target as com.google.android.datatransport.runtime.scheduling.a_2
        val formatArgs = arrayOfNulls<Any>(3)
        val transportContext = callback as com.google.android.datatransport.runtime.j
        val event = extra as com.google.android.datatransport.runtime.i
        val eventStore = scheduler.d as com.google.android.datatransport.runtime.scheduling.persistence.l
        // The arguments are priority, event name and destination, matching the order of the format
        // string.
        formatArgs[0] = transportContext.c
        formatArgs[1] = event.a
        formatArgs[2] = transportContext.a
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable(kotlin.jvm.internal.i.v("SQLiteEventStore"), 3)) {
            // The message is formatted but not logged.
            String.format("Storing event with priority=%s, name=%s for destination %s", *formatArgs)
        }
        // Builds the kind-11 step for this event and context and runs it through the event store.
        val persistEvent = h(eventStore, event, transportContext, 11)
            as com.google.android.datatransport.runtime.scheduling.persistence.j<SQLiteDatabase, Long>
        // The result is what kind 11 returns, the new event row id or -1, cast to Long.
        val eventId = eventStore.e(persistEvent) as Long
        // A negative id (-1 when the store is full) leaves the event unrecorded here.
        if (eventId >= 1L) {
            com.google.android.datatransport.runtime.scheduling.persistence.b(eventId, transportContext, event)
        }
        (scheduler.a as com.google.android.datatransport.runtime.scheduling.jobscheduling.c).a(transportContext, 1, false)
        return null
    }



    /**
     * For run(), target is the fragment, callback the status text and extra the response handed to
     * the callback.
     */
    override fun run() {
        val fragment = target as PaymentResponseUpiSdkFragment
        val status = callback as String
        val response = extra as String?
        if (status == "success") {
            val upiSdk = com.payu.upisdk.k.SINGLETON
            // With no registered callback, neither the event nor the result is reported; only an
            // empty lock on the util class is taken.
            if (upiSdk.f != null) {
                // The status event is sent through the fragment before the callback is told of the
                // result.
                fragment.a("socket_trxn_status_upi_sdk", "success_transaction")
                upiSdk.f.onPaymentSuccess(response, null)
            } else {
                synchronized(com.payu.upisdk.util.a_2::class.java) {}
            }
        } else {
            val upiSdk = com.payu.upisdk.k.SINGLETON
            if (upiSdk.f != null) {
                fragment.a("socket_trxn_status_upi_sdk", "failure_transaction")
                upiSdk.f.onPaymentFailure(response, null)
            } else {
                synchronized(com.payu.upisdk.util.a_2::class.java) {}
            }
        }
        // onBackApprove runs after both the success and the failure path, but only when a callback
        // is registered.
        val upiCallback: PayUUPICallback? = com.payu.upisdk.k.SINGLETON.f
        // The singleton field is read again here, so a callback registered or cleared during the
        // result call decides whether onBackApprove runs.
        if (upiCallback != null) {
            upiCallback.onBackApprove()
        }
    }
}
