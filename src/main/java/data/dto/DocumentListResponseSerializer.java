/*
 * Converts DocumentListResponse to and from a three-element structure: a documents list, a boolean
 * hasMore and a long total, all registered as optional. The list element's serializer is not built
 * here. It is taken from index 0 of the lazily initialized childSerializers array on
 * DocumentListResponse, and childSerializers, deserialize and serialize all fetch it from that
 * same place. deserialize collects elements in any order with a presence mask and passes the mask
 * first to the DocumentListResponse constructor.
 */
package data.dto;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class DocumentListResponseSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final DocumentListResponseSerializer INSTANCE;

    /**
     * Index 0 forces the lazy list serializer through getValue(); hasMore and total use the
     * primitive boolean and long serializers directly.
     */
    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{(KSerializer) DocumentListResponse.childSerializers[0].getValue(), BooleanSerializer.INSTANCE, LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = DocumentListResponseSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        Lazy[] lazyArr = DocumentListResponse.childSerializers;
        // Primitive locals start at 0 and false. A missing total or hasMore therefore reaches the
        // constructor as those values, with its mask bit clear.
        long j = 0;
        boolean decoding = true;
        // bit set of the element indices that were decoded
        int i2 = 0;
        List list = null;
        boolean z = false;
        while (decoding) {
            int index = beginStructure.decodeElementIndex(descriptor);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                // The list is decoded with the lazy serializer, and the current list (null the
                // first time) is handed in as the previous value.
                list = (List) beginStructure.decodeSerializableElement(descriptor, 0, (KSerializer) lazyArr[0].getValue(), list);
                i2 |= 1;
            } else if (index == 1) {
                z = beginStructure.decodeBooleanElement(descriptor, 1);
                i2 |= 2;
            } else if (index == 2) {
                j = beginStructure.decodeLongElement(descriptor, 2);
                // With all three elements present, the mask is 1|2|4 = 7.
                i2 |= 4;
            } else {
                // Any index other than -1, 0, 1 or 2 raises UnknownFieldException.
                throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        DocumentListResponse documentListResponse = new DocumentListResponse(i2, list, z, j);
        return documentListResponse;
    }

    /**
     * Returns the same static descriptor that deserialize reads directly.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        DocumentListResponseSerializer documentListResponseSerializer = new DocumentListResponseSerializer();
        INSTANCE = documentListResponseSerializer;
        // 3 is the element count and must equal the number of addElement calls; every element is
        // added as optional.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.DocumentListResponse", documentListResponseSerializer, 3);
        generatedDescriptor.addElement("documents", true);
        generatedDescriptor.addElement("hasMore", true);
        generatedDescriptor.addElement("total", true);
        descriptor = generatedDescriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        DocumentListResponse dto = (DocumentListResponse) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // Uses the same lazy serializer as decoding, so documents has one wire form in both
        // directions.
        out.encodeSerializableElement(descriptor, 0, (KSerializer) DocumentListResponse.childSerializers[0].getValue(), dto.getDocuments());
        out.encodeBooleanElement(descriptor, 1, dto.getHasMore());
        out.encodeLongElement(descriptor, 2, dto.getTotal());
        out.endStructure(descriptor);
    }
}
