/*
 * Loads the launcher view with the settings from the launcher XML and checks that its labels show
 * them, that the application stylesheet gives the title a font size of 20, and that the default
 * icon image loads.
 */
package com.drasatro.launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.drasatro.frame.MixunResourcesManager;
import com.drasatro.launcher.controller.LauncherController;
import com.drasatro.launcher.core.UpdateFactory;
import com.drasatro.launcher.jaxb.Launcher;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;

class LauncherWindowTest {

    @Test
    void paneShowsTheSettingsWithIconAndStylesheet() throws Exception {
        // The controller copies Main.launcher into its labels while loading, so this must be set
        // before the pane is built.
        Main.launcher = (Launcher) JAXBContext.newInstance(Launcher.class).createUnmarshaller().unmarshal(new File(Main.path));
        CompletableFuture<Pane> loaded = new CompletableFuture<>();
        // Platform.startup runs this on the JavaFX thread, and the future returns the pane or the
        // failure to the test.
        Platform.startup(() -> {
            try {
                Pane root = UpdateFactory.createPaneByFxmlName(LauncherController.PANE_NAME);
                Scene scene = new Scene(root);
                scene.getStylesheets().add(MixunResourcesManager.getInstance().getCssURL("application").toExternalForm());
                // The pane is never shown, so styles are applied now for the font check.
                root.applyCss();
                loaded.complete(root);
            } catch (Exception e) {
                loaded.completeExceptionally(e);
            }
        });
        Pane root = loaded.get(30, TimeUnit.SECONDS);
        assertEquals(Main.launcher.getTitle(), ((Label) root.lookup("#title")).getText());
        assertEquals(Main.launcher.getVersionName(), ((Label) root.lookup("#versionName")).getText());
        assertEquals(20, ((Label) root.lookup("#title")).getFont().getSize(), 0.1);
        assertFalse(MixunResourcesManager.getInstance().getResImage("default_icon.png").isError());
    }
}
