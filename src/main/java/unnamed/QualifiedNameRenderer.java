package unnamed;

import java.util.ArrayList;

// A utility for rendering fully qualified names of declarations with different modes of formatting.
public final class QualifiedNameRenderer {
    public static final QualifiedNameRenderer RENDER_FULL = new QualifiedNameRenderer(0);
    public static final QualifiedNameRenderer RENDER_SHORT = new QualifiedNameRenderer(1);
    public static final QualifiedNameRenderer RENDER_PLAIN = new QualifiedNameRenderer(2);
    /**
     * 0 formats the full path through formatFqName. 1 joins the names of enclosing aa7 containers.
     * Any other value uses getQualifiedName.
     */
    public final int kind;

    public QualifiedNameRenderer(final int kind) {
        this.kind = kind;
    }

    public static String getQualifiedName(final Classifier classifier) {
        tg7 name = classifier.getName();
        name.getClass();
        final String simpleName = SwitchUtils.renderName(name);
        // Type parameters render as their bare name, with no container prefix.
        if (classifier instanceof TypeParameter) {
            return simpleName;
        }
        final Declaration container = classifier.getContainer();
        container.getClass();
        final String str = null;
        String qualifiedName;
        // Recurses outward through aa7 containers. A package fragment ends the chain with its
        // package path, and any other container gives no prefix.
        if (container instanceof aa7) {
            qualifiedName = getQualifiedName((Classifier) container);
        }
        else if (container instanceof PackageFragment) {
            final PackageFragmentImpl fragment = (PackageFragmentImpl) (PackageFragment) container;
            final QualifiedName path = fragment.packageData.qualifiedName;
            path.getClass();
            qualifiedName = SwitchUtils.renderPath(QualifiedName.pathSegments(path));
        }
        else {
            qualifiedName = str;
        }
        // A null or empty prefix yields only the simple name, so the result never starts with a
        // dot.
        if (qualifiedName != null && !qualifiedName.equals((Object)"")) {
            return qualifiedName + "." + simpleName;
        }
        return simpleName;
    }

    public final String render(final Classifier classifier, final NameFormatter formatter) {
        Declaration current = classifier;
        switch (this.kind) {
            case 0 -> {
                String n3;
                if (classifier instanceof TypeParameter) {
                    final tg7 name3 = ((TypeParameter) classifier).getName();
                    name3.getClass();
                    n3 = formatter.formatName(name3, false);
                }
                else {
                    final QualifiedName path = yw2.g(classifier);
                    path.getClass();
                    n3 = formatter.formatFqName(SwitchUtils.renderPath(QualifiedName.pathSegments(path)));
                }
                return n3;
            }
            case 1 -> {
                String n2;
                if (classifier instanceof TypeParameter) {
                    final tg7 name2 = ((TypeParameter) classifier).getName();
                    name2.getClass();
                    n2 = formatter.formatName(name2, false);
                }
                else {
                    final ArrayList list = new ArrayList();
                    // Collects names innermost first while the container is aa7, then reverses
                    // them so the outermost comes first. The package path is never included.
                    do {
                        list.add(current.getName());
                        current = current.getContainer();
                    } while (current instanceof aa7);
                    n2 = SwitchUtils.renderPath(new ReversedView(list));
                }
                return n2;
            }
            default -> {
                return getQualifiedName(classifier);
            }
        }
    }
}
