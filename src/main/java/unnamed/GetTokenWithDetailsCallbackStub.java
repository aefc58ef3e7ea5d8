/*
 * Binder stub registered under the IGetTokenWithDetailsCallback interface descriptor; it holds the
 * TokenDetailsReceiver it was built with.
 */
package unnamed;

public final class GetTokenWithDetailsCallbackStub extends BinderStubBase {
    public final TokenDetailsReceiver callback;

    public GetTokenWithDetailsCallbackStub(TokenDetailsReceiver callback) {
        super(3);

        this.callback = callback;
        attachInterface(this, "com.google.android.gms.auth.account.data.IGetTokenWithDetailsCallback");
    }

}
