/*
 * Allocates direct byte buffers and records each one in reference-identity sets, so it can release
 * them one at a time or all together. With the hack on, each allocation first calls trackFree on a
 * shared VMRuntimeHack with the capacity. Freeing that buffer calls trackAllocation with the same
 * capacity.
 */
package android.openglnew;

import com.solvadex.game.graphics.VMRuntimeHack;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class HackBufferFactory {
	
	private static HackBufferFactory instance = null;
	
	private static final VMRuntimeHack runtime = new VMRuntimeHack();

	private final boolean useHack;
	/**
	 * Buffers match by reference here, because ByteBuffer.equals compares remaining content and
	 * would treat distinct buffers as one.
	 */
	private Set allocatedBuffers = Collections.newSetFromMap(new IdentityHashMap());
	private Set hackedBuffers = Collections.newSetFromMap(new IdentityHashMap());
	
	public HackBufferFactory(boolean useHack) {
		this.useHack = useHack;
	}
	
	public static HackBufferFactory instance() {
		if(instance == null) {
			instance = new HackBufferFactory(true);
		}
		return instance;
	}
	
	public ByteBuffer allocateDirectByteBuffer(int capacity) {
		if(useHack)
			runtime.trackFree(capacity);
		ByteBuffer buffer = ByteBuffer.allocateDirect(capacity);
		if(useHack)
			hackedBuffers.add(buffer);
		allocatedBuffers.add(buffer);
		return buffer;
	}

	public void free(Buffer buffer) {
		int capacity = buffer.capacity();
		
		 //### required?
		buffer.limit(0);
		buffer.clear();
		
		if (hackedBuffers.contains(buffer)) {
			runtime.trackAllocation(capacity);
			
			hackedBuffers.remove(buffer);
		}
		allocatedBuffers.remove(buffer);
	}
	
	public void freeAll() {
		// Iterates over a copy because free removes entries from allocatedBuffers.
		for(Iterator it = new LinkedList(allocatedBuffers).iterator(); it.hasNext(); ) {
			free((Buffer)it.next());
		}
	}
	
}
