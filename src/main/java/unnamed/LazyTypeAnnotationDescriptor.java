/*
 * Describes a Kotlin annotation whose type is computed lazily. The constructor records the fully
 * qualified name, a source element made from the Java annotation (or NO_SOURCE when there is none)
 * and the annotation's first argument. It also registers an AnnotationTypeComputation with the
 * resolver's storage manager, and getType reads the type from that lazy value.
 * getAllValueArguments returns an empty map here; neither the class nor that method is final, so a
 * subclass can replace it.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageKt;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import java.util.Map;

public class LazyTypeAnnotationDescriptor implements AnnotationDescriptor {
    public final SourceElement source;
    public final NotNullLazyValue typeLazy;
    public final JavaAnnotationArgument firstArgument;
    public final FqName fqName;
    /**
     * Property reference for type, passed to StorageKt.getValue when getType reads typeLazy.
     */
    public static final KProperty[] PROPERTIES = {
            Reflection.property1(new PropertyReference1Impl(LazyTypeAnnotationDescriptor.class, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;", 0)),
    };

    public LazyTypeAnnotationDescriptor(LazyJavaResolverContext c, JavaAnnotation javaAnnotation,
                                        FqName fqName) {
        // Both c and fqName are null-checked through getClass, while javaAnnotation may be null.
        c.getClass();
        JavaResolverComponents components = c.getComponents();
        fqName.getClass();
        this.fqName = fqName;
        if (javaAnnotation != null) {
            this.source = components.getSourceElementFactory().source(javaAnnotation);
        } else {
            this.source = SourceElement.NO_SOURCE;
        }
        StorageManager storage = components.getStorageManager();
        // The computation receives this descriptor while firstArgument is still unassigned.
        AnnotationTypeComputation computation = new AnnotationTypeComputation(c, this);
        storage.getClass();
        this.typeLazy = storage.createLazyValue(computation);
        // firstArgument is null whenever javaAnnotation is null.
        this.firstArgument = javaAnnotation != null
                ? (JavaAnnotationArgument) CollectionsKt.firstOrNull(javaAnnotation.getArguments())
                : null;
    }

    @Override
    public final SourceElement getSource() {
        return source;
    }

    @Override
    public Map getAllValueArguments() {
        return MapsKt.emptyMap();
    }

    @Override
    public final FqName getFqName() {
        return fqName;
    }

    @Override
    public final KotlinType getType() {
        KProperty property = PROPERTIES[0];
        // The lazy value is cast to SimpleType even though the method is declared to return
        // KotlinType.
        return (SimpleType) StorageKt.getValue(typeLazy, this, property);
    }
}
