package unnamed;

import java.util.List;

public abstract class RenderingUtils {

    public static final Renderer renderer = Renderer.DEFAULT;

    /**
     * Writes the extension receiver type and a dot first. When there is also a dispatch receiver,
     * that one follows in parentheses, giving "Ext.(Disp.)"; with a single receiver there are no
     * parentheses.
     */
    public static void appendReceiver(y41 descriptor, StringBuilder stringBuilder) {
        ReceiverParameter extensionReceiverParameter = p5c.g(descriptor);
        ReceiverParameter dispatchReceiverParameter = descriptor.E();
        if (extensionReceiverParameter != null) {
            stringBuilder.append(renderer.render(extensionReceiverParameter.getType()));
            stringBuilder.append(".");
        }
        boolean needParentheses = (extensionReceiverParameter == null || dispatchReceiverParameter == null) ? false : true;
        if (needParentheses) {
            stringBuilder.append("(");
        }
        if (dispatchReceiverParameter != null) {
            stringBuilder.append(renderer.render(dispatchReceiverParameter.getType()));
            stringBuilder.append(".");
        }
        if (needParentheses) {
            stringBuilder.append(")");
        }
    }

    /**
     * Produces "fun ", the receivers, the name, the value parameters, then ": " and the return
     * type.
     */
    public static String renderFunction(ln4 descriptor) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("fun ");
        appendReceiver(descriptor, stringBuilder);
        tg7 name = ((NamedDeclaration) descriptor).getName();
        stringBuilder.append(renderer.renderName(name, true));
        List valueParameters = descriptor.x();
        fq1.O0((Iterable) valueParameters, stringBuilder, ", ", "(", ")", ParameterTransforms.renderParameter, 48);
        stringBuilder.append(": ");
        p16 kotlinType = descriptor.getReturnType();
        stringBuilder.append(renderer.render(kotlinType));
        return stringBuilder.toString();
    }

    /**
     * Produces "var " or "val ", the receivers, the name, then ": " and the type.
     */
    public static String renderProperty(PropertyDescriptor2 descriptor) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(descriptor.isVar() ? "var " : "val ");
        appendReceiver(descriptor, stringBuilder);
        tg7 name = descriptor.getName();
        stringBuilder.append(renderer.renderName(name, true)).append(": ");
        p16 kotlinType = descriptor.getType();
        stringBuilder.append(renderer.render(kotlinType));
        return stringBuilder.toString();
    }
}
