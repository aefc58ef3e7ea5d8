package unnamed;

import java.util.Map;

/**
 * The type is built lazily from the context's storage. Annotations are empty when there is no Java
 * annotation.
 */
public class LazyTypeAnnotationDescriptor implements um8 {
    public final lqa annotations;
    public final nj6 typeLazy;
    public final we9 typeParameter;
    public final uh4 source;
    public static final mw5[] PROPERTIES = {
            ag9.a.g(new qt8(LazyTypeAnnotationDescriptor.class, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;", 0)),
    };

    public LazyTypeAnnotationDescriptor(taa c, ve9 javaAnnotation,
                                        uh4 source) {
        c.getClass();
        sn5 components = (sn5) c.b;
        source.getClass();
        this.source = source;
        if (javaAnnotation != null) {
            components.j.getClass();
            this.annotations = cf.x(javaAnnotation);
        } else {
            this.annotations = lqa.G;
        }
        pj6 storage = components.a;
        // The computation runs when getType first reads typeLazy, not here.
        o5 computation = new o5(c, false, this, 17);
        storage.getClass();
        this.typeLazy = new nj6(storage, computation);
        // typeParameter is null whenever javaAnnotation is null.
        this.typeParameter = javaAnnotation != null
                ? (we9) fq1.K0(javaAnnotation.b())
                : null;
    }

    @Override
    public final lqa c() {
        return annotations;
    }

    @Override
    public Map d() {
        return ye3.a;
    }

    @Override
    public final uh4 e() {
        return source;
    }

    @Override
    public final p16 getType() {
        // PROPERTIES[0] is the "type" property passed along with the lazy read.
        mw5 property = PROPERTIES[0];
        return (qja) iz6.y(typeLazy, property);
    }
}
