/*
 * Gives index-based property access to OutlinedCardProps. The static DESCRIPTOR lists the four
 * properties with names, types and indexes, each pointing back to one shared accessor. setProperty
 * and getProperty switch on that index: 0 is colors, 1 elevation, 2 border, 3 modifiers, and any
 * other index goes to ReactPackageAdapter.throwIndexOutOfBounds.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.CardBorder;
import expo.modules.ui.CardColors;
import expo.modules.ui.OutlinedCardProps;

import java.util.List;
import java.util.Map;

public final class OutlinedCardPropsDescriptor implements PropertyAccessor {
	public static final ClassDescriptor DESCRIPTOR;

    @Override
    public final void setProperty(int index, Object instance, Object value) {
		switch (index) {
			case 0 -> ((OutlinedCardProps) instance).colors = (CardColors) value;
			case 1 -> ((OutlinedCardProps) instance).elevation = (Float) value;
			case 2 -> ((OutlinedCardProps) instance).border = (CardBorder) value;
			case 3 -> ((OutlinedCardProps) instance).modifiers = (List) value;
			default -> ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(index));
		}
    }

    @Override
    public final Object getProperty(int index, Object instance) {
		return switch (index) {
			case 0 -> ((OutlinedCardProps) instance).getColors();
			case 1 -> ((OutlinedCardProps) instance).getElevation();
			case 2 -> ((OutlinedCardProps) instance).getBorder();
			case 3 -> ((OutlinedCardProps) instance).getModifiers();
			// null is yielded only if throwIndexOutOfBounds returns.
			default -> {
				ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(index));
				yield null;
			}
		};
    }

    static {
		// One accessor instance is shared by all four property descriptors.
		OutlinedCardPropsDescriptor accessor = new OutlinedCardPropsDescriptor();
		// The indexes given here must match the switch cases in both setProperty and getProperty;
		// renumbering one side alone sends values to the wrong field. modifiers is described as a
		// List whose elements are Maps from String to Dynamic, and border is the only property
		// given its own converter.
		DESCRIPTOR = new ClassDescriptor(
			OutlinedCardProps.class,
			new AnnotationEntry[] { new AnnotationEntry(ClassAnnotation.class, AnyType.INSTANCE, false) },
			new PropertyDescriptor3[]{
				new PropertyDescriptor3("colors", Visibility.PUBLIC, EmptyMappings.EMPTY, TypeFactory.typeOf(CardColors.class, false, ConverterRegistry.INSTANCE), 0, accessor),
				new PropertyDescriptor3("elevation", Visibility.PUBLIC, EmptyMappings.EMPTY, TypeFactory.FLOAT, 1, accessor),
				new PropertyDescriptor3("border", Visibility.PUBLIC, EmptyMappings.EMPTY, TypeFactory.typeOf(CardBorder.class, true, CardBorderConverter.INSTANCE), 2, accessor),
				new PropertyDescriptor3("modifiers", Visibility.PUBLIC, EmptyMappings.EMPTY, TypeFactory.genericTypeOf(List.class, false, ArrayUtils.listOf(new PropertyType[]{TypeFactory.genericTypeOf(Map.class, false, ArrayUtils.listOf(new PropertyType[]{TypeFactory.STRING, TypeFactory.typeOf(Dynamic.class, false, null)}))})), 3, accessor),
			},
			new FieldTag[]{ new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18), new FieldTag(18) }
		);
    }
}
