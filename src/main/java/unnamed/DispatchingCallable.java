/*
 * Runs one of four fixed actions picked by kind, with target cast to the type that action expects,
 * so kind and target type must match.
 */
package unnamed;

import android.util.Log;

import java.util.List;

import kotlin.Unit;

public final class DispatchingCallable implements ValueSupplier {
    public final int kind;
    public final Object target;

    public DispatchingCallable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Kind 0 transforms the resolver's source and resolves the result.
                LazyTypeResolver resolver = (LazyTypeResolver) obj;
                return resolver.resolve(TypeUtils.transform(resolver.source, null, 3));
            case 1:
                // Kind 1 builds an error type naming the bound parameter.
                String[] args = {((BoundedParameter) obj).toString()};
                return ErrorFactory.createErrorType(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, args);
            case 2:
                // Kind 2 returns the holder's lazily computed list.
                return (List) ((ListHolder) obj).items.getValue();
            default:
                // Any other kind cancels the thumbnail module's scope and logs instead of failing
                // when the scope has no job.
                try {
                    ScopeUtils.cancel(((ThumbnailModule) obj).scope, new ScopeCancelledException());
                } catch (IllegalStateException e) {
                    Log.e("ExpoVideoThumbnails", "The scope does not have a job in it");
                }
                return Unit.INSTANCE;
        }
    }
}
