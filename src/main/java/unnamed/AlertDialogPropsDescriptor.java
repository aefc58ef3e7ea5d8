/*
 * Gives index-based read and write access to the four public fields of AlertDialogProps, and
 * publishes a ClassDescriptor that lists them. The static block builds one shared accessor and
 * four PropertyDescriptor3 entries, each pairing a name, visibility, type description and the
 * index that setProperty and getProperty switch on. The index in each entry must therefore match
 * its case in both switches. Class-typed entries point at the descriptors of AlertDialogColors and
 * ExpoDialogProperties, so those descriptor classes are initialized while this one is.
 */
package unnamed;

import com.facebook.react.bridge.Dynamic;

import expo.modules.ui.AlertDialogColors;
import expo.modules.ui.AlertDialogProps;
import expo.modules.ui.ExpoDialogProperties;

import java.util.List;
import java.util.Map;

public final class AlertDialogPropsDescriptor implements PropertyAccessor {
   /**
    * Assigned once by the static initializer; it holds the described class, its single class
    * annotation, the four property entries and the field tags.
    */
   public static final ClassDescriptor descriptor;

   @Override
   public final void setProperty(int id, Object instance, Object value) {
      // Writes go straight to the public fields, not through setters, after a cast to each field's
      // type, so a value of the wrong type fails with ClassCastException.
      switch (id) {
         case 0:
            ((AlertDialogProps) instance).colors = (AlertDialogColors) value;
            break;
         case 1:
            ((AlertDialogProps) instance).tonalElevation = (Double) value;
            break;
         case 2:
            ((AlertDialogProps) instance).properties = (ExpoDialogProperties) value;
            break;
         case 3:
            ((AlertDialogProps) instance).modifiers = (List) value;
            break;
         default:
            // Any index outside 0 to 3 is handed, as text, to
            // ReactPackageAdapter.throwIndexOutOfBounds.
            ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(id));
      }
   }

   @Override
   public final Object getProperty(int id, Object instance) {
      // Reads go through the getters, while setProperty writes the fields directly.
      switch (id) {
         case 0:
            return ((AlertDialogProps) instance).getColors();
         case 1:
            return ((AlertDialogProps) instance).getTonalElevation();
         case 2:
            return ((AlertDialogProps) instance).getProperties();
         case 3:
            return ((AlertDialogProps) instance).getModifiers();
         default:
            ReactPackageAdapter.throwIndexOutOfBounds(String.valueOf(id));
            // Reached only if the helper returns; it gives the method the value it must return.
            return null;
      }
   }

   static {
      AlertDialogPropsDescriptor accessor = new AlertDialogPropsDescriptor();
      // Array order matches the ids 0 to 3, so an entry's position and the id it carries agree.
      PropertyDescriptor3[] props = {
            new PropertyDescriptor3(
                  "colors",
                  Visibility.PUBLIC,
                  EmptyMappings.NO_ANNOTATIONS,
                  TypeFactory.ofClass(AlertDialogColors.class, false, AlertDialogColorsDescriptor.descriptor),
                  0,
                  accessor),
            new PropertyDescriptor3(
                  "tonalElevation",
                  Visibility.PUBLIC,
                  EmptyMappings.NO_ANNOTATIONS,
                  TypeFactory.DOUBLE,
                  1,
                  accessor),
            new PropertyDescriptor3(
                  "properties",
                  Visibility.PUBLIC,
                  EmptyMappings.NO_ANNOTATIONS,
                  TypeFactory.ofClass(ExpoDialogProperties.class, false, ExpoDialogPropertiesDescriptor.descriptor),
                  2,
                  accessor),
            new PropertyDescriptor3(
                  "modifiers",
                  Visibility.PUBLIC,
                  EmptyMappings.NO_ANNOTATIONS,
                  TypeFactory.ofGeneric(
                        List.class,
                        false,
                        ApkPaths.listOf(
                              new PropertyType[] {
                                 TypeFactory.ofGeneric(
                                       Map.class,
                                       false,
                                       ApkPaths.listOf(
                                             new PropertyType[] {
                                                TypeFactory.STRING,
                                                TypeFactory.ofClass(Dynamic.class, false, null)
                                             }))
                              })),
                  3,
                  accessor)
      };

      // The FieldTag array has eight entries, each built from 18, alongside the four property
      // entries.
      descriptor = new ClassDescriptor(
            AlertDialogProps.class,
            new AnnotationEntry[] {
                  new AnnotationEntry(ClassAnnotation.class, AnyType.INSTANCE, false)
            },
            props,
            new FieldTag[] {
                  new FieldTag(18),
                  new FieldTag(18),
                  new FieldTag(18),
                  new FieldTag(18),
                  new FieldTag(18),
                  new FieldTag(18),
                  new FieldTag(18),
                  new FieldTag(18)
            });
   }
}
