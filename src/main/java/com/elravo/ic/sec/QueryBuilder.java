/*
 * Step at priority 39 that turns the KeyValuePair list in slot 4 into text and stores it, with
 * slot 0's old value appended, back in slot 0.
 */
package com.elravo.ic.sec;

import com.elravo.fzmobile.fzsecurity.KeyValuePair;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

public final class QueryBuilder extends Step {
    @Override
    protected final Integer priority() {
        return 39;
    }

    @Override
    public final void execute() {
        // Pairs are written in list order as name=value with no separator between them, e.g. a=1
        // and b=2 with slot 0 holding "x" give "a=1b=2x".
        StringBuilder builder = new StringBuilder();
        Iterator iterator = ((List)StepRegistry.slots[4]).iterator();
        while (iterator.hasNext()) {
            KeyValuePair keyValuePair = (KeyValuePair) iterator.next();
            builder.append(MessageFormat.format("{0}={1}", keyValuePair.getName(), keyValuePair.getValue()));
        }
        // append(Object) adds the literal "null" when slot 0 is empty.
        builder.append(StepRegistry.slots[0]);
        StepRegistry.slots[0] = builder.toString();
    }
}
