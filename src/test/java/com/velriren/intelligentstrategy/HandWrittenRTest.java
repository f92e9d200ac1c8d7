/*
 * Checks resource ids that are pinned by hand. Every type, name and hex id entry matched in
 * public.xml must equal the field of the same name in the app's generated R. Any of the three
 * listed library R classes that declares the same field must hold the same number too. field()
 * finds the nested class by its simple name and reads the static int by reflection. The final
 * count keeps the test from passing when no library class names anything.
 */
package com.velriren.intelligentstrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The hand-written R classes hard-code resource ids; res/values/public.xml pins them in the app's
 * table. Each pinned id is aapt's number and the number of every hand-written R that names it.
 */
public class HandWrittenRTest {

    @Test
    public void pinnedIdsMatchAaptAndHandWrittenR() throws Exception {
        String xml = new String(java.nio.file.Files.readAllBytes(
                new File("src/main/res/values/public.xml").toPath()), "UTF-8");
        // The pattern fixes the attribute order as type, name, id. An entry written in another
        // order is skipped without notice.
        Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"").matcher(xml);
        int handWritten = 0;
        while (m.find()) {
            // The id is parsed as a long and then narrowed, so a hex value above Integer.MAX_VALUE
            // converts instead of throwing.
            int id = (int) Long.parseLong(m.group(3), 16);
            // The app's R must contain every pinned entry. A missing one returns null, and
            // intValue throws.
            assertEquals(m.group(0), id, field(R.class, m.group(1), m.group(2)).intValue());
            for (Class<?> r : new Class<?>[]{com.velriren.api.R.class, com.velriren.model.R.class,
                    com.velriren.cropimage.R.class}) {
                Integer value = field(r, m.group(1), m.group(2));
                if (value != null) {
                    assertEquals(r.getName() + " " + m.group(0), id, value.intValue());
                    handWritten++;
                }
            }
        }
        // At least three library fields must have matched in total, so the cross-check really ran.
        assertTrue(handWritten >= 3);
    }

    private static Integer field(Class<?> r, String type, String name) throws IllegalAccessException {
        for (Class<?> c : r.getDeclaredClasses()) {
            if (c.getSimpleName().equals(type)) {
                try {
                    // The static field is read with a null receiver. A nested class that lacks the
                    // name gives null, and so does a missing nested class (below).
                    return c.getField(name).getInt(null);
                } catch (NoSuchFieldException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
