/*
 * Step at priority 49 that turns slot 3's string into default-charset bytes, passes them through
 * ByteEncoder and feeds them to doFinal on the Cipher in slot 2, storing the output bytes in slot
 * 0; any exception, including a bad cast, leaves slot 0 unchanged.
 */
package com.elravo.ic.sec;

import javax.crypto.Cipher;

public final class CipherFinalizer extends Step {
    @Override
    protected final Integer priority() {
        return 49;
    }

    @Override
    public final void execute() {
        try {
            StepRegistry.slots[0] = ((Cipher)StepRegistry.slots[2]).doFinal(ByteEncoder.encode(((String)StepRegistry.slots[3]).getBytes()));
        } catch (Exception ignored) {}
    }
}
