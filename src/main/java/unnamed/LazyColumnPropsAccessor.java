/*
 * Describes the four props of LazyColumnProps to a property framework and reads and writes them by
 * position. A static block builds the schema once. Each descriptor carries an index and this
 * accessor, and getProp and setProp switch on that same index: 0 is verticalArrangement, 1 is
 * horizontalAlignment, 2 is contentPadding and 3 is modifiers. Every prop's type is wrapped in
 * PropValue. Any other index goes to ReactPackageAdapter.throwIndexOutOfBounds.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.kotlin.types.Either;
import expo.modules.ui.ContentPadding;
import expo.modules.ui.LazyColumnProps;
import expo.modules.ui.convertibles.HorizontalAlignment;
import expo.modules.ui.convertibles.VerticalArrangementCustom;
import expo.modules.ui.convertibles.VerticalArrangementDefault;

import java.util.List;
import java.util.Map;

public final class LazyColumnPropsAccessor implements PropertyAccessor {
	public static final ClassDescriptor schema;

	static {
		// A single accessor instance is shared by all four descriptors, and each descriptor's
		// index selects the branch in getProp and setProp.
		LazyColumnPropsAccessor accessor = new LazyColumnPropsAccessor();
		AnnotationEntry[] annotations = new AnnotationEntry[]{new AnnotationEntry(ClassAnnotation.class, AnyType.INSTANCE, false)};
		AnnotationEntry[] noAnnotations = EmptyMappings.EMPTY_ANNOTATIONS;
		FieldTag[] tags = new FieldTag[8];
		// verticalArrangement accepts either the default arrangement type or the custom one,
		// combined below through Either.
		PropertyType[] arrangementTypes = new PropertyType[]{TypeFactory.simple(VerticalArrangementDefault.class, false, null), TypeFactory.simple(VerticalArrangementCustom.class, false, null)};
		ParametrizedType arrangementType = TypeFactory.parametrized(PropValue.class, false, ApkPaths.listOf(new PropertyType[]{TypeFactory.parametrized(Either.class, true, ApkPaths.listOf(arrangementTypes))}));
		Visibility visibility = Visibility.PUBLIC;
		// The index given to each descriptor must stay equal to its case number in getProp and
		// setProp, or reads and writes would reach the wrong field. contentPadding is the only
		// prop given a converter, PaddingConverter. modifiers is a list of maps from the
		// framework's map key type to Dynamic.
		PropertyDescriptor3[] descriptors = new PropertyDescriptor3[]{new PropertyDescriptor3("verticalArrangement", visibility, noAnnotations, arrangementType, 0, accessor), new PropertyDescriptor3("horizontalAlignment", visibility, noAnnotations, TypeFactory.parametrized(PropValue.class, false, ApkPaths.listOf(new PropertyType[]{TypeFactory.simple(HorizontalAlignment.class, true, null)})), 1, accessor), new PropertyDescriptor3("contentPadding", visibility, noAnnotations, TypeFactory.parametrized(PropValue.class, false, ApkPaths.listOf(new PropertyType[]{TypeFactory.simple(ContentPadding.class, true, PaddingConverter.INSTANCE)})), 2, accessor), new PropertyDescriptor3("modifiers", visibility, noAnnotations, TypeFactory.parametrized(PropValue.class, false, ApkPaths.listOf(new PropertyType[]{TypeFactory.parametrized(List.class, false, ApkPaths.listOf(new PropertyType[]{TypeFactory.parametrized(Map.class, false, ApkPaths.listOf(new PropertyType[]{TypeFactory.MAP_KEY_TYPE, TypeFactory.simple(Dynamic.class, false, null)}))}))})), 3, accessor)};
		// The tag array has eight entries while there are four descriptors, and every entry uses
		// the same value 18.
		tags[0] = new FieldTag(18);
		tags[1] = new FieldTag(18);
		tags[2] = new FieldTag(18);
		tags[3] = new FieldTag(18);
		tags[4] = new FieldTag(18);
		tags[5] = new FieldTag(18);
		tags[6] = new FieldTag(18);
		tags[7] = new FieldTag(18);
		schema = new ClassDescriptor(LazyColumnProps.class, annotations, descriptors, tags);
	}

	@Override
	public final Object getProp(int index, Object target) {
		switch(index) {
			case 0: {
				return ((LazyColumnProps)target).getVerticalArrangement();
			}
			case 1: {
				return ((LazyColumnProps)target).getHorizontalAlignment();
			}
			case 2: {
				return ((LazyColumnProps)target).getContentPadding();
			}
			case 3: {
				return ((LazyColumnProps)target).getModifiers();
			}
			default: {
				// This null is returned only if the helper returns instead of throwing.
				ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(index));
				return null;
			}
		}
	}

	@Override
	public final void setProp(int index, Object target, Object value) {
		switch(index) {
			case 0: {
				((LazyColumnProps)target).verticalArrangement = (PropValue)value;
				return;
			}
			case 1: {
				((LazyColumnProps)target).horizontalAlignment = (PropValue)value;
				return;
			}
			case 2: {
				((LazyColumnProps)target).contentPadding = (PropValue)value;
				return;
			}
			case 3: {
				((LazyColumnProps)target).modifiers = (PropValue)value;
				return;
			}
			default: {
				ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(index));
			}
		}
	}
}
