package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

/**
 * The transform with which RenderingUtils joins a function's value parameters: each renders as
 * its type.
 */
public final class ParameterTransforms {
    public static final Function1<ValueParameterDescriptor, CharSequence> renderParameter =
            parameter -> RenderingUtils.renderer.renderType(parameter.getType());

    private ParameterTransforms() {
    }
}
