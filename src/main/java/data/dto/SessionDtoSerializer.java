/*
 * Converts SessionDto to and from a thirteen-element structure. It holds a required id, nullable
 * strings for the user, collection, project, conversation, model, timestamp and owner fields, a
 * nullable Long message_count, and two non-null booleans, is_pinned and is_own, at indices 7 and
 * 11. deserialize loops over decodeElementIndex and switches on each index, storing the element in
 * its local and setting its mask bit. It then passes the mask and values to the SessionDto
 * constructor, and serialize writes all thirteen elements back in descriptor order with the
 * serializers that childSerializers lists.
 */
package data.dto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class SessionDtoSerializer implements GeneratedSerializer {
    /**
     * Set once in the static initializer and used by both decoding and encoding, so indices and
     * wire names stay aligned.
     */
    private static final SerialDescriptor descriptor;
    /**
     * Single shared serializer, assigned in the static initializer before the descriptor that
     * refers to it.
     */
    public static final SessionDtoSerializer INSTANCE;

    /**
     * Thirteen entries in index order. Only index 0 (id) and the booleans at 7 and 11 are
     * unwrapped; index 10 wraps the long serializer and the rest wrap the string serializer.
     */
    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer string = StringSerializer.INSTANCE;
        return new KSerializer[]{string, BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(string)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = SessionDtoSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        String id = null;
        String user_id = null;
        String collection_id = null;
        String project_id = null;
        String conversation_name = null;
        String conversation_summary = null;
        String last_model_used = null;
        String created_at = null;
        String updated_at = null;
        // message_count is a boxed Long, so an absent or null count stays null instead of 0.
        Long message_count = null;
        String owner_name = null;
        // bit set of the element indices that were decoded
        int i = 0;
        boolean decoding = true;
        // z holds is_pinned (index 7) and z2 holds is_own (index 11); both stay false when their
        // keys are missing.
        boolean z = false;
        boolean z2 = false;
        while (decoding) {
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                // -1 ends decoding.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    id = beginStructure.decodeStringElement(descriptor, 0);
                    i |= 1;
                    break;
                case 1:
                    user_id = (String) beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, user_id);
                    i |= 2;
                    break;
                case 2:
                    collection_id = (String) beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, collection_id);
                    i |= 4;
                    break;
                case 3:
                    project_id = (String) beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, project_id);
                    i |= 8;
                    break;
                case 4:
                    conversation_name = (String) beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, conversation_name);
                    i |= 16;
                    break;
                case 5:
                    conversation_summary = (String) beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, conversation_summary);
                    i |= 32;
                    break;
                case 6:
                    last_model_used = (String) beginStructure.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, last_model_used);
                    i |= 64;
                    break;
                case 7:
                    // is_pinned is read with decodeBooleanElement, so it has no null form on the
                    // wire.
                    z = beginStructure.decodeBooleanElement(descriptor, 7);
                    i |= 128;
                    break;
                case 8:
                    created_at = (String) beginStructure.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, created_at);
                    i |= 256;
                    break;
                case 9:
                    updated_at = (String) beginStructure.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, updated_at);
                    i |= 512;
                    break;
                case 10:
                    // The current value is passed as the previous value; a repeated message_count
                    // key keeps the later value.
                    message_count = (Long) beginStructure.decodeNullableSerializableElement(descriptor, 10, LongSerializer.INSTANCE, message_count);
                    i |= 1024;
                    break;
                case 11:
                    z2 = beginStructure.decodeBooleanElement(descriptor, 11);
                    // 2048 is 1 << 11, the bit for is_own.
                    i |= 2048;
                    break;
                case 12:
                    owner_name = (String) beginStructure.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, owner_name);
                    // 4096 is bit 12, the last element. With all thirteen keys the mask is 8191,
                    // and a payload carrying only id and is_pinned gives 1|128 = 129.
                    i |= 4096;
                    break;
                default:
                    // Any index outside 0 to 12 throws UnknownFieldException before endStructure
                    // is reached.
                    throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        // The booleans are passed in element position: z after last_model_used and z2 after
        // message_count, matching indices 7 and 11.
        return new SessionDto(i, id, user_id, collection_id, project_id, conversation_name, conversation_summary, last_model_used, z, created_at, updated_at, message_count, z2, owner_name);
    }

    /**
     * Returns the same static descriptor that deserialize reads directly.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The instance is created first, then the descriptor with count 13, which must match the
        // addElement calls.
        SessionDtoSerializer sessionDtoSerializer = new SessionDtoSerializer();
        INSTANCE = sessionDtoSerializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.SessionDto", sessionDtoSerializer, 13);
        // id is the only element added with optional set to false; every other element, the
        // booleans included, is optional.
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("user_id", true);
        generatedDescriptor.addElement("collection_id", true);
        generatedDescriptor.addElement("project_id", true);
        generatedDescriptor.addElement("conversation_name", true);
        generatedDescriptor.addElement("conversation_summary", true);
        generatedDescriptor.addElement("last_model_used", true);
        generatedDescriptor.addElement("is_pinned", true);
        generatedDescriptor.addElement("created_at", true);
        generatedDescriptor.addElement("updated_at", true);
        generatedDescriptor.addElement("message_count", true);
        generatedDescriptor.addElement("is_own", true);
        generatedDescriptor.addElement("owner_name", true);
        descriptor = generatedDescriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        SessionDto dto = (SessionDto) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeStringElement(descriptor, 0, dto.getId());
        out.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, dto.getUserId());
        out.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, dto.getCollectionId());
        out.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, dto.getProjectId());
        out.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, dto.getConversationName());
        out.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, dto.getConversationSummary());
        out.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, dto.getLastModelUsed());
        // The boolean at index 7 is read through isPinned and written with encodeBooleanElement,
        // and index 11 below does the same through isOwn.
        out.encodeBooleanElement(descriptor, 7, dto.isPinned());
        out.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, dto.getCreatedAt());
        out.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, dto.getUpdatedAt());
        out.encodeNullableSerializableElement(descriptor, 10, LongSerializer.INSTANCE, dto.getMessageCount());
        out.encodeBooleanElement(descriptor, 11, dto.isOwn());
        out.encodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, dto.getOwnerName());
        out.endStructure(descriptor);
    }
}
