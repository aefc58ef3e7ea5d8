/*
 * Firebase ObjectEncoder that writes a DataCollectionStatus as three named fields: performance,
 * crashlytics and sessionSamplingRate. The field descriptors are built once and shared through the
 * singleton INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.sessions.DataCollectionStatus;
import java.io.IOException;

public final class SessionConfigEncoder implements ObjectEncoder {
    public static final SessionConfigEncoder INSTANCE = new SessionConfigEncoder();
    public static final FieldDescriptor performance = FieldDescriptor.of("performance");
    public static final FieldDescriptor crashlytics = FieldDescriptor.of("crashlytics");
    public static final FieldDescriptor sessionSamplingRate = FieldDescriptor.of("sessionSamplingRate");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The value must come first and the context second. Any other types fail these casts with
        // a ClassCastException, and the fields are then written in descriptor order.
        DataCollectionStatus sessionConfig = (DataCollectionStatus) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(performance, sessionConfig.getPerformance());
        objectEncoderContext.add(crashlytics, sessionConfig.getCrashlytics());
        objectEncoderContext.add(sessionSamplingRate, sessionConfig.getSessionSamplingRate());
    }
}
