/*
 * Loads the view at /fxml/NAME.fxml from the classpath and returns its root, which must be a Pane.
 */
package com.drasatro.launcher.core;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.Pane;

public class UpdateFactory {

    /**
     * 加载fxml及其控制器
     */
    public static Pane createPaneByFxmlName(String name) throws IOException {
        return FXMLLoader.load(UpdateFactory.class.getResource("/fxml/" + name + ".fxml"));
    }
}
