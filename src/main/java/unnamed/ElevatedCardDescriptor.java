/*
 * Builds the property schema for ElevatedCardProps: a static ClassDescriptor listing colors,
 * elevation and modifiers with their types. Each PropertyDescriptor3 carries its index and this
 * accessor instance, so the schema reads and writes fields through getField and setField.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.CardColors;
import expo.modules.ui.ElevatedCardProps;

import java.util.List;
import java.util.Map;

public final class ElevatedCardDescriptor implements PropertyAccessor {
    public static final ClassDescriptor schema;

    static {
        ElevatedCardDescriptor elevatedCardDescriptor = new ElevatedCardDescriptor();
        PropertyDescriptor3[] propertyDescriptor3Arr = new PropertyDescriptor3[3];
        AnnotationEntry[] annotationEntryArr = {new AnnotationEntry(ClassAnnotation.class, AnyType.INSTANCE, false)};
        AnnotationEntry[] annotationEntryArr2 = EmptyMappings.EMPTY_ANNOTATIONS;
        // colors is the only property whose type is built with ConverterRegistry.INSTANCE. The
        // properties carry no annotations; only the class has one.
        SimpleType colorsType = TypeFactory.simpleType(CardColors.class, false, ConverterRegistry.INSTANCE);
        Visibility visibility = Visibility.PUBLIC;
        propertyDescriptor3Arr[0] = new PropertyDescriptor3("colors", visibility, annotationEntryArr2, colorsType, 0, elevatedCardDescriptor);
        propertyDescriptor3Arr[1] = new PropertyDescriptor3("elevation", visibility, annotationEntryArr2, TypeFactory.FLOAT_TYPE, 1, elevatedCardDescriptor);
        Class<List> cls = List.class;
        Class<Map> cls2 = Map.class;
        // modifiers is typed as a List of Maps from String to Dynamic, so each entry is a map of
        // bridge values keyed by name.
        propertyDescriptor3Arr[2] = new PropertyDescriptor3("modifiers", visibility, annotationEntryArr2, TypeFactory.genericType(cls, false, ApkPaths.asList(new TypeRef[]{TypeFactory.genericType(cls2, false, ApkPaths.asList(new TypeRef[]{TypeFactory.STRING_TYPE, TypeFactory.simpleType(Dynamic.class, false, null)}))})), 2, elevatedCardDescriptor);
        schema = new ClassDescriptor(ElevatedCardProps.class, annotationEntryArr, propertyDescriptor3Arr, new FieldTag[]{new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18)});
    }

    @Override
    public final void setField(int i, Object obj, Object obj2) {
        // Indices 0, 1 and 2 must stay in step with the descriptor indices above. A value of the
        // wrong type fails the cast with a ClassCastException, and elevation is stored as a boxed
        // Float.
        if (i == 0) {
            ((ElevatedCardProps) obj).colors = (CardColors) obj2;
        } else if (i == 1) {
            ((ElevatedCardProps) obj).elevation = (Float) obj2;
        } else if (i == 2) {
            ((ElevatedCardProps) obj).modifiers = (List) obj2;
        } else {
            ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(i));
        }
    }

    @Override
    public final Object getField(int i, Object obj) {
        if (i == 0) {
            return ((ElevatedCardProps) obj).getColors();
        } else if (i == 1) {
            return ((ElevatedCardProps) obj).getElevation();
        } else if (i == 2) {
            return ((ElevatedCardProps) obj).getModifiers();
        } else {
            // Indices outside 0 to 2 go to ReactPackageAdapter.throwIndexOutOfBounds; the null
            // return only happens if that call returns.
            ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(i));
            return null;
        }
    }
}
