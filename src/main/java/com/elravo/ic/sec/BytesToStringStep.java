/*
 * Step at priority 79 that turns slot 0's byte array, after ByteDecoder, into a String stored back
 * in slot 0.
 */
package com.elravo.ic.sec;

public final class BytesToStringStep extends Step {
    @Override
    protected final Integer priority() {
        return 79;
    }

    @Override
    public final void execute() {
        StepRegistry.slots[0] = new String(ByteDecoder.decode((byte[])StepRegistry.slots[0]));
    }
}
