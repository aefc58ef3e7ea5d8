/*
 * Callback contract with one method that receives each Packet to handle.
 */
package unnamed;

public interface PacketHandler {
    void handle(final Packet packet);
}
