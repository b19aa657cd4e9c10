/*
 * Converts LatestBuild to and from a three-element structure: string version, int version_code and
 * string url, all registered as optional. deserialize accepts the elements in any order, records
 * each as a mask bit, and passes the mask and values to the LatestBuild constructor. serialize
 * writes the values back by index with the primitive element encoders.
 */
package data.dto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class LatestBuildSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final LatestBuildSerializer INSTANCE;

    /**
     * No entry is wrapped with getNullable, so none of the three elements has a null form. version
     * and url use the string serializer and version_code the int serializer.
     */
    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer string = StringSerializer.INSTANCE;
        return new KSerializer[]{string, IntSerializer.INSTANCE, string};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = LatestBuildSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        // The locals are not in element order: str2 holds version (index 0) and str holds url
        // (index 2). A missing string stays null and a missing version_code stays 0.
        String str = null;
        String str2 = null;
        int i = 0;
        // bit set of the element indices that were decoded
        int i2 = 0;
        boolean decoding = true;
        while (decoding) {
            int index = beginStructure.decodeElementIndex(descriptor);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                str2 = beginStructure.decodeStringElement(descriptor, 0);
                i2 |= 1;
            } else if (index == 1) {
                i = beginStructure.decodeIntElement(descriptor, 1);
                i2 |= 2;
            } else if (index != 2) {
                throw new UnknownFieldException(index);
            } else {
                str = beginStructure.decodeStringElement(descriptor, 2);
                i2 |= 4;
            }
        }
        beginStructure.endStructure(descriptor);
        // The arguments run mask, version, version_code, url, the element order. If all three keys
        // are present, the mask is 7.
        return new LatestBuild(i2, str2, i, str);
    }

    /**
     * Returns the same static descriptor that deserialize reads directly.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        LatestBuildSerializer latestBuildSerializer = new LatestBuildSerializer();
        INSTANCE = latestBuildSerializer;
        // Three elements, all optional; the instance is created first because the descriptor takes
        // it.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.LatestBuild", latestBuildSerializer, 3);
        generatedDescriptor.addElement("version", true);
        generatedDescriptor.addElement("version_code", true);
        generatedDescriptor.addElement("url", true);
        descriptor = generatedDescriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        LatestBuild dto = (LatestBuild) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // All three values go through non-null element encoders, matching the unwrapped entries in
        // childSerializers.
        out.encodeStringElement(descriptor, 0, dto.getVersion());
        out.encodeIntElement(descriptor, 1, dto.getVersionCode());
        out.encodeStringElement(descriptor, 2, dto.getUrl());
        out.endStructure(descriptor);
    }
}
