/*
 * Converts GoogleConfigDto to and from a two-element structure holding a string client_id and a
 * boolean enabled, both registered as optional. deserialize reads the elements in any order and
 * sets bit 0 or bit 1 of a mask for each one. It passes the mask and both values to the
 * GoogleConfigDto constructor, and serialize writes both elements back by index.
 */
package data.dto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class GoogleConfigDtoSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final GoogleConfigDtoSerializer INSTANCE;

    /**
     * client_id uses the plain string serializer with no getNullable wrapper, so the element has
     * no null form on the wire.
     */
    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = GoogleConfigDtoSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        // str stays null and z stays false if their keys are absent, with the matching mask bit
        // clear. A payload carrying only enabled gives mask 2.
        String str = null;
        // bit set of the element indices that were decoded
        int i2 = 0;
        boolean decoding = true;
        boolean z = false;
        while (decoding) {
            int index = beginStructure.decodeElementIndex(descriptor);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                str = beginStructure.decodeStringElement(descriptor, 0);
                i2 |= 1;
            } else if (index != 1) {
                throw new UnknownFieldException(index);
            } else {
                z = beginStructure.decodeBooleanElement(descriptor, 1);
                i2 |= 2;
            }
        }
        beginStructure.endStructure(descriptor);
        return new GoogleConfigDto(i2, str, z);
    }

    /**
     * Returns the same static descriptor that deserialize reads directly.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        GoogleConfigDtoSerializer googleConfigDtoSerializer = new GoogleConfigDtoSerializer();
        INSTANCE = googleConfigDtoSerializer;
        // The instance is created first because the descriptor constructor takes it; 2 is the
        // element count.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.GoogleConfigDto", googleConfigDtoSerializer, 2);
        generatedDescriptor.addElement("client_id", true);
        generatedDescriptor.addElement("enabled", true);
        descriptor = generatedDescriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        GoogleConfigDto dto = (GoogleConfigDto) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // Both elements are written on every call, whatever their values.
        out.encodeStringElement(descriptor, 0, dto.getClientId());
        out.encodeBooleanElement(descriptor, 1, dto.getEnabled());
        out.endStructure(descriptor);
    }
}
