/*
 * Step at priority 37 that stores in slot 1 a KeyFactory for the algorithm named by a decoded
 * string; a lookup failure leaves slot 1 as it was.
 */
package com.elravo.ic.sec;

import java.security.KeyFactory;

public final class KeyFactoryCreator extends Step {
    @Override
    protected final Integer priority() {
        return 37;
    }

    @Override
    public final void execute() {
        try {
            StepRegistry.slots[1] = KeyFactory.getInstance(StringDecoder.decode("MTws"));
        } catch (Exception ignored) {}
    }
}
