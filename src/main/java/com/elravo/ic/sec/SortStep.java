/*
 * Step at priority 72 that sorts the slot 4 list in place with StepComparator; in running order
 * QueryBuilder at 39 reads the list before this sort.
 */
package com.elravo.ic.sec;

import java.util.Collections;
import java.util.List;

public final class SortStep extends Step {
    @Override
    protected final Integer priority() {
        return 72;
    }

    @Override
    public final void execute() {
        Collections.sort((List)StepRegistry.slots[4], new StepComparator(this));
    }

}
