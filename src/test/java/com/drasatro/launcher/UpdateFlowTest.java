/*
 * Tests the update path end to end: a local update server runs as a separate process, and the
 * launcher runs in its own JVM inside a temporary work folder. The checks read the files it
 * leaves, its rewritten launcher XML and the log of the application it starts, while a third test
 * calls UpdateHelper.update directly for a package that is not there.
 */
package com.drasatro.launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.drasatro.launcher.core.UpdateHelper;
import com.drasatro.launcher.jaxb.Launcher;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateFlowTest {

    @TempDir
    Path dir;

    @Test
    void appliesNewerPackagesThenStartsTheApplication() throws Exception {
        // The copied launcher XML holds version 1, as the unreachable-server test confirms, so the
        // server lists packages 2 then 3. Package 2 deletes old.txt and adds feature-2.txt, then
        // package 3 deletes feature-2.txt and adds feature-3.txt. Package 1 is never applied, so
        // keep.txt must survive, and the assertions only hold if 2 is applied before 3.
        File packages = dir.resolve("packages").toFile();
        makePackage(packages, 2, "app/old.txt");
        makePackage(packages, 3, "app/feature-2.txt");
        makePackage(packages, 1, "app/keep.txt");
        int port = freePort();
        Process server = new ProcessBuilder("java", "stubs/UpdateServer.java", String.valueOf(port), packages.getPath()).inheritIO().start();
        try {
            File work = workFolder("http://localhost:" + port + "/");
            Files.writeString(work.toPath().resolve("app/old.txt"), "old");
            Files.writeString(work.toPath().resolve("app/keep.txt"), "keep");
            // Waits up to 120 half-second polls, about a minute, for the server to accept
            // connections; if it never does, the loop simply ends.
            for (int i = 0; i < 120 && !listening(port); i++) {
                Thread.sleep(500);
            }
            String run = runLauncher(work);
            assertTrue(run.contains("-Xmx") && run.contains("-Xms"), run);
            assertTrue(new File(work, "app/feature-3.txt").exists());
            assertFalse(new File(work, "app/feature-2.txt").exists());
            assertFalse(new File(work, "app/old.txt").exists());
            assertTrue(new File(work, "app/keep.txt").exists());
            assertFalse(new File(work, "app/update.xml").exists());
            assertEquals(0, new File(work, "download").list().length);
            // The rewritten XML must carry package 3's listed values: versionCode 3, versionName
            // 1.3 and update log version 3.
            Launcher launcher = read(new File(work, Main.path));
            assertEquals(3, launcher.getVersionCode());
            assertEquals("1.3", launcher.getVersionName());
            assertEquals("version 3", launcher.getUpdateLog());
        } finally {
            server.destroy();
        }
    }

    @Test
    void unreachableServerStillStartsTheInstalledVersion() throws Exception {
        File work = workFolder("http://localhost:" + freePort() + "/");
        assertTrue(runLauncher(work).contains("-Xmx"));
        assertEquals(1, read(new File(work, Main.path)).getVersionCode());
    }

    @Test
    void missingPackageKeepsTheRecordedVersion() throws Exception {
        // Main.path is a shared static, so it points at a temporary file only for this call and is
        // restored in finally.
        String path = Main.path;
        Main.path = dir.resolve("launcher.xml").toString();
        Launcher launcher = new Launcher();
        launcher.setSavePath(dir.toString());
        launcher.setUnZipPath(dir + "/app/");
        launcher.setVersionName("2.0");
        launcher.setVersionCode(5);
        // missing.zip does not exist in savePath, so the recorded version must stay 5 and 2.0
        // instead of becoming 9 and 9.0.
        JSONObject missing = new JSONObject();
        missing.put("apkName", "missing.zip");
        missing.put("versionName", "9.0");
        missing.put("versionCode", 9);
        try {
            UpdateHelper.update(launcher, List.of(missing));
        } finally {
            Main.path = path;
        }
        Launcher saved = read(dir.resolve("launcher.xml").toFile());
        assertEquals(5, saved.getVersionCode());
        assertEquals("2.0", saved.getVersionName());
    }

    private void makePackage(File folder, int versionCode, String delete) throws Exception {
        folder.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "app-" + versionCode + ".zip")))) {
            zip.putNextEntry(new ZipEntry("update.xml"));
            zip.write(("<update><delete>" + delete + "</delete></update>").getBytes());
            zip.putNextEntry(new ZipEntry("feature-" + versionCode + ".txt"));
            zip.write(("version " + versionCode).getBytes());
        }
        Files.writeString(new File(folder, "app-" + versionCode + ".properties").toPath(), "appType=desktop\nsubbranchId=1\nversionCode="
                + versionCode + "\nversionName=1." + versionCode + "\ndescription=version " + versionCode + "\n");
    }

    private File workFolder(String webSite) throws Exception {
        File work = dir.resolve("work").toFile();
        new File(work, "data/xml").mkdirs();
        new File(work, "app").mkdirs();
        // Copies the project's launcher XML with webSite set to the test server and relative
        // stubs/ paths made absolute, since the launcher later runs with the work folder as its
        // working directory.
        String xml = Files.readString(Path.of(Main.path))
                .replaceFirst("<webSite>.*</webSite>", "<webSite>" + webSite + "</webSite>")
                .replace("stubs/", new File("stubs").getAbsolutePath() + "/");
        Files.writeString(work.toPath().resolve(Main.path), xml);
        return work;
    }

    /** Starts the launcher in its own JVM, as `mvn javafx:run` does, and gives what the stand-in application recorded. */
    private String runLauncher(File work) throws Exception {
        // Entries whose path contains javafx- go on the module path and the rest on the classpath,
        // matching the --add-modules flags given to the child JVM.
        List<String> modules = new ArrayList<>();
        List<String> classes = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            (entry.contains("javafx-") ? modules : classes).add(entry);
        }
        Process launcher = new ProcessBuilder("java", "--module-path", String.join(File.pathSeparator, modules),
                "--add-modules", "javafx.controls,javafx.fxml", "--add-exports", "javafx.graphics/com.sun.javafx.css=ALL-UNNAMED",
                "-cp", String.join(File.pathSeparator, classes), Main.class.getName()).directory(work).inheritIO().start();
        // The launcher must exit within 120 seconds; the log is then polled for about a minute
        // more, as the started application may write it after that.
        assertTrue(launcher.waitFor(120, TimeUnit.SECONDS));
        File log = new File(work, "launched-app.log");
        for (int i = 0; i < 120 && log.length() == 0; i++) {
            Thread.sleep(500);
        }
        return Files.readString(log.toPath());
    }

    private static Launcher read(File file) throws Exception {
        return (Launcher) JAXBContext.newInstance(Launcher.class).createUnmarshaller().unmarshal(file);
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket("localhost", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Port 0 lets the system choose a free port, released again when the socket closes.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
