/*
 * Describes the InfoOptions record for a reflective field accessor: one public Boolean property,
 * md5, at index 0, read and written through this accessor.
 */
package unnamed;

import expo.modules.filesystem.InfoOptions;
import expo.modules.kotlin.records.Field;

public final class InfoOptionsDefinition implements FieldAccessor {
    public static final ClassDescriptor DEFINITION;

    @Override
    public final void setField(int fieldIndex, Object record, Object value) {
        // Index 0 is the only field. Any other index is passed as text to throwIndexOutOfBounds.
        if (fieldIndex != 0) {
            ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(fieldIndex));
            return;
        }
        ((InfoOptions) record).md5 = (Boolean) value;
    }

    @Override
    public final Object getField(int fieldIndex, Object record) {
        if (fieldIndex != 0) {
            ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(fieldIndex));
            return null;
        }
        // A null record throws NullPointerException before the cast.
        record.getClass();
        return ((InfoOptions) record).getMd5();
    }

    static {
        // The same instance serves as the accessor given to the md5 property descriptor built
        // below.
        InfoOptionsDefinition instance = new InfoOptionsDefinition();
        AnnotationEntry[] typeAnns = {new AnnotationEntry(PropertyAnnotation.class, AnyType.INSTANCE, false)};
        AnnotationEntry[] fieldAnns = {new AnnotationEntry(Field.class, AnyType.INSTANCE, false)};
        PropertyDescriptor3[] props = {new PropertyDescriptor3("md5", Visibility.PUBLIC, fieldAnns, TypeFactory.BOOLEAN_TYPE, 0, instance)};
        FieldTag[] constraintTags = {new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18)};
        DEFINITION = new ClassDescriptor(InfoOptions.class, typeAnns, props, constraintTags);
    }
}
