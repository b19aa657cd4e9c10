/*
 * Converts GoogleLoginUser to and from a two-element structure of nullable strings, username and
 * email, both optional. GoogleLoginResponseSerializer uses it for its user element. deserialize
 * collects whichever elements appear, marks each in a mask, and passes the mask with both values
 * to the GoogleLoginUser constructor. serialize writes both values back, including nulls.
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
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class GoogleLoginUserSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final GoogleLoginUserSerializer INSTANCE;

    /**
     * Both entries are the string serializer wrapped with getNullable, matching the two nullable
     * elements at indices 0 and 1.
     */
    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer string = StringSerializer.INSTANCE;
        return new KSerializer[]{BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = GoogleLoginUserSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        // A local stays null when its key is absent. An explicit null also leaves it null but
        // still sets the element's bit, so the mask tells an element sent as null apart from an
        // absent one.
        String str = null;
        boolean decoding = true;
        // bit set of the element indices that were decoded
        int i2 = 0;
        String str2 = null;
        while (decoding) {
            int index = beginStructure.decodeElementIndex(descriptor);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                str = (String) beginStructure.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, str);
                i2 |= 1;
            } else if (index != 1) {
                throw new UnknownFieldException(index);
            } else {
                str2 = (String) beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, str2);
                i2 |= 2;
            }
        }
        beginStructure.endStructure(descriptor);
        // With only email present, the mask is 2 and username is passed as null.
        return new GoogleLoginUser(i2, str, str2);
    }

    /**
     * Returns the same static descriptor that deserialize reads directly.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        GoogleLoginUserSerializer googleLoginUserSerializer = new GoogleLoginUserSerializer();
        INSTANCE = googleLoginUserSerializer;
        // Two elements, both added as optional; the instance is created first because the
        // descriptor takes it.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.GoogleLoginUser", googleLoginUserSerializer, 2);
        generatedDescriptor.addElement("username", true);
        generatedDescriptor.addElement("email", true);
        descriptor = generatedDescriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        GoogleLoginUser dto = (GoogleLoginUser) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // Both elements go through the nullable path, so either getter may return null when
        // encoding.
        out.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, dto.getUsername());
        out.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, dto.getEmail());
        out.endStructure(descriptor);
    }
}
