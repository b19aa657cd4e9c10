/*
 * Reads and writes CollectionListResponse as a structure with one optional element, collections,
 * using a shared instance and a descriptor built when the class loads. The list serializer for
 * that element comes from the Lazy array CollectionListResponse.childSerializers and is resolved
 * with getValue wherever it is needed.
 */
package data.dto;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class CollectionListResponseSerializer implements GeneratedSerializer {
    public static final CollectionListResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final CollectionListResponseSerializer instance = new CollectionListResponseSerializer();
        INSTANCE = instance;
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.CollectionListResponse", instance, 1);
        serialDesc.addElement("collections", true);
        descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] childSerializers() {
        // Resolving the Lazy here returns the same serializer that deserialize and serialize fetch
        // from index 0.
        return new KSerializer[] { (KSerializer)CollectionListResponse.childSerializers[0].getValue() };
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor serialDesc = CollectionListResponseSerializer.INSTANCE.getDescriptor();
        final CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        final Lazy[] childSerializers = CollectionListResponse.childSerializers;
        List collections = null;
        boolean decoding = true;
        int seen = 0;
        // Only index 0 is accepted, and anything other than 0 or -1 throws UnknownFieldException.
        // With a single element the mask is set to 1 outright rather than OR-ed; if the key is
        // missing, the loop ends with seen 0 and collections null.
        while (decoding) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
            if (decodeElementIndex == -1) {
                decoding = false;
            }
            else {
                if (decodeElementIndex != 0) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
                // The previous list is passed back in, so a repeated key decodes against it.
                collections = (List)beginStructure.decodeSerializableElement(serialDesc, 0, (KSerializer)childSerializers[0].getValue(), collections);
                seen = 1;
            }
        }
        beginStructure.endStructure(serialDesc);
        return new CollectionListResponse(seen, collections);
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return CollectionListResponseSerializer.descriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        CollectionListResponse dto = (CollectionListResponse) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // The list is written with the same resolved serializer that reading uses.
        out.encodeSerializableElement(descriptor, 0, (KSerializer) CollectionListResponse.childSerializers[0].getValue(), dto.getCollections());
        out.endStructure(descriptor);
    }
}
