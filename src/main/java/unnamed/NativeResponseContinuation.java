/*
 * Resumption state for NativeResponse.n0: each resume stores the incoming value, sets the top bit
 * of label and calls n0 again with the same response and this object.
 */
package unnamed;

import expo.modules.fetch.NativeResponse;

public final class NativeResponseContinuation extends BaseContinuation {
    public BodyState bodyState;
    public Object value;
    public int label;
    public final NativeResponse response;

    public NativeResponseContinuation(NativeResponse nativeResponse, BaseContinuation continuation) {
        super(continuation);
        this.response = nativeResponse;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        label |= 0x80000000;
        return NativeResponse.n0(response, null, this);
    }
}
