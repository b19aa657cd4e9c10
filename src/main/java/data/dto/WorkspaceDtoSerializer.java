/*
 * Converts WorkspaceDto to and from kotlinx.serialization's structured form, using a shared
 * instance and a seven-element descriptor built when the class loads. id and name are the two
 * elements not marked optional and decode as plain strings; slug, description and user_id are
 * nullable strings, is_shared is a non-null boolean, and document_count is a nullable integer.
 * deserialize takes elements in whatever order they arrive, records each in a bit mask, and hands
 * the mask with the values to the WorkspaceDto constructor; serialize writes them back by index.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class WorkspaceDtoSerializer implements GeneratedSerializer {
    public static final WorkspaceDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final WorkspaceDtoSerializer instance = new WorkspaceDtoSerializer();
        INSTANCE = instance;
        // The count 7 must match the number of addElement calls, and each element's position is
        // its index everywhere below.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.WorkspaceDto", instance, 7);
        serialDesc.addElement("id", false);
        serialDesc.addElement("name", false);
        serialDesc.addElement("slug", true);
        serialDesc.addElement("description", true);
        serialDesc.addElement("user_id", true);
        serialDesc.addElement("is_shared", true);
        serialDesc.addElement("document_count", true);
        descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] childSerializers() {
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Index 5 uses BooleanSerializer without the nullable wrapper, unlike the optional strings
        // and the integer next to it.
        return new KSerializer[] { stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE) };
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor serialDesc = WorkspaceDtoSerializer.INSTANCE.getDescriptor();
        final CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        String id = null;
        String name = null;
        String slug = null;
        String description = null;
        String userId = null;
        Integer documentCount = null;
        // isShared is a primitive that starts at false, so when is_shared is missing the
        // constructor still receives false, with bit 0x20 clear.
        boolean isShared = false;
        boolean decoding = true;
        int seen = 0;
        while (decoding) {
            // Each case continues to the next index; -1 ends the loop, and any index above 6
            // throws UnknownFieldException. Bits follow indices, so id, name and is_shared give
            // seen = 0x1 | 0x2 | 0x20 = 0x23 (35).
            final int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
            switch (decodeElementIndex) {
                case -1: {
                    decoding = false;
                    continue;
                }
                case 0: {
                    id = beginStructure.decodeStringElement(serialDesc, 0);
                    seen |= 0x1;
                    continue;
                }
                case 1: {
                    name = beginStructure.decodeStringElement(serialDesc, 1);
                    seen |= 0x2;
                    continue;
                }
                case 2: {
                    // The prior value is passed in, so a repeated key decodes against it; indices
                    // 3, 4 and 6 work the same way.
                    slug = (String)beginStructure.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, slug);
                    seen |= 0x4;
                    continue;
                }
                case 3: {
                    description = (String)beginStructure.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, description);
                    seen |= 0x8;
                    continue;
                }
                case 4: {
                    userId = (String)beginStructure.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, userId);
                    seen |= 0x10;
                    continue;
                }
                case 5: {
                    isShared = beginStructure.decodeBooleanElement(serialDesc, 5);
                    seen |= 0x20;
                    continue;
                }
                case 6: {
                    documentCount = (Integer)beginStructure.decodeNullableSerializableElement(serialDesc, 6, IntSerializer.INSTANCE, documentCount);
                    seen |= 0x40;
                    continue;
                }
                default: {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        beginStructure.endStructure(serialDesc);
        // The arguments follow the mask in index order, which puts isShared before documentCount,
        // as in the descriptor.
        return new WorkspaceDto(seen, id, name, slug, description, userId, isShared, documentCount);
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return WorkspaceDtoSerializer.descriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        WorkspaceDto dto = (WorkspaceDto) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeStringElement(descriptor, 0, dto.getId());
        out.encodeStringElement(descriptor, 1, dto.getName());
        out.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, dto.getSlug());
        out.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, dto.getDescription());
        out.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, dto.getUserId());
        // is_shared is written with the primitive boolean call, matching decodeBooleanElement on
        // the way in.
        out.encodeBooleanElement(descriptor, 5, dto.isShared());
        out.encodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, dto.getDocumentCount());
        out.endStructure(descriptor);
    }
}
