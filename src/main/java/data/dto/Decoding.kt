/*
 * Presence check shared by the DTOs' secondary constructors.
 */
package data.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The Java serializers hand each DTO the bit set of decoded elements; a required element that is
 * missing fails the decoding, naming the missing keys, as the plugin's own constructor does.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal fun <T> required(seen: Int, requiredMask: Int, descriptor: SerialDescriptor, value: T?): T {
    // Every bit of requiredMask must be set in seen. With mask 0b01, seen 0b10 throws, while seen
    // 0b11 returns value as T.
    if (seen and requiredMask != requiredMask) throwMissingFieldException(seen, requiredMask, descriptor)
    return value as T
}
