/*
 * Runs one update pass: it asks the update site for packages newer than the installed version,
 * downloads each into the save folder, then passes the list to UpdateHelper.update and starts the
 * program with UpdateHelper.javaRun. An IOException while checking or downloading ends only those
 * steps, and updating and starting still follow.
 */
package com.drasatro.launcher.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasatro.launcher.controller.LauncherController;
import com.drasatro.launcher.jaxb.Launcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * 检查更新，下载更新包，更新后启动程序
 */
public class UpdateTask implements Runnable {

    private final Launcher launcher;

    public UpdateTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // Starting empty means a failed query still leaves a non-null list for the update step.
        List<JSONObject> webDatas = new ArrayList<>();
        try {
            LauncherController.setStatus("Checking for updates...");
            // For appType desktop, subbranchId 1 and versionCode 1 this is
            // list?appType=desktop&subbranchId=1&versionCode=1, appended directly to webSite,
            // which therefore needs its trailing slash.
            String query = "list?appType=" + URLEncoder.encode(launcher.getAppType(), StandardCharsets.UTF_8)
                    + "&subbranchId=" + URLEncoder.encode(launcher.getSubbranchId(), StandardCharsets.UTF_8)
                    + "&versionCode=" + launcher.getVersionCode();
            try (InputStream in = new URL(launcher.getWebSite() + query).openStream()) {
                webDatas = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), JSONObject.class);
            }
            new File(launcher.getSavePath()).mkdirs();
            for (JSONObject webData : webDatas) {
                String apkName = webData.getString("apkName");
                LauncherController.setStatus("Downloading " + apkName);
                try (InputStream in = new URL(launcher.getWebSite() + URLEncoder.encode(apkName, StandardCharsets.UTF_8)).openStream()) {
                    // If one download fails, later packages are not fetched, but webDatas keeps
                    // every listed entry.
                    Files.copy(in, new File(launcher.getSavePath(), apkName).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LauncherController.setStatus("Updating...");
        UpdateHelper.update(launcher, webDatas);
        LauncherController.setStatus("Starting " + launcher.getVersionName());
        UpdateHelper.javaRun(launcher);
    }
}
