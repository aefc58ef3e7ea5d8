/*
 * Holds the metadata and index-based accessor for DockedSearchBarProps. The static descriptor
 * declares one public field, modifiers, typed as a list of maps from string to Dynamic, and names
 * an instance of this class as the accessor that reads and writes that field by index.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.DockedSearchBarProps;

import java.util.List;
import java.util.Map;

public final class DockedSearchBarPropsDescriptor implements PropertyAccessor {
	public static final ClassDescriptor descriptor;

	@Override
	public final void setField(int i, Object obj, Object obj2) {
		// Index 0 is the only field; any other index goes to throwIndexOutOfBounds with the index
		// as text, for both set and get.
		if (i != 0) {
			ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(i));
		} else {
			((DockedSearchBarProps) obj).modifiers = (List) obj2;
		}
	}

	@Override
	public final Object getField(int i, Object obj) {
		if (i != 0) {
			ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(i));
			return null;
		}
		return ((DockedSearchBarProps) obj).getModifiers();
	}

	static {
		DockedSearchBarPropsDescriptor accessor = new DockedSearchBarPropsDescriptor();
		AnnotationEntry[] annotationEntryArr = {new AnnotationEntry(ClassAnnotation.class, AnyType.INSTANCE, false)};
		AnnotationEntry[] annotationEntryArr2 = EmptyMappings.NONE;
		Class<Map> cls = Map.class;
		Class<List> cls2 = List.class;
		PlainType typeA = TypeFactory.plain(Dynamic.class, false, null);
		// The modifiers type is built inside out: a String-to-Dynamic map type, wrapped as the
		// element type of a List.
		GenericType typeB = TypeFactory.generic(cls2, false, ApkPaths.listOf(new PropertyType[]{TypeFactory.generic(cls, false, ApkPaths.listOf(new PropertyType[]{TypeFactory.stringType, typeA}))}));
		Visibility visibility = Visibility.PUBLIC;
		FieldTag[] fieldTagArr = {new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18)};
		// The field's index 0 here is the index that setField and getField accept.
		descriptor = new ClassDescriptor(DockedSearchBarProps.class, annotationEntryArr, new FieldDescriptor[]{new FieldDescriptor("modifiers", visibility, annotationEntryArr2, typeB, 0, accessor)}, fieldTagArr);
	}
}
