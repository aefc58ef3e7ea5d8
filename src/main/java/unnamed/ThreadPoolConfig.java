/*
 * Process-wide singleton whose pool sizes come from the processor count, read once at class load.
 * With 4 processors, for example, the core size is 5 and the maximum is 9.
 */
package unnamed;

public final class ThreadPoolConfig {
    public static final ThreadPoolConfig INSTANCE  = new ThreadPoolConfig();
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    public final PoolCache cache = new PoolCache(3);

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = availableProcessors * 2 + 1;
    }
}
