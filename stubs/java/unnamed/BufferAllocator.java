/* Stand-in for the embedded media player's buffer allocator (not served by any registry). */
package unnamed;

public class BufferAllocator {}
