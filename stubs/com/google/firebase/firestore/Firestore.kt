// Stand-in for Cloud Firestore: one in-memory document store per process that really filters, orders, pages and limits, answering through real play-services Tasks.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import java.lang.reflect.Modifier

class FirebaseFirestore private constructor() {
    internal val collections = HashMap<String, HashMap<String, Map<String, Any?>>>()
    private var lastId = 0L

    /** When set, every query fails with it, as when offline (for tests). */
    @Volatile var failure: Exception? = null

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    /** Forgets every document and any failure (for tests). */
    fun clear() = synchronized(this) { collections.clear(); failure = null }

    internal fun docs(path: String) = collections.getOrPut(path) { HashMap() }

    /** New document ids sort in creation order. */
    internal fun newId() = synchronized(this) { "%020d".format(++lastId) }

    companion object {
        private val instance = FirebaseFirestore()
        @JvmStatic fun getInstance() = instance
    }
}

class FieldValue private constructor() {
    companion object {
        /** Written as the time of the write. */
        @JvmStatic fun serverTimestamp() = FieldValue()
    }
}

open class Query internal constructor(
    internal val db: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val cursor: DocumentSnapshot? = null,
    private val max: Long = Long.MAX_VALUE
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?) = Query(db, path, filters + (field to toValue(value)), orders, cursor, max)
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING) = Query(db, path, filters, orders + (field to direction), cursor, max)
    fun startAfter(snapshot: DocumentSnapshot) = Query(db, path, filters, orders, snapshot, max)
    /**
     * A limit of zero gives an empty result in this stub, while Firestore's limit throws for any
     * value that is not positive.
     */
    fun limit(limit: Long) = Query(db, path, filters, orders, cursor, limit)

    fun get(): Task<QuerySnapshot> {
        db.failure?.let { return Tasks.forException(it) }
        val all = synchronized(db) { db.docs(path).map { DocumentSnapshot(it.key, it.value) } }
        val order = Comparator<DocumentSnapshot> { a, b ->
            for ((field, direction) in orders) {
                val c = compareValues(key(a.get(field)), key(b.get(field)))
                if (c != 0) return@Comparator if (direction == Direction.DESCENDING) -c else c
            }
            if (orders.lastOrNull()?.second == Direction.DESCENDING) b.id.compareTo(a.id) else a.id.compareTo(b.id)
        }
        val found = all.filter { d -> filters.all { (f, v) -> d.data!!.containsKey(f) && d.get(f) == v } && orders.all { d.data!!.containsKey(it.first) } }
            .sortedWith(order)
            .filter { cursor == null || order.compare(it, cursor) > 0 }
            .take(minOf(max, Int.MAX_VALUE.toLong()).toInt())
        return Tasks.forResult(QuerySnapshot(found))
    }

    @Suppress("UNCHECKED_CAST")
    private fun key(v: Any?) = (if (v is Number) v.toDouble() else v) as Comparable<Any>?
}

class CollectionReference internal constructor(db: FirebaseFirestore, path: String) : Query(db, path) {
    /**
     * Default ids here are sequential zero-padded numbers that sort in creation order, unlike
     * Firestore, whose automatic ids are random 20-character strings.
     */
    fun document(documentPath: String = db.newId()) = DocumentReference(db, path, documentPath)

    fun add(data: Any): Task<DocumentReference> = document().let { ref -> ref.set(data); Tasks.forResult(ref) }
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, private val path: String, val id: String) {
    /** Replaces the whole document with the object's properties (or the map's entries). */
    @Suppress("UNCHECKED_CAST")
    fun set(data: Any): Task<Void> {
        val fields = toValue(data) as Map<String, Any?>
        synchronized(db) { db.docs(path)[id] = fields }
        return Tasks.forResult<Void>(null)
    }
}

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?) {
    fun get(field: String): Any? = data?.get(field)
    fun getString(field: String) = get(field) as String?
    fun getLong(field: String) = (get(field) as Number?)?.toLong()
    fun getTimestamp(field: String) = get(field) as Timestamp?
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    val isEmpty: Boolean get() = documents.isEmpty()
}

/** Firestore's stored form: integers as Long, FieldValue.serverTimestamp() as now, objects as maps of their getters. */
internal fun toValue(v: Any?): Any? = when (v) {
    // Objects map only through get-prefixed getters, unlike Firestore, which also reads
    // is-prefixed getters and public fields. A server timestamp becomes this device's current time
    // at the write.
    null, is String, is Boolean, is Long, is Double, is Timestamp -> v
    is Int, is Short, is Byte -> (v as Number).toLong()
    is Float -> v.toDouble()
    is FieldValue -> Timestamp.now()
    is Map<*, *> -> v.entries.associate { it.key.toString() to toValue(it.value) }
    is Collection<*> -> v.map(::toValue)
    is Array<*> -> v.map(::toValue)
    else -> v.javaClass.methods
        .filter { it.parameterCount == 0 && !Modifier.isStatic(it.modifiers) && it.name.length > 3 && it.name.startsWith("get") && it.name != "getClass" }
        .associate { it.name.substring(3).replaceFirstChar(Char::lowercaseChar) to toValue(it.invoke(v)) }
}
