/*
 * Maps annotations found through runtime reflection onto Kotlin annotation descriptors.
 * mapAnnotation takes a Kotlin annotation name, looks for the matching Java annotation on the
 * owner and either builds a deprecated descriptor itself or hands off to mapClassAnnotation.
 * mapClassAnnotation picks a descriptor kind by comparing the annotation's class id with ids built
 * from the JvmAnnotationNames target, retention, documented and deprecated names. All state is
 * static and fixed at class load.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaDeprecatedAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import java.util.Map;

import kotlin.Pair;

public abstract class JavaAnnotationMapper {
    public static final Name MESSAGE_NAME = Name.identifier("message");
    public static final Name ALLOWED_TARGETS_NAME = Name.identifier("allowedTargets");

    public static final Name VALUE_NAME = Name.identifier("value");
    /**
     * Kotlin-to-Java name table for target, retention and mustBeDocumented; deprecated is not a
     * key because mapAnnotation handles it before the lookup.
     */
    public static final Map<FqName, FqName> ANNOTATION_MAP = MapsKt.mapOf(new Pair[]{new Pair(StandardNames.FqNames.target, JvmAnnotationNames.TARGET_ANNOTATION), new Pair(StandardNames.FqNames.retention, JvmAnnotationNames.RETENTION_ANNOTATION), new Pair(StandardNames.FqNames.mustBeDocumented, JvmAnnotationNames.DOCUMENTED_ANNOTATION)});

    /**
     * Returns null when kotlinName is neither deprecated nor a key of ANNOTATION_MAP, or when the
     * owner lacks the matching Java annotation; mapped names always pass isFreshlySupportedTarget
     * as false.
     */
    public static AnnotationDescriptor mapAnnotation(FqName kotlinName, ReflectJavaAnnotationOwner annotation, LazyJavaResolverContext c) {
        // If the owner has no Java deprecated annotation, control falls through to the map lookup,
        // which finds no entry for deprecated and ends in null.
        if (kotlinName.equals(StandardNames.FqNames.deprecated)) {
            ReflectJavaAnnotation deprecated = annotation.findAnnotation(JvmAnnotationNames.DEPRECATED_ANNOTATION);
            if (deprecated != null) {
                return new JavaDeprecatedAnnotationDescriptor(deprecated, c);
            }
        }
        FqName javaName = ANNOTATION_MAP.get(kotlinName);
        if (javaName != null) {
            ReflectJavaAnnotation mapped = annotation.findAnnotation(javaName);
            if (mapped != null) {
                return mapClassAnnotation(mapped, c, false);
            }
        }
        return null;
    }

    /**
     * Each comparison id is built from a constant's parent package and short name; for example, an
     * annotation whose class id equals the retention id yields a
     * JavaRetentionAnnotationDescriptor.
     */
    public static AnnotationDescriptor mapClassAnnotation(ReflectJavaAnnotation javaAnnotation, LazyJavaResolverContext c, boolean isFreshlySupportedTarget) {
        ClassId classId = ReflectClassUtilKt.getClassId(JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(javaAnnotation.getAnnotation())));
        FqName target = JvmAnnotationNames.TARGET_ANNOTATION;
        if (classId.equals(new ClassId(target.parent(), target.toUnsafe().shortName()))) {
            return new JavaTargetAnnotationDescriptor(javaAnnotation, c);
        }
        FqName retention = JvmAnnotationNames.RETENTION_ANNOTATION;
        if (classId.equals(new ClassId(retention.parent(), retention.toUnsafe().shortName()))) {
            return new JavaRetentionAnnotationDescriptor(javaAnnotation, c);
        }
        FqName documented = JvmAnnotationNames.DOCUMENTED_ANNOTATION;
        if (classId.equals(new ClassId(documented.parent(), documented.toUnsafe().shortName()))) {
            // Documented is reported under the Kotlin mustBeDocumented name rather than its Java
            // name.
            return new JavaAnnotationDescriptor(c, javaAnnotation, StandardNames.FqNames.mustBeDocumented);
        }
        FqName deprecated = JvmAnnotationNames.DEPRECATED_ANNOTATION;
        // A Java deprecated annotation gives null here. Any other annotation becomes a lazy
        // descriptor carrying the isFreshlySupportedTarget flag.
        return classId.equals(new ClassId(deprecated.parent(), deprecated.toUnsafe().shortName())) ? null : new LazyJavaAnnotationDescriptor(c, javaAnnotation, isFreshlySupportedTarget);
    }
}
