/*
 * Starts the JavaFX launcher window. The launcher settings are loaded from an XML file through
 * JAXB before the FX application starts. The window is borderless and transparent, and its top
 * band of the scene acts as a drag handle that moves the stage. Once the window is shown, the
 * application stylesheet is registered and an update task starts on its own thread with the loaded
 * settings.
 */
package com.drasatro.launcher;

import com.sun.javafx.css.StyleManager;
import com.drasatro.frame.MixunResourcesManager;
import com.drasatro.launcher.controller.LauncherController;
import com.drasatro.launcher.core.UpdateFactory;
import com.drasatro.launcher.core.UpdateTask;
import com.drasatro.launcher.jaxb.Launcher;

import java.io.File;
import java.io.IOException;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class Main extends Application {


    /**
     * A relative path resolved against the working directory; UpdateHelper writes the updated
     * settings back to the same file.
     */
    public static String path = "data/xml/launcher.xml";

    public static Stage primaryStage;

    /**
     * Set by main before launch, so start can read it; UpdateTask receives the same instance.
     */
    public static Launcher launcher;
    
    /**
     * Records the press position inside the scene; a yOffset of 0 marks a press below the top
     * band, and such a drag does not move the stage.
     */
    private double xOffset = 0;
    private double yOffset = 0;
    
    public void start(Stage primaryStage) {
        Main.primaryStage = primaryStage;
        try {
            Pane root = createRoot(primaryStage);
            Scene scene = new Scene(root);
            // A null fill together with the TRANSPARENT style shows only what the pane itself
            // paints.
            scene.setFill(null);
            primaryStage.setScene(scene);
            primaryStage.setMaxWidth(Screen.getPrimary().getBounds().getWidth());
            primaryStage.setMaxHeight(Screen.getPrimary().getBounds().getHeight());
            primaryStage.setTitle(launcher.getTitle());
            primaryStage.getIcons().add(MixunResourcesManager.getInstance().getResImage("default_icon.png"));
            primaryStage.initStyle(StageStyle.TRANSPARENT);
            primaryStage.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Runs after the stage is shown. Because the update task has its own thread, the FX thread
        // is not blocked while it works.
        StyleManager.getInstance().addUserAgentStylesheet(MixunResourcesManager.getInstance().getCssURL("application").toExternalForm());
        new Thread(new UpdateTask(launcher)).start();
    }
    
    
    private Pane createRoot(Stage primaryStage) throws IOException{
        Pane root = UpdateFactory.createPaneByFxmlName(LauncherController.PANE_NAME);
        // 拖动顶部区域移动窗口
        root.setOnMousePressed((MouseEvent event) -> {
           event.consume();
           xOffset = event.getSceneX();
           // Only presses in the top 68 pixels of the scene can start a window drag.
           if (event.getSceneY() > 68) {
               yOffset = 0;
           } else {
               yOffset = event.getSceneY();
           }
        });
        root.setOnMouseDragged((final MouseEvent event) -> {
            event.consume();
            if (yOffset != 0) {
                primaryStage.setX(event.getScreenX() - xOffset);
                // Clamps the window so that its top edge never goes above the top of the screen.
                if (event.getScreenY() - yOffset < 0) {
                    primaryStage.setY(0);
                } else {
                    primaryStage.setY(event.getScreenY() - yOffset);
                }
            }
                
        });
        root.setOnMouseMoved((event) -> {
            event.consume();
            if (event.getSceneY() > 68) {
                // removeAll drops every copy of the class, because each mouse move inside the band
                // can add it again.
                root.getStyleClass().removeAll("sursor-move");
            } else {
                root.getStyleClass().add("sursor-move");
            }
        });
        return root;
    }

    public static void main(String[] args) {
        File file = new File(path);
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(Launcher.class);
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            // If loading fails, the launcher exits with status 1, so start never runs with a null
            // launcher.
            launcher = (Launcher)jaxbUnmarshaller.unmarshal(file);
        } catch ( JAXBException e) {
            e.printStackTrace();
            System.exit(1);
        }
        launch(args);
    }
}
