/*
 * Converts DocumentDto to and from a kotlinx.serialization structure of eleven elements: a
 * required string id, then ten nullable elements (strings, a Long file_size, an Integer page_count
 * and a Double job_progress). The static initializer builds the shared INSTANCE and the
 * descriptor, and the descriptor's element order fixes the indices that childSerializers,
 * deserialize and serialize all rely on. deserialize accepts elements in whatever order the
 * decoder reports them and records each one as a bit in a mask. It passes that mask, followed by
 * the values, to the DocumentDto constructor, and serialize writes the values back by the same
 * indices.
 */
package data.dto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class DocumentDtoSerializer implements GeneratedSerializer {
    /**
     * Set once in the static initializer and handed to every beginStructure, decode and encode
     * call, so an index always resolves to the same wire name in both directions.
     */
    private static final SerialDescriptor descriptor;
    /**
     * Single shared serializer, assigned in the static initializer before the descriptor that
     * refers to it.
     */
    public static final DocumentDtoSerializer INSTANCE;

    /**
     * Returns one serializer per element in index order: position 0 is the plain string serializer
     * for id, and positions 1 to 10 wrap their serializer with getNullable so null is accepted.
     * Adding or reordering an element means changing this array, the descriptor and both the
     * decode and encode paths together.
     */
    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer string = StringSerializer.INSTANCE;
        return new KSerializer[]{string, BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(string)};
    }

    /**
     * Loops on decodeElementIndex until it returns -1, so elements may arrive in any order and any
     * of them may be absent; a local whose element never appears keeps its initial null.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = DocumentDtoSerializer.descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        String id = null;
        String title = null;
        String filename = null;
        String file_name = null;
        String collection_id = null;
        Long file_size = null;
        Integer page_count = null;
        String processing_status = null;
        String job_status = null;
        Double job_progress = null;
        String created_at = null;
        // bit set of the element indices that were decoded
        int i = 0;
        boolean decoding = true;
        while (decoding) {
            int index = beginStructure.decodeElementIndex(descriptor);
            switch (index) {
                // -1 marks the end of the structure and stops the loop.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    id = beginStructure.decodeStringElement(descriptor, 0);
                    // Bit n marks element n. A payload holding only id and title gives 1|2 = 3,
                    // and one with all eleven keys gives 2047.
                    i |= 1;
                    break;
                case 1:
                    // The current local is passed as the previous value; if title appears twice,
                    // the later decoded value replaces the earlier one.
                    title = (String) beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, title);
                    i |= 2;
                    break;
                case 2:
                    filename = (String) beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, filename);
                    i |= 4;
                    break;
                case 3:
                    file_name = (String) beginStructure.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, file_name);
                    i |= 8;
                    break;
                case 4:
                    collection_id = (String) beginStructure.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, collection_id);
                    i |= 16;
                    break;
                case 5:
                    // file_size is a boxed Long, so an absent or explicit null element stays null
                    // instead of becoming 0.
                    file_size = (Long) beginStructure.decodeNullableSerializableElement(descriptor, 5, LongSerializer.INSTANCE, file_size);
                    i |= 32;
                    break;
                case 6:
                    page_count = (Integer) beginStructure.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, page_count);
                    i |= 64;
                    break;
                case 7:
                    processing_status = (String) beginStructure.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, processing_status);
                    i |= 128;
                    break;
                case 8:
                    job_status = (String) beginStructure.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, job_status);
                    i |= 256;
                    break;
                case 9:
                    job_progress = (Double) beginStructure.decodeNullableSerializableElement(descriptor, 9, DoubleSerializer.INSTANCE, job_progress);
                    i |= 512;
                    break;
                case 10:
                    created_at = (String) beginStructure.decodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, created_at);
                    // 1024 is 1 << 10, the bit of the last element.
                    i |= 1024;
                    break;
                // Any index outside 0 to 10 raises UnknownFieldException, which aborts the decode
                // before endStructure runs.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // Runs only after the loop ends and closes the structure opened by beginStructure.
        beginStructure.endStructure(descriptor);
        // The mask comes first, then the eleven values in descriptor order, including any left
        // null because their element was missing.
        return new DocumentDto(i, id, title, filename, file_name, collection_id, file_size, page_count, processing_status, job_status, job_progress, created_at);
    }

    /**
     * Returns the same static descriptor that deserialize reads directly.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The instance is created before the descriptor because PluginGeneratedSerialDescriptor
        // takes the serializer itself. The count 11 must match the number of addElement calls
        // below.
        DocumentDtoSerializer documentDtoSerializer = new DocumentDtoSerializer();
        INSTANCE = documentDtoSerializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("app.scrapalot.next.data.model.DocumentDto", documentDtoSerializer, 11);
        // The second argument is the optional flag. id is the only element registered as
        // non-optional; the other ten pass true.
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("title", true);
        generatedDescriptor.addElement("filename", true);
        generatedDescriptor.addElement("file_name", true);
        generatedDescriptor.addElement("collection_id", true);
        generatedDescriptor.addElement("file_size", true);
        generatedDescriptor.addElement("page_count", true);
        generatedDescriptor.addElement("processing_status", true);
        generatedDescriptor.addElement("job_status", true);
        generatedDescriptor.addElement("job_progress", true);
        generatedDescriptor.addElement("created_at", true);
        descriptor = generatedDescriptor;
    }

    /** Writes every element under its wire name, in descriptor order. */
    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast throws ClassCastException if value is not a DocumentDto.
        DocumentDto dto = (DocumentDto) value;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder out = encoder.beginStructure(descriptor);
        // id goes through encodeStringElement with no nullable wrapper. The other ten use the
        // nullable path, so a null getter result reaches the encoder as null.
        out.encodeStringElement(descriptor, 0, dto.getId());
        out.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, dto.getTitle());
        out.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, dto.getFilename());
        out.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, dto.getFileName());
        out.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, dto.getCollectionId());
        out.encodeNullableSerializableElement(descriptor, 5, LongSerializer.INSTANCE, dto.getFileSize());
        out.encodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, dto.getPageCount());
        out.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, dto.getProcessingStatus());
        out.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, dto.getJobStatus());
        out.encodeNullableSerializableElement(descriptor, 9, DoubleSerializer.INSTANCE, dto.getJobProgress());
        out.encodeNullableSerializableElement(descriptor, 10, StringSerializer.INSTANCE, dto.getCreatedAt());
        out.endStructure(descriptor);
    }
}
