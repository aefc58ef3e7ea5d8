/*
 * Renders a classifier's name as text in one of three styles, chosen by the kind field, with one
 * shared instance per style. Kind 0 hands the full path to the supplied DescriptorRenderer, and
 * kind 1 joins only the names of enclosing classes. Kind 2 builds a dotted path itself through the
 * static getQualifiedName, which walks outward through containing declarations. A type parameter
 * is never qualified in any style.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;
import kotlin.reflect.jvm.internal.impl.renderer.RenderingUtilsKt;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import java.util.ArrayList;

// A utility for rendering fully qualified names of declarations with different modes of formatting.
public final class QualifiedNameRenderer {
    /**
     * These three instances hold kinds 0, 1 and 2. Kind 2 reaches the default branch of render.
     */
    public static final QualifiedNameRenderer RENDER_FULL = new QualifiedNameRenderer(0);
    public static final QualifiedNameRenderer RENDER_SHORT = new QualifiedNameRenderer(1);
    public static final QualifiedNameRenderer RENDER_PLAIN = new QualifiedNameRenderer(2);
    /**
     * 0 formats the full path through renderFqName. 1 joins the names of enclosing ClassDescriptor
     * containers. Any other value uses getQualifiedName.
     */
    public final int kind;

    public QualifiedNameRenderer(final int kind) {
        this.kind = kind;
    }

    /**
     * Example: class Inner nested in Outer in package a.b recurses to Outer, whose package
     * fragment yields a.b, giving a.b.Outer.Inner. Names go through RenderingUtilsKt rather than a
     * DescriptorRenderer, so no formatter options apply.
     */
    public static String getQualifiedName(final ClassifierDescriptor classifier) {
        Name name = classifier.getName();
        name.getClass();
        final String simpleName = RenderingUtilsKt.render(name);
        if (classifier instanceof TypeParameterDescriptor) {
            return simpleName;
        }
        final DeclarationDescriptor container = classifier.getContainingDeclaration();
        container.getClass();
        final String str = null;
        String qualifiedName;
        // Recurses outward through ClassDescriptor containers. A package fragment ends the chain
        // with its package path, and any other container gives no prefix.
        if (container instanceof ClassDescriptor) {
            qualifiedName = getQualifiedName((ClassifierDescriptor) container);
        }
        else if (container instanceof PackageFragmentDescriptor) {
            final PackageFragmentDescriptor fragment = (PackageFragmentDescriptor) container;
            final FqNameUnsafe path = fragment.getFqName().toUnsafe();
            path.getClass();
            qualifiedName = RenderingUtilsKt.renderFqName(path.pathSegments());
        }
        else {
            qualifiedName = str;
        }
        // A null prefix, and an empty one such as a root package gives, both return the bare name
        // without a leading dot.
        if (qualifiedName != null && !qualifiedName.equals((Object)"")) {
            return qualifiedName + "." + simpleName;
        }
        return simpleName;
    }

    public final String render(final ClassifierDescriptor classifier, final DescriptorRenderer formatter) {
        DeclarationDescriptor current = classifier;
        switch (this.kind) {
            case 0 -> {
                String n3;
                if (classifier instanceof TypeParameterDescriptor) {
                    final Name name3 = ((TypeParameterDescriptor) classifier).getName();
                    name3.getClass();
                    // In both formatter styles a type parameter renders as its plain name only.
                    n3 = formatter.renderName(name3, false);
                }
                else {
                    // DescriptorUtils gives the full path, including the package, which the
                    // caller's DescriptorRenderer then formats.
                    final FqNameUnsafe path = DescriptorUtils.getFqName(classifier);
                    path.getClass();
                    n3 = formatter.renderFqName(path);
                }
                return n3;
            }
            case 1 -> {
                String n2;
                if (classifier instanceof TypeParameterDescriptor) {
                    final Name name2 = ((TypeParameterDescriptor) classifier).getName();
                    name2.getClass();
                    n2 = formatter.renderName(name2, false);
                }
                else {
                    final ArrayList list = new ArrayList();
                    // Collects names innermost first while the container is a ClassDescriptor, then
                    // reverses them so the outermost comes first. The package path is never
                    // included.
                    do {
                        list.add(current.getName());
                        current = current.getContainingDeclaration();
                    } while (current instanceof ClassDescriptor);
                    // Example: Inner nested in Outer collects [Inner, Outer], which is reversed to
                    // Outer.Inner. The loop stops at the first container that is not a class.
                    n2 = RenderingUtilsKt.renderFqName(CollectionsKt.asReversed(list));
                }
                return n2;
            }
            // Kind 2 and any other value ignore the formatter entirely.
            default -> {
                return getQualifiedName(classifier);
            }
        }
    }
}
