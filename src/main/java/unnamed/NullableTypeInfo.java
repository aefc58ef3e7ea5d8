/*
 * Interface exposing a type's Class, its ClassDescriptor and whether it is nullable.
 */
package unnamed;

public interface NullableTypeInfo {
    Class getType();

    ClassDescriptor getTypeDescriptor();

    boolean isNullable();
}
