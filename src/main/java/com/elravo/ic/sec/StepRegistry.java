/*
 * Builds, once at class load, the shared slot array and the priority-ordered map of pipeline
 * steps. Steps hand work to one another only through slots: slot 0 holds the value being worked on
 * (bytes, a Key or a String at different points), slot 1 a KeyFactory, slot 2 a Cipher, slot 3 an
 * input string and slot 4 a list of KeyValuePair. In map order the named steps run at 23, 37, 39,
 * 49, 57, 72, 79.
 */
package com.elravo.ic.sec;

import java.util.Map;
import java.util.TreeMap;

public final class StepRegistry {
    // Steps keyed by priority; the TreeMap keeps them in running order.
    public static Map steps;
    // Shared state the steps read from and write to.
    public static Object[] slots;

    static {
        // Five slots, indexes 0 to 4, all null until a step fills them.
        StepRegistry.slots = new Object[5];
        StepRegistry.steps = new TreeMap();
        Step step = new SortStep();
        // put replaces on an equal key, so two steps sharing a priority would leave only the
        // later-registered one; the order of these puts does not affect running order.
        StepRegistry.steps.put(step.priority(), step);
        step = new CipherInitDecrypt();
        StepRegistry.steps.put(step.priority(), step);
        step = new QueryBuilder();
        StepRegistry.steps.put(step.priority(), step);
        step = new CipherFactory();
        StepRegistry.steps.put(step.priority(), step);
        step = new StepI();
        StepRegistry.steps.put(step.priority(), step);
        step = new BytesToStringStep();
        StepRegistry.steps.put(step.priority(), step);
        step = new StepF();
        StepRegistry.steps.put(step.priority(), step);
        step = new StepJ();
        StepRegistry.steps.put(step.priority(), step);
        step = new StepG();
        StepRegistry.steps.put(step.priority(), step);
        step = new StepH();
        StepRegistry.steps.put(step.priority(), step);
        step = new StepK();
        StepRegistry.steps.put(step.priority(), step);
        step = new KeyFactoryCreator();
        StepRegistry.steps.put(step.priority(), step);
        step = new CipherFinalizer();
        StepRegistry.steps.put(step.priority(), step);
    }
}
