/*
 * A node whose link methods attach this node, with a true flag, to the target of each given
 * element or unwrapped wrapper, and whose self returns it typed as VisitableNode.
 */
package unnamed;

import java.io.IOException;

public class VisitableNode extends AbstractNode {

    public VisitableNode(int i, Object obj) {
        super(i, obj);
    }

    @Override
    public void linkWrappers(Wrapper[] wrappers) throws IOException {
        for (Wrapper wrapper : wrappers) {
            wrapper.unwrap().getTarget().attach(this, true);
        }
    }

    @Override
    public void linkElement(Element element) throws IOException {
        element.getTarget().attach(this, true);
    }

    @Override
    public void linkElements(Element[] elements) throws IOException {
        for (Element element : elements) {
            element.getTarget().attach(this, true);
        }
    }

    @Override
    public final VisitableNode self() {
        return this;
    }
}
