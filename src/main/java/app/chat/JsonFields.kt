package app.chat

import app.network.ApiClient
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement

/** The primitive under [key] as text; null when absent, JSON null, an object or an array. */
fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content

/** This object decoded as [T], or null when it does not decode. */
inline fun <reified T> JsonObject.parse(): T? = runCatching { ApiClient.json.decodeFromJsonElement<T>(this) }.getOrNull()
