/*
 * Describes the single alignment property of AlignParams. The static block builds one
 * ClassDescriptor whose only PropertyDescriptor3 points back at an instance of this class, so
 * reads and writes by property index go through getField and setField.
 */
package unnamed;

import expo.modules.kotlin.records.Field;
import expo.modules.ui.AlignParams;
import expo.modules.ui.convertibles.AlignmentType;

public final class AlignParamsDescriptor implements PropertyAccessor {
    public static final ClassDescriptor schema;

    static {
        AlignParamsDescriptor alignParamsDescriptor = new AlignParamsDescriptor();
        AnyType anyType = AnyType.INSTANCE;
        AnnotationEntry[] annotationEntryArr = {new AnnotationEntry(PropertyAnnotation.class, anyType, false)};
        PropertyDescriptor3[] propertyDescriptor3Arr = new PropertyDescriptor3[1];
        AnnotationEntry[] fieldAnnotationArr = {new AnnotationEntry(Field.class, anyType, false)};
        // Index 0 here must match the index tested in setField and getField. Field marks this
        // property, and PropertyAnnotation marks the class.
        propertyDescriptor3Arr[0] = new PropertyDescriptor3("alignment", Visibility.PUBLIC, fieldAnnotationArr, TypeFactory.simpleType(AlignmentType.class, true, null), 0, alignParamsDescriptor);
        schema = new ClassDescriptor(AlignParams.class, annotationEntryArr, propertyDescriptor3Arr, new FieldTag[]{new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18)});
    }

    @Override
    public final void setField(int i, Object obj, Object obj2) {
        if (i == 0) {
            ((AlignParams) obj).alignment = (AlignmentType) obj2;
            return;
        }
        // Any index other than 0 is handed to ReactPackageAdapter.throwIndexOutOfBounds as text.
        ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(i));
    }

    @Override
    public final Object getField(int i, Object obj) {
        if (i == 0) {
            return ((AlignParams) obj).getAlignment();
        }
        ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(i));
        return null;
    }
}
