/*
 * Converts MessageListResponse to and from a five-element structure: a messages list, a long
 * total, and int page, page_size and total_pages, all registered as optional. The list serializer
 * comes from index 0 of the lazily initialized childSerializers array on MessageListResponse, and
 * childSerializers, deserialize and serialize each read it from there. deserialize accepts
 * elements in any order, marks each in a mask, and passes the mask and values to the
 * MessageListResponse constructor.
 */
package data.dto;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class MessageListResponseSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final MessageListResponseSerializer INSTANCE;

    /**
     * Entry 0 forces the lazy list serializer; entries 1 to 4 are the long serializer for total
     * and the int serializers for the three paging fields.
     */
    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazyArr = MessageListResponse.childSerializers;
        return new KSerializer[]{(KSerializer) lazyArr[0].getValue(), LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = MessageListResponseSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        Lazy[] lazyArr = MessageListResponse.childSerializers;
        // Locals map to elements as list for messages, j for total, i for page, i2 for page_size
        // and i3 for total_pages. Absent numbers stay 0 and an absent list stays null.
        List list = null;
        long j = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        // bit set of the element indices that were decoded
        int i4 = 0;
        boolean decoding = true;
        while (decoding) {
            int index = beginStructure.decodeElementIndex(descriptor);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                // The current list is passed as the previous value to the lazily obtained list
                // serializer.
                list = (List) beginStructure.decodeSerializableElement(descriptor, 0, (KSerializer) lazyArr[0].getValue(), list);
                i4 |= 1;
            } else if (index == 1) {
                // total is decoded as a long, unlike the three int paging fields.
                j = beginStructure.decodeLongElement(descriptor, 1);
                i4 |= 2;
            } else if (index == 2) {
                i = beginStructure.decodeIntElement(descriptor, 2);
                i4 |= 4;
            } else if (index == 3) {
                i2 = beginStructure.decodeIntElement(descriptor, 3);
                i4 |= 8;
            } else if (index == 4) {
                i3 = beginStructure.decodeIntElement(descriptor, 4);
                // 16 is bit 4. A response with all five keys gives mask 31, and one with only
                // messages and total gives 3.
                i4 |= 16;
            } else {
                // Any index outside -1 to 4 raises UnknownFieldException.
                throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        // Arguments run mask, messages, total, page, page_size, total_pages.
        MessageListResponse messageListResponse = new MessageListResponse(i4, list, j, i, i2, i3);
        return messageListResponse;
    }

    /**
     * Returns the same static descriptor that deserialize reads directly.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        MessageListResponseSerializer messageListResponseSerializer = new MessageListResponseSerializer();
        INSTANCE = messageListResponseSerializer;
        // Five elements, all added as optional; the instance is created first because the
        // descriptor takes it.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.MessageListResponse", messageListResponseSerializer, 5);
        generatedDescriptor.addElement("messages", true);
        generatedDescriptor.addElement("total", true);
        generatedDescriptor.addElement("page", true);
        generatedDescriptor.addElement("page_size", true);
        generatedDescriptor.addElement("total_pages", true);
        descriptor = generatedDescriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        MessageListResponse dto = (MessageListResponse) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // messages is encoded with the same lazy serializer used to decode it.
        out.encodeSerializableElement(descriptor, 0, (KSerializer) MessageListResponse.childSerializers[0].getValue(), dto.getMessages());
        out.encodeLongElement(descriptor, 1, dto.getTotal());
        out.encodeIntElement(descriptor, 2, dto.getPage());
        out.encodeIntElement(descriptor, 3, dto.getPageSize());
        out.encodeIntElement(descriptor, 4, dto.getTotalPages());
        out.endStructure(descriptor);
    }
}
