/*
 * Converts CollectionDto to and from kotlinx.serialization's structured form, using a shared
 * instance and an eight-element descriptor built when the class loads. id and name are the two
 * elements not marked optional and decode as plain strings; the other six are nullable, four of
 * them strings and two integers. deserialize fills locals in whatever order the decoder reports
 * elements, marks each one in a bit mask, and passes the mask and all eight values to the
 * CollectionDto constructor; serialize writes the elements back in descriptor order.
 */
package data.dto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class CollectionDtoSerializer implements GeneratedSerializer {
    public static final CollectionDtoSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final CollectionDtoSerializer instance = new CollectionDtoSerializer();
        INSTANCE = instance;
        // The count 8 must equal the number of addElement calls, and each element's position sets
        // the index used in childSerializers, deserialize and serialize.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.CollectionDto", instance, 8);
        serialDesc.addElement("id", false);
        serialDesc.addElement("name", false);
        serialDesc.addElement("slug", true);
        serialDesc.addElement("description", true);
        serialDesc.addElement("workspace_id", true);
        serialDesc.addElement("parent_collection_id", true);
        serialDesc.addElement("document_count", true);
        serialDesc.addElement("depth", true);
        descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] childSerializers() {
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        final IntSerializer intSerializer = IntSerializer.INSTANCE;
        // The order matches the descriptor indices: two plain strings, four nullable strings, then
        // two nullable integers for document_count and depth.
        return new KSerializer[] { stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer) };
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor serialDesc = CollectionDtoSerializer.INSTANCE.getDescriptor();
        final CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        String id = null;
        String name = null;
        String slug = null;
        String description = null;
        String workspaceId = null;
        String parentCollectionId = null;
        Integer documentCount = null;
        Integer depth = null;
        boolean decoding = true;
        int seen = 0;
        // Each case ends with continue, which goes back to the next decodeElementIndex call; -1
        // ends the loop, and any index above 7 throws UnknownFieldException.
        while (decoding) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
            switch (decodeElementIndex) {
                case -1: {
                    decoding = false;
                    continue;
                }
                // Bits follow indices, so element n sets 1 << n. Input with only id, name and
                // depth gives seen = 0x1 | 0x2 | 0x80 = 0x83 (131) and leaves the other five
                // locals null.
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
                    // The earlier value is passed in, so a key that appears twice is decoded
                    // against what was already read; indices 3 to 7 do the same.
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
                    workspaceId = (String)beginStructure.decodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, workspaceId);
                    seen |= 0x10;
                    continue;
                }
                case 5: {
                    parentCollectionId = (String)beginStructure.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, parentCollectionId);
                    seen |= 0x20;
                    continue;
                }
                case 6: {
                    documentCount = (Integer)beginStructure.decodeNullableSerializableElement(serialDesc, 6, IntSerializer.INSTANCE, documentCount);
                    seen |= 0x40;
                    continue;
                }
                case 7: {
                    depth = (Integer)beginStructure.decodeNullableSerializableElement(serialDesc, 7, IntSerializer.INSTANCE, depth);
                    seen |= 0x80;
                    continue;
                }
                default: {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        beginStructure.endStructure(serialDesc);
        // The values follow the mask in index order; an absent element arrives as null with its
        // bit clear.
        return new CollectionDto(seen, id, name, slug, description, workspaceId, parentCollectionId, documentCount, depth);
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return CollectionDtoSerializer.descriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        CollectionDto dto = (CollectionDto) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // Indices 0 and 1 use the non-null string calls, so getId and getName have to return
        // values.
        out.encodeStringElement(descriptor, 0, dto.getId());
        out.encodeStringElement(descriptor, 1, dto.getName());
        out.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, dto.getSlug());
        out.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, dto.getDescription());
        out.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, dto.getWorkspaceId());
        out.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, dto.getParentCollectionId());
        out.encodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, dto.getDocumentCount());
        out.encodeNullableSerializableElement(descriptor, 7, IntSerializer.INSTANCE, dto.getDepth());
        out.endStructure(descriptor);
    }
}
