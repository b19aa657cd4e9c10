/*
 * Reads and writes WorkspaceListResponse as a structure with one optional element, workspaces,
 * using a shared instance and a descriptor built when the class loads. The list serializer for
 * that element comes from the Lazy array WorkspaceListResponse.childSerializers and is resolved
 * with getValue at each place it is used.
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

public final class WorkspaceListResponseSerializer implements GeneratedSerializer {
    public static final WorkspaceListResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final WorkspaceListResponseSerializer instance = new WorkspaceListResponseSerializer();
        INSTANCE = instance;
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.WorkspaceListResponse", instance, 1);
        serialDesc.addElement("workspaces", true);
        descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] childSerializers() {
        // Resolving the Lazy here returns the same serializer that deserialize and serialize fetch
        // from index 0.
        return new KSerializer[] { (KSerializer)WorkspaceListResponse.childSerializers[0].getValue() };
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor serialDesc = WorkspaceListResponseSerializer.INSTANCE.getDescriptor();
        final CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
        final Lazy[] childSerializers = WorkspaceListResponse.childSerializers;
        List workspaces = null;
        boolean decoding = true;
        int seen = 0;
        // Only index 0 is accepted, and any index other than 0 or -1 throws UnknownFieldException.
        // With one element the mask is set to 1 outright; if the key never appears, the loop ends
        // with seen 0 and workspaces null.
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
                workspaces = (List)beginStructure.decodeSerializableElement(serialDesc, 0, (KSerializer)childSerializers[0].getValue(), workspaces);
                seen = 1;
            }
        }
        beginStructure.endStructure(serialDesc);
        return new WorkspaceListResponse(seen, workspaces);
    }
    
    @Override
    public final SerialDescriptor getDescriptor() {
        return WorkspaceListResponseSerializer.descriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        WorkspaceListResponse dto = (WorkspaceListResponse) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // The list is written with the same resolved serializer that reading uses.
        out.encodeSerializableElement(descriptor, 0, (KSerializer) WorkspaceListResponse.childSerializers[0].getValue(), dto.getWorkspaces());
        out.endStructure(descriptor);
    }
}
