// Stand-in for the assistant server: the HTTP + SSE API that the app's ApiClient and ChatStream speak (auth, Google
// sign-in, sessions, streamed chat answers searched from the data file's page texts, library, clients, update
// manifest), with all state in memory. Built on the JDK's com.sun.net.httpserver.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import stubs.google.GoogleIdTokens
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class StubServer(
    val data: StubData,
    val port: Int = 0,
    val accessTokenTtlMillis: Long = 15 * 60_000,
    val chunkDelayMillis: Long = 40,
) {
    private class ApiError(val status: Int, val detail: String) : Exception(detail)
    private class Message(val id: String, val role: String, val content: String, val createdAt: Instant, val metadata: JsonObject?)
    private class Session(val id: String, val userId: String, val name: String, val createdAt: Instant) {
        var updatedAt: Instant = createdAt
        var order = 0L // moves with updated_at; breaks ties between equal timestamps
        val messages = mutableListOf<Message>()
    }
    private class Passage(val doc: StubData.Document, val page: Int, val text: String, val score: Double, val hits: Int)

    private val lock = Any()
    private val users = data.users.toMutableList()
    private val workspaces = data.workspaces.toMutableList()
    private val accessTokens = HashMap<String, Pair<String, Long>>() // token -> user id, expiry millis
    private val refreshTokens = HashMap<String, String>() // token -> user id
    private val sessions = LinkedHashMap<String, Session>()
    private val streams = HashMap<String, MutableSet<AtomicBoolean>>() // session id -> stop flags of its running streams
    private val clients = LinkedHashSet<String>()
    private val log = mutableListOf<String>()
    private var seq = 0L
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val random = SecureRandom()

    @Volatile var lastChatBody: JsonObject? = null
    /** Sees "METHOD /path" of each request before it is answered; a test can hold one back here. */
    @Volatile var beforeAnswer: (String) -> Unit = {}
    val requests: List<String> get() = synchronized(lock) { log.toList() }
    val registeredClients: Set<String> get() = synchronized(lock) { clients.toSet() }
    val userEmails: Set<String> get() = synchronized(lock) { users.map { it.email }.toSet() }
    val url: String get() = "http://127.0.0.1:${server?.address?.port ?: error("server not started")}"

    fun start(): StubServer {
        val pool = Executors.newCachedThreadPool()
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.executor = pool
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        executor = pool
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val method = ex.requestMethod.uppercase()
        synchronized(lock) { log += "$method ${ex.requestURI.path}" }
        beforeAnswer("$method ${ex.requestURI.path}")
        try {
            val result = route(ex, method, ex.requestURI.path.split('/').filter { it.isNotEmpty() })
            if (result != null) send(ex, 200, result)
        } catch (e: ApiError) {
            runCatching { send(ex, e.status, obj("detail" to e.detail)) }
        } catch (e: Exception) {
            runCatching { send(ex, 500, obj("detail" to (e.message ?: e.toString()))) }
        } finally {
            ex.close()
        }
    }

    /** Returns the JSON answer, or null when the response was already written (SSE). */
    private fun route(ex: HttpExchange, m: String, p: List<String>): JsonElement? {
        fun at(method: String, pattern: String): Boolean {
            val q = pattern.split('/').filter { it.isNotEmpty() }
            return m == method && q.size == p.size && q.indices.all { q[it] == "*" || q[it] == p[it] }
        }
        return when {
            at("POST", "/auth/login") -> login(readJson(ex))
            at("POST", "/auth/refresh") -> refresh(readJson(ex))
            at("GET", "/auth/google/config") -> obj("client_id" to data.googleClientId, "enabled" to true)
            at("POST", "/auth/google/mobile") -> google(readJson(ex))
            at("GET", "/updates/latest.json") ->
                obj("version" to data.update.version, "version_code" to data.update.versionCode, "url" to data.update.url)
            at("GET", "/sessions") -> listSessions(auth(ex), query(ex))
            at("POST", "/sessions") -> createSession(auth(ex), readJson(ex))
            at("DELETE", "/sessions/*") -> deleteSession(auth(ex), p[1])
            at("GET", "/sessions/*/messages") -> listMessages(auth(ex), p[1])
            at("POST", "/sessions/*/stop") -> stopSession(auth(ex), p[1])
            at("POST", "/chat/completions") -> chat(ex)
            at("GET", "/workspaces") -> listWorkspaces(auth(ex))
            at("GET", "/workspaces/*/collections") -> listCollections(auth(ex), p[1])
            at("GET", "/collections/*/documents") -> listDocuments(auth(ex), p[1])
            at("POST", "/clients") -> registerClient(auth(ex), readJson(ex))
            else -> throw ApiError(404, "Not found")
        }
    }

    // ---- auth ----

    private fun auth(ex: HttpExchange): StubData.User {
        val header = ex.requestHeaders.getFirst("Authorization")?.trim()
        if (header == null || !header.startsWith("Bearer ", ignoreCase = true)) throw ApiError(401, "Not authenticated")
        val token = header.substring(7).trim()
        synchronized(lock) {
            val (userId, expiry) = accessTokens[token] ?: throw ApiError(401, "Invalid access token")
            if (System.currentTimeMillis() >= expiry) throw ApiError(401, "Access token expired")
            return users.first { it.id == userId }
        }
    }

    private fun newToken(): String = ByteArray(32).also(random::nextBytes).let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    private fun tokens(user: StubData.User): JsonObject {
        val access = newToken()
        val refresh = newToken()
        synchronized(lock) {
            accessTokens[access] = user.id to System.currentTimeMillis() + accessTokenTtlMillis
            refreshTokens[refresh] = user.id
        }
        return obj("access_token" to access, "refresh_token" to refresh,
            "expires_in" to (accessTokenTtlMillis + 999) / 1000, "token_type" to "bearer")
    }

    private fun signedIn(user: StubData.User) = obj("account_exists" to true, "email" to user.email,
        "user" to obj("username" to user.username, "email" to user.email), "tokens" to tokens(user))

    private fun login(body: JsonObject): JsonElement {
        val name = body.need("username")
        val password = body.need("password")
        val user = synchronized(lock) {
            users.firstOrNull { (it.username == name || it.email == name) && it.password != null && it.password == password }
        } ?: throw ApiError(401, "Invalid username or password")
        return signedIn(user)
    }

    private fun refresh(body: JsonObject): JsonElement {
        val token = body.need("refresh_token")
        val user = synchronized(lock) { refreshTokens[token]?.let { id -> users.first { it.id == id } } }
            ?: throw ApiError(401, "Invalid refresh token")
        return tokens(user)
    }

    private fun google(body: JsonObject): JsonElement {
        val idToken = body.need("id_token")
        val create = (body["create_if_missing"] as? JsonPrimitive)?.booleanOrNull ?: false
        val claims = GoogleIdTokens.parse(idToken)?.takeIf { it.aud == data.googleClientId }
            ?: throw ApiError(401, "Invalid Google token")
        val user = synchronized(lock) {
            users.firstOrNull { it.email.equals(claims.email, ignoreCase = true) } ?: if (!create) null else {
                val local = claims.email.substringBefore('@').ifBlank { "user" }
                val name = generateSequence(1) { it + 1 }.map { if (it == 1) local else "$local$it" }
                    .first { n -> users.none { it.username == n } }
                StubData.User(uuid(), name, claims.email).also {
                    users += it
                    workspaces += StubData.Workspace(uuid(), it.id, "My workspace")
                }
            }
        } ?: return obj("account_exists" to false, "email" to claims.email)
        return signedIn(user)
    }

    // ---- sessions ----

    private fun ownSession(user: StubData.User, id: String): Session =
        sessions[id]?.takeIf { it.userId == user.id } ?: throw ApiError(404, "Session not found")

    private fun sessionDto(s: Session) = obj("id" to s.id, "user_id" to s.userId, "conversation_name" to s.name,
        "conversation_summary" to null, "is_pinned" to false, "created_at" to ts(s.createdAt), "updated_at" to ts(s.updatedAt),
        "message_count" to s.messages.size.toLong(), "is_own" to true,
        "owner_name" to users.first { it.id == s.userId }.username)

    private fun listSessions(user: StubData.User, q: Map<String, String>): JsonElement {
        val page = q["page"]?.let { it.toIntOrNull() ?: throw ApiError(400, "Invalid page") } ?: 0
        val size = (q["pageSize"] ?: q["page_size"])?.let { it.toIntOrNull() ?: throw ApiError(400, "Invalid page size") } ?: 50
        if (page < 0 || size < 1) throw ApiError(400, "Invalid page or page size")
        synchronized(lock) {
            val mine = sessions.values.filter { it.userId == user.id }.sortedByDescending { it.order }
            val from = minOf(page.toLong() * size, mine.size.toLong()).toInt()
            return obj("sessions" to mine.drop(from).take(size).map(::sessionDto), "total" to mine.size.toLong(),
                "page" to page, "page_size" to size, "total_pages" to (mine.size + size - 1) / size)
        }
    }

    private fun createSession(user: StubData.User, body: JsonObject): JsonElement {
        val name = body.str("conversation_name")?.trim().takeUnless { it.isNullOrEmpty() } ?: "New conversation"
        synchronized(lock) {
            val s = Session(uuid(), user.id, name, Instant.now()).apply { order = ++seq }
            sessions[s.id] = s
            return sessionDto(s)
        }
    }

    private fun deleteSession(user: StubData.User, id: String): JsonElement = synchronized(lock) {
        ownSession(user, id)
        sessions.remove(id)
        streams[id]?.forEach { it.set(true) }
        obj("deleted" to id)
    }

    private fun listMessages(user: StubData.User, id: String): JsonElement = synchronized(lock) {
        val s = ownSession(user, id)
        obj("messages" to s.messages.map {
            obj("id" to it.id, "session_id" to s.id, "role" to it.role, "content" to it.content,
                "created_at" to ts(it.createdAt), "metadata" to it.metadata)
        }, "total" to s.messages.size.toLong(), "page" to 0, "page_size" to s.messages.size, "total_pages" to 1)
    }

    private fun stopSession(user: StubData.User, id: String): JsonElement = synchronized(lock) {
        ownSession(user, id)
        val running = streams[id].orEmpty()
        running.forEach { it.set(true) }
        obj("stopped" to running.isNotEmpty())
    }

    private fun addMessage(s: Session, role: String, content: String, metadata: JsonObject?) {
        val now = Instant.now()
        s.messages += Message(uuid(), role, content, now, metadata)
        s.updatedAt = now
        s.order = ++seq
    }

    // ---- chat ----

    private fun chat(ex: HttpExchange): JsonElement? {
        val body = runCatching { Json.parseToJsonElement(ex.requestBody.readBytes().decodeToString()) as JsonObject }.getOrNull()
        if (body != null) lastChatBody = body
        val user = auth(ex)
        if (body == null) throw ApiError(400, "Invalid JSON body")
        val question = (body["messages"] as? JsonArray)?.mapNotNull { it as? JsonObject }
            ?.lastOrNull { it.str("role") == "user" }?.str("content")?.takeIf { it.isNotBlank() }
            ?: throw ApiError(400, "No user message")
        val opts = body["scrapalot"] as? JsonObject ?: JsonObject(emptyMap())
        val webSearch = (opts["web_search_enabled"] as? JsonPrimitive)?.booleanOrNull ?: false

        ex.responseHeaders.set("Content-Type", "text/event-stream")
        ex.responseHeaders.set("Cache-Control", "no-cache")
        ex.sendResponseHeaders(200, 0)
        val out = ex.responseBody
        fun emit(payload: String) { out.write("data: $payload\n\n".toByteArray()); out.flush() }
        fun event(type: String, data: JsonObject) = emit(obj("scrapalot_event" to obj("type" to type, "data" to data)).toString())

        val session = synchronized(lock) { opts.str("session_id")?.let { sessions[it] }?.takeIf { it.userId == user.id } }
        if (session == null) {
            runCatching { event("error", obj("message" to "Unknown session")); emit("[DONE]") }
            return null
        }
        val stop = AtomicBoolean(false)
        synchronized(lock) {
            streams.getOrPut(session.id) { mutableSetOf() } += stop
            addMessage(session, "user", question, null)
        }
        val sent = StringBuilder()
        var citations = emptyList<JsonObject>()
        var thinking = ""
        try {
            event("tool_use", obj("tool" to "search_documents"))
            Thread.sleep(chunkDelayMillis) // the search takes as long as a chunk, so the tool's run can be seen
            val (passages, docCount, answer) = search(user, opts, question)
            event("tool_result", obj("tool" to "search_documents"))
            thinking = "Searched $docCount documents for: ${terms(question).joinToString(", ")}; ${passages.size} matching pages."
            event("thinking", obj("text" to thinking))
            citations = passages.mapIndexed { i, p ->
                obj("citation_num" to i + 1, "document_id" to p.doc.id, "document_title" to (p.doc.title ?: p.doc.fileName),
                    "page" to p.page, "text" to p.text, "score" to p.score)
            }
            citations.forEach { event("citation", it) }
            for (piece in Regex("\\S+\\s*").findAll(answer).map { it.value }.chunked(3).map { it.joinToString("") }) {
                Thread.sleep(chunkDelayMillis)
                if (stop.get()) break
                emit(obj("choices" to listOf(obj("delta" to obj("content" to piece)))).toString())
                sent.append(piece)
            }
            emit("[DONE]")
        } catch (e: IOException) {
            // client gone: keep what was sent
        } catch (e: Exception) {
            runCatching { emit(obj("error" to obj("message" to (e.message ?: e.toString()))).toString()); emit("[DONE]") }
        } finally {
            synchronized(lock) {
                streams[session.id]?.let { it -= stop; if (it.isEmpty()) streams -= session.id }
                if (sessions[session.id] === session) addMessage(session, "assistant", sent.toString(),
                    obj("citations" to citations, "thinking_content" to thinking, "web_search_enabled" to webSearch))
            }
        }
        return null
    }

    private val stopWords = setOf("the", "and", "for", "are", "was", "were", "what", "which", "who", "how", "why", "when",
        "where", "does", "did", "with", "that", "this", "these", "those", "from", "about", "into", "there", "their", "they",
        "have", "has", "had", "can", "could", "would", "should", "will", "you", "your", "not", "but", "any", "its", "tell",
        "explain", "describe", "please", "out", "some", "much", "many", "more", "most", "also", "just", "only", "than", "then")

    /** Search words of a text: lowercase letters/digits, length >= 3, no stop words, a plural "s" dropped. */
    private fun terms(text: String): List<String> = text.lowercase().split(Regex("[^\\p{L}\\p{Nd}]+"))
        .filter { it.length >= 3 && it !in stopWords }
        .map { if (it.length > 3 && it.endsWith("s") && !it.endsWith("ss")) it.dropLast(1) else it }

    private fun search(user: StubData.User, opts: JsonObject, question: String): Triple<List<Passage>, Int, String> {
        val owned = synchronized(lock) { workspaces.filter { it.userId == user.id }.map { it.id }.toSet() }
        val allowed = data.collections.filter { it.workspaceId in owned }
        val wanted = (opts["collection_ids"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()
        val workspaceId = opts.str("workspace_id")
        val scope = when {
            wanted.isNotEmpty() -> allowed.filter { it.id in wanted }
            workspaceId != null -> allowed.filter { it.workspaceId == workspaceId }
            else -> allowed
        }.map { it.id }.toSet()
        val docs = data.documents.filter { it.collectionId in scope && it.processingStatus == "completed" }
        val q = terms(question).toSet()
        val passages = docs.flatMap { d ->
            d.pages.mapIndexed { i, text ->
                val words = terms(text)
                val found = q.count { it in words }
                Passage(d, i + 1, text, if (q.isEmpty()) 0.0 else Math.round(100.0 * found / q.size) / 100.0, words.count { it in q })
            }
        }.filter { it.hits > 0 }.sortedWith(compareByDescending<Passage> { it.score }.thenByDescending { it.hits }).take(3)
        val answer = if (passages.isEmpty()) "Nothing in the selected documents (${docs.size} searched) matches your question."
        else "Here is what the selected documents say:\n\n" + passages.mapIndexed { i, p ->
            val sentence = p.text.split(Regex("(?<=[.!?])\\s+")).maxBy { s -> terms(s).count { it in q } }
            "- **${p.doc.title ?: p.doc.fileName}**, page ${p.page}: $sentence [${i + 1}]"
        }.joinToString("\n")
        return Triple(passages, docs.size, answer)
    }

    // ---- library ----

    private fun ownWorkspaces(user: StubData.User) = synchronized(lock) { workspaces.filter { it.userId == user.id } }
    private fun docCount(collectionIds: Set<String>) = data.documents.count { it.collectionId in collectionIds }
    private fun slug(name: String) = name.lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

    private fun listWorkspaces(user: StubData.User) = obj("workspaces" to ownWorkspaces(user).map { w ->
        obj("id" to w.id, "name" to w.name, "slug" to slug(w.name), "description" to w.description, "user_id" to w.userId,
            "is_shared" to w.isShared,
            "document_count" to docCount(data.collections.filter { it.workspaceId == w.id }.map { it.id }.toSet()))
    })

    private fun listCollections(user: StubData.User, workspaceId: String): JsonElement {
        val w = ownWorkspaces(user).firstOrNull { it.id == workspaceId } ?: throw ApiError(404, "Workspace not found")
        return obj("collections" to data.collections.filter { it.workspaceId == w.id }.map { c ->
            obj("id" to c.id, "name" to c.name, "slug" to slug(c.name), "description" to c.description, "workspace_id" to c.workspaceId,
                "parent_collection_id" to null, "document_count" to docCount(setOf(c.id)), "depth" to 0)
        })
    }

    private fun listDocuments(user: StubData.User, collectionId: String): JsonElement {
        val owned = ownWorkspaces(user).map { it.id }
        val c = data.collections.firstOrNull { it.id == collectionId && it.workspaceId in owned }
            ?: throw ApiError(404, "Collection not found")
        val docs = data.documents.filter { it.collectionId == c.id }
        return obj("documents" to docs.map { d ->
            obj("id" to d.id, "title" to d.title, "file_name" to d.fileName, "collection_id" to d.collectionId,
                "file_size" to d.fileSize, "page_count" to d.pages.size, "processing_status" to d.processingStatus,
                "job_status" to d.jobStatus, "job_progress" to d.jobProgress, "created_at" to d.createdAt)
        }, "hasMore" to false, "total" to docs.size.toLong())
    }

    private fun registerClient(user: StubData.User, body: JsonObject): JsonElement {
        val id = body.need("client_id")
        synchronized(lock) { clients += id }
        return obj("client_id" to id, "registered" to true)
    }

    // ---- helpers ----

    private fun JsonObject.need(key: String): String = str(key) ?: throw ApiError(400, "Missing field: $key")

    private fun readJson(ex: HttpExchange): JsonObject {
        val text = ex.requestBody.readBytes().decodeToString()
        if (text.isBlank()) return JsonObject(emptyMap())
        return runCatching { Json.parseToJsonElement(text) as JsonObject }.getOrNull() ?: throw ApiError(400, "Invalid JSON body")
    }

    private fun query(ex: HttpExchange): Map<String, String> = ex.requestURI.rawQuery.orEmpty().split('&')
        .filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8) }

    private fun send(ex: HttpExchange, status: Int, json: JsonElement) {
        val bytes = json.toString().toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }
}

private fun uuid() = UUID.randomUUID().toString()
private fun ts(instant: Instant) = instant.truncatedTo(ChronoUnit.SECONDS).toString()
private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

private fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is List<*> -> JsonArray(value.map(::toJson))
    else -> error("not JSON: $value")
}

private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { it.first to toJson(it.second) })
