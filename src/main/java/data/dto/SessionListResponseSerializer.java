/*
 * Converts SessionListResponse to and from kotlinx.serialization's structured form, using a shared
 * instance and a five-element descriptor in which every element is optional. The sessions list
 * takes its serializer from the Lazy array SessionListResponse.childSerializers; total is a long
 * and the three paging fields are ints, all read and written with the primitive element calls.
 * deserialize records in a bit mask which elements arrived and passes it, together with the
 * values, to the SessionListResponse constructor.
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

public final class SessionListResponseSerializer implements GeneratedSerializer {
    public static final SessionListResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final SessionListResponseSerializer instance = new SessionListResponseSerializer();
        INSTANCE = instance;
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.SessionListResponse", instance, 5);
        serialDesc.addElement("sessions", true);
        serialDesc.addElement("total", true);
        serialDesc.addElement("page", true);
        serialDesc.addElement("page_size", true);
        serialDesc.addElement("total_pages", true);
        descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] childSerializers() {
        final Lazy[] childSerializers = SessionListResponse.childSerializers;
        final IntSerializer intSerializer = IntSerializer.INSTANCE;
        // The order must match the descriptor indices: the list, then total as a long, then page,
        // page_size and total_pages as ints; none of them is wrapped as nullable.
        return new KSerializer[] { (KSerializer)childSerializers[0].getValue(), LongSerializer.INSTANCE, intSerializer, intSerializer, intSerializer };
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor serialDesc = SessionListResponseSerializer.INSTANCE.getDescriptor();
        final CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        final Lazy[] childSerializers = SessionListResponse.childSerializers;
        int seen = 0;
        List sessions = null;
        // The primitive locals start at 0, so an absent numeric element reaches the constructor as
        // 0 with its bit clear, while an absent sessions list arrives as null.
        long total = 0L;
        int page = 0;
        int pageSize = 0;
        int totalPages = 0;
        boolean decoding = true;
        while (decoding) {
            // Loops until -1, and any index above 4 throws UnknownFieldException. Element n sets
            // bit 1 << n: input with only sessions and total ends with seen = 0x1 | 0x2 = 3, and
            // the paging values stay at 0.
            final int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
            if (decodeElementIndex == -1) {
                decoding = false;
            }
            else if (decodeElementIndex != 0) {
                if (decodeElementIndex != 1) {
                    if (decodeElementIndex != 2) {
                        if (decodeElementIndex != 3) {
                            if (decodeElementIndex != 4) {
                                throw new UnknownFieldException(decodeElementIndex);
                            }
                            totalPages = beginStructure.decodeIntElement(serialDesc, 4);
                            seen |= 0x10;
                        }
                        else {
                            pageSize = beginStructure.decodeIntElement(serialDesc, 3);
                            seen |= 0x8;
                        }
                    }
                    else {
                        page = beginStructure.decodeIntElement(serialDesc, 2);
                        seen |= 0x4;
                    }
                }
                else {
                    total = beginStructure.decodeLongElement(serialDesc, 1);
                    seen |= 0x2;
                }
            }
            else {
                // Index 0 uses the resolved Lazy serializer and is given the previous list, so a
                // repeated key decodes against it.
                sessions = (List)beginStructure.decodeSerializableElement(serialDesc, 0, (KSerializer)childSerializers[0].getValue(), sessions);
                seen |= 0x1;
            }
        }
        beginStructure.endStructure(serialDesc);
        return new SessionListResponse(seen, sessions, total, page, pageSize, totalPages);
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return SessionListResponseSerializer.descriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        SessionListResponse dto = (SessionListResponse) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeSerializableElement(descriptor, 0, (KSerializer) SessionListResponse.childSerializers[0].getValue(), dto.getSessions());
        // total is written as a long and the paging fields as ints, matching the decode calls for
        // indices 1 to 4.
        out.encodeLongElement(descriptor, 1, dto.getTotal());
        out.encodeIntElement(descriptor, 2, dto.getPage());
        out.encodeIntElement(descriptor, 3, dto.getPageSize());
        out.encodeIntElement(descriptor, 4, dto.getTotalPages());
        out.endStructure(descriptor);
    }
}
