/*
 * Step at priority 23 that stores in slot 2 a Cipher for the algorithm named by a decoded string;
 * if the lookup throws, slot 2 keeps its old value.
 */
package com.elravo.ic.sec;

import javax.crypto.Cipher;

public final class CipherFactory extends Step {
    @Override
    protected final Integer priority() {
        return 23;
    }

    @Override
    public final void execute() {
        try {
            StepRegistry.slots[2] = Cipher.getInstance(StringDecoder.decode("MTwsASIiL0o5JTA6VjgVSgITAwg="));
        } catch (Exception ignored) {}
    }
}
