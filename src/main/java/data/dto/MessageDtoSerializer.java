/*
 * Converts MessageDto to and from a seven-element structure. It holds a required id, non-null
 * strings role and content, nullable strings session_id, sender and created_at, and a nullable
 * metadata element kept as an untyped JsonElement tree. Only id is registered as non-optional.
 * deserialize reads elements in any order through a switch, sets a mask bit for each element, and
 * passes the mask and values to the MessageDto constructor; serialize writes each element back in
 * descriptor order.
 */
package data.dto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class MessageDtoSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final MessageDtoSerializer INSTANCE;

    /**
     * Plain and nullable serializers alternate: indices 0, 2 and 4 (id, role, content) are plain
     * strings, 1, 3 and 5 are nullable strings, and 6 is a nullable JsonElementSerializer.
     */
    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer string = StringSerializer.INSTANCE;
        return new KSerializer[]{string, BuiltinSerializersKt.getNullable(string), string, BuiltinSerializersKt.getNullable(string), string, BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(JsonElementSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = MessageDtoSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        String id = null;
        String session_id = null;
        String role = null;
        String sender = null;
        String content = null;
        String created_at = null;
        // metadata is kept as a JsonElement, so any JSON value shape survives as-is;
        // JsonElementSerializer only works with a Json decoder or encoder.
        JsonElement metadata = null;
        boolean decoding = true;
        // bit set of the element indices that were decoded
        int i2 = 0;
        while (decoding) {
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                // -1 ends the loop.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    id = beginStructure.decodeStringElement(descriptor, 0);
                    i2 |= 1;
                    break;
                case 1:
                    session_id = (String) beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, session_id);
                    i2 |= 2;
                    break;
                case 2:
                    // role is read with decodeStringElement rather than the nullable path, so it
                    // has no null form on the wire.
                    role = beginStructure.decodeStringElement(descriptor, 2);
                    i2 |= 4;
                    break;
                case 3:
                    sender = (String) beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, sender);
                    i2 |= 8;
                    break;
                case 4:
                    content = beginStructure.decodeStringElement(descriptor, 4);
                    i2 |= 16;
                    break;
                case 5:
                    created_at = (String) beginStructure.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, created_at);
                    i2 |= 32;
                    break;
                case 6:
                    metadata = (JsonElement) beginStructure.decodeNullableSerializableElement(descriptor, 6, JsonElementSerializer.INSTANCE, metadata);
                    // 64 is bit 6. All seven elements present give mask 127, and a message
                    // carrying only id, role and content gives 1|4|16 = 21.
                    i2 |= 64;
                    break;
                default:
                    // Any index outside 0 to 6 throws UnknownFieldException before endStructure
                    // runs.
                    throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        // role and content are non-nullable elements, but their locals stay null when their keys
        // never appear. They are then passed to the constructor as null with their mask bits
        // clear.
        return new MessageDto(i2, id, session_id, role, sender, content, created_at, metadata);
    }

    /**
     * Returns the same static descriptor that deserialize reads directly.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        MessageDtoSerializer messageDtoSerializer = new MessageDtoSerializer();
        INSTANCE = messageDtoSerializer;
        // The count 7 must match the addElement calls below.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.MessageDto", messageDtoSerializer, 7);
        // id is the only element added with optional set to false; role and content are optional
        // even though they cannot be null.
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("session_id", true);
        generatedDescriptor.addElement("role", true);
        generatedDescriptor.addElement("sender", true);
        generatedDescriptor.addElement("content", true);
        generatedDescriptor.addElement("created_at", true);
        generatedDescriptor.addElement("metadata", true);
        descriptor = generatedDescriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        MessageDto dto = (MessageDto) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // id, role and content use encodeStringElement; the other elements use the nullable path
        // with the same serializers as decoding.
        out.encodeStringElement(descriptor, 0, dto.getId());
        out.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, dto.getSessionId());
        out.encodeStringElement(descriptor, 2, dto.getRole());
        out.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, dto.getSender());
        out.encodeStringElement(descriptor, 4, dto.getContent());
        out.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, dto.getCreatedAt());
        // metadata is written through JsonElementSerializer, so encoding also needs a Json
        // encoder.
        out.encodeNullableSerializableElement(descriptor, 6, JsonElementSerializer.INSTANCE, dto.getMetadata());
        out.endStructure(descriptor);
    }
}
