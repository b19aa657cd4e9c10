/*
 * Decodes literal JSON strings with ApiClient.json and the DTOs' serializers to pin down the rules
 * the app relies on. snake_case keys fill camelCase fields, and absent optional keys take
 * defaults. A missing required key, or null for a non-null field, throws. Unknown keys are
 * skipped. No server or Android runtime is involved.
 */
package data.dto

import app.network.ApiClient
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The decoding rules of the server's JSON, through the DTOs' own serializers and the app's Json. */
class DtoDecodingTest {
    /**
     * This is the same Json instance the client uses, so its settings are the ones under test.
     */
    private val json = ApiClient.json

    @Test
    fun snakeCaseKeysFillTheFields() {
        val session = json.decodeFromString<SessionListResponse>(
            """{"sessions":[{"id":"s1","conversation_name":"Stars","is_pinned":true,"message_count":4,
               "owner_name":"ada","updated_at":"2026-01-01T10:00:00Z"}],"total":1,"page":0,"page_size":50,"total_pages":1}"""
        )
        // page_size and total_pages land in camelCase properties, which only works if each has its
        // own serial name.
        assertEquals(50, session.pageSize)
        assertEquals(1, session.totalPages)
        val s = session.sessions.single()
        assertEquals("Stars", s.conversationName)
        assertTrue(s.isPinned)
        // messageCount is a Long. Comparing with 4L keeps assertEquals from comparing an Int with
        // a Long, which would never be equal.
        assertEquals(4L, s.messageCount)
        assertEquals("ada", s.ownerName)

        val doc = json.decodeFromString<DocumentDto>(
            """{"id":"d","filename":"a.pdf","file_name":"b.pdf","file_size":2048,"page_count":3,
               "processing_status":"processing","job_progress":0.5}"""
        )
        // filename and file_name are two keys, not one.
        assertEquals("a.pdf", doc.filename)
        assertEquals("b.pdf", doc.fileName)
        assertEquals(2048L, doc.fileSize)
        // A delta of 0.0 asks for exact equality, which holds because 0.5 is exact in binary.
        assertEquals(0.5, doc.jobProgress!!, 0.0)

        val login = json.decodeFromString<GoogleLoginResponse>(
            """{"account_exists":true,"user":{"username":"ada"},
               "tokens":{"access_token":"a","refresh_token":"r","expires_in":60,"token_type":"bearer"}}"""
        )
        assertTrue(login.accountExists)
        // The tokens object decodes as a whole into AuthTokens, with expires_in as its third
        // field.
        assertEquals(AuthTokens("a", "r", 60, "bearer"), login.tokens)
        assertEquals("ada", login.user?.username)
    }

    @Test
    fun latestBuildKeepsEachValueInItsField() {
        val build = json.decodeFromString<LatestBuild>("""{"version":"1.2.0","version_code":7,"url":"https://x/y.apk"}""")
        // Comparing whole objects catches any value that lands in the wrong field.
        assertEquals(LatestBuild("1.2.0", 7, "https://x/y.apk"), build)
    }

    @Test
    fun missingRequiredKeysFailAndOptionalOnesTakeDefaults() {
        // Each pair is a JSON text and the serializer that must reject it. Every text leaves out
        // at least one key that its class requires.
        for (text in listOf(
            """{"conversation_name":"x"}""" to SessionDto.serializer(),
            """{"id":"c"}""" to CollectionDto.serializer(),
            """{"refresh_token":"r"}""" to AuthTokens.serializer(),
            """{"name":"w"}""" to WorkspaceDto.serializer(),
        )) {
            try {
                json.decodeFromString(text.second, text.first)
                // fail throws AssertionError, not MissingFieldException, so it escapes the catch
                // and fails the test.
                fail("decoded without a required key: ${text.first}")
            } catch (e: MissingFieldException) {
                // expected
            }
        }
        val message = json.decodeFromString<MessageDto>("""{"id":"m"}""")
        assertEquals("assistant", message.role)
        assertEquals("", message.content)
        assertNull(message.metadata)
        // For an empty object, every field of these classes takes its default.
        assertEquals(GoogleConfigDto("", false), json.decodeFromString<GoogleConfigDto>("{}"))
        assertEquals(LatestBuild("", 0, ""), json.decodeFromString<LatestBuild>("{}"))
        assertTrue(json.decodeFromString<WorkspaceListResponse>("{}").workspaces.isEmpty())
        // is_shared is absent here, so isShared falls back to false.
        assertFalse(json.decodeFromString<WorkspaceDto>("""{"id":"w","name":"n"}""").isShared)
        // A non-null field sent as JSON null is an error, not a default.
        try {
            json.decodeFromString<GoogleConfigDto>("""{"client_id":null}""")
            fail("null accepted for client_id")
        } catch (e: SerializationException) {
            // expected
        }
    }

    @Test
    fun hasMoreIsCamelCaseAndUnknownKeysAreSkipped() {
        val page = json.decodeFromString<DocumentListResponse>(
            """{"documents":[{"id":"d1","title":"T","extra":{"x":1}}],"hasMore":true,"total":9,"next_cursor":"z"}"""
        )
        assertTrue(page.hasMore)
        assertEquals(9L, page.total)
        // The unknown keys extra and next_cursor are skipped without error.
        assertEquals("T", page.documents.single().title)
        // has_more is not the key hasMore is read from. It is skipped as unknown, and hasMore
        // keeps its false default.
        assertFalse(json.decodeFromString<DocumentListResponse>("""{"has_more":true}""").hasMore)

        val messages = json.decodeFromString<MessageListResponse>(
            """{"messages":[{"id":"m","role":"user","content":"hi","metadata":{"citations":[]}}],"total":1}"""
        )
        assertEquals("user", messages.messages.single().role)
        // metadata stays a raw JsonElement, which jsonObject casts in order to look inside.
        assertTrue(messages.messages.single().metadata!!.jsonObject.containsKey("citations"))
    }
}
