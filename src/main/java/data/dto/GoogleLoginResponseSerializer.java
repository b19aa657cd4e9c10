/*
 * Converts GoogleLoginResponse to and from a four-element structure: a boolean account_exists, a
 * nullable email string, and nullable user and tokens objects. The user and tokens objects are
 * delegated to GoogleLoginUserSerializer.INSTANCE and AuthTokensSerializer.INSTANCE, and
 * childSerializers, deserialize and serialize all reference those same instances, so each nested
 * object uses its own descriptor. Decoding accepts elements in any order, tracks a presence mask,
 * and passes the mask first to the GoogleLoginResponse constructor.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class GoogleLoginResponseSerializer implements GeneratedSerializer {
    private static final SerialDescriptor descriptor;
    public static final GoogleLoginResponseSerializer INSTANCE;

    /**
     * Serializers are listed in index order. The nested user and tokens serializers are wrapped
     * with getNullable, so a null object is allowed on the wire.
     */
    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(GoogleLoginUserSerializer.INSTANCE), BuiltinSerializersKt.getNullable(AuthTokensSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = GoogleLoginResponseSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        // bit set of the element indices that were decoded
        int i = 0;
        boolean decoding = true;
        // account_exists starts as false and the other three locals start as null; they keep these
        // values when their elements are missing.
        boolean z = false;
        String str = null;
        GoogleLoginUser googleLoginUser = null;
        AuthTokens googleTokens = null;
        while (decoding) {
            int index = beginStructure.decodeElementIndex(descriptor);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                z = beginStructure.decodeBooleanElement(descriptor, 0);
                i |= 1;
            } else if (index == 1) {
                str = (String) beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, str);
                i |= 2;
            } else if (index == 2) {
                // The nested user object is handed to GoogleLoginUserSerializer, whose deserialize
                // opens and closes its own structure inside this one.
                googleLoginUser = (GoogleLoginUser) beginStructure.decodeNullableSerializableElement(descriptor, 2, GoogleLoginUserSerializer.INSTANCE, googleLoginUser);
                i |= 4;
            } else if (index == 3) {
                googleTokens = (AuthTokens) beginStructure.decodeNullableSerializableElement(descriptor, 3, AuthTokensSerializer.INSTANCE, googleTokens);
                // With all four elements present, the mask is 1|2|4|8 = 15.
                i |= 8;
            } else {
                // Any index outside -1 to 3 raises UnknownFieldException.
                throw new UnknownFieldException(index);
            }
        }
        beginStructure.endStructure(descriptor);
        // Arguments run mask, account_exists, email, user, tokens, in descriptor order.
        return new GoogleLoginResponse(i, z, str, googleLoginUser, googleTokens);
    }

    /**
     * Returns the same static descriptor that deserialize reads directly.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        GoogleLoginResponseSerializer googleLoginResponseSerializer = new GoogleLoginResponseSerializer();
        INSTANCE = googleLoginResponseSerializer;
        // Four elements, all added as optional. The instance is created first because the
        // descriptor holds a reference to it.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.GoogleLoginResponse", googleLoginResponseSerializer, 4);
        generatedDescriptor.addElement("account_exists", true);
        generatedDescriptor.addElement("email", true);
        generatedDescriptor.addElement("user", true);
        generatedDescriptor.addElement("tokens", true);
        descriptor = generatedDescriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        GoogleLoginResponse dto = (GoogleLoginResponse) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        out.encodeBooleanElement(descriptor, 0, dto.getAccountExists());
        out.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, dto.getEmail());
        // Nested objects are written through the same serializer instances used to read them, so
        // both directions share one wire layout.
        out.encodeNullableSerializableElement(descriptor, 2, GoogleLoginUserSerializer.INSTANCE, dto.getUser());
        out.encodeNullableSerializableElement(descriptor, 3, AuthTokensSerializer.INSTANCE, dto.getTokens());
        out.endStructure(descriptor);
    }
}
