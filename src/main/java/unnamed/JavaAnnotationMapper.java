package unnamed;

import java.util.Map;

import kotlin.Pair;

/**
 * Maps Java meta-annotations onto their Kotlin counterparts.
 */
public abstract class JavaAnnotationMapper {
    public static final SimpleName MESSAGE_NAME = SimpleName.identifier("message");
    public static final SimpleName ALLOWED_TARGETS_NAME = SimpleName.identifier("allowedTargets");

    public static final SimpleName VALUE_NAME = SimpleName.identifier("value");
    public static final Map<QualifiedName, QualifiedName> ANNOTATION_MAP = MapUtils.mapOf(new Pair[]{new Pair(KotlinAnnotationNames.TARGET, JavaAnnotationNames.TARGET), new Pair(KotlinAnnotationNames.RETENTION, JavaAnnotationNames.RETENTION), new Pair(KotlinAnnotationNames.DOCUMENTED, JavaAnnotationNames.DOCUMENTED)});

    public static AnnotationDescriptor mapAnnotation(QualifiedName kotlinName, AnnotationOwner annotation, ResolverContext c) {
        // Deprecated has its own descriptor and is used only when the Java annotation is actually
        // present.
        if (kotlinName.equals(KotlinAnnotationNames.DEPRECATED)) {
            JavaAnnotation deprecated = annotation.findAnnotation(JavaAnnotationNames.DEPRECATED);
            if (deprecated != null) {
                return new DeprecatedAnnotationDescriptor(deprecated, c);
            }
        }
        // Only Target, Retention and Documented are in the map; any other name yields null.
        QualifiedName javaName = ANNOTATION_MAP.get(kotlinName);
        if (javaName != null) {
            JavaAnnotation mapped = annotation.findAnnotation(javaName);
            if (mapped != null) {
                return mapClassAnnotation(mapped, c, false);
            }
        }
        return null;
    }

    /**
     * Java Deprecated yields null here so it is not exposed as a plain annotation. Every
     * unrecognized annotation becomes a lazy descriptor, the only one that receives
     * isFreshlySupportedTarget.
     */
    public static AnnotationDescriptor mapClassAnnotation(JavaAnnotation javaAnnotation, ResolverContext c, boolean isFreshlySupportedTarget) {
        ClassId classId = ClassIdUtils.classId(ClassMappings.javaClass(ClassMappings.annotationClass(javaAnnotation.annotation)));
        QualifiedName target = JavaAnnotationNames.TARGET;
        if (classId.equals(new ClassId(target.parent(), target.unsafe.shortName()))) {
            return new TargetAnnotationDescriptor(javaAnnotation, c);
        }
        QualifiedName retention = JavaAnnotationNames.RETENTION;
        if (classId.equals(new ClassId(retention.parent(), retention.unsafe.shortName()))) {
            return new RetentionAnnotationDescriptor(javaAnnotation, c);
        }
        QualifiedName documented = JavaAnnotationNames.DOCUMENTED;
        if (classId.equals(new ClassId(documented.parent(), documented.unsafe.shortName()))) {
            return new MappedAnnotationDescriptor(c, javaAnnotation, KotlinAnnotationNames.DOCUMENTED);
        }
        QualifiedName deprecated = JavaAnnotationNames.DEPRECATED;
        return classId.equals(new ClassId(deprecated.parent(), deprecated.unsafe.shortName())) ? null : new LazyAnnotationDescriptor(javaAnnotation, c, isFreshlySupportedTarget);
    }
}
