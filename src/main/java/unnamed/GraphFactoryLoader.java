/*
 * Builds a media3 SingleInputVideoGraph.Factory by reflection from its own GraphOptions and hands
 * control to that object's loadGraph.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class GraphFactoryLoader {
    public final GraphOptions options;

    public GraphFactoryLoader() {
        this.options = new GraphOptions();
    }

    public final void loadGraph() {
        GraphFactoryLoader loader;
        try {
            Class videoGraphFactoryClass = Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory");
            Constructor constructor = videoGraphFactoryClass.getConstructor(GraphOptions.class);
            loader = (GraphFactoryLoader) constructor.newInstance(this.options);
        } catch (Exception e) {
            // Any failure to find, construct or cast the factory goes to Failures.handle and
            // nothing else runs. Exceptions thrown by the later loadGraph call are not caught
            // here.
            Failures.handle(e);
            return;
        }
        loader.loadGraph();
    }
}
