/*
 * Holds one parsed requirement: a chain of conditions joined by AND or OR operators, evaluated
 * strictly left to right with no precedence. parse splits a text line into the two lists, and the
 * constructor indexes the conditions' distinct position codes and target values. checkResult or
 * checkState then fold the chain into 1, 0 or a negative value. The conditions list is stored by
 * reference, so addCondition also grows the caller's list, and it must hold exactly one more entry
 * than operators.
 */
package com.solvadex.game.event;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QCNeed {

    /**
     * Group 1 is greedy, so each match splits at the last && or || in the text: group 3 is the
     * rightmost condition without surrounding spaces, and group 1 is everything before the
     * operator.
     */
    private static Pattern pattern = Pattern.compile("([\\S\\s]+)(&&|\\|\\|)[\\s]*([\\S\\s]*[\\S])[\\s]*");
    private ArrayList conditions = null;
    private ArrayList operators = null;
    private ArrayList ids = null;
    private ArrayList targets = null;
    private QCQuestBlock block = null;

    /**
     * ids skips position code 0, and targets takes values only from conditions of kind 2 or 3;
     * both drop duplicates and keep first-seen order.
     */
    public QCNeed(QCQuestBlock block, ArrayList conditions, ArrayList operators) {
        this.block = block;
        this.conditions = conditions;
        this.operators = operators;

        this.ids = new ArrayList();
        for (QCCondition condition : (ArrayList<QCCondition>) conditions) {
            int id = condition.getPositionCode();
            if (id != 0 && !ids.contains(id)) {
                this.ids.add(id);
            }
        }

        this.targets = new ArrayList();
        for (QCCondition condition : (ArrayList<QCCondition>) conditions) {
            if (condition.getKind() == 2 || condition.getKind() == 3) {
                Integer target = condition.getValue();
                if (!targets.contains(target)) {
                    this.targets.add(target);
                }
            }
        }

    }

    static public QCNeed parse(QCConditionBlock block, String needLine) {
        ArrayList<QCCondition> newConditions = new ArrayList();
        ArrayList<Integer> newOperators = new ArrayList();
        Matcher matcher = pattern.matcher(needLine);
        // Peels conditions off the right end and inserts each at index 0, so source order is kept.
        // For "a && b || c" it takes c with 1, then b with 0, and the leftover "a " fails to match
        // and is trimmed below, giving conditions [a, b, c] and operators [0, 1].
        while (needLine != null && !needLine.equals("") && matcher.matches()) {
            newConditions.add(0, QCCondition.parse(block, matcher.group(3)));
            // operator ids: 1 = OR, 0 = AND
            newOperators.add(0, matcher.group(2).equals("||") ? 1 : 0);
            needLine = matcher.group(1);
            matcher = pattern.matcher(needLine);
        }
        needLine = needLine.trim();
        if (needLine != null && !needLine.equals("")) {
            newConditions.add(0, QCCondition.parse(block, needLine));
        }
        return new QCNeed(block.getQuestBlock(), newConditions, newOperators);
    }

    public ArrayList getIds() {
        return ids;
    }

    /**
     * Ignored until a condition exists, so an operator never precedes the first condition.
     */
    public void addOperator(int value) {
        if (conditions == null || conditions.size() <= 0) {
            return;
        }
        operators.add(value);
    }

    public void addCondition(QCCondition condition) {
        conditions.add(condition);
        int id = condition.getPositionCode();
        if (id != 0 && !ids.contains(id)) {
            ids.add(id);
        }
        if (condition.getKind() == 3 || condition.getKind() == 2) {
            Integer target = condition.getValue();
            if (!targets.contains(target)) {
                targets.add(target);
            }
        }
    }

    public ArrayList getTargets() {
        return targets;
    }

    /**
     * Returns 1 for true, 0 for false, or the first negative value a condition yields, which ends
     * the loop at once; needs at least one condition.
     */
    public int checkResult() {
        int result = ((QCCondition) conditions.get(0)).evaluate();
        // skips an operand once its operator can no longer change the result
        for (int i = 0; result >= 0 && i < operators.size(); i++) {
            // Operator codes equal result codes, so this is OR after true or AND after false. With
            // [a, b, c], [0, 1] and a = 0, b is never evaluated and the result becomes c.
            if ((int) operators.get(i) == result) {
                continue;
            }
            int next = ((QCCondition) conditions.get(i + 1)).evaluate();
            if (next < 0) {
                result = next;
                continue;
            }
            if ((int) operators.get(i) == 0) {
                result = result == 1 && next == 1 ? 1 : 0;
                continue;
            }
            result = result == 1 || next == 1 ? 1 : 0;
        }
        // A true chain calls QuestEventHandler.stopProcessing only while an event is pending and
        // some condition has kind 1.
        if (result == 1 && QuestEventHandler.peekEvent() != null) {
            boolean foundUse = false;
            for (int i = 0; i < conditions.size(); i++) {
                if (((QCCondition) conditions.get(i)).getKind() == 1) {
                    foundUse = true;
                    break;
                }
            }
            if (foundUse) {
                QuestEventHandler.stopProcessing();
            }
        }
        return result;
    }

    /**
     * Same fold as checkResult, but over evaluateDialog and without the stop-processing step.
     */
    public int checkState() {
        int result = ((QCCondition) conditions.get(0)).evaluateDialog();
        for (int i = 0; result >= 0 && i < operators.size(); i++) {
            if ((int) operators.get(i) == result) {
                continue;
            }
            int next = ((QCCondition) conditions.get(i + 1)).evaluateDialog();
            if (next < 0) {
                result = next;
                continue;
            }
            if ((int) operators.get(i) == 0) {
                result = result == 1 && next == 1 ? 1 : 0;
                continue;
            }
            result = result == 1 || next == 1 ? 1 : 0;
        }
        return result;
    }
}
