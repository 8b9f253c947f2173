// Stand-in for the application that the launcher starts (javaRun in data/xml/launcher.xml), which cannot be
// had here. It records that it started, with the JVM flags it was given, in launched-app.log in its working folder.
import java.io.FileWriter;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.time.LocalDateTime;

public class LaunchedApp {

    public static void main(String[] args) throws IOException {
        String line = LocalDateTime.now() + " started with JVM flags " + ManagementFactory.getRuntimeMXBean().getInputArguments();
        try (FileWriter out = new FileWriter("launched-app.log", true)) {
            out.write(line + System.lineSeparator());
        }
        System.out.println(line);
    }
}
