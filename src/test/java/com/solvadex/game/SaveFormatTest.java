package com.solvadex.game;

import static org.junit.Assert.*;

import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveFormatTest {
    @Test
    public void namedFieldsReadBackUntilTheEndMark() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "frdl1_final.fdl");
        MyOutput out = new MyOutput(new FileOutputStream(f));
        out.writeField("level", 7);
        out.writeField("name", "park");
        out.writeEndField();
        out.close();

        MyInput in = new MyInput(new FileInputStream(f));
        assertEquals("level", in.readFieldName());
        assertEquals(7, in.readInt());
        assertEquals("name", in.readFieldName());
        assertEquals("park", in.readString());
        assertNull(in.readFieldName());
        in.close();
    }
}
