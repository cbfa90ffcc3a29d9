/*
 * Base type for pipeline steps: each subclass fixes a priority, compareTo orders steps by it
 * ascending, and execute does the step's work on the shared StepRegistry slots. compareTo casts
 * its argument, so comparing with a non-Step throws ClassCastException.
 */
package com.elravo.ic.sec;

public abstract class Step implements Comparable {
    protected abstract Integer priority();

    private int compareByPriority(final Step step) {
        return this.priority().compareTo(step.priority());
    }

    @Override
    public int compareTo(Object o) {
        return this.compareByPriority((Step) o);
    }

    public abstract void execute();
}
