package unnamed;

public final class ScopedContinuation extends LayoutNodeHolder implements ParentDataNode {
    public Object result;

    /**
     * Returns itself as parent data, ignoring the incoming value and density.
     */
    @Override
    public final Object modifyParentData(DensityScope densityScope, Object obj) {
        return this;
    }
}
