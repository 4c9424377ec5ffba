/*
 * Checks what a fresh install sets up on first launch, and that a later launch keeps the data
 * added in between.
 */
package info.ishared.erjijzs;

import info.ishared.erjijzs.activity.NewMainActivity;
import info.ishared.erjijzs.app.Cst;
import info.ishared.erjijzs.fragment.five.HomeFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static info.ishared.erjijzs.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallCopiesContentAndOpensMainScreen() {
        NewMainActivity main = launch();

        // The bundled images are unpacked under Cst.IMAGE_PATH, and the zip they came in is
        // removed.
        assertTrue(new File(Cst.IMAGE_PATH, "qrcode.png").exists());
        assertTrue(new File(Cst.IMAGE_PATH, "1.13_this_is_test.png").exists());
        assertFalse(new File(Cst.IMAGE_PATH, Cst.IMAGE_ZIP).exists());
        assertTrue(context().getDatabasePath(Cst.DB_NAME).length() > 0);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.main_content) instanceof HomeFragment);

        clickTab(main, 2);
        assertEquals("押密&冲刺", text(main, R.id.head_title_tv));
        // Tab 2 lists the two chapters of book 1 that hold questions.
        assertEquals(2, rows(main).size());
        assertEquals("押密卷一", rows(main).get(0).getTitle());
    }

    @Test
    public void secondLaunchKeepsThePopulatedDatabase() {
        launch();
        seedQuestion("my_fav_question", 101, 11, 1, 7L);
        login(7L, "{\"id\":7,\"name\":\"张三\"}");

        // A second launch that copied the database again would lose the favourite seeded above and
        // show 0.
        NewMainActivity main = launch();

        assertEquals("1", text(main, R.id.fav_count_tv));
    }
}
