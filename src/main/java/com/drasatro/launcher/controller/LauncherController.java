/*
 * Fills the launcher window's labels from the shared Main.launcher settings when FXML loads the
 * view, and keeps that controller in a static field so code outside the window can change the
 * status label.
 */
package com.drasatro.launcher.controller;

import com.drasatro.launcher.Main;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

public class LauncherController implements Initializable {

    public static final String PANE_NAME = "launcher";

    private static LauncherController controller;

    @FXML
    private Label title;
    @FXML
    private Label versionName;
    @FXML
    private Label updateLog;
    @FXML
    private Label status;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // setStatus reads this field on the JavaFX thread, so status updates work only once the
        // view has been loaded.
        controller = this;
        title.setText(Main.launcher.getTitle());
        versionName.setText(Main.launcher.getVersionName());
        updateLog.setText(Main.launcher.getUpdateLog());
    }

    /**
     * 更新状态栏，可在任意线程调用
     */
    public static void setStatus(String text) {
        Platform.runLater(() -> controller.status.setText(text));
    }
}
