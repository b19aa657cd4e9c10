/*
 * Converts AuthTokens to and from kotlinx.serialization's structured form, using one shared
 * instance and one descriptor built when the class loads. The descriptor lists four elements by
 * wire name, and access_token is the only one not marked optional; childSerializers returns one
 * serializer per element in that same index order. deserialize takes elements in whatever order
 * the decoder reports them, records in a bit mask which indices arrived, and hands the mask and
 * the values to the AuthTokens constructor; serialize writes them back by index.
 */
package data.dto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class AuthTokensSerializer implements GeneratedSerializer {
    public static final AuthTokensSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final AuthTokensSerializer instance = new AuthTokensSerializer();
        INSTANCE = instance;
        // The third constructor argument is the element count; indices 0 to 3 of the addElement
        // calls below must line up with the cases in deserialize and serialize.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.AuthTokens", instance, 4);
        serialDesc.addElement("access_token", false);
        serialDesc.addElement("refresh_token", true);
        serialDesc.addElement("expires_in", true);
        serialDesc.addElement("token_type", true);
        descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] childSerializers() {
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Only access_token uses a plain StringSerializer; the other three are wrapped as
        // nullable, to match the locals that can stay null.
        return new KSerializer[] { stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer) };
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor serialDesc = AuthTokensSerializer.INSTANCE.getDescriptor();
        final CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        String accessToken = null;
        String refreshToken = null;
        int seen = 0;
        Long expiresIn = null;
        String tokenType = null;
        boolean decoding = true;
        // Loops until decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE); any index
        // outside 0 to 3 throws UnknownFieldException. Each element sets its own bit, so input
        // that holds access_token and expires_in ends with seen = 0x1 | 0x4 = 5.
        while (decoding) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
            if (decodeElementIndex == -1) {
                decoding = false;
            }
            else if (decodeElementIndex != 0) {
                if (decodeElementIndex != 1) {
                    if (decodeElementIndex != 2) {
                        if (decodeElementIndex != 3) {
                            throw new UnknownFieldException(decodeElementIndex);
                        }
                        // The current value is passed in as the previous one, so a repeated key is
                        // decoded on top of what was already read.
                        tokenType = (String)beginStructure.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, tokenType);
                        seen |= 0x8;
                    }
                    else {
                        expiresIn = (Long)beginStructure.decodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, expiresIn);
                        seen |= 0x4;
                    }
                }
                else {
                    refreshToken = (String)beginStructure.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, refreshToken);
                    seen |= 0x2;
                }
            }
            else {
                accessToken = beginStructure.decodeStringElement(serialDesc, 0);
                seen |= 0x1;
            }
        }
        // Closing the structure after the loop lets the decoder finish the object before the DTO
        // is built.
        beginStructure.endStructure(serialDesc);
        return new AuthTokens(seen, accessToken, refreshToken, expiresIn, tokenType);
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return AuthTokensSerializer.descriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        AuthTokens dto = (AuthTokens) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // Index 0 is written with the non-null string call, so getAccessToken has to return a
        // value here.
        out.encodeStringElement(descriptor, 0, dto.getAccessToken());
        out.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, dto.getRefreshToken());
        out.encodeNullableSerializableElement(descriptor, 2, LongSerializer.INSTANCE, dto.getExpiresIn());
        out.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, dto.getTokenType());
        out.endStructure(descriptor);
    }
}
