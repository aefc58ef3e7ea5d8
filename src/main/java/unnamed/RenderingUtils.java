/*
 * Builds readable signatures for Kotlin reflection descriptors using the fully-qualified-names
 * renderer. renderFunction and renderProperty both write a keyword, then the receiver prefix from
 * appendReceiver, then the name, and finally a colon and the type. Functions also get a
 * parenthesized parameter list, where each parameter is formatted by
 * ParameterTransforms.renderParameter. The result has the form "fun Receiver.name(params):
 * ReturnType" or "val Receiver.name: Type".
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import java.util.List;

public abstract class RenderingUtils {

    public static final DescriptorRenderer renderer = DescriptorRenderer.FQ_NAMES_IN_TYPES;

    /**
     * Writes the instance (dispatch) receiver type and a dot first. When there is also an extension
     * receiver, that one follows in parentheses, giving "Disp.(Ext.)"; with a single receiver there
     * are no parentheses.
     */
    public static void appendReceiver(CallableDescriptor descriptor, StringBuilder stringBuilder) {
        ReceiverParameterDescriptor dispatchReceiverParameter = UtilKt.getInstanceReceiverParameter(descriptor);
        ReceiverParameterDescriptor extensionReceiverParameter = descriptor.getExtensionReceiverParameter();
        if (dispatchReceiverParameter != null) {
            stringBuilder.append(renderer.renderType(dispatchReceiverParameter.getType()));
            stringBuilder.append(".");
        }
        // Parentheses appear only when both receivers exist: dispatch A with extension B gives
        // "A.(B.)". Either receiver alone gives "A." or "B.", and a descriptor with no receiver
        // adds nothing.
        boolean needParentheses = (dispatchReceiverParameter == null || extensionReceiverParameter == null) ? false : true;
        if (needParentheses) {
            stringBuilder.append("(");
        }
        if (extensionReceiverParameter != null) {
            stringBuilder.append(renderer.renderType(extensionReceiverParameter.getType()));
            stringBuilder.append(".");
        }
        if (needParentheses) {
            stringBuilder.append(")");
        }
    }

    public static String renderFunction(FunctionDescriptor descriptor) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("fun ");
        appendReceiver(descriptor, stringBuilder);
        Name name = descriptor.getName();
        stringBuilder.append(renderer.renderName(name, true));
        List valueParameters = descriptor.getValueParameters();
        // joinTo writes "(", then each parameter through renderParameter separated by ", ", then
        // ")". Limit -1 means the list is never truncated, so the "..." marker is not written, and
        // zero parameters give "()".
        CollectionsKt.joinTo((Iterable) valueParameters, stringBuilder, ", ", "(", ")", -1, "...", ParameterTransforms.renderParameter);
        stringBuilder.append(": ");
        KotlinType kotlinType = descriptor.getReturnType();
        stringBuilder.append(renderer.renderType(kotlinType));
        return stringBuilder.toString();
    }

    public static String renderProperty(PropertyDescriptor descriptor) {
        StringBuilder stringBuilder = new StringBuilder();
        // The keyword follows mutability: var for mutable properties, val otherwise. Unlike
        // functions, properties get no parameter list before the type.
        stringBuilder.append(descriptor.isVar() ? "var " : "val ");
        appendReceiver(descriptor, stringBuilder);
        Name name = descriptor.getName();
        stringBuilder.append(renderer.renderName(name, true)).append(": ");
        KotlinType kotlinType = descriptor.getType();
        stringBuilder.append(renderer.renderType(kotlinType));
        return stringBuilder.toString();
    }
}
