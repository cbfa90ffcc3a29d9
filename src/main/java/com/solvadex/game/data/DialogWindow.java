/*
 * Data for one dialog bubble: the text, the left and right portrait names, the background image
 * behind each portrait, an sid and three flags. The public constructor gives the speaking side the
 * active background. The Kryo path writes every field by name together with both default
 * backgrounds. The inlined constructor reads them back in any order until readFieldName returns
 * null.
 */
package com.solvadex.game.data;

import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class DialogWindow implements KryoWritable {
    public String questText = null;
    public String iconNameLeft = null;
    public String iconNameRight = null;
    public String iconBackLeft = null;
    public String iconBackRight = null;
    public String sid = null;
    public boolean major;
    public boolean leftSpeak;
    public boolean needClose;

    /**
     * The public constructor copies these into iconBackLeft and iconBackRight. They are also saved
     * and loaded, so a restored window keeps whatever values were stored.
     */
    private String defaultIconBackActive = "bubble_need_face1.png";
    private String defaultIconBackPassive = "bubble_need_face1.png";

    @Override
    public void writeTo(Kryo kryo, MyOutput output) {
        output.writeField("TOT", this.getClass().getName());
        output.writeField("questText", questText);
        output.writeField("iconNameLeft", iconNameLeft);
        output.writeField("iconNameRight", iconNameRight);
        output.writeField("iconBackLeft", iconBackLeft);
        output.writeField("iconBackRight", iconBackRight);
        output.writeField("sid", sid);
        // Saved under the key "isMajor", not "major"; the reader matches that key.
        output.writeField("isMajor", major);
        output.writeField("leftSpeak", leftSpeak);
        output.writeField("needClose", needClose);
        output.writeField("iconBackActive", defaultIconBackActive);
        output.writeField("iconBackPassive", defaultIconBackPassive);
    }

    public DialogWindow(Kryo kryo, MyInput input, boolean isInlined) {
        // When not inlined, nothing is read and every field keeps its initializer value, i.e. null
        // strings and false flags. Keys missing from the stream behave the same way.
        if (isInlined) {
            String name;
            while (true) {
                name = input.readFieldName();
                if (name == null) break;

                if (name.equals("questText")) {
                    questText = input.readString();
                } else if (name.equals("iconNameLeft")) {
                    iconNameLeft = input.readString();
                } else if (name.equals("iconNameRight")) {
                    iconNameRight = input.readString();
                } else if (name.equals("iconBackLeft")) {
                    iconBackLeft = input.readString();
                } else if (name.equals("iconBackRight")) {
                    iconBackRight = input.readString();
                } else if (name.equals("sid")) {
                    sid = input.readString();
                } else if (name.equals("isMajor")) {
                    major = input.readBoolean();
                } else if (name.equals("leftSpeak")) {
                    leftSpeak = input.readBoolean();
                } else if (name.equals("needClose")) {
                    needClose = input.readBoolean();
                } else if (name.equals("iconBackActive")) {
                    // Field initializers run before this body, so the defaults are replaced only
                    // when their keys are present.
                    defaultIconBackActive = input.readString();
                } else if (name.equals("iconBackPassive")) {
                    defaultIconBackPassive = input.readString();
                }
            }
        }
    }

    public DialogWindow(String questText, String iconNameLeft, String iconNameRight,
                        String sid, boolean major, boolean leftSpeak, boolean needClose) {
        this.questText = questText;
        this.iconNameLeft = iconNameLeft;
        this.iconNameRight = iconNameRight;
        this.sid = sid;
        this.major = major;
        this.leftSpeak = leftSpeak;
        // The speaking side gets the active background and the other side the passive one. For
        // example, leftSpeak true sets iconBackLeft to defaultIconBackActive.
        if (leftSpeak) {
            iconBackLeft = defaultIconBackActive;
            iconBackRight = defaultIconBackPassive;
        } else {
            iconBackLeft = defaultIconBackPassive;
            iconBackRight = defaultIconBackActive;
        }
        this.needClose = needClose;
    }
}
