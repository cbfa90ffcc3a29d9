/*
 * Step at priority 57 that puts the Cipher in slot 2 into decrypt mode with the Key held in slot
 * 0; because the casts sit inside the try, a wrong type or an invalid key is swallowed and the
 * cipher stays as it was.
 */
package com.elravo.ic.sec;

import java.security.Key;

import javax.crypto.Cipher;

public final class CipherInitDecrypt extends Step {
    @Override
    protected final Integer priority() {
        return 57;
    }

    @Override
    public final void execute() {
        try {
            ((Cipher)StepRegistry.slots[2]).init(Cipher.DECRYPT_MODE, (Key)StepRegistry.slots[0]);
        } catch (Exception ignored) {}
    }
}
