/*
 * Describes one settable property: its key, type descriptor, setter function, type converter and
 * whether it is required. All five take part in equality, hashing and the text form.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class PropertyDescriptor {
    public final String key;
    public final TypeDescriptor typeDescriptor;
    public final Function2 setter;
    public final ComponentSerializer typeConverter;
    public final boolean required;

    public PropertyDescriptor(String string, TypeDescriptor descriptor, Function2 function2, ComponentSerializer converter, boolean required) {
        // getClass() throws NullPointerException straight away for a null key or converter, rather
        // than later in equals or hashCode.
        string.getClass();
        converter.getClass();
        this.key = string;
        this.typeDescriptor = descriptor;
        this.setter = function2;
        this.typeConverter = converter;
        this.required = required;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PropertyDescriptor) {
                PropertyDescriptor propertyDescriptor = (PropertyDescriptor)object;
                if (!StringUtils.areEqual(this.key, propertyDescriptor.key)) return false;
                // The type descriptor is compared by identity, not with equals.
                if (this.typeDescriptor != propertyDescriptor.typeDescriptor) return false;
                // Calling equals on setter throws NullPointerException if the setter is null.
                if (!this.setter.equals(propertyDescriptor.setter)) return false;
                if (!StringUtils.areEqual(this.typeConverter, propertyDescriptor.typeConverter)) return false;
                if (this.required != propertyDescriptor.required) return false;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n2 = this.key.hashCode();
        int n3 = this.typeDescriptor.hashCode();
        int n4 = this.setter.hashCode();
        int n5 = this.typeConverter.hashCode();
        // Standard 31-based chaining: ((((key*31 + type)*31 + setter)*31 + converter)*31) +
        // required's hash.
        return Boolean.hashCode(this.required) + (((n3 + n2 * 31) * 31 + n4) * 31 + n5) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("PropertyDescriptor(key=");
        sb2.append(this.key);
        sb2.append(", typeDescriptor=");
        sb2.append(this.typeDescriptor);
        sb2.append(", setter=");
        sb2.append(this.setter);
        sb2.append(", typeConverter=");
        sb2.append(this.typeConverter);
        // The label reads isRequired even though the field is named required.
        sb2.append(", isRequired=");
        return Lerp.appendAndBuild(sb2, this.required, ")");
    }
}
