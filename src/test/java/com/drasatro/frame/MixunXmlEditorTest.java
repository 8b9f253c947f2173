/*
 * Round-trips values through the XML editor: a string, two port entries (the second at index 1), a
 * boolean and an empty element are saved and read back by a fresh editor over the same path, while
 * an empty or missing element gives the supplied default.
 */
package com.drasatro.frame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class MixunXmlEditorTest {

    @Test
    void setsValuesGivesDefaultsAndSavesToTheDataFolder() {
        File saved = new File("data/xml/editor-test.xml");
        // Deleting first makes the editor start from an empty document, not from a file left by an
        // earlier run.
        saved.delete();
        MixunXmlEditor editor = MixunXmlCompareFile.getNewFastXmlCompareFile(saved.getPath());
        editor.setValue("name", "launcher").setValue("port", 8765).setValue("auto", true);
        editor.setValue("port", 8766, 1);
        editor.addElementByTagName("empty");
        assertEquals("fallback", editor.getString("empty", "fallback"));
        assertEquals(3, editor.getInt("missing", 3));
        editor.saveConfig();
        try {
            MixunXmlEditor read = MixunXmlCompareFile.getNewFastXmlCompareFile(saved.getPath());
            assertEquals("launcher", read.getString("name", ""));
            assertEquals(8765, read.getInt("port", 0));
            assertEquals(8766, read.getInt("port", 0, 1));
            assertTrue(read.getBoolean("auto", false));
            assertEquals("empty", read.findElementByTagName("empty").getTagName());
        } finally {
            saved.delete();
        }
    }
}
